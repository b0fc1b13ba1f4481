/*
 * Builds the playfield background from a TapDefenseMap record: it loads the map image and the
 * optional gate, build-mask and water-mask images, each by file name with its extension removed.
 * Images come from the packaged drawables through Object2DCacheManager when
 * config.selectedMapIndex is below 7, and otherwise from Utility.getImageFromVG under "Map_" plus
 * the map id. Each frame, onUpdate places the map relative to the shared world origin and then
 * updates its masks and gate. onDraw paints the map and then any masks over it.
 */
package com.tapjoy.tapdefense.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

import java.util.StringTokenizer;

public class Map extends Object2D {
	public Context context = null;
	TapDefenseConfig config = null;

	MapMask mapMask = null;
	WaterMapMask waterMapMask = null;
	MapGate mapGate = null;

	private String name = null;
	public String gate = null;

	public Map(Context context) {
		super(context);
	}

	public Map(TapDefenseMap tapDefenseMap, Context context) {
		super(null, 0, 0, 0);
		String mapName = tapDefenseMap.getName().toLowerCase().replaceAll(" ", "");
		this.context = context;
		config = TapDefenseConfig.getInstance(context);
		String imageName = tapDefenseMap.getImage_name();
		// Keeps only the text before the first dot, so "desert.png" becomes "desert".
		StringTokenizer st = new StringTokenizer(
				tapDefenseMap.getImage_name(), ".");
		if (st != null) {
			imageName = st.nextToken();
		}

		String gates_img_name = tapDefenseMap.getGates_img_name();
		Log.i("gatesImageName", "" + gates_img_name);
		if (!gates_img_name.equals("")) {
			st = new StringTokenizer(gates_img_name, ".");
			if (st != null) {
				gates_img_name = st.nextToken();
			}
		}

		String build_mask_img_name = tapDefenseMap.getBuild_mask_img_name();
		if (build_mask_img_name != null && !build_mask_img_name.equals("")) {
			st = new StringTokenizer(tapDefenseMap.getBuild_mask_img_name(), ".");
			if (st != null) {
				build_mask_img_name = st.nextToken();
			}
		}

		String waterMaskName = tapDefenseMap.getBuild_water_mask_image_name();
		if (tapDefenseMap.getBuild_water_mask_image_name() != null
				&& !tapDefenseMap.getBuild_water_mask_image_name().equals("")) {
			st = new StringTokenizer(
					tapDefenseMap.getBuild_water_mask_image_name(), ".");
			if (st != null) {
				waterMaskName = st.nextToken();
			}
		}
		name = imageName;
		
		config = TapDefenseConfig.getInstance(context);
		Bitmap bitmap = null;
		
		if(config.selectedMapIndex < 7){
			bitmap = Object2DCacheManager.getInstance(context).getBitmap(name);
		}else{
			
			String vgImageName = tapDefenseMap.getImage_name();
			
			int dotIndex = vgImageName.indexOf(".");
			if(dotIndex > 0){
				vgImageName = vgImageName.substring(0, dotIndex);
			}
			bitmap = Utility.getImageFromVG(context, "Map_"+tapDefenseMap.getMap_id(), vgImageName);
		}
		
		setBitmap(bitmap);
		gate = gates_img_name;
		if (gate != null && !gate.equals("")) {
			// The gate is kept and published in the shared config only when its image loaded;
			// otherwise both references are cleared.
			mapGate = new MapGate(tapDefenseMap, gate, mapName, context);
			if (mapGate.getBitmap() != null) {
				config.mapGate = mapGate;
			} else {
				mapGate = null;
				config.mapGate = null;
			}
		}
		
		if ((build_mask_img_name != null)
				&& !build_mask_img_name.equals("")) {
			mapMask = new MapMask(tapDefenseMap, build_mask_img_name, mapName, context);
		}
		if ((waterMaskName != null) && !waterMaskName.equals("")) {
			waterMapMask = new WaterMapMask(tapDefenseMap, waterMaskName, context);
		}

	}

	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mapMask != null) {
			mapMask.onDraw(canvas);
		}
		if (waterMapMask != null) {
			waterMapMask.onDraw(canvas);
		}
	}

	@Override
	public void onUpdate(float dt) {

		super.onUpdate(dt);

		// Shifts the map horizontally by the shared world origin; the vertical position is used as
		// it is.
		displayX = (int) (x + config.worldOrgionX);
		displayY = (int) y;
		// Anchor 0.0 treats y as the bottom edge, 0.5 treats the point as the center, and 1.0
		// treats x as the right edge; other values add no offset. For example, a 320-pixel-high
		// bitmap at scaleY 1.5 with anchor 0.0 moves up 480 pixels. currentBitmap must be set
		// before this runs.
		if (anchor == 0.0) {
			displayY -= (currentBitmap.getHeight() * scaleY);
		} else if (anchor == 0.5) {
			displayX -= (currentBitmap.getWidth() / 2) * scaleX;
			displayY -= (currentBitmap.getHeight() / 2) * scaleY;
		} else if (anchor == 1.0) {
			displayX -= (currentBitmap.getWidth()) * scaleX;
		}

		if (mapMask != null) {
			mapMask.onUpdate(dt);
		}
		if (waterMapMask != null) {
			waterMapMask.onUpdate(dt);
		}
		if (mapGate != null) {
			mapGate.onUpdate(dt);
		}

	}

}
