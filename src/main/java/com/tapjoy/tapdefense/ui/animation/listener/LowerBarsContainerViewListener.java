package com.tapjoy.tapdefense.ui.animation.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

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
		switch(config.currentState)
		{
			case 3:
			case 4:
			case 22:
			{
				view = ((TapDefenseActivity)context).tabBarlayout;
				break;
			}
			
			case 19:			{
				view = ((TapDefenseActivity)context).enemy_inspection_layout;
				break;
			}
			
			case 20:
			{
				view = ((TapDefenseActivity)context).sell_upgrade_layout;
				break;
			}
			
			case 16:
			{
				view = ((TapDefenseActivity)context).finalize_tower_layout;
				break;
			}
			
			case 24:
			{
				view = ((TapDefenseActivity)context).tower_confirm_sell;
				break;
			}
			
			case 25:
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
