/*
 * Runs the tower-defense game screen. It wires the game view and the top and lower bars, reacts to
 * taps and the back key, and moves the game between states kept in the shared TapDefenseConfig
 * singleton; switchViewTo is the single place that hides the old state's popup and shows the new
 * state's bars. Loading follows a fixed order: level data, then the build and research lists, then
 * the map and its waypoint paths, then towers, then the enemy roster, because each step reads
 * config fields the earlier ones set. addEnemy spawns roster enemies over time, the tower methods
 * keep per-type counters and persisted tower records in step, and the lifecycle callbacks save
 * sound settings and game state. Clicks are gated by config.transactionStart, which a delayed task
 * clears after each view switch.
 */
package com.tapjoy.tapdefense.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyPPA;
import com.tapjoy.VGStoreItem;
import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.EnemyState;
import com.tapjoy.tapdefense.common.bean.GameState;
import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerPoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerType;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerUpgrade;
import com.tapjoy.tapdefense.common.bean.TowerState;
import com.tapjoy.tapdefense.common.utility.AnimationUtil;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;
import com.tapjoy.tapdefense.map.Map;
import com.tapjoy.tapdefense.popup.BuildListPopup;
import com.tapjoy.tapdefense.popup.CreditsPopup;
import com.tapjoy.tapdefense.popup.GameResumePopup;
import com.tapjoy.tapdefense.popup.HelpPopup;
import com.tapjoy.tapdefense.popup.LevelEndLossPopup;
import com.tapjoy.tapdefense.popup.LevelEndWonPopup;
import com.tapjoy.tapdefense.popup.LoadSavePointListPopup;
import com.tapjoy.tapdefense.popup.MainMenuPopup;
import com.tapjoy.tapdefense.popup.NewGamePopup;
import com.tapjoy.tapdefense.popup.OptionsPopup;
import com.tapjoy.tapdefense.popup.ResearchListPopup;
import com.tapjoy.tapdefense.popup.TutorialPopup;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.ui.adapter.BuildingAdapter;
import com.tapjoy.tapdefense.ui.adapter.LoadSavePointAdapter;
import com.tapjoy.tapdefense.ui.adapter.ResearchAdapter;
import com.tapjoy.tapdefense.ui.animation.listener.EnemyInspectionViewListener;
import com.tapjoy.tapdefense.ui.animation.listener.FinalizeTowerViewListener;
import com.tapjoy.tapdefense.ui.animation.listener.TabBarListener;
import com.tapjoy.tapdefense.ui.animation.listener.TowerInsepctionViewListener;
import com.tapjoy.tapdefense.vg.DownloadNotification;
import com.tapjoy.tapdefense.view.TapDefenseGameView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Holds references to every bar widget and routes their clicks through onClick. Game progress
 * lives in config; the activity's own fields only track spawn progress, the click re-enabling task
 * and the play button animation.
 */
