/*
 * Holds one process-wide game state object that gameplay, UI and data code read and write directly
 * through public fields; the first getInstance call creates it and binds it to that call's
 * context. setGameSettings loads a level's gold, halos, lives and score. It then clears every
 * tower cap and bought-tower counter through setToDefaultsValue and copies back only the positive
 * caps. After that it asks the activity's UI thread to show the level label and refresh the top
 * bar, and it picks the interest rate. The two scaling helpers multiply map and tower coordinates
 * in place by screen factors. removeDeadEnemy writes an enemy's exit flag to the database before
 * removing the enemy from the game view.
 */
package com.tapjoy.tapdefense.common.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tapjoy.VGStoreItem;
import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.EnemyState;
import com.tapjoy.tapdefense.common.bean.TapDefenseEnemyRoster;
import com.tapjoy.tapdefense.common.bean.TapDefenseGameSettings;
import com.tapjoy.tapdefense.common.bean.TapDefenseInterestUpgrade;
import com.tapjoy.tapdefense.common.bean.TapDefenseLevel;
import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.bean.TapDefenseSavePoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerPoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerType;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerUpgrade;
import com.tapjoy.tapdefense.common.bean.TowerState;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.map.MapGate;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;
import com.tapjoy.tapdefense.vg.DownloadNotification;
import com.tapjoy.tapdefense.view.TapDefenseGameView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The utility class.
 * Holds the global game state and the settings of the current game level.
 * 
 */
public final class TapDefenseConfig
{	
	public Boolean transactionStart = false;
	
	public Context context = null;
	
	/**
	 * Default screen size in pixels, equal to standardWidth and standardHeight below; the scale
	 * factors also start at 1.
	 */
	public double screenWidth = 320;
	public double screenHeight = 480;
		
	public float rotationSpeed = 1;
	public float translationSpeed = 1;
	
	public int gameSpeed = 1;
	
	public TapDefenseGameView gameView = null;
	
	public boolean isGameStarted = false;
	public boolean isGamePaused = false;
	
	public boolean isTowerTobePlaced = false;
	
	public boolean removePreviousEnemies = false;
	public boolean clearEnemies = false;
	public boolean clearTowers = false;
	public boolean clearMap = false;
	
	public boolean isScorePointToBeReplaced = false;
	public boolean afterScoreReplaced = false;
	
	public boolean isLevelPackCompleted = false;
	
	public int prevGold = 0;
	
	/**
	 * Popup rectangle in pixels: it starts at (0, 20) and spans 320 by 410, so its bottom edge
	 * sits at 430 within the default 480 height.
	 */
	public int popupStartX = 0;
	public int popupStartY = 20;
	public int popupWidth = 320;
	public int popupHieght = 410;
	
	public float straightFlightTillDistance = 6;
	public float flightSteeringAngle = 3;
	public int flyingMargins = 50;

	//to remember the selected game mode.
	public int selectedGameMode = -1;

	/**
	 * -1 means nothing is chosen yet. When a level sets no positive starting interest,
	 * setGameSettings passes selectedLevelPack to the data helper to look up the interest rate.
	 */
	public int selectedMapIndex = -1;
	public int selectedLevelPack = -1;

	public TapDefenseMap currentMap = null;
	
	public int enemyExitedCounter = 0;
	public int enemyDeadCounter = 0;
	public int levelID = -1;
	public int totalNumberOfEnemies = 0;
	
	public TapDefenseDataHelper tapDefenseDataHelper = null;
	
	public ArrayList<TapDefenseLevel> levels = null;
	
	public TapDefenseLevel currentTapDefenseLevel = null;
	
	public ArrayList<com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint> points = null;
	public ArrayList<ArrayList<com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint>> mapSplits = null;
	public ArrayList<TapDefenseTowerPoint> scaledTowerPoints = null;
	public ArrayList<TapDefenseTowerPoint> linkedTowerPoints = null;
	public ArrayList<TapDefenseEnemyRoster> tapDefenseEnemyRosterList = null;
	
