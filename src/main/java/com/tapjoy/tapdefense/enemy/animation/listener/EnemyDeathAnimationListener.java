package com.tapjoy.tapdefense.enemy.animation.listener;

import android.content.Context;

import com.tapjoy.tapdefense.actions.ActionListener;
import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.enemy.animation.listener.handler.DelayInducingHandlerLevelWon;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

/**
 * Runs when the death hold ends: it hides and removes the enemy, then checks whether every enemy
 * is dead or gone.
 */
public class EnemyDeathAnimationListener implements ActionListener {

	// this class is responsible to perform any tasks when the death animation
	// of an enemy is finished/started

	public Context context = null;

	TapDefenseConfig config = null;
	Enemy enemy = null;

	DelayInducingHandlerLevelWon delayInducingHandlerLevelWon = null;

	public EnemyDeathAnimationListener(Context context, Enemy _enemy) {
		this.context = context;
		this.enemy = _enemy;
		config = TapDefenseConfig.getInstance(context);

	}

	@Override
	public void onEnd(AnimationEvent event) {
		enemy.setVisible(false);

		// check if selected enemy is the one which died
		

		if (config.selectedEnemy != null) {
			if (config.selectedEnemy == enemy) {
				if(config.currentState == TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW){
					((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_DEFAULT);
				}
			}
		}


		// remove enemy from game view
		config.gameView.remove(enemy);

		// check if all enemies are dead or exit from game screen,then go for
        // next
		// wave
		if ((config.enemyExitedCounter + config.enemyDeadCounter) >= config.totalNumberOfEnemies) {
			// A level already lost to an escape while this enemy was dying stays lost.
			if (config.currentState != TapDefenseConstants.STATE_GAME_WON && config.currentState != TapDefenseConstants.STATE_GAME_LOST) {

				((TapDefenseActivity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Two last deaths can both post before either runs, so the state is checked
						// again here. STATE_GAME_WON is set before the level-won handler runs, which
						// both guards rely on.
						if (config.currentState == TapDefenseConstants.STATE_GAME_WON || config.currentState == TapDefenseConstants.STATE_GAME_LOST) {
							return;
						}
						config.currentState = TapDefenseConstants.STATE_GAME_WON;
						if (delayInducingHandlerLevelWon == null) {
							delayInducingHandlerLevelWon = new DelayInducingHandlerLevelWon(
									context);
						}
						delayInducingHandlerLevelWon
								.goTo_STATE_GAME_WON_WithDelay();
						
					}
				});

			}
			
		}
	}

	@Override
	public void onStart(AnimationEvent event) {
		// no change
	}

}
