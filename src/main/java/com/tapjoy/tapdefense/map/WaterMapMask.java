/*
 * Holds the water-mask overlay of a map, the counterpart of MapMask for water-based towers. It
 * loads its image from the packaged drawables below map index 7 and through Utility.getImageFromVG
 * otherwise, scales it by the shared config factors and starts hidden. onDraw shows it only while
 * the selected tower has towerState 1 and is water-based.
 */
package com.tapjoy.tapdefense.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

public class WaterMapMask extends Object2D {

	public Context context = null;
	TapDefenseConfig config = null;

	/**
	 * This constructor sets the config and context but loads no image.
	 */
	public WaterMapMask(Context context) {
		super(context);
		config = TapDefenseConfig.getInstance(context);
		this.context = context;
	}
	
	public WaterMapMask(TapDefenseMap tapDefenseMap, String waterMaskName , Context context) {
		super(null, 0, 0, 0);
		this.context = context;
		config = TapDefenseConfig.getInstance(context);

		Bitmap mapMaskBitmap = null;
		
		if(config.selectedMapIndex < 7){
			mapMaskBitmap = Object2DCacheManager.getInstance(context).getBitmap(waterMaskName);
		}else{
			waterMaskName.toLowerCase().replaceAll(" ", "");
			mapMaskBitmap = Utility.getImageFromVG(context, "Map_"+tapDefenseMap.getMap_id(), waterMaskName);
		}
		setScaleX(config.scaleFactorX);
		setScaleY(config.scaleFactorY);

		setBitmap(mapMaskBitmap);
		setVisible(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// the water mask shows only while placing an aqua tower
		if (config.selectedTower != null) {
			if ((config.selectedTower.towerState == 1)
					&& (config.selectedTower.towerType.getIsAqua() == TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}
		super.onDraw(canvas);

	}

	@Override
	public void onUpdate(float dt) {
		super.onUpdate(dt);

		// Positioned like Map: x is shifted by the shared world origin, then the anchor offset is
		// scaled by this mask's factors. This needs a non-null currentBitmap.
		displayX = (int) (x + config.worldOrgionX);
		displayY = (int) y;
		if (anchor == 0.0) {
			displayY -= (currentBitmap.getHeight() * scaleY);
		} else if (anchor == 0.5) {
			displayX -= (currentBitmap.getWidth() / 2) * scaleX;
			displayY -= (currentBitmap.getHeight() / 2) * scaleY;
		} else if (anchor == 1.0) {
			displayX -= (currentBitmap.getWidth()) * scaleX;
		}
	}

}
