/*
 * Shows the in-game main menu as a PopupWindow over the game activity, keeping one instance per
 * activity Context. The constructor inflates the layout and wires each button either to this
 * class's onClick or to a listener field. It also stores the bounds that show() applies after the
 * window appears. show() pauses the game through the shared config, matches the sound button to
 * the current music setting, re-enables every button and refreshes the favor balance. That balance
 * is read from shared preferences first, then replaced by the Tapjoy point total when it arrives.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;
import com.tapjoy.tapdefense.ui.alert.AlertInfo;

/**
 * Handles clicks for the new-game, add-towers, earn-favors and info buttons; load, options, help
 * and sound get their own listener fields in the constructor.
 */
public class MainMenuPopup implements View.OnClickListener{

	/**
	 * Built again whenever getInstance is given another Context than the one it holds.
	 */
	private static MainMenuPopup mainMenuPopup = null;
	/**
	 * Compared by reference in getInstance, and cast to Activity and TapDefenseActivity here, so
	 * it must be a TapDefenseActivity or the constructor throws ClassCastException.
	 */
	private Context context = null;
	private PopupWindow popup = null;
	private View view = null;
	private TapDefenseActivity activity = null;

	private LayoutInflater layoutInflater = null;
	private Button newGameBtn = null;
	private Button loadSavePoint = null;
	private Button optionsBtn = null;
	private Button helpBtn = null;
	private Button addTowersBtn = null;
	private Button earnFavorsBtn = null;
	private Button musicBtn = null;	
	private Button infoBtn = null;
	private TextView screenTitle = null;	
	/**
	 * Written only inside runOnUiThread runnables posted by getFavorPoints.
	 */
	public TextView favorBalanceValue = null;
	
	/**
	 * Bounds that show() passes to popup.update; the constructor fills them from config, and
	 * SetPosition can replace them before the next show().
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;

	private TapDefenseConfig config = null;
	/**
	 * Latest favor balance, shared by the preference read and the Tapjoy callback; the UI
	 * runnables read it when they run, not when they are posted.
	 */
	int favors = 0;

	/**
	 * Cached so a repeated tap can replay the same drawable when it is still the button
	 * background.
	 */
	private AnimationDrawable animationDrawableSoundEnabled = null;
	private AnimationDrawable animationDrawableSoundDisabled = null;
	
