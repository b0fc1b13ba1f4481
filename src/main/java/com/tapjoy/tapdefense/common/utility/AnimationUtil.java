/*
 * Builds the game's animations: view slides for the lower bar, and Action objects for projectiles,
 * tower placement, tower moves, tower removal and enemy paths. The two view slides are kept in
 * static fields, so each call replaces the previous instance. The tower and projectile methods
 * create a TranslateAction, or a TowerVanishingAction for removal, and start it on the object,
 * with durations scaled by scaleFactorX from the shared TapDefenseConfig. initAnimations turns a
 * waypoint list into a SequenceAction of rotate and translate steps for an enemy, snapping the
 * points into straight legs as it goes.
 */
package com.tapjoy.tapdefense.common.utility;

import android.content.Context;
import android.graphics.Point;
import android.view.animation.TranslateAnimation;

import com.tapjoy.tapdefense.actions.Action;
import com.tapjoy.tapdefense.actions.RotateAction;
import com.tapjoy.tapdefense.actions.SequenceAction;
import com.tapjoy.tapdefense.actions.TowerVanishingAction;
import com.tapjoy.tapdefense.actions.TranslateAction;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.enemy.animation.listener.EnemyAnimationListener;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;
import com.tapjoy.tapdefense.tower.Projectile;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.tower.listener.TowerRemovalListener;
import com.tapjoy.tapdefense.ui.animation.listener.LowerBarsContainerViewListener;

import java.util.ArrayList;

public class AnimationUtil {

	/**
	 * Each init call overwrites these fields, so an older animation a caller still holds is no
	 * longer the one referenced here.
	 */
	private static TranslateAnimation slideUp = null;
	private static TranslateAnimation slideDown = null;
	
	/**
	 * Starts the view viewHeight below its place and moves it up to offset 0 over
	 * LOWER_BAR_SLIDING_TIME; fillAfter keeps the view at the end position once the animation
	 * stops.
	 */
	public static TranslateAnimation init_up_Animation(Context context,float viewHeight){
		if (slideUp != null){
			slideUp = null;
		}
		
		slideUp = new TranslateAnimation(0, 0, viewHeight, 0);
		slideUp.setDuration(TapDefenseConstants.LOWER_BAR_SLIDING_TIME);
		slideUp.setFillAfter(true);
		return slideUp;
	}
	
	/**
	 * The reverse of init_up_Animation, moving from offset 0 down by viewHeight. Only this slide
	 * gets a LowerBarsContainerViewListener, so only sliding down reaches that listener.
	 */
	public static TranslateAnimation init_down_Animation(Context context, float viewHeight){
		if (slideDown != null){
			slideDown = null;
		}
		slideDown = new TranslateAnimation(0, 0, 0, viewHeight);
		slideDown.setDuration(TapDefenseConstants.LOWER_BAR_SLIDING_TIME);
		slideDown.setFillAfter(true);
		slideDown.setAnimationListener(new LowerBarsContainerViewListener(context));
		return slideDown;
	}

	/**
	 * Moves the projectile along the first segment of its trajectory, from point 0 to point 1, so
	 * the trajectory must hold at least two points; the projectile itself is the listener for the
	 * animation's callbacks.
	 */
	public static void initProjectileAnimation(Context context,Projectile projectile){
		
		TranslateAction translateAnimation = new TranslateAction(projectile.trajectory.get(0).x,projectile.trajectory.get(0).y,
				projectile.trajectory.get(1).x, projectile.trajectory.get(1).y,context); 
		translateAnimation.setAnimationListener(projectile);		
				
		projectile.startAnimation(translateAnimation);

	}
	
	public static void initTowerPlacementTranslateAnimation(Context context,Tower tower){

		TapDefenseConfig tapDefenseConfig = TapDefenseConfig.getInstance(context);
		// moves from 0,0 to the tower's position; the animation time is scaleFactorX times 700 ms,
		// e.g. 1.5 gives 1050
		TranslateAction translateAnimation = new TranslateAction(0,0,tower.getCurrentX(),tower.getCurrentY(),tapDefenseConfig.scaleFactorX * TapDefenseConstants.NEWLY_BAOUGHT_TOWER_SLIDING_TIME_MILLIES,true,context); 		
		tower.startAnimation(translateAnimation);

	}
	
