/*
 * Holds the build-mask overlay of a map, loaded the same way as the map image and scaled by the
 * shared config factors, and starts hidden. Each draw checks the tower selected in the shared
 * config. The mask becomes visible when that tower's towerState is 1 and the tower is not
 * water-based, and is hidden otherwise.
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

public class MapMask extends Object2D {
	public Context context = null;
	TapDefenseConfig config = null;
	public String build_mask = null;

	private MapMask(Context context) {
		super(context);
		config = TapDefenseConfig.getInstance(context);
		this.context = context;
	}

	public MapMask(TapDefenseMap tapDefenseMap, String mapMaskName , String mapName, Context context) {
		super(null, 0, 0, 0);
		this.context = context;
		config = TapDefenseConfig.getInstance(context);

		Bitmap mapMaskBitmap = null;
		
		if(config.selectedMapIndex < 7){
			mapMaskBitmap = Object2DCacheManager.getInstance(context).getBitmap(mapMaskName);
		}else{
			mapMaskBitmap = Utility.getImageFromVG(context, "Map_"+tapDefenseMap.getMap_id(), mapMaskName);
		}
		setScaleX(config.scaleFactorX);
		setScaleY(config.scaleFactorY);

		setBitmap(mapMaskBitmap);
		// Stays hidden until onDraw sees a qualifying selected tower.
		setVisible(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// the build mask shows only while placing a non-aqua tower
		if (config.selectedTower != null) {
			if ((config.selectedTower.towerState == 1)
					&& (config.selectedTower.towerType.getIsAqua() != TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)) {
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

		// Uses the same placement rule as Map: x is shifted by the shared world origin, then an
		// anchor offset sized by this mask's scale is applied. currentBitmap must be non-null
		// here.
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
