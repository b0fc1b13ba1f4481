/*
 * Holds the gate image drawn over a map and scales it by the shared config factors. The image
 * comes from the packaged drawables below map index 7 and from Utility.getImageFromVG otherwise.
 * Map creates the gate and keeps it only if a bitmap was set; onUpdate positions it against the
 * world origin the same way Map does.
 */
package com.tapjoy.tapdefense.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

public class MapGate extends Object2D {
	public Context context = null;
	TapDefenseConfig config = null;

	private MapGate(Context context) {
		super(context);
	}

	public MapGate(TapDefenseMap tapDefenseMap, String gate, String mapName, Context context) {
		super(null, 0, 0, 0);
		this.context = context;
		config = TapDefenseConfig.getInstance(context);

		Bitmap gateImage = null;

		// An empty or null name, or a failed load, means setBitmap is skipped.
		if(gate != null && gate.length()>0){
			if(config.selectedMapIndex < 7){
				gateImage = Object2DCacheManager.getInstance(context).getBitmap(gate);
			}else{
				gateImage = Utility.getImageFromVG(context, "Map_"+tapDefenseMap.getMap_id(), gate);
			}
		}

		setScaleX(config.scaleFactorX);
		setScaleY(config.scaleFactorY);
		if (gateImage != null) {
			setBitmap(gateImage);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void onUpdate(float dt) {
		super.onUpdate(dt);
		// The display position is recomputed after super.onUpdate, and the anchor offset uses the
		// gate's own scale factors.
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