	public int selectedTowerIndex = -1;
	
	public HashMap<String, TapDefenseTowerUpgrade> towerUpgradesBuild = null;
	public ArrayList<TapDefenseTowerType> towerTypesBuild = null;
	
	public HashMap<String, TapDefenseTowerUpgrade> towerUpgradesResearch = null;
	public ArrayList<TapDefenseTowerType> towerTypesResearch = null;
	
	public ArrayList<TapDefenseSavePoint> savePointsList = null;
	
	public ArrayList<TapDefenseMap> mapArrayList = null;
	
	public float scaleFactorX = 1f;
	public float scaleFactorY = 1f;
	
	public float standardWidth = 320;
	public float standardHeight = 480;
	
	/**
	 * Grid cell size of 30 by 30, kept beside ITD_GRID_SIZE_X/Y, which start at 0.
	 */
	public int STANDARD_ITD_GRID_SIZE_X = 30;
	public int STANDARD_ITD_GRID_SIZE_Y = 30;
	
	public int midPointX = 0;
	public int midPointY = 0;
	
    /**
     * Both fields hold TapDefenseConstants state codes; the game starts in the main menu with no
     * previous state.
     */
    public int currentState = TapDefenseConstants.STATE_MAIN_MENU;
    public int previousState = TapDefenseConstants.STATE_INVALID;
    
    public boolean popupShown = false;
    public boolean startAddingEnemies = false;
           
	public Tower selectedTower = null;
	public Enemy selectedEnemy = null;

	//Holds user game settings
	public TapDefenseGameSettings settings = null;
	
	//Main game states
	public int currentGold = 0;
	public int currentHalos = 0;
	public int currentLives = 0;
	public int currentLevelIndex = 0;
	public int currentScore = 0;
	
	/**
	 * This cap and the caps below stay 0 until setGameSettings copies positive values from a
	 * level's settings, and setToDefaultsValue puts them back to 0.
	 */
	public int maxTowers = 0;
	
	/**
	 * Empty until a level's settings supply a non-null value; setToDefaultsValue resets it to
	 * empty.
	 */
	public String allowsInterestRateUpgrade = "";
	
	public int maxArrows = 0;
	public int maxBounty = 0;
	public int maxCannon = 0;
	public int maxIce = 0;
	public int maxInterest = 0;
	public int maxMagic = 0;
	public int maxStorm = 0;
	public int maxWater = 0;
	public int startingInterest = 0;
	
	//Aqua Towers max count
	public int maxDamageBooster = 0;
	public int maxFlameThrower = 0;
	public int maxGrenade = 0;
	public int maxNiueport = 0;
	public int maxSubmarine = 0;
	public int maxWarShip = 0;
	public int maxZeppelin = 0;
	/**
	 * setGameSettings never reads this cap from the level settings, and setToDefaultsValue sets it
	 * to 1 rather than 0.
	 */
	public int maxEarthQuake = 0;
	
	//Remember the number of towers bought
	public int maxTowerCounter = 0;
	public int maxArrowsCounter = 0;
	public int maxBountyCounter = 0;
	public int maxCannonCounter = 0;
	public int maxIceCounter = 0;
	public int maxMagicCounter = 0;
	public int maxStormCounter = 0;
	public int maxWaterCounter = 0;
	
	//If there would be a need of remembering max interest box
	//as well, define similar counter here.
		
	public int maxDamageBoosterCounter = 0;
	public int maxFlameThrowerCounter = 0;
	public int maxGrenadeCounter = 0;
	public int maxNiueportCounter = 0;
	public int maxSubmarineCounter = 0;
	public int maxWarShipCounter = 0;
	public int maxZeppelinCounter = 0;
	public int maxEarthQuakeCounter = 0;
	
	public int towerCounter = 0;
	public int towerCounterAqua = 0;
	public int towerCounterNonAqua = 0;
	public int aquaPointsCounter = 0;
	public int nonAquaPointsCounter = 0;
	
