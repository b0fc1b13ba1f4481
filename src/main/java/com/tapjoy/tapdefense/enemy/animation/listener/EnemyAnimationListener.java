package com.tapjoy.tapdefense.enemy.animation.listener;

import android.content.Context;
import android.util.Log;

import com.tapjoy.tapdefense.actions.ActionListener;
import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.enemy.animation.listener.handler.DelayInducingHandlerLevelLost;
import com.tapjoy.tapdefense.enemy.animation.listener.handler.DelayInducingHandlerLevelWon;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

/**
 * onEnd treats the enemy as escaped. It marks it exited, stores it, counts it and takes a life.
 */
public class EnemyAnimationListener implements ActionListener {
	// this class is responsible to perform any tasks when any animation for
	// enemy is finished/started

	public Context context = null;
	TapDefenseConfig config = null;
	Enemy enemy = null;

	DelayInducingHandlerLevelWon delayInducingHandlerLevelWon = null;
	DelayInducingHandlerLevelLost delayInducingHandlerLevelLost = null;

	public EnemyAnimationListener(Context context, Enemy _enemy) {
		this.context = context;
		this.enemy = _enemy;
		config = TapDefenseConfig.getInstance(context);
	}

	@Override
	public void onEnd(AnimationEvent event) {

		enemy.isExit = 1;
		Utility.UpdateEnemy(enemy, context);

		// update counter
		config.enemyExitedCounter++;

		// Counters change on the calling thread before the UI task is queued, so the log line
		// below already shows them.
		config.currentLives--;
		((TapDefenseActivity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {


				// check if selected enemy is the one which exited
				if (config.selectedEnemy != null) {
					if (config.selectedEnemy == enemy) {
						// The enemy inspection view showing this enemy switches to the default view, so
						// the panel of an escaped enemy is closed.
						if(config.currentState == TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW){
							((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_DEFAULT);
						}
					}
				}

				enemy.setVisible(false);
				// remove enemy from game view
				config.gameView.remove(enemy);


				((TapDefenseActivity)context).updateTopBar();
				SoundManager.getInstance(context).playTickSound(
						Utility.getSoundRID(context, TapDefenseConstants.SOUND_ENEMY_ESCAPED_MUSIC_FILE_NAME));

				// Lives are checked before the win count, so losing the last life outranks
				// clearing every enemy.
				if (config.currentLives <= 0) {
					// The lost and won states guard against starting a second level-end transition.
					// The handler is created once per listener.
					if (config.currentState != TapDefenseConstants.STATE_GAME_WON
							&& config.currentState != TapDefenseConstants.STATE_GAME_LOST) {

						config.currentState = TapDefenseConstants.STATE_GAME_LOST;

						if (delayInducingHandlerLevelLost == null) {
							delayInducingHandlerLevelLost = new DelayInducingHandlerLevelLost(
									context);
						}
						delayInducingHandlerLevelLost
								.goTo_STATE_GAME_LOST_WithDelay();

					}

				} else {

					// check if all enemies are dead or exit from game
					// screen,then
					// go to next level


					if ((config.enemyExitedCounter + config.enemyDeadCounter) >= config.totalNumberOfEnemies) {
						if (config.currentState != TapDefenseConstants.STATE_GAME_WON) {

							config.currentState = TapDefenseConstants.STATE_GAME_WON;
							if (delayInducingHandlerLevelWon == null) {
								delayInducingHandlerLevelWon = new DelayInducingHandlerLevelWon(
										context);
							}
							delayInducingHandlerLevelWon
									.goTo_STATE_GAME_WON_WithDelay();

						}

					}
				}

			}
		});
		Log.i("EnemyAnimationListener", "Lives: "+ config.currentLives +" Exited: "+ config.enemyExitedCounter +" Total: "+ config.totalNumberOfEnemies);
	}

	@Override
	public void onStart(AnimationEvent event) {

		// do nothing

	}

}