	/**
	 * Moves the tower selected in TapDefenseConfig to towerPoint. selectedTower is read without a
	 * null check, so it must be set before this is called.
	 */
	public static void initTowerMoveTranslateAnimation(Context context,Point towerPoint){
		
	TapDefenseConfig tapDefenseConfig = TapDefenseConfig.getInstance(context);
	
	Tower currentTower = tapDefenseConfig.selectedTower;
	Action oldTowerAnimation = currentTower.getAnimation();
	// A tower that is already vanishing keeps that animation and the move is dropped. Any other
	// running animation is ended first, so its end handling runs before the new move replaces it.
	if (oldTowerAnimation != null){
		if (oldTowerAnimation instanceof TowerVanishingAction){
			return;
		} else {
			oldTowerAnimation.onEnd();
		}
	}	
		
	// Duration is scaleFactorX times 700 ms; for example, a scale of 2 gives 1400.
	TranslateAction translateAnimation = new TranslateAction(currentTower.getCurrentX(),currentTower.getCurrentY(),towerPoint.x,towerPoint.y,tapDefenseConfig.scaleFactorX * 700,true,context); 		
	currentTower.startAnimation(translateAnimation);


	}
	
	/**
	 * Start and end are both the tower's current position, so the action moves nothing. It only
	 * runs for scaleFactorX times TOWER_SOLD_VANISHING_TIME_MILLIES and carries a
	 * TowerRemovalListener.
	 */
	public static void initTowerVanishingTranslateAnimation(Context context,Tower tower){
		if (tower == null){
			return;
		}
		TapDefenseConfig tapDefenseConfig = TapDefenseConfig.getInstance(context);
		TowerVanishingAction translateAnimation = new TowerVanishingAction(tower.getCurrentX(),tower.getCurrentY(),tower.getCurrentX(),tower.getCurrentY(),tapDefenseConfig.scaleFactorX * TapDefenseConstants.TOWER_SOLD_VANISHING_TIME_MILLIES,true,context); 
		translateAnimation.setAnimationListener(new TowerRemovalListener(context));
		tower.startAnimation(translateAnimation);

	}

	
	/**
	 * Each pair of consecutive waypoints gives a rotate step, when a direction is found, followed
	 * by a translate step; the last waypoint gives a short final translate. The waypoint objects
	 * are changed in place by the snapping below. animationID is a copy, so the ids used here
	 * (animationID+1 onward) are not passed back to the caller. An empty list yields an empty
	 * sequence.
	 */
	public static SequenceAction initAnimations(ArrayList<TapDefenseMapPoint> waypoints, Enemy sprite,Context context,int animationID){
		
		EnemyAnimationListener enemyAnimationListener = new EnemyAnimationListener(context,sprite);
		
		// The enemy is taken to face north at the start, so a first leg heading east rotates by 90
		// and one heading west by -90.
		int previousDirection = TapDefenseConstants.NORTH;
		int roatationDegrees = 0;
		// Both offsets stay 0, so waypoint coordinates are used as they are.
		float mapXOffset = 0;
		float mapYOffset = 0;
		
		SequenceAction sequenceAnimation = new SequenceAction(null);		
		ArrayList<Action> animationSequence = new ArrayList<Action>();
		
		for (int i = 0;i < waypoints.size();i++){

			if (i != waypoints.size() - 1){
				
				// Absolute differences pick the main axis. A tie such as (0,0) to (5,5) falls to
				// the else branch and becomes a horizontal leg ending at (5,0).
				int distanceX = waypoints.get(i).get_x() - waypoints.get(i+ 1).get_x();
				if (distanceX < 0){
					distanceX *= -1;
				}
				int distanceY = waypoints.get(i).get_y() - waypoints.get(i+ 1).get_y();
				if (distanceY < 0){
					distanceY *= -1;
				}
				
				// snap the segment to the dominant axis so enemies only move horizontally or vertically
				if (distanceX < distanceY ){
					// i+1 takes i's x first, so the next line copies the same value back; only
					// point i+1 moves, so the segment still starts where the last one ended, e.g.
					// (100,50) to (104,200) makes i+1 (100,200)
					waypoints.get(i + 1).set_x(waypoints.get(i).get_x());
					waypoints.get(i).set_x(waypoints.get(i + 1).get_x());
				} else {
					waypoints.get(i + 1).set_y(waypoints.get(i).get_y());
					waypoints.get(i).set_y(waypoints.get(i + 1).get_y());
				}
				
				
				TranslateAction translateAnimation = new TranslateAction(waypoints.get(i).get_x() - mapXOffset,waypoints.get(i).get_y() - mapYOffset,waypoints.get(i + 1).get_x() - mapXOffset,waypoints.get(i + 1).get_y() - mapYOffset,context); 
				// Frames are looked up in the cache under the sprite's name plus "_f", so that key
				// must match what the cache holds.
				translateAnimation.setBitmapFrames(Object2DCacheManager.getInstance(context).getBitmapFrames(sprite.name + "_f"));
				translateAnimation.setBitmapFrameChangeDuration(1);
				
				translateAnimation.setSprite(sprite);
				translateAnimation.onUpdate(0);
				// The id is incremented before use and this leg's rotate step reuses it, so a
				// rotate and its translate share one id.
				animationID++;
				translateAnimation.setAnimationID(animationID);
				
				Action rotateAnimation = new RotateAction(0,context);				
				// a leg in the same direction as the last one turns by 0
				roatationDegrees = 0;
				
				// directions: 1 = up, 2 = down, 3 = right, 4 = left
				if (waypoints.get(i).get_x() > waypoints.get(i + 1).get_x()){
					if (previousDirection == TapDefenseConstants.NORTH){
						roatationDegrees = -90;
					}
					
					if (previousDirection == TapDefenseConstants.SOUTH){
						roatationDegrees = 90;
					}
					
					if (previousDirection == TapDefenseConstants.EAST){
						roatationDegrees = 180;
					}
					
					// A leg that continues west leaves the degrees at 0, yet a RotateAction is
					// still queued, as in the other three branches.
					rotateAnimation = new RotateAction(roatationDegrees,context);
					((RotateAction)rotateAnimation).setSprite(sprite);
					((RotateAction)rotateAnimation).setAnimationID(animationID);
					animationSequence.add(rotateAnimation);
					
					previousDirection = TapDefenseConstants.WEST;
					
				} else {
					if (waypoints.get(i).get_x() < waypoints.get(i + 1).get_x()){
						if (previousDirection == TapDefenseConstants.NORTH){
							roatationDegrees = 90;
						} else if (previousDirection == TapDefenseConstants.SOUTH){
							roatationDegrees = -90;
						} else if (previousDirection == TapDefenseConstants.WEST){
							roatationDegrees = -180;
						}
						
						rotateAnimation = new RotateAction(roatationDegrees,context);
						((RotateAction)rotateAnimation).setSprite(sprite);
						((RotateAction)rotateAnimation).setAnimationID(animationID);
						animationSequence.add(rotateAnimation);
						
						previousDirection = TapDefenseConstants.EAST;
					} else if (waypoints.get(i).get_y() < waypoints.get(i + 1).get_y()){
						
						if (previousDirection == TapDefenseConstants.NORTH){
							roatationDegrees = 180;						
						} else if (previousDirection == TapDefenseConstants.WEST){
							roatationDegrees = -90;
						} else if (previousDirection == TapDefenseConstants.EAST){
							roatationDegrees = 90;
						}
						
						rotateAnimation = new RotateAction(roatationDegrees,context);
						((RotateAction)rotateAnimation).setSprite(sprite);
						((RotateAction)rotateAnimation).setAnimationID(animationID);
						animationSequence.add(rotateAnimation);
												
						previousDirection = TapDefenseConstants.SOUTH;
					} else if (waypoints.get(i).get_y() > waypoints.get(i + 1).get_y()){
						
						if (previousDirection == TapDefenseConstants.WEST){
							roatationDegrees = 90;
						} else if (previousDirection == TapDefenseConstants.EAST){
							roatationDegrees = -90;
						} else if (previousDirection == TapDefenseConstants.SOUTH){
							roatationDegrees = -180;
						}
						
						rotateAnimation = new RotateAction(roatationDegrees,context);
						((RotateAction)rotateAnimation).setSprite(sprite);
						((RotateAction)rotateAnimation).setAnimationID(animationID);
						animationSequence.add(rotateAnimation);
												
						previousDirection = TapDefenseConstants.NORTH;
					}
				}
				
				// The rotate, when added, is queued before this translate, so the enemy turns
				// before it moves. If both points are equal, no branch above matches: no rotate is
				// added and previousDirection is kept.
				animationSequence.add(translateAnimation);
				
			} else if (i == waypoints.size() -1){
				
				// The last waypoint gets a move of one unit left from its own position. Only this
				// action carries the EnemyAnimationListener, so the listener sits on the
				// sequence's final step.
				TranslateAction translateAnimation = new TranslateAction(waypoints.get(i).get_x() - mapXOffset,waypoints.get(i).get_y() - mapYOffset,waypoints.get(i).get_x() -1 - mapXOffset,waypoints.get(i).get_y() - mapYOffset,context);
				translateAnimation.setBitmapFrames(Object2DCacheManager.getInstance(context).getBitmapFrames(sprite.name + "_f"));
				translateAnimation.setBitmapFrameChangeDuration(1);
				translateAnimation.setSprite(sprite);				
				translateAnimation.setAnimationListener(enemyAnimationListener);
				translateAnimation.onUpdate(0);				
				animationID++;				
				translateAnimation.setAnimationID(animationID);
				
				animationSequence.add(translateAnimation);
			}
			
		}
			
		// The SequenceAction was created with null, so the list is set here once the loop has
		// built it.
		sequenceAnimation.setAnimationSequence(animationSequence);
				
		return sequenceAnimation;
	}
	
}
