/*
 * Binds each TapDefenseLevelPack in the inherited itemsArray to a text-only gallery item with the
 * pack's name and description. A new view uses the low-res layout when screen height is under 500
 * and width is under 350. A recycled view is reused as given and only its text is rewritten. The
 * heading and text fields are reassigned on every call, so they point at the views of the item
 * bound most recently.
 */
package com.tapjoy.tapdefense.ui.adapter.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.bean.TapDefenseLevelPack;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;

import java.util.ArrayList;

public class LevelPackAdapter extends ImageAdapter {
    TextView heading = null;
    TextView text = null;

    public LevelPackAdapter(Context c, ArrayList<TapDefenseLevelPack> levelPackArray) {
        super(c, levelPackArray);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Config is read on every call, but it is needed only to pick the layout when a new view
        // is inflated.
        TapDefenseConfig config = TapDefenseConfig.getInstance(context);
        View v = convertView;
        if (v == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (config.screenHeight < 500 && config.screenWidth < 350) {

                v = layoutInflater.inflate(R.layout.level_packs_item_low_res, parent, false);

            }
            else {
                v = layoutInflater.inflate(R.layout.level_packs_item, parent, false);
            }

        }
        heading = (TextView) v.findViewById(R.id.level_pack_item_heading);
        text = (TextView) v.findViewById(R.id.level_pack_item_text);
        String levelPackName = ((TapDefenseLevelPack) itemsArray.get(position)).getName();
        String description = ((TapDefenseLevelPack) itemsArray.get(position)).getDescription();

        Log.i("levelPackName", levelPackName);
        heading.setText(levelPackName);

        text.setText(description);

        return v;
    }
}
