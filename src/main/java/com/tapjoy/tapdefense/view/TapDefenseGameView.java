/*
 * Holds every game object for the surface and is driven by TapDefenseGameThread, which calls
 * update, then onCollision unless paused, then onDraw on each pass. All objects live in childrens,
 * and add also indexes maps, enemies and towers in their own tables. Removal is deferred: remove
 * only queues an object, and update later takes it out of every collection and calls onDestroy. A
 * removal requested during a pass over childrens therefore never alters that list mid-iteration.
 * The surface callbacks restore the saved state and start or stop the thread, and touches go
 * either to registered touchable objects or to the tower and enemy selection held in config.
 */
package com.tapjoy.tapdefense.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.AnimationUtil;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.touch.TouchEvent;
import com.tapjoy.tapdefense.graphics.touch.TouchHandler;
import com.tapjoy.tapdefense.map.Map;
import com.tapjoy.tapdefense.popup.GameResumePopup;
import com.tapjoy.tapdefense.popup.MainMenuPopup;
import com.tapjoy.tapdefense.tower.Projectile;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class TapDefenseGameView extends SurfaceView implements SurfaceHolder.Callback, TouchHandler {
	private Context context = null;
	private TapDefenseGameThread gameThread = null;
	TapDefenseConfig config = null;
	/**
	 * Draw order follows list order, so index 0 is painted first and later entries appear on top.
	 */
	public ArrayList<Object2D> childrens = null;
	/**
	 * Each of these tables maps an object to itself, acting as a set of that kind; only add(obj)
	 * fills them.
	 */
	public Hashtable<Map, Map> maps=null;
	public Hashtable<Enemy, Enemy> enemies=null;
	public Hashtable<Tower, Tower> towers=null;
	
	/**
	 * Filled by remove and drained at the end of each update.
	 */
	protected ArrayList<Object2D> removedChildrens = null;
	
	/**
	 * Hit-tested from last to first, so a later entry wins where boxes overlap.
	 */
	private ArrayList<Object2D> touchableChildrens = null;
	protected boolean touchEnabled = true;
	protected float scaleX = 1.0f;
	protected float scaleY = 1.0f;
	/**
	 * grab and grabedSprite record the object that accepted an ACTION_DOWN, so MOVE and UP are
	 * routed to it until release.
	 */
	private boolean grab=false;
	private Object2D grabedSprite;
	Paint paint = null;
	
	public TapDefenseGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		config = TapDefenseConfig.getInstance(context);
		childrens = new ArrayList<Object2D>();
		maps=new Hashtable<Map, Map>();
		enemies=new Hashtable<Enemy, Enemy>();
		towers=new Hashtable<Tower, Tower>();
		removedChildrens = new ArrayList<Object2D>();
		touchableChildrens = new ArrayList<Object2D>();
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	public long getGameTime() {
		return gameThread.getGameTime();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * Runs each time the surface appears. The tutorial check reads the in-memory state before the
	 * saved state is loaded, and the branches below then act on the saved state. A paused or
	 * transitional state with no current map goes to recovery. A new thread is built every time
	 * because a Java Thread cannot be started again once surfaceDestroyed has joined it.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		config.isEnemyHealthEnabled = Utility.getIsEnemyHeathBarEnabled(context);
		if(config.currentState == TapDefenseConstants.STATE_GAME_TUTORIAL){
			config.popupShown=false;
			((TapDefenseActivity)context).speedUp.setVisibility(View.VISIBLE);
		}else{
			config.popupShown=true;
			((TapDefenseActivity)context).speedUp.setVisibility(View.GONE);
		}		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The stored value wins, and config.currentState is only the fallback when nothing was
		// saved.
		config.currentState = prefs.getInt(TapDefenseConstants.PREFS_NAME_CURRENT_STATE, config.currentState);
		
		if(config.currentState== TapDefenseConstants.STATE_MAIN_MENU){
			MainMenuPopup.getInstance(context).show();
			config.startAddingEnemies=true;
			if(config.isGameStarted){
				((TapDefenseActivity)context).enableBottomBarButtons();
			}
			else{
				((TapDefenseActivity)context).disableBottomBarButtons();
			}
		}else if(config.currentState== TapDefenseConstants.STATE_RESUME_GAME){
			GameResumePopup.getInstance(context).show();
			config.startAddingEnemies=false;
			if(config.isGameStarted){
				((TapDefenseActivity)context).enableBottomBarButtons();
			}
			else{
				((TapDefenseActivity)context).disableBottomBarButtons();
			}			
		}
		else if(config.currentState==TapDefenseConstants.STATE_GAME_PAUSE ||
				Utility.isTransitionalState(config.currentState)){
			if(config.currentMap!= null) {
				((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);
			} else {
				((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_RECOVERY);
			}
		} else if(config.currentState == TapDefenseConstants.STATE_INVALID){
			((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_RECOVERY);
		} else if(config.currentState == TapDefenseConstants.STATE_EARN_FAVORS || config.currentState == TapDefenseConstants.STATE_ADD_TOWER_AND_MAPS) {
			// These states fall back to the main menu only after the popup branches, so no menu
			// is shown on this pass.
			config.currentState = TapDefenseConstants.STATE_MAIN_MENU;
		}
		gameThread = new TapDefenseGameThread(getHolder(), this,context);
		gameThread.setRunning(true);
		gameThread.start();
	}

	/**
	 * Stops the loop and blocks until the thread has exited, retrying if the join throws. The
	 * thread has therefore finished drawing before the surface is torn down.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		gameThread.setRunning(false);
		while (retry) {
			try {
				gameThread.join();
				gameThread = null;
				retry = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * deltaTime is in milliseconds. Each child's exception is printed and skipped, so one failing
	 * child does not stop the others. Still holding childrens, the method services the three clear
	 * flags, which only queue objects through remove; that re-enters the removedChildrens lock,
	 * which Java allows on the same thread. Each flag is reset after one service, so every request
	 * clears once.
	 */
	public void update(float deltaTime) {
		synchronized (childrens) {
			for (Object2D obj : childrens) {
				try{
					obj.onUpdate(deltaTime);	
				}catch(Exception e){
				e.printStackTrace();
				}
			}
		synchronized (removedChildrens) {			
			if(config.clearEnemies){
				removeEnemiesOfPreviousLevel();
				config.clearEnemies=false;
			}
			if(config.clearTowers){
				removePreviousTowers();
				config.clearTowers=false;
			}
			if(config.clearMap){
				removePreviousMap();
				config.clearMap=false;
			}			
			// For example, a queued Enemy leaves childrens, touchableChildrens and enemies, and
			// then gets onDestroy; the queue is emptied after the loop.
			for (Object2D obj : removedChildrens) {	
				childrens.remove(obj);
				touchableChildrens.remove(obj);
				if(obj instanceof Map){
					if(maps.containsKey(obj)){
						maps.remove(obj);
					}
				}else if(obj instanceof Enemy){
					if(enemies.containsKey(obj)){
						enemies.remove(obj);
					}
				}else if(obj instanceof Tower){
					if(towers.containsKey(obj)){
						towers.remove(obj);
					}
				}
				obj.onDestroy();
			}		
			removedChildrens.clear();
			}
		}
	}
	public void onCollision(){
		// Holding childrens for the whole firing pass keeps projectiles added through add from
		// interleaving with a draw or update.
		synchronized (childrens) {
			towerRange_And_Enemy_Collision();
		}
	}
	public void towerRange_And_Enemy_Collision(){
		Collection<Tower> towersCollection = towers.values();
		Iterator<Tower> towersIterator = towersCollection.iterator();
		while(towersIterator.hasNext()){
			Tower tower = towersIterator.next();	
			// Towers whose upgrade reports the shake as activated do not fire on this pass.
			if(tower.towerUpgrade.getIsShakeActivated()==TapDefenseConstants.IS_SHAKE_ACTIVATED){
				continue;
			}
			// A null result means no shot; a projectile becomes an ordinary child, so later passes
			// update and draw it.
			Projectile prj=tower.lookForEnemyAndFire();
			if(prj!=null){
				add(prj);
			}
		}	
	}
	
	/**
	 * Clears to black, then, only while no popup is shown, draws the children in list order.
	 * Flying towers are held back and drawn after the map gate, and the mode label comes last.
	 */
	public void onDraw(Canvas canvas) {
		if(canvas!=null){
			canvas.drawColor(Color.BLACK);
			if(!config.popupShown){
				synchronized (childrens) {
					for (Object2D obj : childrens) {
						if(obj instanceof Tower){
							if(((Tower)obj).towerType.getIsAqua()!=TapDefenseConstants.TOWER_IS_AQUA_FLYING){
								obj.onDraw(canvas);
							}
						} else {
							obj.onDraw(canvas);
						}
					}
					if(config.mapGate != null){
						config.mapGate.onDraw(canvas);
					}
					// Flying towers are drawn in a second pass, so they appear above the map gate.
					for (Object2D obj : childrens) {
						if(obj instanceof Tower && ((Tower)obj).towerType.getIsAqua()==TapDefenseConstants.TOWER_IS_AQUA_FLYING){
							obj.onDraw(canvas);
						}
					}
				}
				paint = new Paint();
				paint.setColor(Color.BLACK);
				paint.setTypeface(config.typeface);
				// Below a screen height of 500 the label uses size 12 at y=10; otherwise it uses
				// size 20 at y=20.
				if(config.screenHeight < 500){
					paint.setTextSize(12);
				} else {
					paint.setTextSize(20);
				}				
				float posX = 10f;
				float posY = 20;
				if(config.screenHeight < 500){
					posY = 10;
				}
				// With a tower limit the label reads as the mode name followed by counts such as
				// ": 3/10". Otherwise only the name is drawn, shifted by the shake offset.
				if(config.maxTowers > 0){
					canvas.drawText(config.selectedGameModeName+": "+config.maxTowerCounter + "/"+config.maxTowers, posX, posY, paint);
				} else {
					canvas.drawText(config.selectedGameModeName, (float)(config.worldOrgionX+posX), posY, paint);
				}
			}			
		}		
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public ArrayList<Object2D> getChildren() {
		return childrens;
	}

	/**
	 * Each axis setter brackets the change: children are prepared against the old scale, given the
	 * new scale, then repositioned against it.
	 */
	public void setScaleX(float scaleX){
		preRepositionChildren();
		this.scaleX=scaleX;
		scaleChildren();
		postRepositionChildren();
	}
	public void setScaleY(float scaleY){
		preRepositionChildren();
		this.scaleY=scaleY;
		scaleChildren();
		postRepositionChildren();
	}
	private void scaleChildren(){
		synchronized (childrens) {
			for (Object2D sprite : childrens) {
				sprite.setScaleX(scaleX);
				sprite.setScaleY(scaleY);
			} 
		}
	}
	private void preRepositionChildren(){
		synchronized (childrens) {
			for (Object2D sprite : childrens) {
				sprite.preRepositionX(scaleX);
			} 
		}
	}
	private void postRepositionChildren(){
		synchronized (childrens) {
			for (Object2D sprite : childrens) {
				sprite.postRepositionX(scaleX);
				sprite.postRepositionY(scaleY);
			} 
		}
		
	}
	/**
	 * Clamps to the range 0.15 to 1, so 2 becomes 1 and 0.1 becomes 0.15. Nothing is done when
	 * both axes already equal the clamped value.
	 */
	public void setScale(float scale){
		if(scale < 0.15){
			scale = 0.15f;
		}
		if(scale>1){
		 	scale=1;
		}
		if(scaleX!=scale || scaleY!=scale){
			preRepositionChildren();
			scaleY=scale;
			scaleX=scale;
			scaleChildren();
			postRepositionChildren();
		}
	}
	
	/**
	 * Null is ignored. The containsKey checks stop the kind tables from holding duplicates, but
	 * adding the same object twice still places it in childrens twice.
	 */
	public void add(Object2D obj) {
		synchronized (childrens) {
			if(obj != null) {
				childrens.add(obj);
				if(obj instanceof Map){
					if(!maps.containsKey(obj)){
						maps.put((Map)obj, (Map)obj);
					}
				}else if(obj instanceof Enemy){
					if(!enemies.containsKey(obj)){
						enemies.put((Enemy)obj, (Enemy)obj);
					}
				}else if(obj instanceof Tower){
					if(!towers.containsKey(obj)){
						towers.put((Tower)obj, (Tower)obj);
					}
				}			
			}
		}
	}
	
	/**
	 * The object stays updated and drawn until the next update drains the queue.
	 */
	public void remove(Object2D obj) {
		synchronized (removedChildrens) {
			removedChildrens.add(obj);
		}
	}
	/**
	 * Queues every enemy and empties the table at once, so lookups made before the next update
	 * already see no enemies. It then clears each tower's in-range lists, so towers keep no
	 * references to the cleared enemies.
	 */
	public void removeEnemiesOfPreviousLevel(){
		Collection<Enemy> enemiesCollection=enemies.values();;
		Iterator<Enemy> enemiesIterator=enemiesCollection.iterator();
		synchronized (enemies) {
			while(enemiesIterator.hasNext()){
				remove(enemiesIterator.next());
			}	
		}
		enemies.clear();
		Collection<Tower> towersCollection=towers.values();;
		Iterator<Tower> towerIterator=towersCollection.iterator();
		synchronized (towers) {
			while(towerIterator.hasNext()){
				Tower tower=towerIterator.next();
				tower.enemiesInRange.clear();
				tower.enemiesInRangeIDs.clear();
			}	
		}
	}
	/**
	 * Same pattern as the enemy clear: queue each entry, then empty the table right away.
	 */
	public void removePreviousMap(){
		Collection<Map> mapsCollection=maps.values();;
		Iterator<Map> mapsIterator=mapsCollection.iterator();
		synchronized (maps) {
		while(mapsIterator.hasNext()){
			remove(mapsIterator.next());
			}
		}
		maps.clear();
	}
	public void removePreviousTowers(){
		Collection<Tower> towerCollection=towers.values();
		Iterator<Tower> towerIterator=towerCollection.iterator();
		synchronized (towers) {			
			while(towerIterator.hasNext()){
				remove(towerIterator.next());
			}	
		}
		towers.clear();
	}
	/**
	 * Inserts at a chosen draw position but skips the kind tables, so these objects are neither
	 * fired on nor removed by the clear helpers. An out-of-range pos is printed and otherwise
	 * ignored.
	 */
	public void add(Object2D obj, int pos) {
		try {
			synchronized (childrens) {
				childrens.add(pos, obj);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Registering here is separate from add; an object receives touches only once it is in this
	 * list.
	 */
	public void addToTouchManger(Object2D obj) {
		synchronized (touchableChildrens) {
			touchableChildrens.add(obj);
		}
	}
	
	public void removeTouchableChildrens(Object2D obj) {
		synchronized (touchableChildrens) {
			touchableChildrens.remove(obj);
		}
	}
	
	public void clearTouchables() {
		synchronized (touchableChildrens) {
			touchableChildrens.clear();
		}
	}
	
	public Hashtable<Map, Map> getMaps(){
		return maps;
	}
	public Hashtable<Enemy, Enemy> getEnemies(){
		return enemies;
	}
	public Hashtable<Tower, Tower> getTowers(){
		return towers;
	}
	/**
	 * Wraps the platform event so that a single handler serves both MotionEvent and TouchEvent
	 * callers.
	 */
	public boolean onTouchEvent(MotionEvent motionEvent){
		TouchEvent touchEvent=new TouchEvent();
		touchEvent.setMotionEvent(motionEvent);
		return onTouchEvent(touchEvent);
	}
	/**
	 * Runs while holding config.transactionStart. Outside game-view states every touch is
	 * consumed, and with touch disabled it is declined. On ACTION_DOWN, the first touchable box
	 * containing the point grabs the gesture. A miss instead moves an unplaced selected tower, or
	 * clears a placed tower or enemy selection. MOVE, UP and CANCEL go to the grabbed sprite, and
	 * UP or CANCEL also release it.
	 */
	public boolean onTouchEvent(TouchEvent touchEvent) {
		synchronized (config.transactionStart) {
			if(!Utility.isGameViewState(config.currentState)) {
				return true;
			}
			
			if(!touchEnabled) {
				return false;
			}
			if (touchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_DOWN && !grab && grabedSprite==null) {
				int x = (int) touchEvent.getMotionEvent().getX();
				int y = (int) touchEvent.getMotionEvent().getY();
				// Touches whose y is greater than popupHieght are declined before any hit test.
				if(!checkClickableArea(y)){
					return false;
				}	
				int childLength=touchableChildrens.size();
				for (int index = childLength - 1; index >= 0; --index) {
					Object2D sprite = touchableChildrens.get(index);
					if (sprite != null && sprite.getBoundingBox()!=null && sprite != null && sprite.getBoundingBox().contains(x, y)) {
						grab = true;
						grabedSprite = sprite;
						sprite.onTouchEvent(touchEvent);
						return true;
					}
				}
				if(grabedSprite == null) {
					// An unplaced tower is animated to the snapped drop point and set to state 1
					// while the finger is down.
					if(config.selectedTower != null && !config.selectedTower.isFinalized) {					
						Point p = config.selectedTower.getAccurateDropPoints(new Point((int) touchEvent.getMotionEvent().getX(), (int) touchEvent.getMotionEvent().getY()));
						if(p != null) {
							AnimationUtil.initTowerMoveTranslateAnimation(context, p);
						}
						config.selectedTower.towerState = 1;					
					} else if(config.selectedTower != null) {
						if(config.selectedTower.isFinalized){
							config.selectedTower = null;
							((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_DEFAULT);
							((TapDefenseActivity)context).set_slideDown_lowerBarsContainer();
						}
					} else if(config.selectedEnemy != null) {
						config.selectedEnemy = null;
						((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_DEFAULT);
						((TapDefenseActivity)context).set_slideDown_lowerBarsContainer();
					}
				}
			}
			else if(touchEvent.getMotionEvent().getAction()==MotionEvent.ACTION_MOVE){
				if(grabedSprite!=null){
					grabedSprite.onTouchEvent(touchEvent);
					return true;
				}
				return false;
			}
			else if(touchEvent.getMotionEvent().getAction()==MotionEvent.ACTION_UP || touchEvent.getMotionEvent().getAction()==MotionEvent.ACTION_CANCEL){
				// Releasing the finger, or a cancelled gesture, sets an unplaced tower's state back to 0.
				if(config.selectedTower != null && !config.selectedTower.isFinalized) {
					config.selectedTower.towerState = 0;
					
				}
				if(grabedSprite!=null){
					grabedSprite.onTouchEvent(touchEvent);
					grab=false;
					grabedSprite=null;
					return true;
				}
				return false;
			}
			// Reached by any other action, and by an ACTION_DOWN not handled above, including one
			// that arrives while a sprite is still grabbed.
			return true;
		}
	}

	/**
	 * Inclusive bound: with popupHieght at 400, a touch at y=400 passes and one at y=401 does not.
	 */
	public boolean checkClickableArea(int touchEventY) {
		if(touchEventY <=config.popupHieght){
			return true;
		}		
		return false;
	}
	
}
