/*
 * Binds each TapDefenseMap in the inherited itemsArray to a gallery item that shows the map name
 * and a thumbnail. For new views, getView picks a low-res layout on small screens, as the other
 * gallery adapters do, and it rebinds the heading and the image on every call. The thumbnail comes
 * from a packaged drawable for map ids below FIRST_VIRTUAL_MAP_ID and from Utility.getImageFromVG
 * otherwise. Any load failure leaves the background bitmap null.
 */
package com.tapjoy.tapdefense.ui.adapter.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;

import java.util.ArrayList;

public class MapAdapter extends ImageAdapter {
    TextView heading = null;
    ImageView mapItemBg = null;
    TapDefenseConfig config = null;

    public MapAdapter(Context c, ArrayList<TapDefenseMap> mapArray) {
        super(c, mapArray);
        // Fetched once here, because every getView call reads the screen size from it.
        config = TapDefenseConfig.getInstance(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (config.screenHeight < 500 && config.screenWidth < 350) {
                v = layoutInflater.inflate(R.layout.map_item_low_res, parent, false);

            }
            else {

                v = layoutInflater.inflate(R.layout.map_item, parent, false);
            }
        }

        heading = (TextView) v.findViewById(R.id.map_item_heading);
        mapItemBg = (ImageView) v.findViewById(R.id.map_item_image);

        String mapName = ((TapDefenseMap) itemsArray.get(position)).getName();
        String mapImageName = ((TapDefenseMap) itemsArray.get(position)).getThumb_img_name();
        // The extension is stripped only when a '.' is present, e.g. "desert_thumb.png" becomes
        // "desert_thumb", while a name without a '.' is used unchanged.
        if (mapImageName.indexOf('.') > -1) {
            mapImageName = mapImageName.substring(0, mapImageName.indexOf('.'));
        }
        Log.i("mapName", mapName);
        heading.setText(mapName);
        Bitmap bitmap = null;
        try {
            // The first maps are bundled as drawables, the rest are loaded via Utility.getImageFromVG
            if (((TapDefenseMap) itemsArray.get(position)).getMap_id() < TapDefenseConstants.FIRST_VIRTUAL_MAP_ID) {
                // Maps with ids below 7 come from drawables, as in Map.
                int id = context.getResources().getIdentifier(mapImageName, "drawable", "com.tapjoy.tapdefense");
                bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            }
            else {
                // The first argument is built from the map id, e.g. map 9 gives "Map_9", and it is
                // passed together with the thumbnail name minus its extension.
                bitmap = Utility.getImageFromVG(context, "Map_" + ((TapDefenseMap) itemsArray.get(position)).getMap_id(), mapImageName);
            }
        }
        catch (OutOfMemoryError e) {

            // OutOfMemoryError is an Error rather than an Exception, so it needs its own catch; in
            // both cases the item is still returned, without a picture.
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        mapItemBg.setBackgroundDrawable(new BitmapDrawable(bitmap));

        return v;
    }
}
