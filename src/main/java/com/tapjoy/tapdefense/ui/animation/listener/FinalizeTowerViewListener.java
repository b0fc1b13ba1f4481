/*
 * Animation listener that, when its animation ends, switches the activity to the game-pause state
 * and ignores the start and repeat events.
 */
package com.tapjoy.tapdefense.ui.animation.listener;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class FinalizeTowerViewListener implements AnimationListener{
	
	Context context=null;
	TapDefenseConfig config=null;
	
	public FinalizeTowerViewListener(Context context)
	{
		this.context=context;
		config = TapDefenseConfig.getInstance(context);
	}

	@Override
	public void onAnimationEnd(Animation arg0) 
	{		
		((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}	
}
