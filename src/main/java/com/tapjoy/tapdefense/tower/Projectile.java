/*
 * Represents a tower's shot as a drawable object that starts at the tower's current position,
 * centered on that point and scaled by the configured horizontal scale factor. Its bitmap comes
 * from the tower upgrade's shot image. When the animation driving it ends, the projectile hands
 * itself, its tower and its target enemy to Utility.processEnemyDamaging.
 */
package com.tapjoy.tapdefense.tower;

import android.content.Context;
import android.graphics.Point;

import com.tapjoy.tapdefense.actions.ActionListener;
import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

import java.util.ArrayList;

public class Projectile extends Object2D implements ActionListener {

	Object2DCacheManager object2DCacheManager = null;
	TapDefenseConfig config = null;

	public ArrayList<Point> trajectory = null;
	public Tower tower = null;
	public Enemy enemy = null;
	
	public Projectile(Context context, ArrayList<Point> trajectory,Tower tower, Enemy enemy) {
		super (null, tower.getCurrentX(), tower.getCurrentY(),0);
		this.context = context;
		this.config = TapDefenseConfig.getInstance(context);
		this.object2DCacheManager = Object2DCacheManager.getInstance(context);
		this.trajectory = trajectory;
		this.tower = tower;
		this.enemy = enemy;
		
		setAnchor(0.5f);

		setSpeed(TapDefenseConstants.PROJECTILE_TRANSLATION_SPEED);

		setScale(this.config.scaleFactorX);
		
		// load projectile bitmap here
		String imageName = tower.towerUpgrade.getShotImageName();
		
		// Strips the extension for lookup, e.g. "Shot.png" becomes "Shot". A name with no dot, or
		// only a leading one, is used whole.
		int ind = imageName.indexOf('.');
		if (ind > 0) {
			imageName = imageName.substring(0,ind);
		}
		// Built-in towers take the lowercased name from the bitmap cache. Other towers load it
		// from the image store keyed by "Tower_" plus the tower id.
		if (tower.towerType.getId() <= TapDefenseConstants.DEFAULT_NON_DOWNLOADED_TOWERS)  
			setBitmap(object2DCacheManager.getBitmap(imageName.toLowerCase()));
		else
			setBitmap(Utility.getImageFromVG(context, "Tower_" 	+ tower.towerType.getId(), imageName));
		
	}

	////////////////// ANIMATION LISTENER CALLBACKS
	public void onStart(AnimationEvent e) {}

	public void onEnd(AnimationEvent e) {
		Utility.processEnemyDamaging(context, this, this.tower, this.enemy);
	}

}
