/*
 * Binds each TapDefenseGameMode in the inherited itemsArray to a gallery item that shows its name,
 * its summary and a theme picture loaded from the app's drawables. getView inflates a new item
 * only when no recycled view is passed in, choosing a smaller layout on small screens, and it
 * rebinds the text and the image on every call. The heading, gameModeItemBg and text fields are
 * overwritten on each call, so they hold only the views of the item bound most recently.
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
import com.tapjoy.tapdefense.common.bean.TapDefenseGameMode;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;

import java.util.ArrayList;

public class GameModeAdapter extends ImageAdapter {

    TextView heading = null;
    ImageView gameModeItemBg = null;
    TextView text = null;

    public GameModeAdapter(Context c, ArrayList<TapDefenseGameMode> gameModeItemsArray) {
        super(c, gameModeItemsArray);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TapDefenseConfig config = TapDefenseConfig.getInstance(context);
            // Both dimensions must be small, e.g. height 480 with width 320 uses the low-res
            // layout, while height 800 with width 320 does not.
            if (config.screenHeight < 500 && config.screenWidth < 350) {
                // game_mode_item_low_res
                v = layoutInflater.inflate(R.layout.game_mode_item_low_res, parent, false);
            }
            else {
                v = layoutInflater.inflate(R.layout.game_mode_item, parent, false);
            }
        }
        heading = (TextView) v.findViewById(R.id.game_mode_item_heading);
        gameModeItemBg = (ImageView) v.findViewById(R.id.game_mode_item_image);
        text = (TextView) v.findViewById(R.id.game_mode_item_text);

        String gameModeName = ((TapDefenseGameMode) itemsArray.get(position)).getName();
        String themeImageName = ((TapDefenseGameMode) itemsArray.get(position)).getThemeImageName();
        String summary = ((TapDefenseGameMode) itemsArray.get(position)).getSummary();
        Log.i("gameMode", gameModeName + " " + themeImageName);
        // The name is expected to contain a '.'; everything from the first one on is dropped, e.g.
        // "forest.png" becomes "forest", to match a drawable name.
        themeImageName = themeImageName.substring(0, themeImageName.indexOf('.'));
        heading.setText(gameModeName);
        text.setText(summary);
        Bitmap bitmap = null;
        try {
            // The drawable id is looked up by name in the app package; if the image is missing or
            // decoding runs out of memory, bitmap stays null and the item is still returned.
            int id = context.getResources().getIdentifier(themeImageName, "drawable", "com.tapjoy.tapdefense");
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        }
        catch (OutOfMemoryError e) {

            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        gameModeItemBg.setBackgroundDrawable(new BitmapDrawable(bitmap));

        return v;
    }
}
