package com.tapjoy.tapdefense.tower;

import android.content.Context;
import android.graphics.Canvas;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

public class Turret extends Object2D {

	Object2DCacheManager object2DCacheManager = null;
	TapDefenseConfig config = null;
	Tower tower = null;

	/**
	 * Constructor
	 * 
	 * @param theContext
	 * @param t the tower carrying this turret
	 */
	public Turret(Context theContext, Tower t) {
		// The turret starts at its tower's position; Tower repositions it on every update.
		super(null, t.getCurrentX(), t.getCurrentY(), 0);
		context = theContext;
		config = TapDefenseConfig.getInstance(context);
		object2DCacheManager = Object2DCacheManager.getInstance(context);
		this.tower = t;
		
		// Setup the base turret image
		String turretImage = t.towerUpgrade.getTurretImageName();
		// The extension is dropped before lookup. A name starting with '.' is kept whole.
		int index = turretImage.indexOf('.');
		if(index>0) {
			turretImage = turretImage.substring(0, index);
		}
		
		/* Towers up to id 7 are taken from the object 2D cache */
		if(t.towerType.getId()<=TapDefenseConstants.DEFAULT_NON_DOWNLOADED_TOWERS){
			// Cached turret images are looked up in lower case, while virtual goods images keep
			// the name as given.
			setBitmap(object2DCacheManager.getBitmap(turretImage.toLowerCase()));
		} else {
			/* All other towers are loaded through the virtual goods images */
			setBitmap(Utility.getImageFromVG(context, "Tower_"+t.towerType.getId(), turretImage));
		}

		// Setup the anchor position
		setAnchor(0.5f);

		setScale(config.scaleFactorX);
		setVisible(true);	
	}
 	
	/**
	 * Only the display position is recomputed here. The touch rectangle is not updated.
	 */
	@Override
	public void onUpdate(float deltaTimeMS) {
		super.onUpdate(deltaTimeMS);
		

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
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
