/*
 * Models one placed defense tower: it draws itself, tracks enemies within reach, builds
 * projectiles, and for some upgrades charges an earthquake effect or flies around as an aqua
 * tower. The constructor loads the sprite, either from the shared cache or from the virtual goods
 * images depending on the type id, and builds the range, an optional turret and, for shake
 * upgrades, an accelerometer listener. Each onUpdate advances the earthquake charge or the aqua
 * flight step, then recomputes the screen position, bounds and range scale and moves the turret.
 * Firing goes lookForEnemyAndFire, then isEnemyInRange, then getProjectileTowardsEnemy, all
 * sharing enemiesInRange and enemiesInRangeIDs.
 */
package com.tapjoy.tapdefense.tower;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.tapjoy.tapdefense.accelerometer.AccelerometerManager;
import com.tapjoy.tapdefense.actions.TowerVanishingAction;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerType;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerUpgrade;
import com.tapjoy.tapdefense.common.utility.AnimationUtil;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;
import com.tapjoy.tapdefense.graphics.touch.TouchEvent;
import com.tapjoy.tapdefense.graphics.touch.TouchListener;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.tower.listener.EarthquakeTowerListener;
import com.tapjoy.tapdefense.tower.listener.TowerListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Tower extends Object2D implements TouchListener {

	public long towerStateID = 0;
	
	public TapDefenseConfig config = null;
	public Object2DCacheManager object2DCacheManager = null;
	
	public TapDefenseTowerType towerType = null;
	public TapDefenseTowerUpgrade towerUpgrade = null;
	public Range towerRange = null;
	public Turret towerTurret = null;
	
	/**
	 * Holds the same enemies as enemiesInRangeIDs, keyed by the enemy ID as a decimal string;
	 * every add and remove below updates both together.
	 */
	public HashMap<String, Enemy> enemiesInRange = null;
	/**
	 * The order of this list picks the target: getProjectileTowardsEnemy always shoots at index 0,
	 * the earliest added entry still present.
	 */
	public ArrayList<String> enemiesInRangeIDs = null;
	
	/**
	 * Wall-clock millis of the last shot; starting at 0 makes the first rate-of-fire check pass at
	 * once.
	 */
	long LastFireTime = 0;
	
	/**
	 * In the shown code this only gates the aqua flight in onUpdate; it is set from outside.
	 */
	public boolean isFinalized = false;
	
	public int boostedBy = 0;
	public float percentageBoostedBy = 0;
	
	public int currentOrdinal = 0;
	public int updateGoldCost = 0;
	
	public int towerState = 0;
	
	public boolean showRange = false;
	
	public EarthquakeTowerListener earthquakeListener = null;
	AccelerometerManager accelerometerManager = null;
	public boolean isEarthQuakeTower = false;
	
	// fields for earthquake tower
	public float chargingTime = 0;
	/**
	 * Grows linearly from 0 while charging; once it passes EARTHQUAKE_MAX_DELTA_ALPHA the tower is
	 * drawn enlarged and charging stops.
	 */
	public float currentAlpha = 0;
	public float percentageOfTotalDuarationPassed = 0;
	
	// fields for Aqua tower
	float straightFlightTillDistance = 6;
	/**
	 * These three defaults are overwritten from config at the end of the constructor.
	 */
	float flightSteeringAngle = 3;
	int flyingMargins = 50;
	int steeringDirection = 0; // 1: right ----------- 0: straight ----------- -1: left
	Point dest1 = null;
	Point dest2 = null;
	Point dest3 = null;
	
	/**
	 * Constructor
	 */
	public Tower(Context context, int x, int y, TapDefenseTowerType type, TapDefenseTowerUpgrade upgrade) {
		// Starts with no bitmap; setBitmap below supplies the sprite once the image name is known.
		super(null, x, y, 0);
		this.context = context;
		this.config = TapDefenseConfig.getInstance(context);
		this.object2DCacheManager = Object2DCacheManager.getInstance(context);
		this.towerType = type;
		this.towerUpgrade = upgrade;
		
		// Setup the base tower image
		String towerImage = towerUpgrade.getBaseImageName();
		// Strips a file extension; a name that starts with '.' (index 0) is kept whole.
		int index = towerImage.indexOf('.');
		if(index>0) {
			towerImage = towerImage.substring(0, index);
		}
		
		/* Towers up to id 7 are taken from the object 2D cache */
		if(type.getId()<=TapDefenseConstants.DEFAULT_NON_DOWNLOADED_TOWERS){
			setBitmap(object2DCacheManager.getBitmap(towerImage));
		} else {
			/* All other towers are loaded through the virtual goods images */
			setBitmap(Utility.getImageFromVG(context, "Tower_"+type.getId(), towerImage));
		}
		
		// Setup the touch listener
		TowerListener touchListener = new TowerListener(context);
		setTouchListener(touchListener);
		
		// Setup the anchor position
		setAnchor(0.5f);
		
		setScale(config.scaleFactorX);
		
		enemiesInRangeIDs = new ArrayList<String>();
		enemiesInRange = new HashMap<String, Enemy>();
		
		// Setup the tower range
		towerRange = new Range(context, this); 
		
		// A turret exists only for a non-empty turret image name; onDraw, onUpdate and
		// getProjectileTowardsEnemy all allow towerTurret to be null.
		if((upgrade.getTurretImageName()!=null) && (!upgrade.getTurretImageName().equals(""))) towerTurret = new Turret(context, this);  
		
		if(towerUpgrade.getIsShakeActivated() == TapDefenseConstants.IS_SHAKE_ACTIVATED) {
			// Both fields are still null in a constructor, so these checks always create fresh
			// objects; only shake upgrades listen to the accelerometer.
			if (earthquakeListener == null) {
				earthquakeListener = new EarthquakeTowerListener(this, context);
			}
			if (accelerometerManager == null) {
				accelerometerManager = new AccelerometerManager(context);
			}
			
			accelerometerManager.startListening(earthquakeListener);
		}
		straightFlightTillDistance = config.straightFlightTillDistance;
		flightSteeringAngle = config.flightSteeringAngle;
		flyingMargins = config.flyingMargins;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		/* draw range */
		if (config.selectedTower != null) {
			// Only the selected tower shows its range, and it is drawn first so the tower body and
			// turret cover it.
			if ((config.selectedTower == this) && (towerRange != null)) {
				towerRange.onDraw(canvas);
			}
		}
		super.onDraw(canvas);
		
		if(towerTurret != null) {
			towerTurret.onDraw(canvas);
		}
	}

	@Override
	public void onUpdate(float deltaTimeMS) {
		super.onUpdate(deltaTimeMS);
		if (towerUpgrade.getIsShakeActivated() == TapDefenseConstants.IS_SHAKE_ACTIVATED){
			// Charging runs on game time: with a 5 s cooldown the divisor is 5000 ms, so after
			// 2500 ms of deltas alpha is half the maximum. The zero-cooldown check avoids dividing
			// by zero, and pausing freezes the charge.
			if(currentAlpha <= TapDefenseConstants.EARTHQUAKE_MAX_DELTA_ALPHA){
				setScale(config.scaleFactorX);
				if((!config.isGamePaused) && (towerUpgrade.getShakeCoolDown() != 0)){
					chargingTime = chargingTime + deltaTimeMS;
					percentageOfTotalDuarationPassed = chargingTime / (towerUpgrade.getShakeCoolDown()*1000);
					currentAlpha = percentageOfTotalDuarationPassed * TapDefenseConstants.EARTHQUAKE_MAX_DELTA_ALPHA;
					setAlpha(currentAlpha);
				}
			} else if (currentAlpha > TapDefenseConstants.EARTHQUAKE_MAX_DELTA_ALPHA){
					// Past the maximum, charging no longer advances here, so the enlarged scale
					// holds until currentAlpha is lowered elsewhere.
					setScale(config.scaleFactorX * TapDefenseConstants.EARTHQUAKE_SCALE);
			}
		}
		
		//aqua projectile
		if((towerType.getIsAqua() == TapDefenseConstants.TOWER_IS_AQUA_FLYING) && (isFinalized)){
			if(!config.isGamePaused){
				 
					setSpeed(2.0f);
				  if(animation == null || (animation!=null && animation.isFinished())){

					Point currentPosition = new Point((int)getCurrentX(), (int)getCurrentY());

					// These are three candidate points one step ahead: turned by plus the
					// steering angle, straight on, and turned by minus the steering angle.
					dest1 = Utility.getPointAtDistanceAndAngle(currentPosition, (getAngle() + flightSteeringAngle), straightFlightTillDistance * config.translationSpeed);
					dest2 = Utility.getPointAtDistanceAndAngle(currentPosition, getAngle(), straightFlightTillDistance * config.translationSpeed);
					dest3 = Utility.getPointAtDistanceAndAngle(currentPosition, (getAngle() - flightSteeringAngle), straightFlightTillDistance * config.translationSpeed);

					Collection<Enemy> enemies = config.gameView.getEnemies().values();
					final ArrayList<Enemy> listOfEnemy = new ArrayList<Enemy>();
					listOfEnemy.addAll(enemies);
					double size = listOfEnemy.size();
					int targetInd;
					if((listOfEnemy != null) && (size > 0)){
						// Math.random() is below 1, so the index is always 0 to size-1; a new
						// random enemy is chosen on every step.
						targetInd = (int) (Math.random() * size);

						Enemy targetEnemy = listOfEnemy.get(targetInd);
						if(targetEnemy != null){
							steeringDirection = senseTargetDirection(
									currentPosition,
									dest2,
									new Point((int)targetEnemy.getCurrentX(),
													  (int)targetEnemy.getCurrentY()));
						}else{ //random
							steerRandomly(currentPosition, dest2);
						}
					}else{ //random
						// With no enemies on the field, the tower steers toward a random point in
						// the popup instead.
						steerRandomly(currentPosition, dest2);
					}

					// The heading changes here only for a non-zero direction; going straight keeps
					// the angle senseTargetDirection left, which lines up with a target in reach.
					if(steeringDirection > 0){
						x = dest1.x; 
						y = dest1.y;
						setAngle(getAngle() + flightSteeringAngle);
					}else if(steeringDirection == 0){
						x = dest2.x; 
						y = dest2.y;
					}else{ //steeringDirection < 0 
						x = dest3.x; 
						y = dest3.y;
						setAngle(getAngle() - flightSteeringAngle);
					}
				}
			}
		}
		
		// convert the position (World cord) in to displayX, displayY (Screen cord) as per anchor point"
		displayX = (int) (x + config.worldOrgionX);
		displayY = (int) (y);
		
		if (anchor == 0.0f) {
			displayY = (int) (displayY - (currentBitmap.getHeight() * scaleY));
		} else if (anchor == 0.5f) {
			displayX = (int) (displayX - (currentBitmap.getWidth()/2 * scaleX));
			displayY = (int) (displayY - (currentBitmap.getHeight()/2 * scaleY));
		} else if (anchor == 1.0f) {
			displayX = (int) (displayX - (currentBitmap.getWidth() * scaleX));
		}
		
		// Update the rectangle
		rect = new Rect(displayX, displayY, (int)(displayX + currentBitmap.getWidth() * scaleX), (int)(displayY + currentBitmap.getHeight() * scaleY));
		
		// Update the range
		towerRange.setPosition(getCurrentX(), getCurrentY());
		
		// While vanishing, the range shrinks with the tower and hides below scale 0.4. Otherwise
		// it is upgrade range over baseTowerRange, e.g. 120/80 = 1.5, or 1.2 at scaleX 0.8 while
		// vanishing.
		if((animation != null) && (!animation.isFinished()) && (animation instanceof TowerVanishingAction)) { 
			if(scaleX>0.4){
			towerRange.setScale(scaleX*towerUpgrade.getRange()/config.baseTowerRange);
			} else {
				towerRange.setVisible(false);
			}
		} else {
			towerRange.setScale(towerUpgrade.getRange()/config.baseTowerRange);
		}
		
		towerRange.onUpdate(deltaTimeMS);
		
		// Update turret coordinates
		if(towerTurret != null){
				// The turret sits 3 px right of and 7 px above the tower centre; passing 0 updates
				// its position without advancing time.
				towerTurret.setPosition(getCurrentX() + 3, getCurrentY() - 7);
				towerTurret.onUpdate(0);
		}
	}
	
	/**
	 * Picks a point uniformly in [0, popupWidth) by [0, popupHieght) and runs it through the same
	 * steering logic as an enemy target.
	 */
	public void steerRandomly(Point currentPosition, Point dest2){
		double xArea = (Math.random() * config.popupWidth);
		double yArea = (Math.random() * config.popupHieght);
		Point targetPoint = new Point((int)xArea, (int)yArea);
		steeringDirection = senseTargetDirection(currentPosition, dest2, targetPoint);
	}
	
	/*Returns the steering direction: 1, 0 (straight) or -1*/
	public int senseTargetDirection(Point currentPosition, Point destination, Point targetPosition){
		int returnVal = 0;
		
		int xPos = (int) getCurrentX(); 
		int yPos = (int) getCurrentY();
		// The margin test uses the tower's current position; inside the margin band the steering
		// angle doubles so the tower turns back faster.
		if((xPos <= flyingMargins) || (xPos >= (config.popupWidth - flyingMargins)) || 
		   (yPos <= flyingMargins) || (yPos >= (config.popupHieght - flyingMargins))){
			
			// near the edge: turn back towards the center of the popup
			flightSteeringAngle = config.flightSteeringAngle * 2;
			int x = (config.popupHieght/2) - currentPosition.y; 
			int y = (config.popupWidth/2) - currentPosition.x; 
			int angleToCenter = (destination.x - currentPosition.x) * x  - (destination.y - currentPosition.y) * y;

			// Only the sign matters here: positive steers with +angle, and zero or negative steers
			// with -angle, so near an edge the tower never goes straight.
			if(angleToCenter > 0){ //right
				returnVal = 1;
			}else{ //left
				returnVal = -1;
			}
		}else{// go straight towards the enemy
			double targetAngle = Utility.calculateAngle(currentPosition, targetPosition);
			double angleDifference = this.angle - targetAngle;
			// When the target is within one steering step, the step angle becomes the exact
			// difference, and the heading and the straight-on point line up with the target.
			if(Math.abs(angleDifference) <= config.flightSteeringAngle){
				flightSteeringAngle = (float) angleDifference; //for catching the target enemy at the  - exact angle if necessery
				dest2 = Utility.getPointAtDistanceAndAngle(currentPosition, targetAngle, straightFlightTillDistance * config.translationSpeed);
				setAngle((float) targetAngle);
				returnVal = 0;
			}else{
				// A normal turn restores the configured step, undoing any exact-catch or
				// edge-doubled value left from an earlier step.
				flightSteeringAngle = config.flightSteeringAngle;
				
				// Cross product of the straight-on step vector and the vector to the target: its
				// sign gives the turn side, and zero means they are collinear.
				int crossProduct = (destination.x - currentPosition.x) * (targetPosition.y - currentPosition.y)-(destination.y - currentPosition.y) * (targetPosition.x - currentPosition.x);
				int turnDirection = 0;
				if(crossProduct > 0){ //right
					turnDirection = 1;
				}else if(crossProduct < 0){ //left
					turnDirection = -1;
				}else{ //straight
					turnDirection = 0;
				}
				returnVal = turnDirection;
			}
		}
		return returnVal;
	}
	
	@Override
	public boolean onTouchEvent(TouchEvent event) {
		return super.onTouchEvent(event);
	}
	
	public Projectile lookForEnemyAndFire(){
		// Shake towers never produce projectiles. With nothing tracked, enemies are scanned and
		// the first newly registered one triggers a fire attempt at the head of the list.
		if (towerUpgrade.getIsShakeActivated() == TapDefenseConstants.IS_SHAKE_ACTIVATED){
			return null;
		}else{
			if(enemiesInRangeIDs.size() <= 0){ //no enemy within range
				Collection<Enemy> enemies = config.gameView.getEnemies().values();
				final ArrayList<Enemy> listOfEnemy = new ArrayList<Enemy>();
				listOfEnemy.addAll(enemies);
			
				// Sorts the copy in place, ascending by remaining travel percentage, so the
				// enemies nearest the end of their path are tested first.
				ArrayList<Enemy> sortedListOfEnemy = sortArrayList(listOfEnemy);
				for(int i = 0; i < sortedListOfEnemy.size(); i++){
					Enemy enemy = sortedListOfEnemy.get(i);
					if(isEnemyInRange(enemy)){
						return getProjectileTowardsEnemy(); //enemy within range found
					}
				}
				//couldnt find any enemy within range
				return null;
			}else{
				return getProjectileTowardsEnemy(); //enemise within range is already found
			}
		}
	}
	
	public ArrayList<Enemy> sortArrayList(ArrayList<Enemy> enemies){
        Collections.sort(enemies,
                new Comparator<Object>() {
                        @Override
                        public int compare(Object object1, Object object2) {
                        	Enemy enemy1 = (Enemy)object1;
                        	Enemy enemy2 = (Enemy)object2;
                                // Returns -1, 0 or 1; equal values keep their order because
                                // Collections.sort is stable.
                                return (enemy1.getRemainingPercentageOfTravelDistance() > enemy2.getRemainingPercentageOfTravelDistance() ? 1 : 
                                	   (enemy1.getRemainingPercentageOfTravelDistance() < enemy2.getRemainingPercentageOfTravelDistance() ? -1 : 0));
                        }
                });
        return enemies;
	}
	
	/**
	 * Returns true only when the enemy is newly added to the in-range set; an enemy already
	 * tracked gives false, and an exited or out-of-range one is removed.
	 */
	public boolean isEnemyInRange(Enemy enemy){
		int enemyID = enemy.getEnemyID();
		if((enemy != null) && (enemy.isVisible())){
			//check if enemy is within the range
			Point gunPoint = new Point((int)getCurrentX(), (int)getCurrentY());
			Point enemyPoint = new Point ((int)enemy.getCurrentX(), (int)enemy.getCurrentY());
			
			double distance = Utility.getDistance(gunPoint, enemyPoint);
			
			if(enemy.isExit ==1) {
				enemiesInRangeIDs.remove(enemyID+"");
				enemiesInRange.remove(enemyID+"");
			} else {
				if (enemy.getCurrentBitmap() != null) {
					// Subtracts a third of the sprite width (integer division), so a wider enemy
					// counts as in range from farther away.
					distance = distance - (enemy.getCurrentBitmap().getWidth()/3);
				} else {
					Utility.tdLog(TapDefenseConstants.LOG_FILTER_NULL, "enemy.getCurrentBitmap() is null", 1, TapDefenseConstants.LOG_TYPE_ERROR);
				}
			}
			
			// Compare this distance with the current range of the tower
			if((enemy.isExit !=1) && (distance <= (towerUpgrade.getRange()*this.config.scaleFactorX))){ //in range
				if(!enemiesInRange.containsKey(enemyID+"")){
					enemiesInRange.put(enemyID+"", enemy);
					enemiesInRangeIDs.add(enemyID+"");
					return true; //enemy found
				}
			}else{ //not in range
				
				// Remove this enemy from the HashMap of enemies in range of this tower
				enemiesInRangeIDs.remove(enemyID+"");
				enemiesInRange.remove(enemyID+"");
			}
		}
	return false; //enemy not found
	}

	public Projectile getProjectileTowardsEnemy(){
		long currentMillies = System.currentTimeMillis();
		
		// The shot interval is 1000/(rateOfFire × gameSpeed) ms, e.g. rate 2 at speed 1.5 is about
		// 333 ms. A rate of 0 or less never fires and avoids dividing by zero.
		if((towerUpgrade.getRateOfFire()>0) && ((currentMillies - LastFireTime) >= (1000/(towerUpgrade.getRateOfFire() * config.gameSpeed)))) {
			// Needs a non-empty list; lookForEnemyAndFire calls this only after an entry exists.
			Enemy targetEnemy = enemiesInRange.get(enemiesInRangeIDs.get(0));
			if(targetEnemy != null){
				//check if enemy is within the range
				Point gunPoint = new Point((int)getCurrentX(), (int)getCurrentY());
				Point enemyPoint = new Point ((int)targetEnemy.getCurrentX(), (int)targetEnemy.getCurrentY());
				
				double distance = Utility.getDistance(gunPoint, enemyPoint);
				
				if(targetEnemy.isExit !=1) {
					if (targetEnemy.getCurrentBitmap() != null) {
						distance = distance - (targetEnemy.getCurrentBitmap().getWidth()/3);
					} else {
						Utility.tdLog(TapDefenseConstants.LOG_FILTER_NULL, "enemy.getCurrentBitmap() is null", 1, TapDefenseConstants.LOG_TYPE_ERROR);
					}
				}

				//find trajectory towards the enemy
				if((targetEnemy.isExit ==1) || (distance > (towerUpgrade.getRange()*config.scaleFactorX))){ //not in range
					enemiesInRange.remove(targetEnemy.getEnemyID()+"");
					enemiesInRangeIDs.remove(targetEnemy.getEnemyID()+"");
					return null;
				}else{ //in range
					// The path is a straight line from the tower centre to where the enemy is at
					// firing time.
					ArrayList<Point> path = new ArrayList<Point>();
					Point projectileStartPoint = gunPoint;
					Point projectileEndPoint = enemyPoint;
					path.add(projectileStartPoint);
					path.add(projectileEndPoint);
					Projectile projectile = new Projectile(context, path, this, targetEnemy);
					
					float gunAngle = (float)Utility.calculateAngle(projectileStartPoint, projectileEndPoint);
					
					if (towerTurret != null) {
						towerTurret.setAngle(gunAngle);
					}
					
					projectile.setAngle(gunAngle);

					//play sound
					SoundManager soundManager = SoundManager.getInstance(context);
					soundManager.playTickSound(Utility.getSoundRID(context, towerUpgrade.getShotSound()));
					
					AnimationUtil.initProjectileAnimation(context,projectile);
					
					// The cooldown restarts only on a real shot; returning null earlier leaves
					// LastFireTime unchanged.
					LastFireTime = currentMillies;
					return projectile;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null when no free point qualifies, or if checkOnDropTower throws.
	 */
	public Point getAccurateDropPoints(Point p) {
		Point p1 = null;
		try {
			p1 = Utility.checkOnDropTower(p, this,context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return p1;
	}
	
	/**
	 * Always reads the shared cache, even for types whose constructor sprite came from the virtual
	 * goods images.
	 */
	public Bitmap getBitmap(String imageName) {
		return Object2DCacheManager.getInstance(context).getBitmap(imageName);
	}
	
}
