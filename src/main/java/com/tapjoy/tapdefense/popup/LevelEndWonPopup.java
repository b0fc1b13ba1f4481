/*
 * Shows the end-of-level popup over the game screen and settles the level's reward in the shared
 * TapDefenseConfig. When a level before the last is won, show credits interest gold. It then runs
 * a chain of animations in which each animation's end listener reveals the next part of the
 * summary, ending with the save-point and continue buttons. When the last level is won, it shows a
 * game-won summary with only a main-menu button. One instance is kept per context, its views are
 * built once in the constructor, and each show call resets their visibility and enabled state.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseSavePoint;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;
import com.tapjoy.tapdefense.ui.alert.AlertMaxSavePointReached;

import java.util.ArrayList;

public class LevelEndWonPopup implements View.OnClickListener {

	/**
	 * Holds the popup built for the last activity passed in; another activity gets a new one.
	 */
	private static LevelEndWonPopup levelEndWonPopup = null;
	/**
	 * Bounds passed to popup.update on every show; the constructor fills them from the config
	 * popup bounds through SetPosition.
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	/**
	 * Percentage copied from config on each show (forced to 0 in game mode 5); goldFromInterest
	 * holds the credited interest including its +0.5 rounding term.
	 */
	double interestRate = 0.00;
	double goldFromInterest = 0.00;

	private Context context = null;
	private View view = null;
	private TapDefenseConfig config = null;
	private PopupWindow popup = null;
	private LayoutInflater layoutInflater = null;
	private TextView screenTitle = null;
	public TextView killedDetail = null;
	public TextView goldInterest = null;
	public TextView goldEarnedText = null;
	public TextView currentStatusText = null;
	public TextView nextLevelText = null;
	public TextView nextLevelName = null;
	
	//Game Won Display infos
	public TextView gameWonCongratulationsTV = null;
	public TextView gameWonDominatedTDTV = null;
	public TextView gameWonDetails = null;
	
	TapDefenseDataHelper tapDefenseDataHelper = null;

	
	Button savePointsBtn = null;
	private Button continueBtn = null;
	private Button mainMenuBtn = null;

	/**
	 * Requires an Activity context because of the casts; the click handlers later cast it to
	 * TapDefenseActivity as well.
	 */
	private LevelEndWonPopup(Context context){

		this.context = context;
		config = TapDefenseConfig.getInstance(context);
		tapDefenseDataHelper = TapDefenseDataHelper.getInstance(context);

		layoutInflater = (LayoutInflater)((Activity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.gamewon, (ViewGroup)((Activity) context).findViewById(R.layout.game));


		screenTitle = ((TextView)view.findViewById(R.id.screenTitle));

		if(config.typeface !=null ){
			screenTitle.setTypeface(config.typeface);
		}

		killedDetail = (TextView)view.findViewById(R.id.leveEndDetail);
		goldInterest = (TextView)view.findViewById(R.id.goldInterest);
		goldEarnedText = (TextView)view.findViewById(R.id.goldEarnedAnim);
		currentStatusText = (TextView)view.findViewById(R.id.TextView06);
		nextLevelName = (TextView)view.findViewById(R.id.nextLevelName);
		nextLevelText = (TextView)view.findViewById(R.id.nextLevelDesc);
		savePointsBtn =  (Button) view.findViewById(R.id.savePointBtn);
		continueBtn = (Button) view.findViewById(R.id.continueBtn);
		mainMenuBtn = (Button) view.findViewById(R.id.mainMenuBtn);
		
		gameWonCongratulationsTV = (TextView)view.findViewById(R.id.gameWonCongratulationsTV);
		gameWonDominatedTDTV = (TextView)view.findViewById(R.id.gameWonDominatedTDTV);
		gameWonDetails = (TextView)view.findViewById(R.id.gameWonDetails);
		

		// Selecting the description lets it scroll if its layout uses marquee ellipsizing.
		nextLevelText.setSelected(true);  

		savePointsBtn.setOnClickListener(this);

		// Field initializers run before the constructor body, so both listener fields are already
		// assigned here.
		continueBtn.setOnClickListener(continueClickListener);

		mainMenuBtn.setOnClickListener(mainMenuBtnOnClickListener);

		popup =  new PopupWindow(view);

		SetPosition(config.popupStartX, config.popupStartY, config.popupWidth, config.popupHieght);
	}


	/**
	 * Rebuilds when the context differs by identity, so a recreated activity gets views inflated
	 * against itself rather than the old one.
	 */
	public static LevelEndWonPopup getInstance(Context context){
		if(levelEndWonPopup == null || levelEndWonPopup.context != context) {
			levelEndWonPopup = new LevelEndWonPopup(context);
		}
		return levelEndWonPopup;
	}

	/**
	 * Does nothing while already showing; a false argument hides every summary element so that the
	 * animation chain can reveal them in turn.
	 */
	public void show(boolean isPrevsGameStateLoadSavePoint){
		if(!isShowing()){

			// Re-enabled on every show because a successful save in onClick disables the button.
			savePointsBtn.setEnabled(true);
			savePointsBtn.setClickable(true);
			
			if(!isPrevsGameStateLoadSavePoint){
				continueBtn.setVisibility(View.INVISIBLE);
				savePointsBtn.setVisibility(View.INVISIBLE);
				currentStatusText.setVisibility(View.INVISIBLE);
				killedDetail.setVisibility(View.INVISIBLE);
				goldInterest.setVisibility(View.INVISIBLE);
				nextLevelName.setVisibility(View.INVISIBLE);
				nextLevelText.setVisibility(View.INVISIBLE);
				savePointsBtn.setVisibility(View.INVISIBLE);
				continueBtn.setVisibility(View.INVISIBLE);
				goldEarnedText.setVisibility(View.INVISIBLE);
			}
			
			// After a score replacement the button stays disabled, and the branch below skips
			// crediting interest again.
			if(config.afterScoreReplaced){
				savePointsBtn.setEnabled(false);
				savePointsBtn.setClickable(false);
			}

			if(config.tapDefenseEnemyRosterList != null){
				config.tapDefenseEnemyRosterList.clear();
				config.tapDefenseEnemyRosterList = null;
			}

			interestRate = config.interestRate;

			// Game mode 5 earns no interest.
			if(config.selectedGameMode == 5){
				interestRate = 0;
			}

			// With 10 levels, indices 0 to 8 take this branch and index 9 takes the game-won
			// branch.
			if(config.currentLevelIndex < (config.levels.size()-1)){
				
				// Order of reveals: goldEarnedText, then currentStatusText, then killedDetail and
				// goldInterest together on one animation, then nextLevelName, then nextLevelText,
				// then savePointsBtn, and finally continueBtn.
				final Animation gold_animation = AnimationUtils.loadAnimation(context, R.anim.end_level_animation);
				gold_animation.reset();

				// Each animation end starts the next element of the level summary in turn
				Animation.AnimationListener goldedAnimationListner = new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// Each step loads a fresh animation, because a listener belongs to one
						// Animation object. The listener is attached just after startAnimation,
						// but the animation runs on later frames, so its end callback still
						// arrives.
						final Animation text_zoomin_animation = AnimationUtils.loadAnimation(context, R.anim.scale_animation);
						text_zoomin_animation.reset();

						Animation.AnimationListener currentStatusTextListner = new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {

								final Animation text_zoomin_animation = AnimationUtils.loadAnimation(context, R.anim.scale_animation);
								text_zoomin_animation.reset();

								Animation.AnimationListener killedDetailTVListner = new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation animation) {
									}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {

										final Animation text_zoomin_animation = AnimationUtils.loadAnimation(context, R.anim.scale_animation);
										text_zoomin_animation.reset();

										Animation.AnimationListener nextLevelNameTVListner = new Animation.AnimationListener() {

											@Override
											public void onAnimationStart(Animation animation) {
											}

											@Override
											public void onAnimationRepeat(Animation animation) {
											}

											@Override
											public void onAnimationEnd(Animation animation) {

												final Animation text_zoomin_animation = AnimationUtils.loadAnimation(context, R.anim.scale_animation);
												text_zoomin_animation.reset();

												Animation.AnimationListener nextLevelTextListner = new Animation.AnimationListener() {

													@Override
													public void onAnimationStart(Animation animation) {
													}

													@Override
													public void onAnimationRepeat(Animation animation) {
													}

													@Override
													public void onAnimationEnd(Animation animation) {

														// Continue becomes clickable at this step, before it
														// turns visible; its click listener disables it
														// again.
														continueBtn.setEnabled(true);
														continueBtn.setClickable(true);										


														final Animation text_zoomin_animation = AnimationUtils.loadAnimation(context, R.anim.button_scale_animation);
														text_zoomin_animation.reset();

														Animation.AnimationListener buttonListner = new Animation.AnimationListener() {

															@Override
															public void onAnimationStart(Animation animation) {
															}

															@Override
															public void onAnimationRepeat(Animation animation) {
															}

															@Override
															public void onAnimationEnd(Animation animation) {

																final Animation text_zoomin_animation = AnimationUtils.loadAnimation(context, R.anim.button_scale_animation);
																text_zoomin_animation.reset();

																continueBtn.setVisibility(View.VISIBLE);
																continueBtn.clearAnimation();
																continueBtn.startAnimation(text_zoomin_animation);
															}
														};	
														// The save button animates first, and the end of its
														// animation shows the continue button.
														savePointsBtn.setVisibility(View.VISIBLE);
														savePointsBtn.clearAnimation();
														savePointsBtn.startAnimation(text_zoomin_animation);
														text_zoomin_animation.setAnimationListener(buttonListner);


													}
												};

												// Index +1 is within range because this branch
												// requires currentLevelIndex < levels.size()-1.
												nextLevelText.setText(config.levels.get(config.currentLevelIndex+1).getLevel_summary());
												nextLevelText.setVisibility(View.VISIBLE);
												nextLevelText.clearAnimation();
												nextLevelText.startAnimation(text_zoomin_animation);											
												text_zoomin_animation.setAnimationListener(nextLevelTextListner);

											}
										};

										nextLevelName.setText("Next Level : " + config.levels.get(config.currentLevelIndex+1).getLevel_name());
										nextLevelName.setVisibility(View.VISIBLE);
										nextLevelName.clearAnimation();
										nextLevelName.startAnimation(text_zoomin_animation);									

										text_zoomin_animation.setAnimationListener(nextLevelNameTVListner);
									}
								};


								// A zero prevGold is stored back as 1. goldFromInterest was
								// already computed when show ran, so this changes only the base
								// shown in the text and what later readers of config see.
								config.prevGold = (config.prevGold == 0) ? 1 : config.prevGold;

								// Integer percentage truncates, for example 7 of 9 killed gives
								// 700/9 = 77%; a zero total skips the percentage to avoid dividing
								// by zero.
								if(config.totalNumberOfEnemies > 0){
									killedDetail.setText("Level " + (config.currentLevelIndex + 1) + ": " + config.enemyDeadCounter + " of " + config.totalNumberOfEnemies + " killed (" +  (config.enemyDeadCounter * 100 / config.totalNumberOfEnemies) + "%)");
								}else{
									killedDetail.setText("Level " + (config.currentLevelIndex + 1) + ": " + config.enemyDeadCounter + " of " + config.totalNumberOfEnemies);
								}
								killedDetail.setVisibility(View.VISIBLE);
								killedDetail.clearAnimation();
								killedDetail.startAnimation(text_zoomin_animation);

								// goldFromInterest already includes the +0.5 rounding term, so the
								// cast shows the rounded amount.
								goldInterest.setText("Gold from Interest: " + config.prevGold + " * " + ((int)interestRate) + "% =" + ((int)goldFromInterest));
								goldInterest.setVisibility(View.VISIBLE);
								goldInterest.clearAnimation();
								goldInterest.startAnimation(text_zoomin_animation);

								text_zoomin_animation.setAnimationListener(killedDetailTVListner);
							}
						};

						currentStatusText.setText(R.string.current_status_string);
						currentStatusText.setVisibility(View.VISIBLE);
						currentStatusText.clearAnimation();
						currentStatusText.startAnimation(text_zoomin_animation);

						text_zoomin_animation.setAnimationListener(currentStatusTextListner);

					}
				};

				// Interest is credited once per level end. For example, prevGold 125 at 10% gives
				// 12.5 + 0.5 = 13.0, so 13 gold is added; prevGold 250 gives 25.5, so 25 gold is
				// added.
				if(!config.afterScoreReplaced){

					goldFromInterest = config.prevGold * (interestRate / 100.00) + 0.5;						
					goldEarnedText.setText("+ " + (int)goldFromInterest + " Gold");
					goldEarnedText.setVisibility(View.VISIBLE);
					goldEarnedText.clearAnimation();
					goldEarnedText.startAnimation(gold_animation);

					gold_animation.setAnimationListener(goldedAnimationListner);

					// An invisible view with a running animation is still drawn while the
					// animation plays, so the "+ N Gold" text shows only for the animation's
					// length.
					goldEarnedText.setVisibility(View.INVISIBLE);

					int addGold = (int)goldFromInterest;

					// Gold is added and the top bar refreshed immediately, before the animations
					// finish.
					config.currentGold += addGold;
					((TapDefenseActivity)context).updateTopBar();

				}else{
					// The replacement flag is consumed here, so the next level end credits
					// interest again.
					config.afterScoreReplaced = false;
				}
				
				mainMenuBtn.setVisibility(View.GONE);
				gameWonCongratulationsTV.setVisibility(View.GONE);
				gameWonDominatedTDTV.setVisibility(View.GONE);
				gameWonDetails.setVisibility(View.GONE);
				
				config.currentState = TapDefenseConstants.STATE_GAME_WON;
				screenTitle.setText("LEVEL COMPLETE");
				
				// Shown at the origin first, then moved and sized to the stored bounds.
				popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				popup.update(x, y, width, height);			
			}else if(config.currentLevelIndex >= (config.levels.size()-1)){	
				
				// Last level: only the game-won texts and the main-menu button stay visible, and
				// no interest is credited.
				screenTitle.setText("GAME WON!");
				
				continueBtn.setClickable(false);
				continueBtn.setVisibility(View.GONE);
				savePointsBtn.setVisibility(View.GONE);	
				killedDetail.setVisibility(View.GONE);
				goldInterest.setVisibility(View.GONE);
				currentStatusText.setVisibility(View.GONE);
				nextLevelName.setVisibility(View.GONE);
				nextLevelText.setVisibility(View.GONE);
				
				gameWonCongratulationsTV.setVisibility(View.VISIBLE);
				gameWonDominatedTDTV.setVisibility(View.VISIBLE);
				gameWonDetails.setVisibility(View.VISIBLE);
				
				gameWonDetails.setText(TapDefenseConstants.GAME_WON_DETAILS_01 + config. selectedGameModeName + TapDefenseConstants.GAME_WON_DETAILS_02 + (config.currentLevelIndex + 1) 
						+ TapDefenseConstants.GAME_WON_DETAILS_03 + config.selectedGameMapName 
						+ TapDefenseConstants.GAME_WON_DETAILS_04 + config.currentScore 
						+ TapDefenseConstants.GAME_WON_DETAILS_05 + config.currentLives + TapDefenseConstants.GAME_WON_DETAILS_06);
				
				mainMenuBtn.setEnabled(true);
				mainMenuBtn.setClickable(true);
				mainMenuBtn.setEnabled(true);
				mainMenuBtn.setVisibility(View.VISIBLE);
				
				// Marks the level pack done, stops the game and zeroes the enemy total.
				config.isLevelPackCompleted = true;				
				config.isGameStarted = false;
				config.totalNumberOfEnemies = 0;
				popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				popup.update(x, y, width, height);
			}else{
				Log.i("TESTSSS", "Hello");
			}
		}
	}

	public void hide(){
		if(popup != null){
			if(popup.isShowing())
				popup.dismiss();
		}
	}

	public boolean isShowing(){
		return popup != null && popup.isShowing();
	}

	/**
	 * Only stores the bounds; they take effect at the next show, the only place update is called.
	 */
	public void SetPosition(int x,int y, int width, int height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onClick(View v) {

		// Only the save button is routed here; other ids fall through without action.
		switch(((Button)v).getId()) {

		case R.id.savePointBtn:

			ArrayList<TapDefenseSavePoint> savePointsList_Check = config.tapDefenseDataHelper.getAllSavePoints();

			// With 8 stored save points a ninth is inserted and the button is disabled against a
			// second save in this popup. With 9 or more, the game switches to the load-save-point
			// screen with isScorePointToBeReplaced set and shows the limit alert.
			if(savePointsList_Check.size() < 9){

				Utility.insertSavePoint(context);

				// Empties the config's cached save-point list, which was read before this insert.
				if(config.savePointsList != null){
					config.savePointsList.clear();
				}

				((Button)v).setEnabled(false);
				((Button)v).setClickable(false);

			}else{
				// Zeroes the enemy total before leaving for the save-point list.
				config.totalNumberOfEnemies = 0;
				((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_LOAD_SAVE_POINT); 
				config.isScorePointToBeReplaced = true;
				AlertMaxSavePointReached alertMaxSavePointReached = AlertMaxSavePointReached.getInstance(context);
				alertMaxSavePointReached.show();
			}

			break;


		}    


	}
	
	//Continue Click Listener
	View.OnClickListener continueClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Plays the start sound, loads and refreshes the next level, pauses, hides the popup,
			// then resets the kill counter and deletes the stored game and enemy state through
			// Utility.
			SoundManager soundManager = SoundManager.getInstance(context);
			soundManager.playTickSound(Utility.getSoundRID(context,"startingnextlevel.mp3"));
			
			((TapDefenseActivity)context).loadNextLevel();	
			((TapDefenseActivity)context).updateTopBar();
			
			((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);
			hide();
			
			// The next level's kill count starts from zero.
			config.enemyDeadCounter = 0;
			Utility.deleteGameState(context);
			Utility.deleteEnemiesState(context);
			
			// Stays disabled until the next level's animation chain enables it.
			continueBtn.setEnabled(false);
			continueBtn.setClickable(false);
		}
	};
	
	//Main Menu Button Click Listener
	View.OnClickListener mainMenuBtnOnClickListener = new View.OnClickListener() {
		
		// Resets research requirements in the database and empties the four tower build and
		// research maps in config before switching to the main menu.
		@Override
		public void onClick(View v) {
			
			//Reset the research requirement of all tower types
			TapDefenseDataHelper.getInstance(context).resetRequiresResearchForAllInTowerType();
			
			//Clear all tower build and research maps
			if(config.towerTypesBuild != null){
				config.towerTypesBuild.clear();
			}			

			if(config.towerTypesResearch != null){
				config.towerTypesResearch.clear();
			}

			if(config.towerUpgradesBuild != null){
				config.towerUpgradesBuild.clear();
			}

			if(config.towerUpgradesResearch != null){
				config.towerUpgradesResearch.clear();
			}
			
			((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_MAIN_MENU);
			
			// Disabled after use; the game-won branch of show enables it again.
			mainMenuBtn.setEnabled(false);
			mainMenuBtn.setClickable(false);
			
		}
	};

}