	private MainMenuPopup(Context context) {
		this.context = context;
		config = TapDefenseConfig.getInstance(context);
		
		activity = (TapDefenseActivity) context;
		layoutInflater = (LayoutInflater) ((Activity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.mainmenu, (ViewGroup) ((Activity)context).findViewById(R.layout.game));	
		
		screenTitle = (TextView) view.findViewById(R.id.screenTitle);
		if(config.typeface != null) 
		{
			screenTitle.setTypeface(config.typeface);
		}

		// The window gets no size here; show() sizes it through update with the stored bounds.
		popup = new PopupWindow(view);
		config = TapDefenseConfig.getInstance(context);	
		newGameBtn = (Button) view.findViewById(R.id.newGame);
		loadSavePoint = (Button) view.findViewById(R.id.loadSavePoint);
		optionsBtn = (Button) view.findViewById(R.id.options);
		helpBtn = (Button) view.findViewById(R.id.help);
		
		addTowersBtn = (Button) view.findViewById(R.id.addTowersAndMaps);
		earnFavorsBtn = (Button) view.findViewById(R.id.earnFavors);
		infoBtn = (Button) view.findViewById(R.id.info);
		musicBtn = (Button) view.findViewById(R.id.sound);
		
		newGameBtn.setOnClickListener(this);
		loadSavePoint.setOnClickListener(loadSavePointOnClickListener);
		optionsBtn.setOnClickListener(optionsBtnOnClickListener);
		helpBtn.setOnClickListener(helpBtnClickListener);
		addTowersBtn.setOnClickListener(this);
		earnFavorsBtn.setOnClickListener(this);
		musicBtn.setOnClickListener(musicBtnClickListener);
		infoBtn.setOnClickListener(this);

		favorBalanceValue = (TextView) view.findViewById(R.id.favorBalanceValue);
		
		// The menu is 10 px shorter than the configured popup height, so with popupHieght 400 it
		// is 390 high.
		SetPosition(config.popupStartX,config.popupStartY, config.popupWidth, config.popupHieght-10);
		
	}

	/**
	 * Every call from the same activity returns the same popup.
	 */
	public static MainMenuPopup getInstance(Context context) {
		// A new activity instance fails this reference check, so it gets a popup inflated against
		// its own window.
		if (mainMenuPopup == null || mainMenuPopup.context != context) {
			mainMenuPopup = new MainMenuPopup(context);
		}
		return mainMenuPopup;
	}

	public void show() {
		// A second show() while visible does nothing, so the favor balance is not fetched again.
		if(!isShowing())
		{
			//update the music button
			SoundManager manager = SoundManager.getInstance(context);
			
			// The sound listener may have left an animation as the background, so the static
			// drawable for the current setting is restored on each show().
			if (manager.isBackgroundMusicEnabled() == true)
			{
				musicBtn.setBackgroundResource(R.drawable.btn_sound);
			}
			else
			{
				musicBtn.setBackgroundResource(R.drawable.btn_sound_disabled);
			}

			// Placed at the origin first; update then moves and resizes it to x, y, width and
			// height.
			popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

			popup.update(x, y, width, height);

			//Pause the game:
			config.isGamePaused = true;

			// Undoes the setClickable(false) and setEnabled(false) that the new-game case in
			// onClick leaves behind.
			newGameBtn.setClickable(true);
			loadSavePoint.setClickable(true);
			optionsBtn.setClickable(true);
			helpBtn.setClickable(true);

			addTowersBtn.setClickable(true);
			earnFavorsBtn.setClickable(true);
			musicBtn.setClickable(true); 
			infoBtn.setClickable(true);

			newGameBtn.setEnabled(true);
			loadSavePoint.setEnabled(true);
			optionsBtn.setEnabled(true);
			helpBtn.setEnabled(true);

			addTowersBtn.setEnabled(true); 
			earnFavorsBtn.setEnabled(true);
			musicBtn.setEnabled(true); 
			infoBtn.setEnabled(true);
			getFavorPoints();
		}
	}

	public void hide() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public boolean isShowing(){
		if (popup != null && popup.isShowing()) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only stores the values; they take effect on the next show().
	 */
	public void SetPosition(int x,int y,int width,int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void onClick(View v) {
		// Views that are not Buttons, and ids without a case, are ignored.
		if( v instanceof Button )
		{
			int id = ((Button)v).getId();
			switch( id ) 
			{
			case R.id.newGame:
				// Resets main-menu settings and hides the speed-up control before the new-game
				// popup opens; this menu is dismissed only after that popup is shown.
				Utility.resetSettingsForMainMenu(context);
				config.popupShown = true;
				activity.speedUp.setVisibility(View.GONE);
				NewGamePopup.getInstance(context).show();
				hide();
				// Stays disabled until show() re-enables it, so a second tap cannot open the
				// new-game popup twice.
				newGameBtn.setEnabled(false);
				newGameBtn.setClickable(false);
				break;
			case R.id.loadSavePoint:
				hide();
				loadSavePoint.setEnabled(false);
				loadSavePoint.setClickable(false);
				break;
			case R.id.options:
				hide();
				optionsBtn.setEnabled(false);
				optionsBtn.setClickable(false);
				break;
			case R.id.help:
				hide();
				helpBtn.setEnabled(false);
				helpBtn.setClickable(false);
				break;
			case R.id.earnFavors:
				// Records the state before opening the Tapjoy offer wall; this menu is not
				// dismissed.
				config.currentState = TapDefenseConstants.STATE_EARN_FAVORS;
				/** Show the offer wall. **/
				TapjoyConnect.getTapjoyConnectInstance(context).showOffers(context);
				break;
			case R.id.addTowersAndMaps:	
				// Records the state, then opens the Tapjoy virtual goods screen with the
				// configured download notification.
				config.currentState = TapDefenseConstants.STATE_ADD_TOWER_AND_MAPS;
				TapjoyConnect.getTapjoyConnectInstance(context).showVirtualGoods(context, config.downloadNotification);
				break;
			case R.id.info:
				AlertInfo.getInstance(context).show();
				break;

			}
		}
	}
	
	/**
	 * Shows the stored balance at once, then asks Tapjoy for the current total. On success the
	 * total replaces the label and is saved back to shared preferences, so the next preference
	 * read starts from it. On failure the stored value is shown again. Each callback touches the
	 * label only through runOnUiThread.
	 */
	public void getFavorPoints()
	{
		((TapDefenseActivity)context).runOnUiThread(new Runnable() 
		{
			public void run()
			{
				favors = Utility.getFavorsFromSharedPreferences(context);
				favorBalanceValue.setText(favors+""); // Update the text label with the amount of favors. 
			}
		});
		/** Update points spent by the user.**/
		TapjoyConnect.getTapjoyConnectInstance(context).getTapPoints(new TapjoyNotifier()
		{
			public void getUpdatePoints(String currencyName, int pointTotal) {
				// Set before posting, so the runnable shows and saves the value held in favors
				// when it runs.
				favors = pointTotal;
				((TapDefenseActivity)context).runOnUiThread(new Runnable() 
				{
					public void run()
					{
						favorBalanceValue.setText(favors+""); // Update the text label with the amount of favors. 
						Utility.setFavorsInSharedPreferences(context, favors);//store the favors earned in shared preferences.
					}
				});
			}

			public void getUpdatePointsFailed(String error) {
				((TapDefenseActivity)context).runOnUiThread(new Runnable() 
				{
					public void run()
					{
						favors = Utility.getFavorsFromSharedPreferences(context);
						favorBalanceValue.setText(favors+""); // Update the text label with the amount of favors. 
					}
				});				
			}
		});
	}	

	/**
	 * Toggles on the current background-music flag: enabled leads to mute, ticks off, music off
	 * and the disabled animation; disabled leads to the reverse with the enabled animation.
	 */
	View.OnClickListener musicBtnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			SoundManager manager = SoundManager.getInstance(context);
			
			if (manager.isBackgroundMusicEnabled() == true)
			{
				manager.muteBackground();
				manager.disableTicks();
				manager.disableBackgroundMusic();
				startSoundDisabledAnimation();
			}
			else
			{
				manager.enableTicks();
				manager.unMuteBackground();
				manager.enableBackgroundMusic();
				startSoundEnabledAnimation();
			}
		}			 
	};
	
	View.OnClickListener newGameBtnOnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			//display new menu: game mode, map, tower_set
			config.popupShown = true;
			activity.speedUp.setVisibility(View.GONE);
			activity.switchViewTo(TapDefenseConstants.STATE_NEW_GAME_MENU);
		}			 
	};		
	
	/**
	 * Switches the activity view but leaves this menu open.
	 */
	View.OnClickListener loadSavePointOnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			activity.switchViewTo(TapDefenseConstants.STATE_LOAD_SAVE_POINT);			
		}			 
	};	
	
	/**
	 * The view is switched first, then this menu is dismissed.
	 */
	View.OnClickListener optionsBtnOnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			activity.switchViewTo(TapDefenseConstants.STATE_OPTIONS);	
			hide();
		}			 
	};	
	
	View.OnClickListener helpBtnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			activity.switchViewTo(TapDefenseConstants.STATE_HELP);	
			hide();
		}			 
	};	

	View.OnClickListener addTowersBtnOnClickListener = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			//Show TJ OfferWall & VG:
			TapjoyConnect.getTapjoyConnectInstance(context).showVirtualGoods(context, config.downloadNotification);
		}			 
	};


	/**
	 * Replays the cached animation if it is still the button background and has stopped.
	 * Otherwise it loads the animation resource as the button background and caches the
	 * resulting drawable. Any exception, such as the background not being an AnimationDrawable,
	 * is printed and swallowed.
	 */
	public void startSoundEnabledAnimation()
	{
		try
		{
			if (animationDrawableSoundEnabled == musicBtn.getBackground() && !animationDrawableSoundEnabled.isRunning())
			{
				// the animation has finished, run it again.
				animationDrawableSoundEnabled.run();
			}
			else
			{
				musicBtn.setBackgroundResource(R.anim.animation_soundbtnenabled);
				animationDrawableSoundEnabled = (AnimationDrawable) musicBtn.getBackground();
				animationDrawableSoundEnabled.run();
			}

		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Follows the same replay-or-reload logic as startSoundEnabledAnimation, with its own cache.
	 * After a toggle, the other cache no longer matches the background, so the next toggle back
	 * reloads it and does not replay it.
	 */
	public void startSoundDisabledAnimation()
	{
		try
		{
			if (animationDrawableSoundDisabled == musicBtn.getBackground() && !animationDrawableSoundDisabled.isRunning())
			{
				// the animation has finished, run it again.
				animationDrawableSoundDisabled.run();
			}
			else
			{
				musicBtn.setBackgroundResource(R.anim.animation_soundbtndisabled);
				animationDrawableSoundDisabled = (AnimationDrawable) musicBtn.getBackground();
				animationDrawableSoundDisabled.run();
			}

		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
}
