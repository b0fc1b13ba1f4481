/*
 * Runs a four-step tutorial in a popup: each tap on the background layout hides the current
 * tutorial image and fades in the next, and the tap on the fourth image closes the popup and hands
 * control back to the activity. currentTutorialIndex carries the step between taps, and show()
 * must run first because it sets the index to 1 and makes only the first image visible.
 * getInstance keeps one popup per activity context and, like the constructor and show(), makes the
 * activity's speedUp view visible and brings it to the front.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class TutorialPopup {

	Context context = null;
	
	private PopupWindow popup = null;
	private View view = null;
	private RelativeLayout parentLayout = null;
	private ImageView tutorialImageView1 = null;
	private ImageView tutorialImageView2 = null;
	private ImageView tutorialImageView3 = null;
	private ImageView tutorialImageView4 = null;

	private LayoutInflater layoutInflater = null;
	
	
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	
	private TapDefenseConfig config = null;
	/**
	 * Current step: 1 to 4 while images remain, 5 once finished; taps after that match no case and
	 * only increase it further.
	 */
	private int currentTutorialIndex = 0;
	
	Bitmap backgroundBitmap = null;

	private static TutorialPopup tutorialPopup = null;
	
	/**
	 * The speedUp view is shown and raised on every call, including when the cached popup is
	 * returned.
	 */
	public static TutorialPopup getInstance(Context context) {
		((TapDefenseActivity)context).speedUp.setVisibility(View.VISIBLE);
		((TapDefenseActivity)context).speedUp.bringToFront();
		// Reference comparison: another activity object gets a popup inflated against its own
		// views.
		if (tutorialPopup == null || tutorialPopup.context != context) {
			tutorialPopup = new TutorialPopup(context);
		}
		return tutorialPopup;
	}
	
	/**
	 * Private, so instances come only through getInstance; the context must be a
	 * TapDefenseActivity because of the speedUp casts.
	 */
	private TutorialPopup(Context context) {

		this.context = context;
		
		layoutInflater = (LayoutInflater)((Activity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.tutorial, (ViewGroup)((Activity)context).findViewById(R.layout.game));
		
		parentLayout = (RelativeLayout)view.findViewById(R.id.parent_layout);
		
		parentLayout.setOnClickListener(tutorialOnClickListener);
		
		tutorialImageView1 = (ImageView)view.findViewById(R.id.tutorialImageView01);
		tutorialImageView2 = (ImageView)view.findViewById(R.id.tutorialImageView02);
		tutorialImageView3 = (ImageView)view.findViewById(R.id.tutorialImageView03);
		tutorialImageView4 = (ImageView)view.findViewById(R.id.tutorialImageView04);
		
		config = TapDefenseConfig.getInstance(context);
		
		popup = new PopupWindow(view);
		((TapDefenseActivity)context).speedUp.setVisibility(View.VISIBLE);
		((TapDefenseActivity)context).speedUp.bringToFront();
		// The window sits 9 pixels lower and 4 pixels shorter than the config rectangle; a start y
		// of 20 and height of 300 become 29 and 296.
		SetPosition(config.popupStartX, config.popupStartY+9, 
				config.popupWidth, config.popupHieght-4);
	}
	
	View.OnClickListener tutorialOnClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			// Case n hides image n and fades in image n+1; on the first tap the index is 1, image
			// 1 fades out, image 2 fades in and the index becomes 2.
			switch(currentTutorialIndex) {
			case 1:
				tutorialImageView1.setVisibility(View.INVISIBLE);
				// The fade animations are shared objects from config, so each view has its
				// previous animation cleared before one is started on it.
				config.fadeInAnimation.reset();
				tutorialImageView1.clearAnimation();
				tutorialImageView1.startAnimation(config.fadeOutAnimation);
				
				tutorialImageView2.setVisibility(View.VISIBLE);
				config.fadeInAnimation.reset();
				tutorialImageView2.clearAnimation();
				tutorialImageView2.startAnimation(config.fadeInAnimation);
				break;
				
			case 2:
				tutorialImageView2.setVisibility(View.INVISIBLE);
				config.fadeInAnimation.reset();
				tutorialImageView2.clearAnimation();
				tutorialImageView2.startAnimation(config.fadeOutAnimation);
				
				tutorialImageView3.setVisibility(View.VISIBLE);
				config.fadeInAnimation.reset();
				tutorialImageView3.clearAnimation();
				tutorialImageView3.startAnimation(config.fadeInAnimation);
				break;
				
			case 3:
				tutorialImageView3.setVisibility(View.INVISIBLE);
				config.fadeInAnimation.reset();
				tutorialImageView3.clearAnimation();
				tutorialImageView3.startAnimation(config.fadeOutAnimation);
				
				tutorialImageView4.setVisibility(View.VISIBLE);
				config.fadeInAnimation.reset();
				tutorialImageView4.clearAnimation();
				tutorialImageView4.startAnimation(config.fadeInAnimation);
				break;
			
			case 4:
				tutorialImageView4.setVisibility(View.INVISIBLE);
				config.fadeInAnimation.reset();
				tutorialImageView4.clearAnimation();
				tutorialImageView4.startAnimation(config.fadeOutAnimation);
				// Last step: after closing, the game is left paused, the popup flag cleared and
				// the activity's bottom bar and play/pause button restored.
				hide();
			config.isGamePaused = true;
				config.popupShown = false;
			((TapDefenseActivity)context).enableBottomBarButtons();
				((TapDefenseActivity)context).showPlayORPauseButton(true);
				break;
			}
			currentTutorialIndex++;
		}
	};
	

	public void show() {
		// The tutorial state is set before the window opens, on every call.
		config.currentState = TapDefenseConstants.STATE_GAME_TUTORIAL;
		popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		popup.update(x, y, width, height);
		
		// Restarting at 1 makes a reopened tutorial begin again from the first image.
		currentTutorialIndex = 1;
		
		((TapDefenseActivity)context).speedUp.setVisibility(View.VISIBLE);
		((TapDefenseActivity)context).speedUp.bringToFront();
		
		tutorialImageView1.setVisibility(View.VISIBLE);
		config.fadeInAnimation.reset();
		tutorialImageView1.clearAnimation();
		tutorialImageView1.startAnimation(config.fadeInAnimation);
		
		// The other images are hidden explicitly so a tutorial closed part way does not show them
		// on reopening.
		tutorialImageView2.setVisibility(View.INVISIBLE);
		tutorialImageView3.setVisibility(View.INVISIBLE);
		tutorialImageView4.setVisibility(View.INVISIBLE);
	}
	
	
	public void hide() {
		if(popup!=null && popup.isShowing()) {
			popup.dismiss();
		}
		
	}

	public boolean isShowing() {
		if(popup!=null)
			return popup.isShowing();
		else 
			return false;
	}
	
	/**
	 * Only stores the values; they take effect on the next show().
	 */
	public void SetPosition(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