public class TapDefenseActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Set to this activity in onCreate and passed to the singletons and helpers, so it is valid
	 * only while the activity exists.
	 */
	private Context context = null;
	/**
	 * Shared game state: current state, gold, level lists, map paths and tower lists. onResume
	 * fetches it again, and onDestroy clears the static instance.
	 */
	private TapDefenseConfig config = null;
	
	/**
	 * Drawing surface that maps, towers and enemies are added to; its touch manager receives every
	 * tower and enemy so they can be selected.
	 */
	public TapDefenseGameView gameView = null;
	public TextView goldValue = null, livesValue = null, haloValue = null,
			scoreValue = null, currentGameLevel = null, upgradePoints = null,
			sellPoints = null, towerName = null, LevelNumber = null,				
			towerRange = null, towerRate = null, towerRateOfFire = null, towerDamage = null ,splashDamage = null , splash_slow_damage = null;
	public ProgressBar dmgScrollView = null , towerRateScrollView = null , towerRangeScrollView = null , tower_splash_slow_dmgScrollView = null , enemyhealthScrollView = null;
	public ImageView enemyImageView = null;
	public TextView enemyNameTxtView = null,enemyResistanceTxtView = null,enemySpeedTxtView = null,enemyHitPointsTxtView = null;
	
	public Button tabBarMenuBtn = null, tabBarBuildBtn = null,
			tabBarResearchBtn = null, tabBarPlayPauseBtn = null;
	public LinearLayout lowerBarsContainer = null,	tabBarlayout = null, finalize_tower_layout = null, sell_upgrade_layout = null, 
						enemy_inspection_layout = null, tower_confirm_sell = null  , ad_layout = null ;
	public Button finalize_tower_button = null, upgrade_tower_button = null, sell_tower_button = null, cancel_tower_button = null,
				cancel_sell_tower_button = null,confirm_sell_tower_btn = null;
	
	/**
	 * Chooses which map path a new enemy follows when the map has more than one.
	 */
	private final Random random = new Random();
	/**
	 * Number of enemies spawned so far from the current roster entry. It climbs one past that
	 * entry's getNumberOfEnemies, and that extra step is the signal to move to the next entry.
	 */
	private int enemyCount = 0;
	/**
	 * Index of the roster entry now being spawned. addEnemy and addSavedEnemiesToView share it, so
	 * after a restore, spawning carries on from where the saved enemies ended.
	 */
	private int enemyRoasterCount = 0;
	/**
	 * Set by getRandomWaypoints and then copied into the enemy created next, so a saved enemy can
	 * find its path again through getWaypoints.
	 */
	private int selectedWayPointsIndex = 0;
	/**
	 * Passed to LevelEndWonPopup.show; true when the won level was reached from the
	 * load-save-point screen.
	 */
	boolean isPrevsGameStateLoadSavePoint = false;
	
	public TextView goldInterest = null;
	public TextView nextLevelText = null;
	public TextView killedDetail = null, nextLevelName = null;
	public RelativeLayout tapjoyAdContainer = null;
	private TextView helpMenuTitleTV = null;
	WebView webView = null;
	
	ToggleButton tBtnSound = null, tBtnMusic = null , tBtnEnemyHealth = null;
	SeekBar seekBar = null;
	Button btnCredit = null, btnClearPersonalScores = null;
	private TextView optionshelpMenuTitleTV = null;
	
	TextView creditsMenuTitleTV = null;
	WebView creditsWebView = null;
	
	/**
	 * Milliseconds gathered since the last spawn attempt; addEnemy resets it to 0 each time the
	 * spawn interval passes.
	 */
	private long timePassed = 0;
	public ImageView speedUp = null;
	/**
	 * Animated background of the play button, shown while paused; it is stopped whenever the user
	 * leaves the paused tab views.
	 */
	private AnimationDrawable animationDrawable = null;
	/**
	 * Created on the thread that builds the activity, so ClickReenablingTask runs on that same
	 * thread.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Created on first use and then reused, so removeCallbacks can cancel the pending run before a
	 * new one is posted.
	 */
	private ClickReenablingTask clickReenablingTask = null;
	
	
	private TowerInsepctionViewListener towerInsepctionViewListener = null;
	private EnemyInspectionViewListener enemyInspectionViewListener= null;
	private TabBarListener tabBarListener = null;
	private FinalizeTowerViewListener finalizeTowerViewListener = null;
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView has to run before any findViewById, and config.gameView has to be set
		// before loadMap, which reads the view through config.
		super.onCreate(savedInstanceState);

		// Configuration retrieval
		context = this;
		config = TapDefenseConfig.getInstance(this);		
		// Set view and views references
		setContentView(R.layout.game); 
		
		gameView = 	(TapDefenseGameView) findViewById(R.id.tapDefenseGameView);		
		// Lets code that only holds config, such as loadMap, reach this view.
		config.gameView = gameView;		
		
		// Getting standard values for  measurements 
		config.screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		config.screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
				
		
		// Capture views references
		 captureTopBar();		
		 captureAllLowerBars();		
		 
	}
	
	/**
	 * Caches the help screen title, in the shared typeface, and its web view; onCreate does not
	 * call it.
	 */
	public void captureHelpView(){		
		helpMenuTitleTV = (TextView)findViewById(R.id.screenTitle);
		helpMenuTitleTV.setTypeface(config.typeface);		
		webView = (WebView)findViewById(R.id.helpWebView);		
	}
	
	/**
	 * Caches the option toggles, volume bar and option buttons, looked up in the activity's own
	 * view hierarchy.
	 */
	public void captureOptionsView(){
		
		tBtnSound = (ToggleButton)findViewById(R.id.isSoundEnabled);
		tBtnMusic = (ToggleButton)findViewById(R.id.isMusicEnabled);
		tBtnEnemyHealth = (ToggleButton)findViewById(R.id.isEnemyHealthEnabled);
		seekBar = (SeekBar)findViewById(R.id.volume);
		btnCredit = (Button)findViewById(R.id.credit);
		btnClearPersonalScores = (Button)findViewById(R.id.clearPersonalScores);
		
		optionshelpMenuTitleTV = (TextView)findViewById(R.id.screenTitle);
		optionshelpMenuTitleTV.setTypeface(config.typeface);
		
	}
	
	/**
	 * Caches the credits title and web view.
	 */
	public void captureCreditsView(){		
		creditsMenuTitleTV = (TextView)findViewById(R.id.listMenuTitle);		
		creditsWebView = (WebView)findViewById(R.id.creditWebView);	
		
	}
	/**
	 * The speed button starts with the "x1" bitmap, matching a game speed of 1; onClick handles
	 * its taps.
	 */
	public void captureTopBar() {
		goldValue = (TextView) findViewById(R.id.gold_status);   	
		livesValue = (TextView) findViewById(R.id.wings_status);
		haloValue = (TextView) findViewById(R.id.halo_status);
		scoreValue = (TextView) findViewById(R.id.score);
		currentGameLevel = (TextView) findViewById(R.id.level);		
				
		speedUp = (ImageView)findViewById(R.id.speedUp);		
		speedUp.setImageBitmap(Object2DCacheManager.getInstance(context).getBitmap("x1"));			
		speedUp.setOnClickListener(this);
		
	}

	/**
	 * Each bar's widgets are cached here so switchViewTo can hide every bar and then show only the
	 * one the new state needs.
	 */
	public void captureAllLowerBars() {
		captureLowerBarsContainer();
		captureTowerInspectionBar();
		captureTabBar();		
		captureTowerBuyingBar();	
		captureEnemyInspectionBar();
		captureAdBar();
		captureTowerConfirmSellbar();
	}	
	
	private void captureLowerBarsContainer() {
		lowerBarsContainer = (LinearLayout) findViewById(R.id.lowerBarsContainer);		
	}
	
	/**
	 * Fields filled here are written by setTowerInspectionView; enemyhealthScrollView belongs to
	 * the enemy view and is written by setEnemyInspectionView.
	 */
	public void captureTowerInspectionBar() {
		upgradePoints = (TextView) findViewById(R.id.upgradePoints);
		sellPoints = (TextView) findViewById(R.id.sellPoints);
		towerName = (TextView) findViewById(R.id.towerName);
		LevelNumber = (TextView) findViewById(R.id.levelNumber);
    	towerDamage = (TextView) findViewById(R.id.dmgImgView); 
		towerRateOfFire = (TextView) findViewById(R.id.rateImgView);  
		towerRange = (TextView) findViewById(R.id.rangeImgView);
		towerRate =  (TextView) findViewById(R.id.towerRate);
		splashDamage = (TextView)findViewById(R.id.splashDmg);
		splash_slow_damage =  (TextView) findViewById(R.id.towerSplash_Slow_Dmg);
		dmgScrollView = (ProgressBar) findViewById(R.id.dmgScrollView);
		towerRateScrollView = (ProgressBar) findViewById(R.id.towerRateScrollView);
		towerRangeScrollView = (ProgressBar) findViewById(R.id.towerRangeScrollView);
		tower_splash_slow_dmgScrollView = (ProgressBar)findViewById(R.id.towerSplashDamageScrollView);
		enemyhealthScrollView = (ProgressBar)findViewById(R.id.enemyHealthScrollView);		
	}
		
	/**
	 * All four tab buttons send their clicks to onClick, which tells them apart by view id.
	 */
	public void captureTabBar() {
		tabBarlayout =  (LinearLayout) findViewById(R.id.lower_bar_layout);
		tabBarMenuBtn = (Button) findViewById(R.id.tabBarMenu);
		tabBarBuildBtn = (Button) findViewById(R.id.tabBarBuild);
		tabBarResearchBtn = (Button) findViewById(R.id.tabBarResearch);
		tabBarPlayPauseBtn = (Button) findViewById(R.id.tabBarPlay);		
		tabBarMenuBtn.setOnClickListener(this);
		tabBarBuildBtn.setOnClickListener(this);
		tabBarResearchBtn.setOnClickListener(this);
		tabBarPlayPauseBtn.setOnClickListener(this);
		
		tabBarListener = new TabBarListener(context);
		
	}	
		
	/**
	 * Finalize and cancel belong to the placement bar shown while a new tower is positioned;
	 * upgrade and sell belong to the bar shown while a placed tower is inspected.
	 */
	public void captureTowerBuyingBar(){
		
		finalize_tower_layout =  (LinearLayout) findViewById(R.id.finalize_tower_layout);
		finalize_tower_button = (Button) findViewById(R.id.finalize_tower_btn);
		cancel_tower_button = (Button) findViewById(R.id.cancelBtn);
		
		sell_upgrade_layout =  (LinearLayout) findViewById(R.id.upgradeSell_tower_layout);
		upgrade_tower_button = (Button) findViewById(R.id.upgardeBtn);
		sell_tower_button = (Button) findViewById(R.id.sellBtn);
			
		finalize_tower_button.setOnClickListener(this);
		cancel_tower_button.setOnClickListener(this);
		upgrade_tower_button.setOnClickListener(this);
		sell_tower_button.setOnClickListener(this);		
		
		towerInsepctionViewListener = new TowerInsepctionViewListener(context);
		finalizeTowerViewListener = new  FinalizeTowerViewListener(context);

		
	}
	
	/**
	 * Fields for the enemy bar that setEnemyInspectionView fills when an enemy is selected.
	 */
	public void captureEnemyInspectionBar(){
		
		enemy_inspection_layout = (LinearLayout) findViewById(R.id.enemy_inspection_layout);
		enemyImageView = (ImageView)findViewById(R.id.enemyImage);
		enemyNameTxtView = (TextView)findViewById(R.id.enemyName);
		enemyResistanceTxtView = (TextView)findViewById(R.id.enemyResistance);
		enemySpeedTxtView = (TextView)findViewById(R.id.enemySpeed);
		enemyHitPointsTxtView = (TextView)findViewById(R.id.enemyHitpoints);		
		
		enemyInspectionViewListener = new EnemyInspectionViewListener(context);
		
	}

	public void captureAdBar(){		
		ad_layout =  (LinearLayout) findViewById(R.id.ad_layout);		
	}
	
	/**
	 * Confirm and cancel buttons for the sell step; onClick handles both.
	 */
	public void captureTowerConfirmSellbar(){		
		tower_confirm_sell = (LinearLayout) findViewById(R.id.tower_confirm_sell_layout);
		cancel_sell_tower_button = (Button) findViewById(R.id.cancelSellBtn);
		confirm_sell_tower_btn = (Button) findViewById(R.id.confirm_sell_tower_btn);
		
		cancel_sell_tower_button.setOnClickListener(this);
		confirm_sell_tower_btn.setOnClickListener(this);		
	}
	
	@Override
	protected void onResume() {
		// Restores audio first, then display scale, then the bottom bar, and finally starts
		// downloads of purchased items that are not yet on the device.
		SoundManager soundManager = SoundManager.getInstance(context);
		if(soundManager != null)
		{
			// Music starts only when it is not already playing, so coming back to the activity
			// does not restart the track.
			if(soundManager.isBackgroundMusicPlaying() == false)
			{
				soundManager.playBackgroundMusic(Utility.getSoundRID(context,TapDefenseConstants.SOUND_BACKGROUND_MUSIC_FILE_NAME),5f);
			}			
		}
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Saved flags win; when none are stored, the manager's current flags are kept. Both are
		// applied just below.
		soundManager.bgEnabled = prefs.getBoolean(TapDefenseConstants.BG_MUSIC_STATE, soundManager.isBackgroundMusicEnabled());
		soundManager.ticksEnabled = prefs.getBoolean(TapDefenseConstants.BG_SOUND_STATE, soundManager.isTickSoundEnabled());
		if(soundManager.isTickSoundEnabled())
		{
			soundManager.enableTicks();
		}
		else
		{
			soundManager.disableTicks();
		}
		
		if(soundManager.isBackgroundMusicEnabled())
		{
			soundManager.unMuteBackground();
		}
		else
		{
			soundManager.muteBackground();
		}
		
		// Fetched again so this field points at the current singleton before anything reads it.
		config = TapDefenseConfig.getInstance(this);		
		Object2DCacheManager.getInstance(context);
		Utility.loadDownloadedVGs(context);	
				
		// Scale factors, midpoints and grid sizes are recomputed on every resume, before any map
		// or tower code reads them.
		setScaleFactorsForDevice();		
		
		Log.i("scalefactor", config.scaleFactorX + "  " + config.scaleFactorY + "  resume");
		
		MainMenuPopup.getInstance(this).getFavorPoints();
		
		// In play or pause states the bottom bar is usable only once a game has started; the play
		// or pause image follows isGamePaused.
		if(config.currentState == TapDefenseConstants.STATE_GAME_PAUSE || config.currentState == TapDefenseConstants.STATE_GAME_PLAY)
		{
			if(config.isGameStarted == true)
			{
			enableBottomBarButtons();	
					if(config.isGamePaused)
					{
					showPlayORPauseButton(true);
					}
					else
					{
					showPlayORPauseButton(false);	
					}	
			}
			else
			{
			disableBottomBarButtons();
			}		
		}
			
		ArrayList<VGStoreItem> purchasedVGItems = TapjoyConnect.getTapjoyConnectInstance(context).getPurchasedItems(context);
		String downloadedVGIDs = Utility.getSuccessfullyVGDownloadedStatus(context);
		
		// Downloaded ids are stored as one string with each id wrapped in "||", so searching for
		// "||15||" finds id 15 without also matching 150 or 115.
		for(int i = 0; i < purchasedVGItems.size(); i++)
		{
			VGStoreItem vgStoreItem = purchasedVGItems.get(i);	
			if(downloadedVGIDs.contains("||"+vgStoreItem.getVgStoreItemID()+"||") == false)
			{	
				DownloadNotification downloadNotification = new DownloadNotification(context);
				downloadNotification.onDownLoad(vgStoreItem);
			}
		}
		
		
		
		super.onResume();
	}

	/**
	 * Starts a fresh game from the mode, map and level pack already chosen in config.
	 */
	public void startNewGame() {		
		
		loadGameView();

		
	}
	
	public void startResumeGame(){		
		
		// Rebuilds a game saved when the activity was destroyed; nothing happens when no saved
		// state exists.
		GameState savedGameState = Utility.getSavedGameState(context);
		
		if(savedGameState != null){	
		
			config.selectedGameMode = savedGameState.getGameMode();
			config.selectedMapIndex = savedGameState.getGameMap();
			config.selectedLevelPack = savedGameState.getGameLevelPack();
			config.currentLevelIndex = savedGameState.getGameLevel();
			
			config.gameSpeed = savedGameState.getSpeedFactor();
			// Bitmap names are "x" plus the speed, e.g. "x2" at double speed.
			speedUp.setImageBitmap(Object2DCacheManager.getInstance(context).getBitmap("x"+config.gameSpeed));
			speedUp.bringToFront();
			// Here both speeds equal gameSpeed, whereas the speed button subtracts a reduction
			// factor.
			config.translationSpeed = config.gameSpeed;//mapAnimationSpeed
			config.rotationSpeed = config.gameSpeed; //towerRotationSpeed
		
		// Must come first: it sets the levels, levelID and mode settings that the lists, map and
		// roster read.
		loadGameViewData();		
		
		//loading interest rate and the last built interest tower
		if(savedGameState.getInterestRate() != 0.0)
		{
			config.interestRate = savedGameState.getInterestRate();
		}
		
		config.currentOrdinal_InterestTower = savedGameState.getInterestTowerCurrentOrdinal();
		
		// The lists are built before towers are restored, since addSavedTowerNow looks up tower
		// types and upgrades in them.
		loadBuildView();
		loadResearchView();
		
		
		
		config.currentGold = savedGameState.getGameGold();
		config.currentHalos = savedGameState.getGameHalos();
		config.currentLives = savedGameState.getGameLives();
		config.currentScore = savedGameState.getGameScore();
		
		config.enemyDeadCounter = savedGameState.getGameKilledCounter();
		config.enemyExitedCounter	= savedGameState.getGameExitCounter();	
		
		
		
		// Shows the restored gold, halos, lives, score and level.
		updateTopBar();
		// The map has to load before towers and enemies: it sets currentMap, which loadEnemies
		// checks, and mapSplits, which getWaypoints reads for saved enemies.
		loadMap();
		loadSavedTowers(Utility.getSavedTowers(context));	
		// Booster effects are worked out again once every tower is back on the map.
		Utility.boostTowersNow(context);
		
		// Marks researched towers as buildable and reloads the build list so they appear in it.
		addSavedPointResearchedTowersToBuild(TapDefenseDataHelper.getInstance(context).getResearchedTower());
					
		// The roster has to be loaded before saved enemies are matched to its entries.
		loadEnemies();
		loadSavedEnemies();
		}
	}
	
	/**
	 * Puts the ad container into the ad bar; when no container has been created, the bar is only
	 * made visible.
	 */
	public void showAd(){		
		
		ad_layout.setVisibility(View.VISIBLE);
		if(tapjoyAdContainer != null)
		{
			if(ad_layout != null)
			{			
				ad_layout.addView(tapjoyAdContainer);				
			}
		}		
		
	}
	
	/**
	 * Starts a game from the chosen save point in config.savedGameState; nothing happens when none
	 * is set.
	 */
	public void startSavePointGame(){
		
		
		if(config.savedGameState != null){	
			
			config.isLevelPackCompleted = false;			
			config.selectedGameMode = config.savedGameState.getModeID();
			config.selectedMapIndex = config.savedGameState.getMapID();
			config.selectedLevelPack = config.savedGameState.getLevelPackID();			
			// Play resumes at the level after the one stored in the save point.
			config.currentLevelIndex = config.savedGameState.getLevel() + 1;			
			config.gameSpeed = config.savedGameState.getSpeedFactor();
			speedUp.setImageBitmap(Object2DCacheManager.getInstance(context).getBitmap("x"+config.gameSpeed));
			config.translationSpeed = config.gameSpeed;//mapAnimationSpeed
			config.rotationSpeed = config.gameSpeed; //towerRotationSpeed
		
		loadGameViewData();	
		
		//loading interest rate and the last built interest tower
				if(config.savedGameState.getInterestRate() != 0.0)
				{
					config.interestRate = config.savedGameState.getInterestRate();
				}		
				
				config.currentOrdinal_InterestTower = config.savedGameState.getInterestTowerCurrentOrdinal();	
				
				loadBuildView();
				loadResearchView();						
			
			config.currentGold = config.savedGameState.getGold();
			config.currentHalos = config.savedGameState.getHalos();
			config.currentLives = config.savedGameState.getLives();
			config.currentScore = config.savedGameState.getScore();			
			
			// Kill and exit counts start from zero, unlike a resumed game, which restores them.
			config.enemyDeadCounter = 0;
			config.enemyExitedCounter	= 0;			
			
			updateTopBar();
			loadMap();
			// Unlike loadSavedTowers, each tower here also gets a new persisted tower record.
			loadAndInsertSavedPointTowers(config.savedTowersState);	
			addSavedPointResearchedTowersToBuild(config.savedResearchTowers);
					
			Utility.boostTowersNow(context);
			
			// Clearing and nulling the research lists makes the next loadResearchView rebuild them
			// from the database, which now reflects the research flags set by the call above.
			config.towerTypesResearch.clear();
			config.towerTypesResearch = null;
			config.towerUpgradesResearch.clear();
			config.towerUpgradesResearch = null;
			
			// Spawning is switched on here directly; on a resume, addSavedEnemiesToView switches
			// it on after the restore.
			config.startAddingEnemies = true;
			loadEnemies();	
				
		}	
	}
	
	/**
	 * Restores persisted enemies into the game view; a null list adds nothing.
	 */
	public void loadSavedEnemies(){	
		
		ArrayList<EnemyState> enemyList = Utility.getSavedEnemies(context);
		if(enemyList != null) {					
			addSavedEnemiesToView(enemyList);
		}	
	}
	
	/**
	 * Saved enemies are matched to roster entries by their position in the list. With a roster of
	 * [3, 2] and five saved enemies, the first three take entry 0 and the next two take entry 1.
	 * Exited enemies use up a slot without being added. When the loop ends, enemyCount and
	 * enemyRoasterCount point just past the last restored enemy, so addEnemy continues the roster
	 * from there. With four saved enemies, they end at entry 1, count 1, and addEnemy spawns the
	 * second enemy of entry 1 next.
	 */
	private void addSavedEnemiesToView(ArrayList<EnemyState> enemyList){
		
		enemyCount = 0;
		enemyRoasterCount = 0;
		
		if(config == null)		
				config = TapDefenseConfig.getInstance(this);
			
		
		if(enemyList != null){
			
			for(int i=0;i<enemyList.size();i++){
			
				if(config.tapDefenseEnemyRosterList != null) {
				
				if (enemyRoasterCount<config.tapDefenseEnemyRosterList.size()) {
					
					enemyCount++;					
					
					if (enemyCount<=config.tapDefenseEnemyRosterList
							.get(enemyRoasterCount).getNumberOfEnemies()) {
						
						// 1 marks an enemy that has already left the map
						if(enemyList.get(i).getIsExit() != 1)
						{
							// The enemy's path is cut down to start at its saved position; see
							// editWayPoints.
							ArrayList<TapDefenseMapPoint> myWayPoints = editWayPoints(getWaypoints(enemyList.get(i).getSelectedWayPointsIndex()),enemyList.get(i).getAnimationID(),enemyList.get(i).getPositionX(),enemyList.get(i).getPositionY());
							
							// The enemy name is the second "_"-separated part of the image name
							// before its first ".", e.g. "a_b.png" gives "b".
							StringTokenizer st = new StringTokenizer(config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getImageName(),".");					
							String enemyImageName = st.nextToken();						
							StringTokenizer st1 = new StringTokenizer(enemyImageName,"_");
							st1.nextToken();						
							
							
							Enemy enemy = new Enemy(config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getIdEnemyType(),							
									enemyList.get(i).getPositionX(), 
									enemyList.get(i).getPositionY(), st1.nextToken(), 
										-90, config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getMonsterSpeed(), 
										myWayPoints, context,config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getHitPoints());							
							
							
							enemy.selectedWayPointsIndex = enemyList.get(i).getSelectedWayPointsIndex();							
							enemy.animationID = enemyList.get(i).getAnimationID();
							enemy.enemyStateID = enemyList.get(i).getId();										
			
							enemy.resumedPositionX = enemyList.get(i).getPositionX();
							enemy.resumedPositionY = enemyList.get(i).getPositionY();
							
							enemy.enemyRosterID = config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getEnemyRosterId();					
							enemy.goldBonusForKill = config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getGoldBonusForKill();
							
							// Saved hit points replace the full value from the roster, and
							// setEnemyStrenght then works from the restored number.
							enemy.remainingHitPoints = (int)enemyList.get(i).getRemainingHitPoints();		
							enemy.setEnemyStrenght();
							
							enemy.isEnemyUpdatedOnce	= false;
															
							// Scaling applies only once scale factors are known; enemy types 8 and
							// 9 use the plain X factor and all others get 0.3 added.
							if (config.scaleFactorX != 0 && config.scaleFactorY != 0) {
			
								if(config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getIdEnemyType() != 8 
										&& config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getIdEnemyType() != 9)
									enemy.setScale(config.scaleFactorX+0.3f);
								else
									enemy.setScale(config.scaleFactorX);
							}			
							
							gameView.add(enemy);
							gameView.addToTouchManger(enemy);
							
							
							// animationID is the index of the waypoint the enemy had reached; it
							// is lowered by one before move() is called on the trimmed path.
							if(enemy.animationID != -1)
							{
								
								enemy.animationID = enemyList.get(i).getAnimationID()-1;
								enemy.move();			
								enemy.isStartMoving = true;
							
							}							
							
							// Enemies saved before they began moving keep -1 and are added without
							// being started here.
							if (enemy.animationID == -1)								
								enemy.animationID = enemyList.get(i).getAnimationID();
									
						}						
						
					} else {
						
						// The next entry's count starts again, and this saved enemy is read
						// once more against that entry.
						enemyRoasterCount++;
						enemyCount = 0;
						i--;
						
					}
				}
			} else 
				Log.e("NULL", "config.tapDefenseEnemyRosterList");
		  }
		   
	  }
		
		// Spawning is switched on even when the list was empty or the roster was missing.
		config.startAddingEnemies = true;
		
	}
	
	/**
	 * Returns the path at index in config.mapSplits, or null before any map has been split.
	 */
	public  ArrayList<TapDefenseMapPoint> getWaypoints(int index){
		
		ArrayList<TapDefenseMapPoint> pointList =  null;
		if(config.mapSplits != null){
			
			pointList = config.mapSplits.get(index);
		}
		
		return pointList;
	}

	
	/**
	 * Builds the path a restored enemy follows. With -1 the whole path is copied. Otherwise the
	 * points before animationID are dropped and the point at animationID is replaced by the saved
	 * position. For points [A, B, C, D], animationID 2 and position (100, 50), the result is [C',
	 * D], where C' sits at (99, 49) and keeps C's ordinal and split count.
	 */
	private ArrayList<TapDefenseMapPoint> editWayPoints(ArrayList<TapDefenseMapPoint> myWayPoints,int animationID ,int resumedPositionX ,int resumedPositionY) {
	
			ArrayList<TapDefenseMapPoint> editWayPoints = new ArrayList<TapDefenseMapPoint>();
			
			int startingPoint = animationID  == -1 ?  0 : animationID;
		
			for (int i = startingPoint;i<myWayPoints.size();i++){			
		
				if(animationID == -1 )
				{					
					editWayPoints.add(myWayPoints.get(i));
				}
				else if(i == animationID)
				{
					TapDefenseMapPoint mapPoints = new TapDefenseMapPoint(resumedPositionX-1, 
							  resumedPositionY-1, myWayPoints.get(i).getOrdinal(),myWayPoints.get(i).getSplitCount());
					  
					 editWayPoints.add(mapPoints);					 
				}
				
				else
				{
					 editWayPoints.add(myWayPoints.get(i));
				}				
				}			
				
			return editWayPoints;
	}
	
	/**
	 * Adds persisted towers back to the view; their records already exist, so none are inserted. A
	 * null list adds nothing.
	 */
	public void loadSavedTowers(ArrayList<TowerState> towersList){
		
		if(towersList != null){	
			
				for (int i=0;i<towersList.size();i++){	
					
					TowerState towerState = towersList.get(i);			
					 addSavedTowerNow(towerState);					
				}
			}	
	}
	
	/**
	 * Adds save-point towers and inserts a tower record for each, since the game being started
	 * holds no records for them yet.
	 */
	public void loadAndInsertSavedPointTowers(ArrayList<TowerState> towersList){
		
		if(towersList != null){	
			
			for (int i=0;i<towersList.size();i++){
				
				TowerState towerState = towersList.get(i);				
				addAndInsertSavedPointTower(towerState);					
				}
			}	
	}
	
	/**
	 * Places the tutorial's preset towers; each one is also inserted as a tower record.
	 */
	public void loadTutorialTowers(){
		
		ArrayList<TowerState> towersList = Utility.getTutorialTowers(context);
		
		if(towersList != null){	
			
				for (int i=0;i<towersList.size();i++){
					
					TowerState towerState = towersList.get(i);			
					 addTutorialTowerNow(towerState);					
				}
			}	
	}

	/**
	 * Sets up a new game: hides the tower and enemy bars, loads data, lists, map and roster, and
	 * clears touchables so objects from before cannot be selected. The game ends up started but
	 * paused, waiting for the play button.
	 */
	public void loadGameView() {	
		
		finalize_tower_layout.setVisibility(View.GONE);
		sell_upgrade_layout.setVisibility(View.GONE);
		enemy_inspection_layout.setVisibility(View.GONE);
		tower_confirm_sell.setVisibility(View.GONE);
			
		loadGameViewData();
		loadBuildView();
		loadResearchView();			
		gameView.clearTouchables();	
		updateTopBar();
		loadMap();
		loadEnemies();
		config.isGameStarted = true;    
		config.isGamePaused = true;
	}
	
	/**
	 * Marks each researched tower type so it no longer needs research, then clears and nulls the
	 * build lists so loadBuildView reloads them from the database. A null list changes nothing.
	 */
	public void addSavedPointResearchedTowersToBuild(ArrayList<Integer> researchTowers){
		
		if(researchTowers != null){
			
			for(int i=0;i<researchTowers.size();i++){		
				TapDefenseDataHelper.getInstance(context).setRequiresResearchInTowerType(researchTowers.get(i),TapDefenseConstants.REQUIRES_RESEARCH_NO_MORE);
			}
			
			config.towerTypesBuild.clear();
			config.towerTypesBuild = null;
			config.towerUpgradesBuild.clear();
			config.towerUpgradesBuild = null;			
			loadBuildView();		
		}	
	}
	
	/**
	 * The build lists are cached in config and reloaded only when null or empty. The adapter is
	 * set only when both the type list and the upgrade map have entries.
	 */
	public void loadBuildView(){		
		

		if (config.towerTypesBuild == null || (config.towerTypesBuild.size() <= 0)) {
			config.towerTypesBuild = null;
			config.towerTypesBuild = new ArrayList<TapDefenseTowerType>();
			config.towerTypesBuild.addAll(config.tapDefenseDataHelper
					.getBuildOrResearchTowerType(false));
		}
			
	
		if (config.towerUpgradesBuild == null || config.towerUpgradesBuild.size() <= 0) {
			config.towerUpgradesBuild = null;
			// Upgrades are looked up elsewhere by a key made of the tower type id,
			// TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL and the upgrade ordinal.
			config.towerUpgradesBuild = config.tapDefenseDataHelper
					.getTowerUpgradedInfo(config.towerTypesBuild);				
			
		}
		

		if (config.towerUpgradesBuild != null && config.towerUpgradesBuild.size() > 0) {
			if (config.towerTypesBuild != null && config.towerTypesBuild.size() > 0) {
				BuildListPopup.getInstance(this).buildListView
						.setAdapter(new BuildingAdapter(this));				

			}
		}	
		
		
		BuildListPopup.getInstance(this).buildListView.setDividerHeight(0);
		
			
	}
	
	/**
	 * Same caching as loadBuildView, for the research lists; the interest upgrade list is reloaded
	 * together with the type list, unless allowsInterestRateUpgrade is "N".
	 */
	public void loadResearchView(){
		
		if (config.towerTypesResearch == null || (config.towerTypesResearch.size() <= 0)) {
			config.towerTypesResearch = null;
			config.towerTypesResearch = new ArrayList<TapDefenseTowerType>();
			config.towerTypesResearch.addAll(config.tapDefenseDataHelper
					.getBuildOrResearchTowerType(true));	
			
			if(!config.allowsInterestRateUpgrade.equals("N")){
				config.interestUpgradeList = config.tapDefenseDataHelper.getInterestUpgradeList();
			}
		}
		
		if (config.towerUpgradesResearch == null || config.towerUpgradesResearch.size() <= 0) {
			config.towerUpgradesResearch = null;
			config.towerUpgradesResearch = config.tapDefenseDataHelper
					.getTowerUpgradedInfo(config.towerTypesResearch);
		}
		
		
		
		if (config.towerUpgradesResearch != null && config.towerUpgradesResearch.size() > 0) {
			if (config.towerTypesResearch != null && config.towerTypesResearch.size() > 0) {
				ResearchListPopup.getInstance(this).researchListView
						.setAdapter(new ResearchAdapter(this));

			}
		}		
		
		ResearchListPopup.getInstance(this).researchListView.setDividerHeight(0);
		
	}
	
	/**
	 * The save point list is read from the database and the adapter set only when the cached list
	 * is null or empty.
	 */
	public void loadSavePointView(){		
		
		if (config.savePointsList == null || config.savePointsList.size() <= 0) {
			config.savePointsList = null;
			config.savePointsList = new ArrayList<>();
			config.savePointsList.addAll(config.tapDefenseDataHelper
					.getAllSavePoints());
				
				LoadSavePointListPopup.getInstance(this).loadSavePointListView.setAdapter(new LoadSavePointAdapter(this));
		}
		
				
		LoadSavePointListPopup.getInstance(this).loadSavePointListView.setDividerHeight(0);		
	}
	
	/**
	 * Clearing the cached list forces loadSavePointView to read the save points again; the list
	 * must already exist.
	 */
	public void reloadSavePoint(){
		
		config.savePointsList.clear();
		loadSavePointView();
	}

	/**
	 * Loads the enemy roster for levelID and sums its counts into totalNumberOfEnemies, e.g.
	 * entries of 5 and 3 give 8. onKeyDown compares that sum with the dead and exited counts.
	 * Without a current map nothing changes.
	 */
	public void loadEnemies() {

		if (config.currentMap != null) {
			
				config.tapDefenseEnemyRosterList = config.tapDefenseDataHelper
						.getEnemyRosterForLevel(config.levelID);
							
					
				config.totalNumberOfEnemies = 0;
				for (int i = 0; i < config.tapDefenseEnemyRosterList.size(); i++) {
	
					config.totalNumberOfEnemies += config.tapDefenseEnemyRosterList
							.get(i).getNumberOfEnemies();
				}
		}
	}

	/**
	 * Resets the spawn position and resolves the chosen mode and map into names, mode settings and
	 * the level list. The current level and levelID are set only when currentLevelIndex is inside
	 * the list; otherwise the previous values stay.
	 */
	public void loadGameViewData() {

		enemyCount = 0;
		enemyRoasterCount = 0;		
		config.selectedGameModeName = config.tapDefenseDataHelper
				.getGameModesName(config.selectedGameMode);

		config.selectedGameMapName = config.tapDefenseDataHelper
				.getGameMapName(config.selectedMapIndex);
		
		// Mode settings depend on the mode, map and level pack together, through a single combined
		// id.
		int mapModeLevelPackID = config.tapDefenseDataHelper.getMapModeLevelPack(config.selectedGameMode,config.selectedMapIndex,config.selectedLevelPack);		
		config.setGameSettings(config.tapDefenseDataHelper.getModeSettings(mapModeLevelPackID));
		
		config.levels = config.tapDefenseDataHelper.getLevels(config.selectedLevelPack);
		
		if(config.levels != null && config.levels.size() > 0)
		{
			if(config.currentLevelIndex < config.levels.size()){
			config.currentTapDefenseLevel = config.levels.get(config.currentLevelIndex);				
			config.levelID = config.currentTapDefenseLevel.getLevel_id();				
		}
		}		
	}
	
	/**
	 * Adds the halo bonus of the level whose id equals levelID, at most once; nothing is added
	 * when no level matches.
	 */
	private void addHalosBonus(){
		
		
		for(int i = 0; i < config.levels.size(); i++){
			
				if(config.levels.get(i).getLevel_id() == config.levelID){
					
					config.currentHalos += config.levels.get(i).getHalo_bonus();
					break;
					
				}			
			}
		
	}

	/**
	 * Loads the map only when the game view holds none yet, so later calls keep the first map. It
	 * sets currentMap, builds the waypoint paths and tower points, and adds the scaled map to the
	 * view.
	 */
	public void loadMap() {
		

		if (config.gameView.getMaps().size() < 1) {

			TapDefenseMap tapDefenseMap = null;
			tapDefenseMap = config.tapDefenseDataHelper.getMap(config.selectedMapIndex);
				

			if (tapDefenseMap != null) {

				config.currentMap = tapDefenseMap;
				Map map = new Map(tapDefenseMap,context);
				
				splitMapPoints(tapDefenseMap);	
				setTowerPoints(tapDefenseMap);
				
				if (map != null) {
					map.setScaleX(config.scaleFactorX);
					map.setScaleY(config.scaleFactorY);					
					gameView.add(map);					
							
				}
			}
		}
	}
	
	/**
	 * Splits the map's waypoints into separate paths wherever the split count changes between
	 * neighbours. Split counts [1, 1, 2, 2, 2] give two paths, points 0-1 and points 2-4. Each
	 * path is scaled when scale factors are set and sorted by ordinal. The last path is sorted
	 * even without scaling. Nothing changes when the map has no waypoint list.
	 */
	public void splitMapPoints(TapDefenseMap tapDefenseMap){		
		
		ArrayList<TapDefenseMapPoint> wayPoints = config.tapDefenseDataHelper.getMapPoints(tapDefenseMap.getMap_id());
		
		if(wayPoints != null){
			config.mapSplits = new ArrayList<ArrayList<TapDefenseMapPoint>>();
			config.points = wayPoints;
			ArrayList<TapDefenseMapPoint> mapWayPoints = new ArrayList<TapDefenseMapPoint>();
		
		// a change of split count starts a new path
		for(int i=0;i<wayPoints.size()-1;i++){		
			
			if(wayPoints.get(i).getSplitCount() == wayPoints.get(i+1).getSplitCount()){				
				mapWayPoints.add(wayPoints.get(i));
			}		
			else	
			{	
				mapWayPoints.add(wayPoints.get(i));
				if (config.scaleFactorX != 0 && config.scaleFactorY != 0) {
					
					// Scaling yields a new list, which is then sorted by ordinal so enemies visit
					// the points in order.
					mapWayPoints = config.addXYFactorToPoints(config.scaleFactorX, config.scaleFactorY,mapWayPoints);
					mapWayPoints = sortArrayList(mapWayPoints);
				}
				
				config.mapSplits.add(mapWayPoints);
				mapWayPoints = new ArrayList<TapDefenseMapPoint>();
			}
		}
		
		// The loop stops one point short, so the final waypoint is added to the last path here.
		mapWayPoints.add(wayPoints.get(wayPoints.size()-1));
		
		if (config.scaleFactorX != 0 && config.scaleFactorY != 0) {		
		mapWayPoints = config.addXYFactorToPoints(config.scaleFactorX, config.scaleFactorY,mapWayPoints);
		}
		mapWayPoints = sortArrayList(mapWayPoints);
		config.mapSplits.add(mapWayPoints);
	 }
	}
	
	/**
	 * Stops tick sounds, saves the sound and enemy-health settings, and leaves any transitional
	 * state before the current state is saved.
	 */
	@Override
	protected void onPause() {
			
		SoundManager soundManager = SoundManager.getInstance(context);
		soundManager.stopAllTickSounds();
		
		// Music keeps playing in the earn-favors and add-towers-and-maps states.
		if(config.currentState != TapDefenseConstants.STATE_EARN_FAVORS && config.currentState != TapDefenseConstants.STATE_ADD_TOWER_AND_MAPS){
		soundManager.muteBackground();
		}
		
		// The game is paused before leaving, and the sound flags are written so onResume can
		// restore them.
		config.isGamePaused = true;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(TapDefenseConstants.BG_MUSIC_STATE, soundManager.isBackgroundMusicEnabled());
		editor.putBoolean(TapDefenseConstants.BG_SOUND_STATE, soundManager.isTickSoundEnabled());
		editor.commit();
		Utility.saveIsEnemyHeathBarEnabled(context, config.isEnemyHealthEnabled);
		
		
		// quitTransitionalState may call switchViewTo, which changes currentState, so it has to
		// run before the state is saved.
		quitTransitionalState();
		Utility.saveCurrentState(context);
		Log.i("scalefactor", config.scaleFactorX + "  " + config.scaleFactorY);
		
		
		super.onPause();

	}
	
	@Override
	protected void onDestroy() {
		// Saves the game for a later resume: the stored game state is deleted and, unless the
		// level pack was completed, written again along with enemies and towers, so only one saved
		// copy remains.
		quitTransitionalState();
		
		Utility.deleteGameState(context);			
			
		if(config.isLevelPackCompleted == false){
			
			Utility.insertGameState(context);	
			Utility.UpdateEnemies(context);
			Utility.updateTowers(context);			
		}
		
		// Leaving from the add-towers-and-maps state stores the game as not resumable; other
		// states store it as resumable unless the pack was completed.
		if(config.currentState == TapDefenseConstants.STATE_ADD_TOWER_AND_MAPS) {
			
			Utility.saveIsGameResumed(context, false);
	      }
		else
		{
			if(config.isLevelPackCompleted == false)
			{
			Utility.saveIsGameResumed(context, true);
			}
		}
		
		// A started game is stored under STATE_RESUME_GAME, whose switchViewTo case calls
		// startResumeGame.
		if(config.isGameStarted == true)
		{
			config.currentState = TapDefenseConstants.STATE_RESUME_GAME;
			Utility.saveCurrentState(context);
		}	
		
		// The static singleton is cleared and the process ended, so the next launch builds config
		// from scratch.
		TapDefenseConfig.tapDefenseConfig = null;
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
		Log.i("Game", "is exit");
	}
	
	/**
	 * Leaves states that cannot be saved or resumed as they are. A tower still being placed is
	 * removed first, and any state Utility counts as transitional then becomes the pause state.
	 */
	public void quitTransitionalState() {
		if (config.currentState == TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED)
			cancelBuyingTower();
		
		if (Utility.isTransitionalState(config.currentState))
			switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);
	}

	/**
	 * Moves to the next level: resets the exit and total counts, raises currentLevelIndex, and
	 * loads the new roster and halo bonus. When the index already equals the number of levels,
	 * only the flag and counter resets happen.
	 */
	public void loadNextLevel() {
		
		// Signals that the previous level's enemies should be cleared.
		config.clearEnemies	= true;		
		config.enemyExitedCounter = 0;
		config.totalNumberOfEnemies = 0;
		
		if(config.currentLevelIndex == config.levels.size()){			
			Log.i("LEVEL_SATUS", "LEVELS ENDED");
		}
		else
		{
		config.enemyDeadCounter = 0;
		Log.i("LEVEL_SATUS", "INDEX: " + config.currentLevelIndex + " toltal levels:  " + config.levels.size());
		config.isGamePaused = false;
		config.isGameStarted = true;	
		enemyCount = 0;
		enemyRoasterCount = 0;
		// For example, with 10 levels and index 8, the index becomes 9 and level 9 loads; from
		// index 9 it becomes 10, which fails the range check below, so no roster loads.
		config.currentLevelIndex = config.currentLevelIndex + 1;		
		
		
		if(config.currentLevelIndex < config.levels.size()){	
		
		config.currentTapDefenseLevel = config.levels.get(config.currentLevelIndex);		
		if(config.currentTapDefenseLevel != null)
		{
		config.levelID = config.currentTapDefenseLevel.getLevel_id();	
		
		
		loadEnemies();				
		addHalosBonus();
		}

		Log.i("loadNextLevel", "LevelIndex: " + config.currentLevelIndex + "E_ExitedCount: " + config.enemyExitedCounter
						+ " E_totalNum: " + config.totalNumberOfEnemies
						+ " E_DeadCount: "
				+ config.enemyDeadCounter + " E_Count: " + enemyCount
				+ " RoasterCount: " + enemyRoasterCount);
		
		}
	   }
	}
	

	/**
	 * Sorts the list in place by ordinal, ascending, and returns the same list.
	 */
	public ArrayList<TapDefenseMapPoint> sortArrayList(
			ArrayList<TapDefenseMapPoint> scaledWayPoints) {

		Collections.sort(scaledWayPoints, new Comparator<Object>() {

			@Override
			public int compare(Object o1, Object o2) {
				TapDefenseMapPoint m1 = ((TapDefenseMapPoint) o1);
				TapDefenseMapPoint m2 = ((TapDefenseMapPoint) o2);

				// Equal ordinals compare as 0, so points that share an ordinal keep their relative
				// order.
				return m1.getOrdinal() > m2.getOrdinal() ? 1 : (m1.getOrdinal() < m2
						.getOrdinal() ? -1 : 0);
			}
		});

		return scaledWayPoints;
	}
	
	/**
	 * Called with the elapsed frame time. While the game runs and spawning is on, it makes one
	 * spawn attempt each time more than 1000 / gameSpeed ms has passed. Each roster entry gives
	 * getNumberOfEnemies enemies, one per interval; one extra interval then moves to the next
	 * entry without spawning. An entry of 3 spawns on attempts 1 to 3 and advances on attempt 4.
	 */
	public void addEnemy(long deltaTime) {		

		if (config.isGamePaused == false) {
			
		if (config.startAddingEnemies == true) {
			
			timePassed = timePassed + deltaTime;

			try {

				// About 1000 ms between attempts at speed 1 and 500 ms at speed 2.
				if (timePassed > (1000 / config.gameSpeed)) {
					
					timePassed = 0;
					

					if (config != null) {
						if (config.tapDefenseEnemyRosterList != null) {
							if (enemyRoasterCount < config.tapDefenseEnemyRosterList
									.size()) {
								enemyCount++;								
								
								if (enemyCount <= config.tapDefenseEnemyRosterList
										.get(enemyRoasterCount).getNumberOfEnemies()) {									
									
									// Also sets selectedWayPointsIndex, which is copied into the
									// enemy below.
									ArrayList<TapDefenseMapPoint> myWayPoints = getRandomWaypoints();									
									
									StringTokenizer st = new StringTokenizer(config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getImageName(),".");					
									String enemyImageName = st.nextToken();
									String enemyName = "";
									// The name is whatever follows the first "_", e.g. "a_b.png"
									// gives "b"; with no "_", or one at index 0, the name stays
									// empty.
									int indexOfUnderscore = enemyImageName.indexOf("_");
									 if (indexOfUnderscore > 0) {	
										 enemyName = enemyImageName.substring(indexOfUnderscore+1,enemyImageName.length());							
										}
									
									Enemy enemy = new Enemy(config.tapDefenseEnemyRosterList.get(
													enemyRoasterCount).getIdEnemyType(),
													    myWayPoints.get(0).get_x(), myWayPoints.get(0).get_y()
													, enemyName, -90,
													config.tapDefenseEnemyRosterList.get(
															enemyRoasterCount)
															.getMonsterSpeed(),
													myWayPoints, context,
													config.tapDefenseEnemyRosterList.get(
															enemyRoasterCount).getHitPoints());
									
									
									if (enemy != null) {	

										if(config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getIdEnemyType() != 8 
												&& config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getIdEnemyType() != 9)
											enemy.setScale(config.scaleFactorX+0.3f);
										else
											enemy.setScale(config.scaleFactorX);
										
										
										// -1 is the value editWayPoints reads as an untrimmed path
										// if this enemy is later restored.
										enemy.animationID = -1;
										enemy.selectedWayPointsIndex = selectedWayPointsIndex;										
										enemy.isExit = 0;	
										
										enemy.enemyRosterID = config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getEnemyRosterId();
										enemy.goldBonusForKill = config.tapDefenseEnemyRosterList.get(enemyRoasterCount).getGoldBonusForKill();
										
										// A persisted enemy record is created when the enemy
										// spawns, so a saved game includes it.
										Utility.insertEnemyState(enemy,context);
										
										gameView.add(enemy);
										gameView.addToTouchManger(enemy);
										enemy.move();
										enemy.isStartMoving = true;
									
									}
								} else {
									enemyCount = 0;
									enemyRoasterCount++;
									
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure after the count went up is undone, so the same slot is tried again
				// on the next interval.
				enemyCount--;
				
			}
		}
	}		
	}	
	
	/**
	 * Creates the tower chosen in the build list at its first upgrade level, near the screen
	 * centre, for the player to position. It is not finalized and costs nothing yet; the finalize
	 * button charges for it.
	 */
	public void addTowerNow() {		


		TapDefenseTowerType selectedTowerType = config.towerTypesBuild.get(config.selectedTowerIndex);
		String key = selectedTowerType.getId() + TapDefenseConstants.TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL + "1";
		TapDefenseTowerUpgrade selectedTowerUpgrade = config.towerUpgradesBuild.get(key);

		if (selectedTowerType != null && selectedTowerUpgrade != null) {		

			Tower tower = new Tower(this, config.midPointX, config.midPointY ,
					selectedTowerType, selectedTowerUpgrade);	
			
			tower.showRange = true;
			
			if(tower.towerType.getId() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID)
				tower.isEarthQuakeTower	=	true;
			
			
			// The centre point is adjusted by the tower to a valid drop point; if none is found,
			// no tower is added and selectedTower is left unchanged.
			Point p = tower.getAccurateDropPoints(new Point(config.midPointX, config.midPointY));

			if (p != null) {
				
				tower.setPosition(p.x, p.y);
				tower.currentOrdinal = 1;
				setNextUpgradeCost(tower);
				config.selectedTower = tower;
				gameView.add(tower);
				gameView.addToTouchManger(tower);
				
				// Starts the animation that lets the new tower be moved into place.
				AnimationUtil.initTowerPlacementTranslateAnimation(context, tower);
			}
		}
	}
	
	/**
	 * Places one tutorial tower at its stored position multiplied by the scale factors. A type
	 * found in neither list makes getId throw, and the catch logs it and skips that tower.
	 */
	public void addTutorialTowerNow(TowerState towerState){
		
		try{		
			
			TapDefenseTowerType selectedTowerType = getTowerType(towerState.getTowerId());
			String key = selectedTowerType.getId() + TapDefenseConstants.TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL + towerState.getCurrentOrdinal();
			TapDefenseTowerUpgrade selectedTowerUpgrade = config.towerUpgradesBuild.get(key);
			
			if (selectedTowerType != null && selectedTowerUpgrade != null) {	
				
				config.selectedTower = null;				
				
				int pointX = (int)(towerState.getPositionX()*config.scaleFactorX);
				int pointY = (int)(towerState.getPositionY()*config.scaleFactorY);		
				
				Tower tower = new Tower(this, pointX,pointY, selectedTowerType, selectedTowerUpgrade);
				tower.showRange = false;
				// The upgrade comes from the saved ordinal, but the tower's ordinal is set to 1,
				// so setNextUpgradeCost prices the step from level 1.
				tower.currentOrdinal = 1;
				setNextUpgradeCost(tower);
				tower.towerStateID = towerState.getId();
				tower.isFinalized = true;
				incrementCounteronTowerAdd(tower);	
				
				Utility.insertTowerState(tower,context);
				gameView.add(tower);
				gameView.addToTouchManger(tower);
			}			
		} catch (Exception e) {
			e.printStackTrace();		
		}
	}
	
	/**
	 * Restores one tower at its saved position, level and angle and counts it toward the tower
	 * limits. Its record already exists, so nothing is inserted.
	 */
	public void addSavedTowerNow(TowerState towerState){		
		
		try{		
			
			TapDefenseTowerType selectedTowerType = getTowerType(towerState.getTowerId());
			String key = selectedTowerType.getId() + TapDefenseConstants.TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL + towerState.getCurrentOrdinal();
			TapDefenseTowerUpgrade selectedTowerUpgrade = config.towerUpgradesBuild.get(key);
			
			if (selectedTowerType != null && selectedTowerUpgrade != null) {	
				
				config.selectedTower = null;			
				
				Tower tower = new Tower(this, towerState.getPositionX(),towerState.getPositionY(), selectedTowerType, selectedTowerUpgrade);
				
				tower.showRange = false;
				tower.currentOrdinal = towerState.getCurrentOrdinal();
				setNextUpgradeCost(tower);
				tower.towerStateID = towerState.getId();
				tower.isFinalized = true;
				
				incrementCounteronTowerAdd(tower);	
				
				if(tower.towerType.getId() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID)
					tower.isEarthQuakeTower	=	true;
				
				tower.setAngle(towerState.getTowerAngle());			
						
				
				gameView.add(tower);
				gameView.addToTouchManger(tower);
			}
			
		} catch (Exception e) {
			e.printStackTrace();		
		}
	}
	
	/**
	 * Like addSavedTowerNow, but also inserts a new tower record.
	 */
	public void addAndInsertSavedPointTower(TowerState towerState){		
		
		try{		
			
			TapDefenseTowerType selectedTowerType = getTowerType(towerState.getTowerId());
			String key = selectedTowerType.getId() + TapDefenseConstants.TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL + towerState.getCurrentOrdinal();
			TapDefenseTowerUpgrade selectedTowerUpgrade = config.towerUpgradesBuild.get(key);
			
			if (selectedTowerType != null && selectedTowerUpgrade != null) {			
				
				config.selectedTower = null;		
				
				
				Tower tower = new Tower(this, towerState.getPositionX(),towerState.getPositionY(), selectedTowerType, selectedTowerUpgrade);
				tower.showRange = false;
				tower.currentOrdinal = towerState.getCurrentOrdinal();
				setNextUpgradeCost(tower);
				tower.towerStateID = towerState.getId();
				tower.isFinalized = true;				
				tower.setAngle(towerState.getTowerAngle());
				
				incrementCounteronTowerAdd(tower);	
				
				if(tower.towerType.getId() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID)
					tower.isEarthQuakeTower	=	true;	
				
				Utility.insertTowerState(tower,context);			
				
				gameView.add(tower);
				gameView.addToTouchManger(tower);
			}
			
		} catch (Exception e) {
			e.printStackTrace();		
		}
	}
	
	/**
	 * Searches the build types first and then the research types; returns null when the id is in
	 * neither list.
	 */
	public TapDefenseTowerType getTowerType(int towerID){
		
		for(int i=0;i<config.towerTypesBuild.size();i++){		
			
			if(config.towerTypesBuild.get(i).getId() == towerID)
			{
				return config.towerTypesBuild.get(i);
			}
			
		}
		
		for(int i=0;i<config.towerTypesResearch.size();i++){
		
			
			if(config.towerTypesResearch.get(i).getId() == towerID)
			{
				return config.towerTypesResearch.get(i);
			}
			
		}
		
		return null;
	}
	
	/**
	 * Picks the path a new enemy will follow and records its index in selectedWayPointsIndex:
	 * index 0 when there is one path, otherwise a random index from 0 to size - 1. Returns null
	 * before the map has been split.
	 */
	public ArrayList<TapDefenseMapPoint> getRandomWaypoints() {
		
		ArrayList<TapDefenseMapPoint> mapsPoints =  null;
		
		if(config.mapSplits != null){
		
		if(config.mapSplits.size() == 1){
			
			selectedWayPointsIndex = 0;
			mapsPoints = config.mapSplits.get(0);
			
		}
		else
		{
		int indexToReturn = random.nextInt(config.mapSplits.size());	
		selectedWayPointsIndex = indexToReturn;
		mapsPoints = config.mapSplits.get(indexToReturn);
		
		}	
		
		}

		return mapsPoints;
	}

	/**
	 * Click handler guarded by config.transactionStart. The first click sets it, and
	 * ClickReenablingTask clears it 400 ms after switchViewTo or a speed change. Clicks that arrive in
	 * between are ignored.
	 */
	@Override
	public void onClick(View v) {
		
		synchronized (config.transactionStart) {
		if(config.transactionStart == false){
		
		config.transactionStart  = true;
		Log.i("trasactionStart", "onClick ---- true");
		SoundManager soundManager = null;
		int id = 0;
		
		
		// Ids are read only from buttons and image views; any other view gives 0, which reaches
		// the default case.
		if (v instanceof Button) {
			id = ((Button) v).getId();
		} else if (v instanceof ImageView) {
			id = ((ImageView) v).getId();
		}
			
		
		switch (id) {

		// The tab buttons clear any selected tower or enemy and stop the play button animation
		// before switching.
		case R.id.tabBarMenu:
			
			config.selectedTower = null;
			config.selectedEnemy = null;
			if (animationDrawable != null) {
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
			}
			switchViewTo(TapDefenseConstants.STATE_MAIN_MENU);
			break;
		case R.id.tabBarBuild:
			
			config.selectedTower = null;
			config.selectedEnemy = null;
			if (animationDrawable != null) {
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
			}
			switchViewTo(TapDefenseConstants.STATE_BUILD);
			break;
		case R.id.tabBarResearch:
			
			config.selectedTower = null;
			config.selectedEnemy = null;
			if (animationDrawable != null) {
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
			}
			switchViewTo(TapDefenseConstants.STATE_RESEARCH);
			break;
			
		case R.id.tabBarPlay:
			
			config.selectedTower = null;
			config.selectedEnemy = null;
			// Toggles play and pause; pausing switches the button background to the animation
			// resource and runs it.
			if (config.currentState == TapDefenseConstants.STATE_GAME_PLAY) {
				
				switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);				
				tabBarPlayPauseBtn.setBackgroundResource(R.anim.animation);
				if(animationDrawable != null)
				{
				if (!animationDrawable.isRunning()) {
					animationDrawable = (AnimationDrawable) tabBarPlayPauseBtn
							.getBackground();
					animationDrawable.run();
				}
				}				

			} else {
				
				if (animationDrawable != null) {
					if (animationDrawable.isRunning()) {
						animationDrawable.stop();
					}
				}
				
				switchViewTo(TapDefenseConstants.STATE_GAME_PLAY);						
			}
			break;
		case R.id.cancelBtn: //tower cancel btn
			
			cancelBuyingTower();
			set_slideDown_lowerBarsContainer();
			
			break;
		// Confirms placement: the tower is finalized and counted, its record inserted, boosts
		// recomputed and the top bar refreshed.
		case R.id.finalize_tower_btn:			
			
			if (config.selectedTower != null) {
				
				config.selectedTower.isFinalized = true;
				config.selectedTower.showRange = false;			
				
				// The gold and halo costs of the tower's first upgrade level are charged here, not
				// when it was first placed.
				config.currentGold = config.currentGold - config.selectedTower.towerUpgrade.getUpgradeGoldCost();
				config.currentHalos = config.currentHalos - config.selectedTower.towerUpgrade.getUpgradeHaloCost();				
				
				incrementCounteronTowerAdd(config.selectedTower);	
				
				Utility.insertTowerState(config.selectedTower,context);		
				
				
				
				updateTopBar();
				
				Utility.boostTowersNow(context);
				
				config.selectedTower = null;
			
			} 
			config.isTowerTobePlaced = false;			
			
			// The view switch shows the play layout, but the next lines put the game back in the
			// pause state with the play button showing.
			switchViewTo(TapDefenseConstants.STATE_GAME_PLAY);		
			set_slideDown_lowerBarsContainer();	
			
			config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;
			config.isGamePaused	= true;
			showPlayORPauseButton(true);
						
			break;
			
		case R.id.speedUp:
			
			// Speeds cycle 1, 2, 4 and back to 1, since doubling 4 gives 8, which is above 4.
			config.gameSpeed = config.gameSpeed * 2;
			if(config.gameSpeed > 4)
				config.gameSpeed = 1;
			
			
			speedUp.setImageBitmap(Object2DCacheManager.getInstance(context).getBitmap("x"+config.gameSpeed));	
			
			float reductionFactor = 0.0f;
			
			if(config.gameSpeed == 1)
				reductionFactor = 0.4f;
			else if(config.gameSpeed == 2)
				reductionFactor = 1.0f;
			else if(config.gameSpeed == 4)
				reductionFactor = 2.0f;			
			
			
			// Animation speeds lag behind game speed: 1 - 0.4 = 0.6, 2 - 1 = 1 and 4 - 2 = 2.
			config.translationSpeed = config.gameSpeed - reductionFactor;   //mapAnimationSpeed
			config.rotationSpeed = config.gameSpeed - reductionFactor;   //towerRotationSpeed
			
			Log.i("trasactionStart", "speedUp");
			// This branch does not call switchViewTo, so it posts the click re-enabling task
			// itself.
			if(clickReenablingTask	== null)
				clickReenablingTask = new ClickReenablingTask();
			
			mHandler.removeCallbacks(clickReenablingTask);
			mHandler.postDelayed(clickReenablingTask, TapDefenseConstants.CLICKING_REENABLING_TIME);
			break;
			
		case R.id.upgardeBtn:
			
			
			if(config.selectedTower != null){	
				upgradeTower();
				soundManager = SoundManager.getInstance(context);
				soundManager.playTickSound(Utility.getSoundRID(context,TapDefenseConstants.SOUND_TOWER_UPGRADED));
			}	
			
			break;
			
		// Selling only opens the confirmation bar; nothing is sold until the confirm button.
		case R.id.sellBtn:			
			
			if(config.selectedTower != null){
				switchViewTo(TapDefenseConstants.STATE_CONFIRM_TOWER_SELL); 
				set_slideDown_lowerBarsContainer();								
			}	
			
			break;
			
		case R.id.confirm_sell_tower_btn:
			
			if(config != null)
			{
				if(config.selectedTower != null){
					
					if(config.selectedTower.towerUpgrade != null){					
						// The sell value of the tower's current upgrade is added to gold, its
						// counters are lowered and its record deleted.
						config.currentGold = config.currentGold + config.selectedTower.towerUpgrade.getSellValue();					
					}				
					
					decrementCounterOnSell(config.selectedTower);					
					
					TapDefenseDataHelper.getInstance(context).deleteTowerState(config.selectedTower.towerStateID);				
					updateTopBar();
					
					config.isTowerTobePlaced = false;
					
					// Removing a damage booster first takes its boost off the towers in its range.
					if(config.selectedTower.towerType.getId() == TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID)
						Utility.unBoostTowersInBoosterRange(config.selectedTower,context);
			
					
					
					gameView.remove(config.selectedTower);
					config.selectedTower = null;
					
					switchViewTo(TapDefenseConstants.STATE_DEFAULT);
					set_slideDown_lowerBarsContainer();					
				}
			}			
			
			break;
			
		// Cancelling the sale goes back to the tower inspection view through switchViewTo.
		case R.id.cancelSellBtn:				
			
			switchViewTo(TapDefenseConstants.STATE_CANCEL_TOWER_SELL);
			
			break;		

		default:
			break;
		}		
		
	}
	}
	}
	/**
	 * Removes an unfinalized tower from the view, clears placement and leaves the game paused with
	 * the play button showing, as the finalize branch does.
	 */
	public void cancelBuyingTower() {

		if (config.selectedTower != null) {
			gameView.remove(config.selectedTower);
			config.selectedTower = null;

		}
		config.isTowerTobePlaced = false;
		
		switchViewTo(TapDefenseConstants.STATE_GAME_PLAY);		
		config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;
		config.isGamePaused	= true;
		showPlayORPauseButton(true);
	}
	
	/**
	 * Upgrades the selected tower when gold covers updateGoldCost. The ordinal is raised first, so
	 * setNextUpgradeCost then prices the step after it, or sets -1 when no further upgrade
	 * exists.
	 */
	public void upgradeTower(){
		
		if(config.selectedTower != null)
		{
			
			// Nothing changes when gold is below the upgrade price.
			if(config.currentGold >= config.selectedTower.updateGoldCost)
			{		
				config.currentGold = config.currentGold - config.selectedTower.updateGoldCost;	
				updateTopBar();						
				config.selectedTower.currentOrdinal = config.selectedTower.currentOrdinal + 1;
				setNextUpgradeCost(config.selectedTower);				
				
				// Either way the new upgrade is loaded for the raised ordinal and its image set.
				// -1 only means there is no further step after this one.
				if(config.selectedTower.updateGoldCost != -1)
				{	
					
							
					String key = config.selectedTower.towerType.getId() 
								+ TapDefenseConstants.TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL + config.selectedTower.currentOrdinal;
					TapDefenseTowerUpgrade selectedTowerUpgrade = config.towerUpgradesBuild.get(key);
					config.selectedTower.towerUpgrade = selectedTowerUpgrade;					
					
					StringTokenizer st = new StringTokenizer(config.selectedTower.towerUpgrade.getBaseImageName(),".");					
					String towerImageName = st.nextToken();					
					
					
					
					// Towers with ids up to DEFAULT_NON_DOWNLOADED_TOWERS take images from the
					// tower itself; higher ids read them from the downloaded item folder "Tower_"
					// plus the id.
					if(config.selectedTower.towerType.getId() <= TapDefenseConstants.DEFAULT_NON_DOWNLOADED_TOWERS)
						config.selectedTower.setBitmap(config.selectedTower.getBitmap(towerImageName));
					else
						config.selectedTower.setBitmap(Utility.getImageFromVG(context,"Tower_"+config.selectedTower.towerType.getId(),towerImageName));
					
					
					Utility.boostTowersNow(context);	
					Utility.updateTowersState(config.selectedTower,context);
					
				}
				else
				{				
					
					String key = config.selectedTower.towerType.getId() 
					+ TapDefenseConstants.TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL + config.selectedTower.currentOrdinal;
					TapDefenseTowerUpgrade selectedTowerUpgrade = config.towerUpgradesBuild.get(key);
					config.selectedTower.towerUpgrade = selectedTowerUpgrade;					
					
					StringTokenizer st = new StringTokenizer(config.selectedTower.towerUpgrade.getBaseImageName(),".");					
					String towerImageName = st.nextToken();					
					
					
					
					if(config.selectedTower.towerType.getId() <= TapDefenseConstants.DEFAULT_NON_DOWNLOADED_TOWERS)
						config.selectedTower.setBitmap(config.selectedTower.getBitmap(towerImageName));
					else
						config.selectedTower.setBitmap(Utility.getImageFromVG(context,"Tower_"+config.selectedTower.towerType.getId(),towerImageName));
					
					Utility.boostTowersNow(context);
					Utility.updateTowersState(config.selectedTower,context);					
				}
				
				// Shows the inspection bar again so the new stats and next price appear.
				switchViewTo(TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW);
				lowerBarsContainer.setVisibility(View.VISIBLE);
				sell_upgrade_layout.setVisibility(View.VISIBLE);	
			}
		}
	}
	
	/**
	 * Central state switch. It records previous and current state, hides the speed button and
	 * every lower bar, hides the popup of the state being left, and then the case for the new
	 * state shows what that state needs. Some cases move currentState on again, e.g. RESUME_GAME
	 * and SAVE_POINT end in the pause state. Cases that call switchViewTo again leave
	 * previousState set to the state in between. Every call ends by scheduling the click
	 * re-enable.
	 */
	public void switchViewTo(int state) {
		// Set true by default; cases for in-game states set it back to false.
		config.popupShown = true;
		config.previousState = config.currentState;
		config.currentState = state;
		
		speedUp.setVisibility(View.GONE);
		
		tabBarlayout.setVisibility(View.GONE);		
		finalize_tower_layout.setVisibility(View.GONE);
		sell_upgrade_layout.setVisibility(View.GONE);
		enemy_inspection_layout.setVisibility(View.GONE);
		ad_layout.setVisibility(View.GONE);
		tower_confirm_sell.setVisibility(View.GONE);
		
		// hide the popup that belonged to the state being left; the main menu stays shown in
		// states 23 and 13 when the offer wall or store does not open
		if ((config.previousState == TapDefenseConstants.STATE_MAIN_MENU || config.previousState == TapDefenseConstants.STATE_EARN_FAVORS || config.previousState == TapDefenseConstants.STATE_ADD_TOWER_AND_MAPS)
				&& config.currentState != TapDefenseConstants.STATE_MAIN_MENU) {
			MainMenuPopup.getInstance(context).hide();
		}
		if (config.previousState == TapDefenseConstants.STATE_BUILD
				&& config.currentState != TapDefenseConstants.STATE_BUILD) {
			BuildListPopup.getInstance(context).hide();
		}
		if (config.previousState == TapDefenseConstants.STATE_RESEARCH
				&& config.currentState != TapDefenseConstants.STATE_RESEARCH) {
			ResearchListPopup.getInstance(context).hide();
		}
		
		if (config.previousState == TapDefenseConstants.STATE_RESUME_GAME
				&& config.currentState != TapDefenseConstants.STATE_RESUME_GAME) {
			GameResumePopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_GAME_LOST
				&& config.currentState != TapDefenseConstants.STATE_GAME_LOST) {
			LevelEndLossPopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_GAME_WON
				&& config.currentState != TapDefenseConstants.STATE_GAME_WON) {
			LevelEndWonPopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_GAME_TUTORIAL
				&& config.currentState != TapDefenseConstants.STATE_GAME_TUTORIAL) {
			TutorialPopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_NEW_GAME_MENU
				&& config.currentState != TapDefenseConstants.STATE_NEW_GAME_MENU) {
			NewGamePopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_HELP
				&& config.currentState != TapDefenseConstants.STATE_HELP) {
			HelpPopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_OPTIONS
				&& config.currentState != TapDefenseConstants.STATE_OPTIONS) {
			OptionsPopup.getInstance(context).hide();

		}
		
		if (config.previousState == TapDefenseConstants.STATE_CREDITS
				&& config.currentState != TapDefenseConstants.STATE_CREDITS) {
			CreditsPopup.getInstance(context).hide();

		}		
		
		if (config.previousState == TapDefenseConstants.STATE_LOAD_SAVE_POINT
				&& config.currentState != TapDefenseConstants.STATE_LOAD_SAVE_POINT) {
			LoadSavePointListPopup.getInstance(context).hide();

		}	
		
		
		// Every switch starts with the play button showing; the game-play case replaces it with
		// the pause image.
		showPlayORPauseButton(true);
		
		switch (state) {

		case TapDefenseConstants.STATE_MAIN_MENU:

			// The main menu popup is shown only if it is not already showing; the tab buttons work
			// only once a game has started.
			tabBarlayout.setVisibility(View.VISIBLE);
			if (!MainMenuPopup.getInstance(this).isShowing()) {
				config.popupShown = true;
				speedUp.setVisibility(View.GONE);
				MainMenuPopup.getInstance(context).show();
			}
			if (config.isGameStarted == true) {
				enableBottomBarButtons();
			} else {
				disableBottomBarButtons();
			}

			break;

		case TapDefenseConstants.STATE_NEW_GAME_MENU:			
			
			// The new-game popup replaces the main menu rather than stacking over it.
			if (MainMenuPopup.getInstance(this).isShowing() ) {
				MainMenuPopup.getInstance(this).hide();
				Log.i("tst","hiding main menu");
			}
			
			NewGamePopup.getInstance(context).show();
			break;

		case TapDefenseConstants.STATE_BUILD:
			
			// Opening the build list pauses the game and reloads the list first, so it reflects
			// current research.
			config.isGamePaused = true;
			updateTopBar();
			loadBuildView();
			tabBarlayout.setVisibility(View.VISIBLE);
			if(!BuildListPopup.getInstance(context).isShowing())
			{
			BuildListPopup.getInstance(context).show();
			enableBottomBarButtons();
			}				
			
			config.popupShown = true;				
			
			break;
		case TapDefenseConstants.STATE_RESUME_GAME:

			// Restores the saved game, then leaves it started but paused.
			config.isGamePaused = true;
			startResumeGame();			
			config.isGameStarted = true;			
			config.popupShown = false;
			
			speedUp.setVisibility(View.VISIBLE);			
			
			tabBarlayout.setVisibility(View.VISIBLE);
			enableBottomBarButtons();
			config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;				
			showPlayORPauseButton(true);
			
			break;

		// Back to the plain map view; the state becomes play or pause to match isGamePaused.
		case TapDefenseConstants.STATE_DEFAULT:
			
			config.popupShown = false;
			speedUp.setVisibility(View.VISIBLE);
			tabBarlayout.setVisibility(View.VISIBLE);
				
			if (animationDrawable != null) {
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
			}
			
			showPlayORPauseButton(config.isGamePaused);
			
			if (config.isGamePaused)
			{
				config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;					
			}
			else
			{
				config.currentState = TapDefenseConstants.STATE_GAME_PLAY;
			}			
			
			break;
			
		case TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW:			
				
			// Fills the tower bar from config.selectedTower; it shows nothing new when no tower is
			// selected.
			setTowerInspectionView();
			
			config.popupShown = false;
			speedUp.setVisibility(View.VISIBLE);
			
			break;

		case TapDefenseConstants.STATE_GAME_PLAY:

			config.isGamePaused = false;
			config.popupShown = false;
			speedUp.setVisibility(View.VISIBLE);
			tabBarlayout.setVisibility(View.VISIBLE);
			enableBottomBarButtons();		
			showPlayORPauseButton(false);
			
			break;
		// Pausing also clears any selected tower and enemy.
		case TapDefenseConstants.STATE_GAME_PAUSE:		
			
			enableBottomBarButtons();
			showPlayORPauseButton(true);
			
			config.popupShown = false;
			tabBarlayout.setVisibility(View.VISIBLE);
			speedUp.setVisibility(View.VISIBLE);
			config.isGamePaused = true;
			config.selectedEnemy = null;
			config.selectedTower = null;
			
			break;

		// Loads the save point, then leaves the game started but paused.
		case TapDefenseConstants.STATE_GAME_SAVE_POINT:
			
			startSavePointGame();
			config.popupShown = false;
			speedUp.setVisibility(View.VISIBLE);
			tabBarlayout.setVisibility(View.VISIBLE);
			enableBottomBarButtons();
			config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;
			config.isGamePaused = true;
			config.isGameStarted = true;
			showPlayORPauseButton(true);
			
			break;

		// Pauses the game and puts a new tower on the map for positioning, then slides the
		// placement bar into view.
		case TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED:

			config.isGamePaused = true;		
			config.popupShown = false;
			speedUp.setVisibility(View.VISIBLE);
			addTowerNow();	
			set_slideDown_lowerBarsContainer();			
			break;
			
		// On a loss the bars stop animating, the tab buttons are disabled, the ad and the loss
		// popup are shown, and the spawn position is reset.
		case TapDefenseConstants.STATE_GAME_LOST:			
			
			setNullAnimationsForLayouts();
			config.isGamePaused = true;			
			tabBarlayout.setVisibility(View.VISIBLE);
			disableBottomBarButtons();
			
			showAd();
			
			config.selectedTower = null;
			config.selectedEnemy = null;

			enemyCount = 0;
			enemyRoasterCount = 0;

			LevelEndLossPopup.getInstance(context).show();
			break;
			
		case TapDefenseConstants.STATE_GAME_WON:			
			
			setNullAnimationsForLayouts();
			
			config.selectedTower = null;			
			config.isGamePaused = true;				
			tabBarlayout.setVisibility(View.VISIBLE);
			disableBottomBarButtons();
			
			// The completion bonus is added only when afterScoreReplaced is false.
			if(config.afterScoreReplaced == false)
				processLevelCompletion();
			
			updateTopBar();
			showAd();
			
			config.selectedTower = null;
			config.selectedEnemy = null;

			enemyCount = 0;
			enemyRoasterCount = 0;			
			
			TapjoyLog.i("PPA", "Level completed: "+(config.currentLevelIndex+1));
			
			// Reports reaching level 3, 10 or 20, counted from 1, to the Tapjoy actions API.
			switch (config.currentLevelIndex+1) {
			case 3:
				TapjoyConnect.getTapjoyConnectInstance(getApplicationContext()).actionComplete(TapjoyPPA.TJC_BEAT_LEVEL_THREE_IN_TAPDEFENSE);
				break;
				
			case 10:
				TapjoyConnect.getTapjoyConnectInstance(getApplicationContext()).actionComplete(TapjoyPPA.TJC_BEAT_LEVEL_TEN_IN_TAPDEFENSE);
				break;
				
			case 20:
				TapjoyConnect.getTapjoyConnectInstance(getApplicationContext()).actionComplete(TapjoyPPA.TJC_BEAT_LEVEL_TWENTY_IN_TAPDEFENSE);
				break;

			default:
				break;
			}
			
			if(config.previousState == TapDefenseConstants.STATE_LOAD_SAVE_POINT)
			{
				isPrevsGameStateLoadSavePoint = true;				
			}
			else
				isPrevsGameStateLoadSavePoint = false;
			
			LevelEndWonPopup.getInstance(context).show(isPrevsGameStateLoadSavePoint);			
			break;

		// Recovery marks no game as running and goes to the main menu.
		case TapDefenseConstants.STATE_RECOVERY:
			
			config.isGameStarted = false;
			config.isGamePaused = true;		
			
			switchViewTo(TapDefenseConstants.STATE_MAIN_MENU);	
							
			break;

		case TapDefenseConstants.STATE_HELP:					
			
			tabBarlayout.setVisibility(View.VISIBLE);
			if (config.isGameStarted == true) {
				enableBottomBarButtons();
			} else {
				disableBottomBarButtons();
			}			
			
			HelpPopup.getInstance(this).show();
			
			break;			
			
		// Same pattern as the build case, for the research list.
		case TapDefenseConstants.STATE_RESEARCH:
			
			Log.i("research", "STATE_RESEARCH " + ResearchListPopup.getInstance(context).isShowing());
			
			config.isGamePaused = true;			
			loadResearchView();
			tabBarlayout.setVisibility(View.VISIBLE);
			if(!ResearchListPopup.getInstance(context).isShowing())
			{
			Log.i("research", "shown");
			ResearchListPopup.getInstance(context).show();	
			enableBottomBarButtons();
			}			
			
			config.popupShown = true;						
			
			break;
			
		case TapDefenseConstants.STATE_OPTIONS:		
			
			tabBarlayout.setVisibility(View.VISIBLE);
			if (config.isGameStarted == true) {
				enableBottomBarButtons();
			} else {
				disableBottomBarButtons();
			}						
			
			OptionsPopup.getInstance(this).show();
			
			break;
			
		case TapDefenseConstants.STATE_CREDITS:
			
			tabBarlayout.setVisibility(View.VISIBLE);
			if (config.isGameStarted == true) {
				enableBottomBarButtons();
			} else {
				disableBottomBarButtons();
			}			
			
			CreditsPopup.getInstance(this).show();
			
			break;
			
			
		// The enemy bar is filled only when an enemy is selected.
		case TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW:			
			
			if(config.selectedEnemy != null)
			{
				setEnemyInspectionView();
			}			
			
			config.popupShown = false;
			speedUp.setVisibility(View.VISIBLE);				
			
			break;		
			
		// Only shows the speed button; the confirmation bar itself appears through
		// set_slideDown_lowerBarsContainer after this switch.
		case TapDefenseConstants.STATE_CONFIRM_TOWER_SELL:
			
			speedUp.setVisibility(View.VISIBLE);
			config.popupShown = false;
			
			break;
			
		// Goes back to the inspection view of the same tower and slides its bar down.
		case TapDefenseConstants.STATE_CANCEL_TOWER_SELL:
			
			switchViewTo(TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW);
			set_slideDown_lowerBarsContainer();
			
			break;
		
		// The save-point list is loaded before the popup shows, and the tab buttons are disabled
		// while it is open.
		case TapDefenseConstants.STATE_LOAD_SAVE_POINT:			
			
			loadSavePointView();
			
			tabBarlayout.setVisibility(View.VISIBLE);
			disableBottomBarButtons();
					
			LoadSavePointListPopup.getInstance(this).show();		
			
			break;
			
		default:
			break;
		}

		// re-enable clicks shortly after the view switch
		Log.i("trasactionStart", "switchViewTo");
		if(clickReenablingTask	== null)
			clickReenablingTask = new ClickReenablingTask();
		
		// Any pending run is cancelled first, so clicks come back CLICKING_REENABLING_TIME after
		// the latest switch, not the first.
		mHandler.removeCallbacks(clickReenablingTask);
		mHandler.postDelayed(clickReenablingTask, TapDefenseConstants.CLICKING_REENABLING_TIME);
	}

	/**
	 * Fills the tower bar from config.selectedTower: upgrade price or "N/A", sell value, name,
	 * level, damage, range, rate or cooldown, the splash or slow row, and the progress bars. The
	 * upgrade button is enabled only when gold covers the next price. Nothing happens when no
	 * tower is selected.
	 */
	public void setTowerInspectionView() {

		if (config.selectedTower != null) {
			
			Log.i("Touch", "upgradeShow");

			config.selectedEnemy = null;

			upgrade_tower_button.setTextColor(Color.WHITE);
			upgrade_tower_button.setTextSize(8);

			if (config.selectedTower.updateGoldCost != -1) {
				upgradePoints.setText("-" + config.selectedTower.updateGoldCost);
				
				if (config.currentGold >= config.selectedTower.updateGoldCost)
					upgrade_tower_button.setEnabled(true);
				else
					upgrade_tower_button.setEnabled(false);
			} else {
				upgradePoints.setText("N/A");
				upgrade_tower_button.setEnabled(false);
			}

			sellPoints.setText("+"
					+ config.selectedTower.towerUpgrade.getSellValue());

			towerName.setText(config.selectedTower.towerType.getName());

			LevelNumber.setText("Level " + (config.currentLevelIndex + 1));

			towerDamage.setTextColor(Color.BLACK);

			// Damage boosters show only their percentage; every other tower shows flat damage,
			// with "+boostedBy" when boosted.
			if (config.selectedTower.towerUpgrade.getIdTowerType() != TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID ) 
			{

				if (config.selectedTower.towerUpgrade.getDamage() > 0) {
					
					if(config.selectedTower.boostedBy > 0)
					{
						towerDamage.setText("  "
								+ config.selectedTower.towerUpgrade.getDamage()
								+ "+"
								+ config.selectedTower.boostedBy);
					}
					else
					{
						
						// Whole values drop the decimal: 12.0 shows as "12" and 12.5 as "12.5".
						// The same rule is used for the other stats below.
						float dmgTempF = config.selectedTower.towerUpgrade.getDamage();
						String dmgValueTemp;
						int dmgTempI = (int)dmgTempF;		
						if(dmgTempF > dmgTempI)
							dmgValueTemp = Float.toString(dmgTempF);
						else
							dmgValueTemp = Integer.toString(dmgTempI) ;
						
						towerDamage.setText("  "
								+ dmgValueTemp);
					}
				} 
				else 
				{
					if(config.selectedTower.boostedBy > 0)
					{
						towerDamage.setText("  "
								+ config.selectedTower.towerUpgrade.getDamage()
								+ "+"
								+ config.selectedTower.boostedBy);
					}
					else
					{
						towerDamage.setText("  "
								+ config.selectedTower.towerUpgrade.getDamage());
					}
				}

				// A percentage damage above 0 replaces the flat damage text set above, with
				// "+percentageBoostedBy%" when boosted.
				if (config.selectedTower.towerUpgrade.getPercentageDamage() > 0)
				{
					float percentageDamageValueTempF = config.selectedTower.towerUpgrade.getPercentageDamage();
					String percentageDamageValueTemp;
					int percentageDamageValueTempI = (int)percentageDamageValueTempF;	
					
					if(percentageDamageValueTempF > percentageDamageValueTempI)
						percentageDamageValueTemp = Float.toString(percentageDamageValueTempF) + "%";
				 	else
				 		percentageDamageValueTemp = Integer.toString(percentageDamageValueTempI)+"%";			

					if (config.selectedTower.percentageBoostedBy > 0) 
					{
						towerDamage.setText("  "
								+ percentageDamageValueTemp
								+ "+"
								+ config.selectedTower.percentageBoostedBy
								+ "%");
					} else	{
						
						towerDamage.setText("  "
								+ percentageDamageValueTemp);
						
					}
				}
			} else
				towerDamage.setText("  "
						+ config.selectedTower.towerUpgrade.getPercentageDamage()
						+ "%");
			
			towerRange.setTextColor(Color.BLACK);			
			float rangeTempF = config.selectedTower.towerUpgrade.getRange();
			String rangeValueTemp;
			int rangeTempI = (int)rangeTempF;
			if(rangeTempF > rangeTempI)
				rangeValueTemp = Float.toString(rangeTempF);
		 	else
		 		rangeValueTemp = Integer.toString(rangeTempI) ;
			towerRange.setText("  " + rangeValueTemp);			
		
			
			
			
			// Earthquake towers label this row "Cool" for cooldown; others use "Rate".
			if(config.selectedTower.towerUpgrade.getIdTowerType() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID){
				towerRate.setText("Cool");
			}
			
			else
				towerRate.setText("Rate");
			
			towerRateOfFire.setTextColor(Color.BLACK);
			
			 float rOFTempF = config.selectedTower.towerUpgrade.getRateOfFire();		
			 
			 // A positive rate of fire is shown as is; otherwise the shake cooldown is shown in
			 // seconds, except that damage boosters show the raw rate value.
			 if(rOFTempF > 0)
			 {				 
		
				String rOFValueTemp;
				int rOFTempI = (int)rOFTempF;						
				
				if(rOFTempF > rOFTempI)
					rOFValueTemp = Float.toString(rOFTempF);
			 	else
			 		rOFValueTemp = Integer.toString(rOFTempI) ;
			 
			 towerRateOfFire.setText("  " + rOFValueTemp);			
			 
			 }
			 else
			 {
				 
				float shakeCoolDownF = config.selectedTower.towerUpgrade.getShakeCoolDown();
				String shakeCoolDownStr;
				int shakeCoolDownI = (int)shakeCoolDownF;						
					
				 if(shakeCoolDownF > shakeCoolDownI)
					 	shakeCoolDownStr = Float.toString(shakeCoolDownF);
				 else
					 	shakeCoolDownStr = Integer.toString(shakeCoolDownI) ;
					 			
				 towerRateOfFire.setText("  " + shakeCoolDownStr + " secs");	
				 if(config.selectedTower.towerUpgrade.getIdTowerType() == TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID){
					 towerRateOfFire.setText("  " + rOFTempF);	
				 }
			 }	
			
			
			
			
			
			// A slowing effect takes priority over splash damage for the single extra row; with
			// neither, the row is hidden and reset to 0.
			if(config.selectedTower.towerUpgrade.getHitSpeedModifier() > 0){	
				
				splash_slow_damage.setVisibility(View.VISIBLE);
				splashDamage.setVisibility(View.VISIBLE);
				tower_splash_slow_dmgScrollView.setVisibility(View.VISIBLE);
				
				splash_slow_damage.setText("Slows");
				
				splashDamage.setTextColor(Color.BLACK);
				
				float hSMTempF = config.selectedTower.towerUpgrade.getHitSpeedModifier();
				String hSMValueTemp;
				int hSMTempI = (int)hSMTempF;
				if(hSMTempF > hSMTempI)
					hSMValueTemp = Float.toString(hSMTempF);
			 	else
			 		hSMValueTemp = Integer.toString(hSMTempI) ;
				splashDamage.setText("  " + hSMValueTemp + "%");
				
				tower_splash_slow_dmgScrollView.setProgress((int) config.selectedTower.towerUpgrade.getHitSpeedModifier());
				
			}
			else
				if(config.selectedTower.towerUpgrade.getSplashDamage() > 0){
							
				splash_slow_damage.setVisibility(View.VISIBLE);
				splashDamage.setVisibility(View.VISIBLE);
				tower_splash_slow_dmgScrollView.setVisibility(View.VISIBLE);		
				
				splash_slow_damage.setText("Splash");		
				
				splashDamage.setTextColor(Color.BLACK);		
				
				
				
				float sDTempF = config.selectedTower.towerUpgrade.getSplashDamage();
				String sDValueTemp;
				int sDTempI = (int)sDTempF;
				if(sDTempF > sDTempI)
					sDValueTemp = Float.toString(sDTempF);
			 	else
			 		sDValueTemp = Integer.toString(sDTempI) ;
				splashDamage.setText("   " + sDValueTemp);
				
				tower_splash_slow_dmgScrollView.setProgress((int) config.selectedTower.towerUpgrade.getSplashDamage());
				}
			
			else{
				
				splash_slow_damage.setVisibility(View.INVISIBLE);
				splashDamage.setVisibility(View.INVISIBLE);
				tower_splash_slow_dmgScrollView.setVisibility(View.INVISIBLE);	
				
				splashDamage.setTextColor(Color.BLACK);				
				splashDamage.setText("   0");
				tower_splash_slow_dmgScrollView.setProgress(0);
			}	
			
			
			// The damage bar uses flat damage, or else percentage damage, and adds boostedBy in
			// every case.
			if(config.selectedTower.towerUpgrade.getDamage() > 0)
				dmgScrollView.setProgress((int) (config.selectedTower.towerUpgrade.getDamage()+config.selectedTower.boostedBy));
			else if(config.selectedTower.towerUpgrade.getPercentageDamage() > 0)
				dmgScrollView.setProgress((int) (config.selectedTower.towerUpgrade.getPercentageDamage()+config.selectedTower.boostedBy));
			else
				dmgScrollView.setProgress((int) (config.selectedTower.towerUpgrade.getDamage()+config.selectedTower.boostedBy));
			
			if(config.selectedTower.towerUpgrade.getRateOfFire() > 0)
				towerRateScrollView.setProgress((int) config.selectedTower.towerUpgrade.getRateOfFire());
			else
				towerRateScrollView.setProgress((int) config.selectedTower.towerUpgrade.getShakeCoolDown());
			
			towerRangeScrollView.setProgress((int) config.selectedTower.towerUpgrade.getRange());
			
			upgrade_tower_button.setHeight(50);
			upgrade_tower_button.setWidth(80);
		}
	}
	
	/**
	 * Fills the enemy bar from config.selectedEnemy and goes back to the default view once the
	 * enemy has no hit points left. With no enemy selected, it leaves the enemy inspection state
	 * if that is the current one.
	 */
	public void setEnemyInspectionView(){	
		
		if(config.selectedEnemy != null)
		{		
			
			config.selectedTower = null;
			
			enemyNameTxtView.setText(config.selectedEnemy.name);
			
			enemySpeedTxtView.setText("Speed: " + config.selectedEnemy.getSpeed() + "mph");
			
			if(config.selectedEnemy.remainingHitPoints < 0)	// hit points can drop below zero after the last hit
				config.selectedEnemy.remainingHitPoints = 0;
			
			enemyHitPointsTxtView.setText(
					config.selectedEnemy.remainingHitPoints + "/" +	config.selectedEnemy.hitPoints);
			
			if(config.selectedEnemy.getBitmap() != null && !config.selectedEnemy.getBitmap().isRecycled())
				enemyImageView.setImageBitmap(config.selectedEnemy.getBitmap());
			
			// The health bar gets the remaining share of hit points as a percentage from 0 to 100.
			int enemyHeathPercentage = (int)	((config.selectedEnemy.remainingHitPoints/config.selectedEnemy.hitPoints)*100.0f);
			
			enemyhealthScrollView.setProgress(enemyHeathPercentage);
			if(config.selectedEnemy.remainingHitPoints <= 0)
				{
					// The view is switched before selectedEnemy is cleared.
					switchViewTo(TapDefenseConstants.STATE_DEFAULT);	
					config.selectedEnemy = null;
				}			
		}
		else {
			
			if (config.currentState == TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW)
				switchViewTo(TapDefenseConstants.STATE_DEFAULT);
		}
	}
	
	/**
	 * Makes the menu, build, research and play buttons unclickable, disables the first three, and
	 * gives the play button its disabled image.
	 */
	public void disableBottomBarButtons() {
		
		tabBarMenuBtn.setClickable(false);
		tabBarBuildBtn.setClickable(false);
		tabBarResearchBtn.setClickable(false);
		tabBarPlayPauseBtn.setClickable(false);		
		
		tabBarResearchBtn.setEnabled(false);
		tabBarBuildBtn.setEnabled(false);
		tabBarMenuBtn.setEnabled(false);
		tabBarPlayPauseBtn.setBackgroundDrawable(Object2DCacheManager.getInstance(this).getBitmapDrawable(TapDefenseConstants.TAG_BTN_PLAY_DISABLED));
		
	}

	/**
	 * Brings the tab bar to the front, enables its buttons, and shows the play image when paused
	 * or the pause image when running.
	 */
	public void enableBottomBarButtons() {
		tabBarlayout.bringToFront();
		tabBarResearchBtn.setEnabled(true);
		tabBarBuildBtn.setEnabled(true);
		tabBarMenuBtn.setEnabled(true);
		
		if(config.isGamePaused)		
		tabBarPlayPauseBtn.setBackgroundDrawable(Object2DCacheManager.getInstance(this).getBitmapDrawable(TapDefenseConstants.TAG_BTN_PLAY));		
		else		
		tabBarPlayPauseBtn.setBackgroundDrawable(Object2DCacheManager.getInstance(this).getBitmapDrawable(TapDefenseConstants.TAG_BTN_PAUSE));
				
		tabBarMenuBtn.setClickable(true);
		tabBarBuildBtn.setClickable(true);
		tabBarResearchBtn.setClickable(true);
		tabBarPlayPauseBtn.setClickable(true);	
			
		}	
		
	/**
	 * For play, the existing animation is restarted only when it is still the button background
	 * and stopped; in every other case, including none yet or one already running, the animation
	 * resource is loaded again and started. For pause, a static pause image replaces it.
	 */
	public void showPlayORPauseButton(boolean shouldShowPlayButton){		
		
		if(shouldShowPlayButton){	
			
			if (animationDrawable != null && animationDrawable == tabBarPlayPauseBtn.getBackground() && !animationDrawable.isRunning()) {
					animationDrawable.run();
				}
		else
		{
			tabBarPlayPauseBtn.setBackgroundResource(R.anim.animation);
			animationDrawable = (AnimationDrawable) tabBarPlayPauseBtn
					.getBackground();
			animationDrawable.run();
		}	
		}
		else{
			tabBarPlayPauseBtn.setBackgroundDrawable(Object2DCacheManager.getInstance(this).getBitmapDrawable(TapDefenseConstants.TAG_BTN_PAUSE));
			
		}
		
	}

	/**
	 * Stops any slide animation still running on the lower bars.
	 */
	public void clearAnimation() {
		lowerBarsContainer.clearAnimation();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		Log.i("keydown", "key down");
		// Only the back key is handled here; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {					
			
			// Once every enemy of a non-empty level has died or exited, back returns false without
			// reaching super.onKeyDown, so the activity does not act on it.
			if( config.enemyExitedCounter + config.enemyDeadCounter >= config.totalNumberOfEnemies && config.totalNumberOfEnemies != 0){
			return false;
			}
			else{
			if (animationDrawable != null) {
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
			}
			
			clearAnimation();	
			
			
			// When a score point is waiting to be replaced, back starts the next level paused and
			// deletes the saved game and enemy states.
			if (config.isScorePointToBeReplaced){
				
				config.isScorePointToBeReplaced = false;				
				SoundManager soundManager = SoundManager.getInstance(context);		
				soundManager.playTickSound(Utility.getSoundRID(context,TapDefenseConstants.SOUND_STARTING_NEXT_LEVEL_MUSIC_FILE_NAME));			
		
				loadNextLevel();		
				updateTopBar();				
				switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);
				config.enemyDeadCounter = 0;	
				
				Utility.deleteGameState(context);
				Utility.deleteEnemiesState(context);			
				return true;
			}			
			
			
			// Back steps one level up from the current state. Popups and menus return to the main
			// menu, in-game states open it, build and research return to a paused game, the main
			// menu closes the activity, and inspection and placement states drop their selection.
			// States mapped to true ignore the key.
			switch (config.currentState) {
			case TapDefenseConstants.STATE_SPLASH:
				return true;
			case TapDefenseConstants.STATE_MAIN_MENU:
				MainMenuPopup.getInstance(context).hide();
				finish();
				return true;
			case TapDefenseConstants.STATE_NEW_GAME_MENU:
			case TapDefenseConstants.STATE_LOAD_SAVE_POINT:
			case TapDefenseConstants.STATE_OPTIONS:
			case TapDefenseConstants.STATE_HELP:
			case TapDefenseConstants.STATE_GAME_LOST:
				// Only the first popup found showing is hidden before moving to the main menu.
				if(HelpPopup.getInstance(this).isShowing())					
					HelpPopup.getInstance(this).hide();					
				else if(NewGamePopup.getInstance(this).isShowing()){							
					NewGamePopup.getInstance(this).hide();					
				}
				else if(OptionsPopup.getInstance(this).isShowing()){							
					OptionsPopup.getInstance(this).hide();					
				}
				else if(LevelEndLossPopup.getInstance(this).isShowing()){							
					LevelEndLossPopup.getInstance(this).hide();					
				}
				else if(LevelEndWonPopup.getInstance(this).isShowing()){							
					LevelEndWonPopup.getInstance(this).hide();					
				}
				else if(LoadSavePointListPopup.getInstance(this).isShowing()){							
					LoadSavePointListPopup.getInstance(this).hide();					
				}
				switchViewTo(TapDefenseConstants.STATE_MAIN_MENU);
				return true;
			case TapDefenseConstants.STATE_GAME_PLAY:
			case TapDefenseConstants.STATE_GAME_PAUSE:
			case TapDefenseConstants.STATE_GAME_TUTORIAL:
				switchViewTo(TapDefenseConstants.STATE_MAIN_MENU);
				return true;
			case TapDefenseConstants.STATE_GAME_SAVE_POINT:
				return true;
			case TapDefenseConstants.STATE_HIGH_SCORE:
				return true;
			case TapDefenseConstants.STATE_HIGH_SCORE_TABLE_VIEW:
				return true;
			case TapDefenseConstants.STATE_CREDITS:
				if(CreditsPopup.getInstance(this).isShowing())					
					CreditsPopup.getInstance(this).hide();
				switchViewTo(TapDefenseConstants.STATE_OPTIONS);
				return true;
			case TapDefenseConstants.STATE_BUILD:
				if(BuildListPopup.getInstance(this).isShowing())					
					BuildListPopup.getInstance(this).hide();
				switchViewTo(TapDefenseConstants.STATE_GAME_PLAY);
				config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;
				config.isGamePaused	= true;
				showPlayORPauseButton(true);
				return true;
			case TapDefenseConstants.STATE_RESEARCH:
				if(ResearchListPopup.getInstance(this).isShowing())					
					ResearchListPopup.getInstance(this).hide();
				switchViewTo(TapDefenseConstants.STATE_GAME_PLAY);
				config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;
				config.isGamePaused	= true;
				showPlayORPauseButton(true);
				return true;
			case TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED:
				
				cancelBuyingTower();
				set_slideDown_lowerBarsContainer();
				
				return true;	
			case TapDefenseConstants.STATE_GAME_WON:
				return true;
			case TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW:
				
				switchViewTo(TapDefenseConstants.STATE_DEFAULT);
				set_slideDown_lowerBarsContainer();				
				config.selectedEnemy = null;
				
				return true;
			case TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW:
				config.selectedTower = null;
				switchViewTo(TapDefenseConstants.STATE_DEFAULT);	
				set_slideDown_lowerBarsContainer();
				return true;	
			case TapDefenseConstants.STATE_RESUME_GAME:
				return true;
			case TapDefenseConstants.STATE_DEFAULT:
				return true;	
			case TapDefenseConstants.STATE_CONFIRM_TOWER_SELL:
				switchViewTo(TapDefenseConstants.STATE_CANCEL_TOWER_SELL);
				return true;
			case TapDefenseConstants.STATE_CANCEL_TOWER_SELL:
				return true;
			default:
				break;
			}
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lives never show below 0, a score of 0 or less shows the label "Score", and the level shows
	 * 1-based. The tower bar is refreshed when open, so the upgrade button follows the new gold.
	 */
	public void updateTopBar() {

		goldValue.setText("" + config.currentGold);
		haloValue.setText("" + config.currentHalos);
		livesValue.setText("" + ((config.currentLives < 0) ? 0 : config.currentLives));
		scoreValue.setText("" + ((config.currentScore <= 0) ? "Score" : config.currentScore));
		currentGameLevel.setText("Level " + (config.currentLevelIndex+1) );
		
		if(config.currentState == TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW)
			setTowerInspectionView();			
	}
	
	/**
	 * Adds the level completion bonus to the score, scales it when lives remain, then applies a
	 * kill bonus and adds the number of kills. Gold is only stored in prevGold and shown.
	 */
	public void processLevelCompletion(){
		
	config.prevGold = 	config.currentGold;
	
	double goldBonus				= 3.95;
	double scoreBonus = goldBonus * TapDefenseConstants.POINT_PERCENTAGE_FOR_EARNED_INTEREST * 0.01 + 0.5 + TapDefenseConstants.LEVEL_COMPLETION_BONUS;
	config.currentScore = (int)(config.currentScore + scoreBonus);	
	
	if(config.currentLives > 0){
	config.currentScore = (int)(config.currentScore * TapDefenseConstants.ITD_DAVE_MANK_TOTAL_PWNAGE_SCORE_FACTOR + 1.0);
	}
	
	int totalEnemies = config.enemyDeadCounter + config.enemyExitedCounter; 
	double percentEnemiesKilled = (float)config.enemyDeadCounter/(float)totalEnemies; 
	// Kill ratio 0.8, from 8 of 10 enemies, gives a factor of 1.016; a score of 1000 at this step
	// becomes 1016, plus 8 kills, so 1024.
	double killBonus = (percentEnemiesKilled*2*0.01) + 1;
	
	config.currentScore = ((int)((config.currentScore)*killBonus)) + config.enemyDeadCounter;
	scoreValue.setText(""+config.currentScore);	
	goldValue.setText(""+config.currentGold);
	}
	
	/**
	 * Loads the map's tower spots, scales them once scale factors are set, links them through
	 * Utility, and counts the water and land spots.
	 */
	public void setTowerPoints(TapDefenseMap tapDefenseMap){		
		
		ArrayList<TapDefenseTowerPoint> tapDefenseTowerPointList = config.tapDefenseDataHelper.getTowerPoints(tapDefenseMap.getMap_id());
		
		if (config.scaleFactorX != 0 && config.scaleFactorY != 0) {
			
			config.scaledTowerPoints = config.addXYFactorToTowerPoints(config.scaleFactorX,
					config.scaleFactorY, tapDefenseTowerPointList);
		}
		else
		{
			config.scaledTowerPoints = tapDefenseTowerPointList;			
		}	
		config.linkedTowerPoints = Utility.linkAllTowerPoints(context,config.scaledTowerPoints);
		
		setTowersSpecificCounts();
		
	}
	
	/**
	 * Adds each spot to the water or land count; the counts are added to, not reset, here.
	 */
	public void setTowersSpecificCounts(){		
		
		if(config.scaledTowerPoints != null){		
			
			for(int i = 0;i<config.scaledTowerPoints.size();i++){
			
			if(config.scaledTowerPoints.get(i).isAquaPoint())
				config.aquaPointsCounter = config.aquaPointsCounter + 1;	
			else
				config.nonAquaPointsCounter = config.nonAquaPointsCounter + 1;			
		  }	
		}
	}
	
	/**
	 * Sets updateGoldCost to the gold cost of the upgrade whose type matches the tower and whose
	 * ordinal is one above currentOrdinal. A tower at ordinal 1 gets the price of ordinal 2, and
	 * one at its last level gets -1. When the upgrade map is null, the cost is left unchanged.
	 */
	public void setNextUpgradeCost(Tower tower) {		
		
		boolean isFound = false;
		
		if (config.towerUpgradesBuild != null) {
			for (String key : config.towerUpgradesBuild.keySet()) {
								
				if (config.towerUpgradesBuild.get(key).getIdTowerType()== tower.towerType.getId() 
						&& config.towerUpgradesBuild.get(key).getOrdinal() == (tower.currentOrdinal + 1)) {
					
					tower.updateGoldCost = config.towerUpgradesBuild.get(key).getUpgradeGoldCost();					
					isFound = true;
				}
			}		
			
			if(!isFound)					
			{			
				tower.updateGoldCost = -1;				
			}		
		}	
	}
	
	/**
	 * Method is called from the onResume( ) to set the ScaleFactor according to
	 * the devices.
	 */
	private void setScaleFactorsForDevice() {		
		
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();		
		
		// Midpoints are where addTowerNow first places a new tower.
		config.midPointX = screenWidth / 2;
		config.midPointY = screenHeight / 2;
		
		// Factors are computed only when neither the width nor the height matches the standard
		// size.
		if (screenWidth == config.standardWidth
				|| screenHeight == config.standardHeight) {
		
		} else {
			
			
			// Math.ceil(r * 100) / 100 rounds r up to hundredths, e.g. 1.234 to 1.24.
			config.scaleFactorX = (float) (Math.ceil((screenWidth
					/ config.standardWidth) * 100) / 100);
			config.scaleFactorY = (float) (Math.ceil((screenHeight
					/ config.standardHeight) * 100) / 100);	
			
			config.scaleFactorY+=0.02;	
		}
		
		// The base tower range is inversely proportional to screen height: 800 px gives 85 and 480
		// px gives 141.
		config.baseTowerRange = 68000/screenHeight;
		
		// Four exact resolutions, 480x800, 480x854, 320x480 and 600x1024, replace the computed
		// factors with fixed ones and also set grid size, popup bounds and flight constants. Any
		// other resolution keeps the computed factors and the grid and popup values config already
		// had.
		if (screenWidth == 480 && screenHeight == 800) {		
			
			config.scaleFactorX = 1.5f;
			config.scaleFactorY = 1.7f;
			config.ITD_GRID_SIZE_X = 43;
			config.ITD_GRID_SIZE_Y = 53;			
			config.popupStartX = TapDefenseConstants.NEXUS_POPUP_START_X;
			config.popupStartY = TapDefenseConstants.NEXUS_POPUP_START_Y;
			config.popupWidth = TapDefenseConstants.NEXUS_POPUP_WIDTH;
			config.popupHieght = TapDefenseConstants.NEXUS_POPUP_HEIGHT;
			
			config.flyingMargins = TapDefenseConstants.NEXUS_FLYING_MARGIN; 
			config.flightSteeringAngle= TapDefenseConstants.NEXUS_AIR_CRAFT_STEERING_ANGLE;
			config.straightFlightTillDistance = TapDefenseConstants.NEXUS_STRAIGHT_FLIGHT_TILL_DISTANCE;
			
		} 		
		else if (screenWidth == 480 && screenHeight == 854) {		
			
			config.scaleFactorX = 1.5f;
			config.scaleFactorY = 1.85f;
			config.ITD_GRID_SIZE_X = 43;
			config.ITD_GRID_SIZE_Y = 56;
			
			config.popupStartX = TapDefenseConstants.DROID_POPUP_START_X;
			config.popupStartY = TapDefenseConstants.DROID_POPUP_START_Y;
			config.popupWidth = TapDefenseConstants.DROID_POPUP_WIDTH;
			config.popupHieght = TapDefenseConstants.DROID_POPUP_HEIGHT;		
			
			config.flyingMargins = TapDefenseConstants.DROID_FLYING_MARGIN; 	
			config.flightSteeringAngle= TapDefenseConstants.DROID_AIR_CRAFT_STEERING_ANGLE;
			config.straightFlightTillDistance = TapDefenseConstants.DROID_STRAIGHT_FLIGHT_TILL_DISTANCE;
			
		}		
		else if (screenWidth == 320 && screenHeight == 480) {
			config.scaleFactorX = 1.0f;	
			config.scaleFactorY = 1.0f;
			config.ITD_GRID_SIZE_X = 30;
			config.ITD_GRID_SIZE_Y = 30;
			
			config.popupStartX = TapDefenseConstants.HERO_POPUP_START_X;
			config.popupStartY = TapDefenseConstants.HERO_POPUP_START_Y;
			config.popupWidth = TapDefenseConstants.HERO_POPUP_WIDTH;
			config.popupHieght = TapDefenseConstants.HERO_POPUP_HEIGHT;
			
			config.flyingMargins = TapDefenseConstants.HERO_FLYING_MARGIN; 
			config.flightSteeringAngle= TapDefenseConstants.HERO_AIR_CRAFT_STEERING_ANGLE;
			config.straightFlightTillDistance = TapDefenseConstants.HERO_STRAIGHT_FLIGHT_TILL_DISTANCE;
			
		}
		else
			if(screenWidth==600&&
					screenHeight ==1024){
				config.scaleFactorX = 1.87f;
				config.scaleFactorY = 2.25f;
				config.ITD_GRID_SIZE_X = 50;
				config.ITD_GRID_SIZE_Y = 50;
				
				config.popupStartX = TapDefenseConstants.GALAXY_POPUP_START_X;
				config.popupStartY = TapDefenseConstants.GALAXY_POPUP_START_Y;
				config.popupWidth = TapDefenseConstants.GALAXY_POPUP_WIDTH;
				config.popupHieght = TapDefenseConstants.GALAXY_POPUP_HEIGHT;
				
				config.flyingMargins = TapDefenseConstants.GALAXY_FLYING_MARGIN; 
				config.flightSteeringAngle= TapDefenseConstants.GALAXY_AIR_CRAFT_STEERING_ANGLE;
				config.straightFlightTillDistance = TapDefenseConstants.GALAXY_STRAIGHT_FLIGHT_TILL_DISTANCE;
				
			}
	}
	
	/**
	 * Posted through mHandler; clears transactionStart on the current config singleton so onClick
	 * accepts clicks again.
	 */
	private class ClickReenablingTask implements Runnable {
        public ClickReenablingTask() {
        }
        @Override
        public void run() {        	
        	TapDefenseConfig.getInstance(TapDefenseActivity.this).transactionStart = false;
        	Log.i("trasactionStart", "AdRotationTask ---- false");
        }
	}
	/**
	 * Updates the counters used for tower limits when a tower is added. maxTowerCounter rises only
	 * when a maxTowers limit exists. An earthquake tower adds 4 to towerCounter and 1 to its own
	 * counter; any other tower adds 1 to towerCounter and 1 to either the water or land count.
	 * Per-type counters rise only while under their limit.
	 */
	public void incrementCounteronTowerAdd(Tower tower){
		
		if(config.maxTowers > 0)
			config.maxTowerCounter = config.maxTowerCounter + 1;
		
		if(tower.towerType.getId() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID){
			
			config.towerCounter = config.towerCounter + 4;
			config.maxEarthQuakeCounter = config.maxEarthQuakeCounter + 1;			
			
		}
		else
		{
			config.towerCounter = config.towerCounter + 1;
			
			if(tower.towerType.getIsAqua() == TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)
				config.towerCounterAqua = config.towerCounterAqua + 1;
			else
				config.towerCounterNonAqua = config.towerCounterNonAqua + 1;
			
		
			if(tower.towerType.getId() == TapDefenseConstants.TOWER_ARROW_TYPEID){
				
			  if(config.maxArrows > 0 && config.maxArrows > config.maxArrowsCounter)
					config.maxArrowsCounter = config.maxArrowsCounter + 1;
				   
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_CANNON_TYPEID){		
				
				if(config.maxCannon > 0 && config.maxCannon > config.maxCannonCounter)
					config.maxCannonCounter = config.maxCannonCounter + 1;
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_ICE_TYPEID){			
			
				if(config.maxIce > 0 && config.maxIce > config.maxIceCounter)
					config.maxIceCounter = config.maxIceCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_MAGIC_TYPEID){			
				
				if(config.maxMagic > 0 && config.maxMagic > config.maxMagicCounter)
					config.maxMagicCounter = config.maxMagicCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_STORM_TYPEID){			
				
				if(config.maxStorm > 0 && config.maxStorm > config.maxStormCounter)
					config.maxStormCounter = config.maxStormCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_WATER_TYPEID){			
				
				if(config.maxWater > 0 && config.maxWater > config.maxWaterCounter)
					config.maxWaterCounter = config.maxWaterCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID){			
				
				if(config.maxDamageBooster > 0 && config.maxDamageBooster > config.maxDamageBoosterCounter)
					config.maxDamageBoosterCounter = config.maxDamageBoosterCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_FLAMETHROWER_TYPEID){
				
				if(config.maxFlameThrower > 0 && config.maxFlameThrower > config.maxFlameThrowerCounter)
					config.maxFlameThrowerCounter = config.maxFlameThrowerCounter + 1;
				
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_GRENADE_TYPEID){		
				
				if(config.maxGrenade > 0 && config.maxGrenade > config.maxGrenadeCounter)
					config.maxGrenadeCounter = config.maxGrenadeCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_NIUEPORT_TYPEID){			
				
				// This type is capped by the combined limit it shares with zeppelins, so either
				// type can use the shared slots.
				if(config.maxNiueport > 0 && (config.maxZeppelin+config.maxNiueport) > (config.maxZeppelinCounter+config.maxNiueportCounter))
					config.maxNiueportCounter = config.maxNiueportCounter + 1;
			
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_SUBMARINE_TYPEID){

				if(config.maxSubmarine > 0 && config.maxSubmarine > config.maxSubmarineCounter)
					config.maxSubmarineCounter = config.maxSubmarineCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_WARSHIP_TYPEID){

				if(config.maxWarShip > 0 && config.maxWarShip > config.maxWarShipCounter)
					config.maxWarShipCounter = config.maxWarShipCounter + 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_ZEPPELIN_TYPEID){			
				
				// Zeppelins stop counting once zeppelins and the other shared type together reach
				// MAX_FLYING_COUNTER.
				if(config.maxZeppelin > 0 && !(TapDefenseConstants.MAX_FLYING_COUNTER <= (config.maxZeppelinCounter+config.maxNiueportCounter)))
					config.maxZeppelinCounter = config.maxZeppelinCounter + 1;			
			}			
		}
	}
	
	/**
	 * Mirrors incrementCounteronTowerAdd when a tower is sold: an earthquake tower gives back 4
	 * general slots, other towers 1. Per-type counters drop whenever that type has a limit,
	 * without the caps checked on the way up.
	 */
	public void decrementCounterOnSell(Tower tower){
		
		if(config.maxTowers > 0)
			config.maxTowerCounter = config.maxTowerCounter - 1;
		
		if(tower.towerType.getId() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID){
			
			config.towerCounter = config.towerCounter - 4;
			config.maxEarthQuakeCounter = config.maxEarthQuakeCounter - 1;			
			
		}
		else
		{
			config.towerCounter = config.towerCounter - 1;
			
			if(tower.towerType.getIsAqua() == TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)
				config.towerCounterAqua = config.towerCounterAqua - 1;
			else
				config.towerCounterNonAqua = config.towerCounterNonAqua - 1;			
			
			if(tower.towerType.getId() == TapDefenseConstants.TOWER_ARROW_TYPEID){			
				
				if(config.maxArrows > 0)
					config.maxArrowsCounter = config.maxArrowsCounter - 1;				
				   
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_CANNON_TYPEID){		
				
				if(config.maxCannon > 0)
					config.maxCannonCounter = config.maxCannonCounter - 1;
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_ICE_TYPEID){			
			
				if(config.maxIce > 0)
					config.maxIceCounter = config.maxIceCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_MAGIC_TYPEID){			
				
				if(config.maxMagic > 0)
					config.maxMagicCounter = config.maxMagicCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_STORM_TYPEID){			
				
				if(config.maxStorm > 0)
					config.maxStormCounter = config.maxStormCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_WATER_TYPEID){			
				
				if(config.maxWater > 0)
					config.maxWaterCounter = config.maxWaterCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID){			
				
				if(config.maxDamageBooster > 0)
					config.maxDamageBoosterCounter = config.maxDamageBoosterCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_FLAMETHROWER_TYPEID){
				
				if(config.maxFlameThrower > 0)
					config.maxFlameThrowerCounter = config.maxFlameThrowerCounter - 1;
				
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_GRENADE_TYPEID){		
				
				if(config.maxGrenade > 0)
					config.maxGrenadeCounter = config.maxGrenadeCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_NIUEPORT_TYPEID){			
				
				if(config.maxNiueport > 0)
					config.maxNiueportCounter = config.maxNiueportCounter - 1;
			
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_SUBMARINE_TYPEID){
				
				if(config.maxSubmarine > 0)
					config.maxSubmarineCounter = config.maxSubmarineCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_WARSHIP_TYPEID){
				
				if(config.maxWarShip > 0)
					config.maxWarShipCounter = config.maxWarShipCounter - 1;
				
			}
			else if(tower.towerType.getId() == TapDefenseConstants.TOWER_ZEPPELIN_TYPEID){			
				
				if(config.maxZeppelin > 0)
					config.maxZeppelinCounter = config.maxZeppelinCounter - 1;			
			}			
		}
	}
	
	/**
	 * Slides the lower bar container up by its own height using AnimationUtil.
	 */
	public void set_slideUp_lowerBarsContainer(){
		TranslateAnimation animation = AnimationUtil.init_up_Animation(context,	lowerBarsContainer.getHeight());	
		
		if (animation != null)
			lowerBarsContainer.startAnimation(animation);
			
}
	/**
	 * Shows the bar that belonged to the previous state, then slides the container down by its
	 * height.
	 */
	public void set_slideDown_lowerBarsContainer(){	
		
		currentBarDisplayer();
		
		TranslateAnimation animation = AnimationUtil.init_down_Animation(context, lowerBarsContainer.getHeight());	
		
		if(lowerBarsContainer != null && animation != null)
			lowerBarsContainer.startAnimation(animation);
		else
			Log.i("NULL", "lowerBarsContainer is null OR animation is null");
	}	
	
	/**
	 * Makes visible the bar that belonged to config.previousState. The tab bar comes back for
	 * play, pause, build and default, and the matching bar for placement, inspection and sell
	 * states.
	 */
	public void currentBarDisplayer(){

		switch (config.previousState) {
		case TapDefenseConstants.STATE_GAME_PLAY:
		case TapDefenseConstants.STATE_GAME_PAUSE:
		case TapDefenseConstants.STATE_BUILD:
		case TapDefenseConstants.STATE_DEFAULT:
			tabBarlayout.setVisibility(View.VISIBLE);
			break;
		case TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED:
			finalize_tower_layout.setVisibility(View.VISIBLE);
			break;
		case TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW:
			enemy_inspection_layout.setVisibility(View.VISIBLE);
			break;
		case TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW:
			sell_upgrade_layout.setVisibility(View.VISIBLE);
			break;
		case TapDefenseConstants.STATE_CONFIRM_TOWER_SELL:			
			tower_confirm_sell.setVisibility(View.VISIBLE);
			break;	
		case TapDefenseConstants.STATE_CANCEL_TOWER_SELL:			
			tower_confirm_sell.setVisibility(View.VISIBLE);
			break;	
			
		default:
			break;
		}
}
	
	/**
	 * Hides the previous state's bar, but only when the state has actually changed.
	 */
	public void currentBarHider(){
		
		if (config.previousState != config.currentState) {

			switch (config.previousState) {
			case TapDefenseConstants.STATE_GAME_PLAY:
			case TapDefenseConstants.STATE_GAME_PAUSE:
			case TapDefenseConstants.STATE_BUILD:
			case TapDefenseConstants.STATE_DEFAULT:
				tabBarlayout.setVisibility(View.GONE);
				break;
			case TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED:
				finalize_tower_layout.setVisibility(View.GONE);
				break;
			case TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW:
				enemy_inspection_layout.setVisibility(View.GONE);
				break;
			case TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW:
				sell_upgrade_layout.setVisibility(View.GONE);
				break;
			case TapDefenseConstants.STATE_CONFIRM_TOWER_SELL:
				tower_confirm_sell.setVisibility(View.GONE);
				break;
			case TapDefenseConstants.STATE_CANCEL_TOWER_SELL:			
				tower_confirm_sell.setVisibility(View.GONE);
				break;	
			
				
			default:
				break;
			}
		}
	}
	
	public void hideTowerInspectionView(){	
		sell_upgrade_layout.setVisibility(View.GONE);
	}
	
	public void hideEnemyInspectionView(){
		enemy_inspection_layout.setVisibility(View.GONE);
	}		
	
	/**
	 * Removes the animations attached to the enemy and tower bars.
	 */
	public void setNullAnimationsForLayouts(){		
		enemy_inspection_layout.setAnimation(null);
		sell_upgrade_layout.setAnimation(null);
	}
	
}
