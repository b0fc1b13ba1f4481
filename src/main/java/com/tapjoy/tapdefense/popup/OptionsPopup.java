/*
 * Builds an options popup from the options_menu layout and wires its toggles, volume bar and
 * credits button to the sound manager, the shared config and the owning activity. getInstance
 * caches one popup per activity context and rebuilds it when a different context object asks.
 * show() copies the current sound, music and enemy-health settings into the toggles before opening
 * the window. The click listeners then flip those same settings directly instead of reading the
 * toggle state, so buttons and settings agree because show() resyncs them on each opening. The
 * popup is also its own seek-bar listener, passing every progress change to the music volume.
 */
package com.tapjoy.tapdefense.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class OptionsPopup implements SeekBar.OnSeekBarChangeListener{
	
	Context context = null;
	TapDefenseActivity activity = null;
	
	TapDefenseConfig config = null;

	LayoutInflater layoutInflater = null;
	View optionsView = null;
	PopupWindow optionsDialog = null;
	
	private ToggleButton tBtnSound = null;
	private ToggleButton tBtnMusic = null;
	private ToggleButton tBtnEnemyHealth = null;
	// for changing music volume
	private SeekBar seekBar = null;
	
	// for showing credits
	private Button btnCredit = null;
	// for clearing personal scores
	Button btnClearPersonalScores = null;
	
	LinearLayout optionsLinearLayout = null;
	
	private TextView screenTitle = null;
	
	/**
	 * Single cached instance handed out by getInstance; replaced whenever a different context asks
	 * for it.
	 */
	private static OptionsPopup optionsPopup = null;
	
	/**
	 * Returns the cached popup, built again when another activity asks for it.
	 */
	public static OptionsPopup getInstance(Context context) {
		// Reference comparison: a new activity object, even of the same class, gets a fresh popup
		// built against its own views.
		if (optionsPopup == null || optionsPopup.context != context) {
			optionsPopup = new OptionsPopup(context);
		}
		return optionsPopup;
	}

	public OptionsPopup(){
		
	  }
	/**
	 * The context must be a TapDefenseActivity, since it is cast to one here and the credits
	 * button calls its switchViewTo.
	 */
	public OptionsPopup(Context context) {
		
		this.context = context;
		this.activity = (TapDefenseActivity)context;
		this.config = TapDefenseConfig.getInstance(context);
		layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		optionsView = layoutInflater.inflate(R.layout.options_menu, (ViewGroup)((TapDefenseActivity)context).findViewById(R.layout.game));
		
		screenTitle = (TextView)optionsView.findViewById(R.id.screenTitle);
		if(config.typeface!=null)
		screenTitle.setTypeface(config.typeface);
		
		optionsLinearLayout = (LinearLayout)optionsView.findViewById(R.id.LinearLayout03);
		
		tBtnSound = (ToggleButton)optionsView.findViewById(R.id.isSoundEnabled);
		tBtnMusic = (ToggleButton)optionsView.findViewById(R.id.isMusicEnabled);
		tBtnEnemyHealth = (ToggleButton)optionsView.findViewById(R.id.isEnemyHealthEnabled);
		
		seekBar = (SeekBar)optionsView.findViewById(R.id.volume);
		
		btnCredit = (Button)optionsView.findViewById(R.id.credit);
		btnClearPersonalScores = (Button)optionsView.findViewById(R.id.clearPersonalScores);
		
		// The window is created without a size; show() supplies position and size through
		// update().
		optionsDialog = new PopupWindow(optionsView);

		tBtnSound.setOnClickListener(soundBtnClickListener);
		tBtnMusic.setOnClickListener(musicBtnClickListener);
		tBtnEnemyHealth.setOnClickListener(enemyHealthClickListener);
		btnCredit.setOnClickListener(creditsClickListener);
		
		seekBar.setOnSeekBarChangeListener(this);
		
	}
	
	View.OnClickListener soundBtnClickListener = new View.OnClickListener() {
	
		// Decides from SoundManager's current tick state, not from the button, so each tap inverts
		// the stored setting whatever the toggle shows.
		public void onClick(View v) {
			SoundManager soundManager = SoundManager.getInstance(context);
			
			if(!soundManager.isTickSoundEnabled()) {
				soundManager.enableTicks();
			} else
				soundManager.disableTicks();
		
		}
	};

	View.OnClickListener musicBtnClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			SoundManager soundManager = SoundManager.getInstance(context);
			
			// Enabling music also unmutes the background track and disabling it also mutes it, so
			// both change together.
			if(!soundManager.isBackgroundMusicEnabled()) {
				soundManager.enableBackgroundMusic();
				soundManager.unMuteBackground();
			} else {
				soundManager.disableBackgroundMusic();
				soundManager.muteBackground();
			}
		}
	};

	View.OnClickListener enemyHealthClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Flips the shared config flag; show() reads it back into the toggle the next time the
			// popup opens.
			config.isEnemyHealthEnabled = !config.isEnemyHealthEnabled;
		}
	};

	
	View.OnClickListener creditsClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			activity.switchViewTo(TapDefenseConstants.STATE_CREDITS);
			// After switching to the credits state the button is disabled, so it cannot fire again
			// until show() re-enables it.
			btnCredit.setClickable(false);
			btnCredit.setEnabled(false);
		}
	};
	
	public void show() {
		// Only an opening call refreshes the toggles; calling show() while the popup is visible
		// does nothing.
		if(!isShowing()) {

			SoundManager soundManager = SoundManager.getInstance(context);
			tBtnSound.setChecked(soundManager.isTickSoundEnabled());
			tBtnMusic.setChecked(soundManager.isBackgroundMusicEnabled());
			tBtnEnemyHealth.setChecked(config.isEnemyHealthEnabled);
			
			// The window is first placed at 0,0, then moved and sized by update() to the config
			// rectangle; with start 10,20 and size 300 by 400 it ends with its corner at 10,20 and
			// that size.
			optionsDialog.showAtLocation(optionsView, Gravity.NO_GRAVITY, 0, 0);
			optionsDialog.update(config.popupStartX, config.popupStartY, config.popupWidth, config.popupHieght);
			btnCredit.setClickable(true);
			btnCredit.setEnabled(true);
		}
	}
	
	public void hide() {
		if(optionsDialog.isShowing()) {
			optionsDialog.dismiss();
		}
	}

	public boolean isShowing() {
		
		return optionsDialog.isShowing();
	}

	/**
	 * Runs on every progress change, programmatic ones included, since fromUser is ignored; the
	 * raw progress value becomes the music volume.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		SoundManager soundManager = SoundManager.getInstance(context);
		soundManager.setBackgroundMusicVolume(progress);
		
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	

}
