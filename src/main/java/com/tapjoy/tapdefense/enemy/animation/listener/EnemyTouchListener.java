/*
 * Turns a tap on an enemy sprite into a selection in the shared config. While a tower is waiting
 * to be placed, the touch is reported as unhandled. Otherwise the touched enemy becomes the
 * selected enemy, and the inspection view opens only when the selection changes. The result
 * reports whether the touch was used.
 */
package com.tapjoy.tapdefense.enemy.animation.listener;

import android.content.Context;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.graphics.touch.TouchEvent;
import com.tapjoy.tapdefense.graphics.touch.TouchListener;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class EnemyTouchListener implements TouchListener{

	Context context=null;
	TapDefenseConfig config;
	
	public EnemyTouchListener(Context context) {
		this.context=context;
		config=TapDefenseConfig.getInstance(context);
	}
	
	@Override
	public boolean onTouchEvent(TouchEvent event) {
		
		boolean handled=false;
		
		if(config.isTowerTobePlaced){
			handled=false;
		}
		else{
			// The touched sprite is cast straight to Enemy, so this listener must only be attached
			// to Enemy sprites.
			Enemy enemy=(Enemy)event.getSprite();
			
			if (config.selectedEnemy != null) {
				// Touching the already selected enemy changes nothing. A different enemy switches
				// to the enemy inspection view and slides the lower bars.
				if (config.selectedEnemy == enemy) {
					config.selectedEnemy = enemy;
				} else {
					config.selectedEnemy = enemy;
					((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW);
					((TapDefenseActivity)context).set_slideDown_lowerBarsContainer();
				}
			} else {
				config.selectedEnemy = enemy;
				((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW);
				((TapDefenseActivity)context).set_slideDown_lowerBarsContainer();
			}
			// Every touch that reaches selection counts as handled, even a repeat tap that changes
			// nothing.
			handled=true;
		}
		
		return handled;
	}
}
