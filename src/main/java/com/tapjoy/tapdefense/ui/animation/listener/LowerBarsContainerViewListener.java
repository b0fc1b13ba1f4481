/*
 * Animation listener that, when a lower-bar animation ends, picks which bottom layout of the
 * activity to reveal from the current state in the shared config. It then, on the UI thread, shows
 * that layout, calls the activity's currentBarHider and starts the container's slide-up. The
 * layout chosen in onAnimationEnd is kept in a field and read later by the posted Runnable, so the
 * choice must be made before upwardSliderFunction runs.
 */
package com.tapjoy.tapdefense.ui.animation.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class LowerBarsContainerViewListener implements AnimationListener{

	Context context = null;
	TapDefenseConfig config = null;
	View view = null;
	
	public LowerBarsContainerViewListener(Context context)
	{
		this.context = context;
		config = TapDefenseConfig.getInstance(context);
	}

	@Override
	public void onAnimationEnd(Animation arg0) 
	{
		// A state with no case leaves view as it was, so the layout from an earlier call is shown
		// again, or nothing on the first call.
		switch(config.currentState)
		{
			case TapDefenseConstants.STATE_GAME_PLAY:
			case TapDefenseConstants.STATE_GAME_PAUSE:
			case TapDefenseConstants.STATE_DEFAULT:
			{
				view = ((TapDefenseActivity)context).tabBarlayout;
				break;
			}
			
			case TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW:			{
				view = ((TapDefenseActivity)context).enemy_inspection_layout;
				break;
			}
			
			case TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW:
			{
				view = ((TapDefenseActivity)context).sell_upgrade_layout;
				break;
			}
			
			case TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED:
			{
				view = ((TapDefenseActivity)context).finalize_tower_layout;
				break;
			}
			
			case TapDefenseConstants.STATE_CONFIRM_TOWER_SELL:
			{
				view = ((TapDefenseActivity)context).tower_confirm_sell;
				break;
			}
			
			// Cancelling a sell goes back to the same sell/upgrade layout used for tower
			// inspection.
			case TapDefenseConstants.STATE_CANCEL_TOWER_SELL:
			{
				view = ((TapDefenseActivity)context).sell_upgrade_layout;
				break;
			}
		}
		upwardSliderFunction();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) { }

	@Override
	public void onAnimationStart(Animation arg0) { }
	
	public void upwardSliderFunction()
	{		
		((TapDefenseActivity)context).runOnUiThread(new Runnable() 
		{
		    public void run() 
		    {
		    	// view is still null only when no case has matched yet; the hide and slide-up
		    	// calls run either way.
		    	if(view != null)
		    	{
		    		view.setVisibility(View.VISIBLE);
		    	}
		    	((TapDefenseActivity)context).currentBarHider();
		    	((TapDefenseActivity)context).set_slideUp_lowerBarsContainer();
		    }
		});		
	}
}