	public int ITD_GRID_SIZE_X = 0;
	public int ITD_GRID_SIZE_Y = 0;
		
	public HashMap<String, VGStoreItem> downloadedVGStoreItemList = null;
	
	public DownloadNotification downloadNotification = null;

	public String isVGEntryInDB = "";
	
	//Boolean used to check whether enemy health is enabled.
	public boolean isEnemyHealthEnabled = true;
 
	/**
	 * Starts at 15. setGameSettings replaces it with the level's startingInterest when that is
	 * positive, or else with the level pack's rate from the database.
	 */
	public double interestRate = 15;
	
	//Holds the saved game state
	public TapDefenseSavePoint savedGameState = null;
	public ArrayList<TowerState> savedTowersState = null;
	public ArrayList<Integer> savedResearchTowers = null;
	public ArrayList<TapDefenseInterestUpgrade> interestUpgradeList = null;
	
	public String selectedGameModeName = "";
	public String selectedGameMapName = "";
	
	//Map Gate
	public MapGate mapGate = null;
	
	//Holds the number of favor points
	public int favorPoints = 0;

	//Holds the counter for interest towers Order
	public int currentOrdinal_InterestTower = 0;
	
	//Font used for UI
	public Typeface typeface = null; 
	
	//This value is the base range for tower, its initial value is 85.
	public float baseTowerRange = 85;
	
	//This property is used to check whether screen shake is enabled.
	public boolean isShakeEnabled = false;
	
	//This property holds the current state of the screen.
	public boolean isShaking = false;
	
	//This property is used to hold the origin of the X-axis for the world, used for screen shaking functionality.
	public double worldOrgionX = 0;
	
	//This property contaisn the start time of shake animation.
	public double shakeStartTime = -1;
	
	//This property holds the number of shakes that have been performed.
	public double currentShakeNumber = 0;
	
	//Duration of one shake loop.
	public double shakeLoopDuaration = TapDefenseConstants.EARTHQUACK_SHAKE_DURATION;

	//Fade In/Fade out Animation.
	public Animation fadeInAnimation = null;
	public Animation fadeOutAnimation = null;

    /**
     * Casts the context to Activity for the font, so a non-Activity context fails here with a
     * ClassCastException. The data helper and download notification are bound to this same
     * context.
     */
    private TapDefenseConfig(Context ctx)
    {
    	this.context = ctx;
    	// The data helper is fetched once for this context; removeDeadEnemy and setGameSettings go
    	// through it.
    	this.tapDefenseDataHelper = TapDefenseDataHelper.getInstance(this.context);
    	// Starts empty, with an initial capacity of 0.
    	this.downloadedVGStoreItemList = new HashMap<String, VGStoreItem>(0);
    	this.downloadNotification = new DownloadNotification(this.context);
    	
    	this.typeface = Typeface.createFromAsset(((Activity)this.context).getAssets(), TapDefenseConstants.FONT_NAME_TRAJANPRO_BOLD);
    	
    	// Both animations are loaded once here and shared by all code that reads these fields.
    	this.fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in_animation);
    	this.fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out_animation);
    }
    
    /**
     * The single shared instance. It is public and static, so any code can read it or reset it to
     * null, and the next getInstance call then builds a new one.
     */
    public static TapDefenseConfig tapDefenseConfig = null;
    
    //Singleton structure created for utility class
    public static TapDefenseConfig getInstance(Context context)
    {
    	// The context argument matters only on the first call; later calls return the existing
    	// object whatever context they pass.
    	if(tapDefenseConfig==null)
    	{
    		tapDefenseConfig = new TapDefenseConfig(context);
    	}
    	return tapDefenseConfig;
    }
    
    /**
     * Scales each path point in place and returns the same list, not a copy. Each coordinate is
     * multiplied and then truncated toward zero by the int cast: x = 100 with factor 1.5 gives
     * 150, and x = 101 with factor 0.5 gives 50. Calling it twice applies the factor twice. An
     * empty list comes back unchanged, and a null list throws NullPointerException.
     */
    public ArrayList<com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint> addXYFactorToPoints(float sFactorX, float sFactorY, ArrayList<com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint> myWayPoints) 
	{
		for (int i = 0; i < myWayPoints.size(); i++) 
		{
			myWayPoints.get(i).set_x((int)(myWayPoints.get(i).get_x() * sFactorX));
			myWayPoints.get(i).set_y((int)(myWayPoints.get(i).get_y() * sFactorY));
		}

		return myWayPoints;
	}
    
    /**
     * Uses the same in-place scaling as addXYFactorToPoints, but on tower points; for example, y =
     * 33 with factor 1.25 becomes (int) 41.25 = 41. Returns the list it was given.
     */
    public ArrayList<TapDefenseTowerPoint> addXYFactorToTowerPoints(float sFactorX, float sFactorY, ArrayList<TapDefenseTowerPoint> myTowerPoints) 
	{
		for (int i = 0; i < myTowerPoints.size(); i++) 
		{
			myTowerPoints.get(i).set_x((int)(myTowerPoints.get(i).get_x() * sFactorX));
			myTowerPoints.get(i).set_y((int)(myTowerPoints.get(i).get_y() * sFactorY));
		}

		return myTowerPoints;
	}
    
    /**
     * Stores only the enemy's exit flag in a fresh EnemyState, updates the row keyed by
     * enemyStateID, and then removes the enemy from gameView. If gameView is still null, the
     * removal throws after the database update has already happened.
     */
    public void removeDeadEnemy(Enemy deadEnemy)
    {
    	//Update the current enemy in the database
		EnemyState enemyState = new EnemyState();
		enemyState.setIsExit(deadEnemy.isExit);
		tapDefenseDataHelper.updateEnemyState(enemyState, deadEnemy.enemyStateID);
    	
		gameView.remove(deadEnemy);
    }
    
	//Sets game settings
	public void setGameSettings(TapDefenseGameSettings settings)
	{
		if(settings!=null)
		{
			// settings stays null while the fields are reloaded and is set again only after all
			// caps are copied.
			this.settings = null;
			
			this.currentGold = settings.getGold();
			this.currentHalos = settings.getHalos();
			this.currentLives = settings.getLives();
			this.currentScore = settings.getScore();

			// Runs after the gold, halos, lives and score copies and before the cap copies. It
			// zeroes every cap, counter and startingInterest, so a cap the level leaves at 0 or
			// below stays 0 instead of keeping the previous level's value.
			setToDefaultsValue();
			
			if(settings.getAllowsInterestRateUpgrade()!=null)
			{
				this.allowsInterestRateUpgrade = settings.getAllowsInterestRateUpgrade();
			}
			
			// Only positive values are copied; a getMaxArrows() of 0 or -1 leaves maxArrows at the
			// 0 set above. Each cap below follows the same rule.
			if(settings.getMaxArrows()>0)
			{
				this.maxArrows = settings.getMaxArrows();
			}
			
			if(settings.getMaxBounty()>0)
			{
				this.maxBounty = settings.getMaxBounty();
			}

			if(settings.getMaxCannon()>0)
			{
				this.maxCannon = settings.getMaxCannon();
			}
			
			if(settings.getMaxIce()>0)
			{
				this.maxIce = settings.getMaxIce();
			}
			
			if(settings.getMaxInterest()>0)
			{
				this.maxInterest = settings.getMaxInterest();
			}

			if(settings.getMaxMagic()>0)
			{
				this.maxMagic = settings.getMaxMagic();
			}
			
			if(settings.getMaxStorm()>0)
			{
				this.maxStorm = settings.getMaxStorm();
			}
			
			if(settings.getMaxTowers()>0)
			{
				this.maxTowers = settings.getMaxTowers();
			}

			if(settings.getMaxWater()>0)
			{
				this.maxWater = settings.getMaxWater();
			}
			
			if(settings.getStartingInterest()>0)
			{
				this.startingInterest = settings.getStartingInterest();
			}
			
			if(settings.getMaxDamageBooster()>0)
			{
				this.maxDamageBooster = settings.getMaxDamageBooster();
			}
			
			if(settings.getMaxFlameThrower()>0)
			{
				this.maxFlameThrower = settings.getMaxFlameThrower();
			}
			
			if(settings.getMaxGrenade()>0)
			{
				this.maxGrenade = settings.getMaxGrenade();
			}
			
			if(settings.getMaxNiueport()>0)
			{
				this.maxNiueport = settings.getMaxNiueport();
			}
			
			if(settings.getMaxSubmarine()>0)
			{
				this.maxSubmarine = settings.getMaxSubmarine();
			}
			
			if(settings.getMaxWarShip()>0)
			{
				this.maxWarShip = settings.getMaxWarShip();
			}
			
			if(settings.getMaxZeppelin()>0)
			{
				this.maxZeppelin = settings.getMaxZeppelin();
			}

			this.settings = settings;
			
			((TapDefenseActivity)this.context).runOnUiThread(new Runnable() {
	            // Runs on the UI thread because it touches views. The context must be a
	            // TapDefenseActivity, or the cast fails.
	            public void run() {
	            	((TapDefenseActivity)context).currentGameLevel.setVisibility(View.VISIBLE);
	            	((TapDefenseActivity)context).updateTopBar();
	            }
	        });
						
			// For example, a startingInterest of 10 gives an interestRate of 10, while a
			// startingInterest of 0 falls back to the database rate for selectedLevelPack.
			if(this.startingInterest > 0)
			{
				this.interestRate = this.startingInterest;
			}
			else
			{
				//Populate the current interest rate from local DB
				this.interestRate = TapDefenseDataHelper.getInstance(this.context).getLevelPackInterstRate(this.selectedLevelPack);
			}
		}
	}
	
	/**
	 * Resets per-level limits and bought-tower counts: maxEarthQuake becomes 1 and
	 * allowsInterestRateUpgrade becomes empty. Gold, halos, lives, score and interestRate are left
	 * unchanged.
	 */
	public void setToDefaultsValue()
	{
	    this.maxTowers = 0;
	
	    //Set the towersBuild to the defaults
	    this.maxArrows = 0;
	    this.maxBounty = 0;
	    this.maxCannon = 0;
	    this.maxIce = 0;
	    this.maxInterest = 0;
	    this.maxMagic = 0;
	    this.maxStorm = 0;
	    this.maxWater = 0;
	    
	    this.maxDamageBoosterCounter = 0;
	    this.maxFlameThrowerCounter = 0;
	    this.maxGrenadeCounter = 0;
	    this.maxNiueportCounter = 0;
	    this.maxSubmarineCounter = 0;
	    this.maxWarShipCounter = 0;
	    this.maxZeppelinCounter = 0;
	    this.maxEarthQuakeCounter = 0;
	    
	    // The tower and point counters also restart at 0.
	    this.towerCounter = 0;
	    this.towerCounterAqua = 0;
	    this.towerCounterNonAqua = 0;
	    this.aquaPointsCounter = 0;
	    this.nonAquaPointsCounter = 0;
	    
	    this.maxTowerCounter = 0;
	    this.maxArrowsCounter = 0;
	    this.maxBountyCounter = 0;
	    this.maxCannonCounter = 0;
	    this.maxIceCounter = 0;
	    this.maxMagicCounter = 0;
	    this.maxStormCounter = 0;
	    this.maxWaterCounter = 0;
	    
	    this.allowsInterestRateUpgrade = "";
	    this.startingInterest = 0;
	    this.maxDamageBooster = 0;
	    this.maxFlameThrower = 0;
	    this.maxGrenade = 0;
	    this.maxNiueport = 0;
	    this.maxSubmarine = 0;
	    this.maxWarShip = 0;
	    this.maxZeppelin = 0;
	    //Set the maxEarthQuake to default value 1.
	    this.maxEarthQuake = 1;
	}
}
