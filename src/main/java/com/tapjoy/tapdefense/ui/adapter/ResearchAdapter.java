/*
 * Fills the research list with rows built from the shared TapDefenseConfig, and turns a tap on a
 * row into a purchase. When interest-rate upgrades are allowed and an upgrade list exists, row 0
 * is the interest upgrade and the tower rows follow it, shifted by one. getCount and getView test
 * the same condition, so the row count and the indices agree. getView tags each row so that
 * onClick can tell an interest row from a tower row and recover the tower's index. A successful
 * purchase spends halos in the config, clears the research collections and switches the activity's
 * view.
 */
package com.tapjoy.tapdefense.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class ResearchAdapter extends BaseAdapter implements View.OnClickListener {
    Context context = null;
    Bitmap bitmap = null;
    /**
     * Shared config singleton: rows read costs and lists from it, and onClick writes halos,
     * interest rate and research state back into it.
     */
    TapDefenseConfig config = null;

    public ResearchAdapter(Context context) {
        this.context = context;
        config = TapDefenseConfig.getInstance(context);
    }

    @Override
    public int getCount() {
        // One extra row is added for the interest upgrade, on the same conditions as getView's
        // interest row. For example, 3 research towers with upgrades allowed give 4 rows. This
        // throws if towerTypesResearch is null, which onClick can leave it as.
        return !config.allowsInterestRateUpgrade.equals("N") && config.interestUpgradeList != null ? config.towerTypesResearch.size() + 1 : config.towerTypesResearch.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are identified by position alone; getView reads each row's data straight from
        // config.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A row narrowed for tower type 7 below is not reused, so no row is narrowed twice.
        if (convertView != null && convertView.getTag(R.id.textHolder) == null) {
            v = convertView;
        }
        else {
            LayoutInflater vi;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.research_item, (ViewGroup) ((Activity) context).findViewById(R.layout.list_menu));
        }
        ImageView imgView = (ImageView) v.findViewById(R.id.building_image_tower_icon);
        TextView tvName = (TextView) v.findViewById(R.id.building_name);
        TextView tvDesc = (TextView) v.findViewById(R.id.building_description);
        TextView tvhalos = (TextView) v.findViewById(R.id.building_halos_value);
        TextView tvCoins = (TextView) v.findViewById(R.id.building_coins_value);
        // Row 0 is the interest row only under the same test getCount uses; otherwise position 0
        // is the first research tower.
        if (position == 0 && config.interestUpgradeList != null && !config.allowsInterestRateUpgrade.equals("N")) {

            // An ordinal at or past the end of the list means no further interest upgrade is left,
            // so the last entry's icon is shown faded with "N/A" costs.
            if (config.currentOrdinal_InterestTower >= config.interestUpgradeList.size()) {
                String interestTowerImageName = config.interestUpgradeList.get(config.interestUpgradeList.size() - 1).getIconImage();
                // Keeps the text before the first '.', e.g. "bank.png" becomes "bank", which is
                // then looked up as "bank_faded" in the bitmap cache.
                int dotIndex = interestTowerImageName.indexOf('.');
                if (dotIndex > -1) {
                    interestTowerImageName = interestTowerImageName.substring(0, dotIndex);
                }
                Object2DCacheManager object2DCacheManager = Object2DCacheManager.getInstance(context);
                imgView.setImageBitmap(object2DCacheManager.getBitmap(interestTowerImageName + "_faded"));
                tvName.setText(TapDefenseConstants.INTEREST_TOWER_NAME);
                tvDesc.setText("You have achieved maximum interest rate");
                tvhalos.setTextSize(7);
                tvhalos.setText("N/A");
                tvCoins.setTextSize(7);
                tvCoins.setText("N/A");
                v.setOnClickListener(this);
                // This string tag is what onClick compares against; the row stays clickable, but
                // onClick's bounds check makes a tap here do nothing.
                v.setTag(TapDefenseConstants.TAG_INTEREST_TOWER);

            }
            else {
                String interestTowerImageName = config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getIconImage();
                int dotIndex = interestTowerImageName.indexOf('.');
                if (dotIndex > -1) {
                    interestTowerImageName = interestTowerImageName.substring(0, dotIndex);
                }
                Object2DCacheManager object2DCacheManager = Object2DCacheManager.getInstance(context);
                // The icon is faded when current halos are below the unlock halo cost; the gold
                // cost is only displayed here.
                if (config.currentHalos < config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getUnlockHaloCost()) {
                    interestTowerImageName += "_faded";
                }
                imgView.setImageBitmap(object2DCacheManager.getBitmap(interestTowerImageName));
                tvName.setText(TapDefenseConstants.INTEREST_TOWER_NAME);
                // The cast drops any fraction of the new rate, e.g. a sum of 7.5 is shown as 7.
                int interestRateUpgradeValue = (int) (config.interestRate + config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getRateBonus());
                tvDesc.setText("Increase interest rate by " + "(" + config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getRateBonus() + ") to " + interestRateUpgradeValue);
                tvhalos.setText(config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getUnlockHaloCost() + "");
                tvCoins.setText(config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getUnlockGoldCost() + "");
                v.setOnClickListener(this);
                v.setTag(TapDefenseConstants.TAG_INTEREST_TOWER);
            }

        }
        else {
            int indexForResearchTowers = 0;
            if (!config.allowsInterestRateUpgrade.equals("N") && config.interestUpgradeList != null) {
                // Skips the interest row, e.g. position 3 maps to research tower 2.
                indexForResearchTowers = position - 1;
            }
            else {
                indexForResearchTowers = position;
            }
            // Key of the tower's first upgrade in towerUpgradesResearch, e.g. id 4 gives
            // "4wtihUpgrade1"; the base image and the tower type id come from that entry.
            String key = config.towerTypesResearch.get(indexForResearchTowers).getId() + "wtihUpgrade" + 1;
            String imageName = config.towerUpgradesResearch.get(key).getBaseImageName();
            int dotIndex = imageName.indexOf('.');
            if (dotIndex > -1) {
                imageName = imageName.substring(0, dotIndex);
            }
            Object2DCacheManager object2DCacheManager = Object2DCacheManager.getInstance(context);
            if (config.currentHalos < config.towerTypesResearch.get(indexForResearchTowers).getUnLockHaloCost()) {
                imageName += "_faded";
            }
            // For tower type 7, decrease text width and desc. width
            if (config.towerUpgradesResearch.get(key).getIdTowerType() == TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID) {
                LinearLayout textHolder = (LinearLayout) v.findViewById(R.id.textHolder);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textHolder.getLayoutParams();
                layoutParams.width = layoutParams.width - 40;
                textHolder.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParamsTV = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
                layoutParamsTV.width = layoutParamsTV.width - 40;
                tvDesc.setLayoutParams(layoutParamsTV);
                // This keyed tag is stored apart from the plain tag set at the end of the row, so
                // a row can carry both.
                v.setTag(R.id.textHolder, true);
            }
            imgView.setImageBitmap(object2DCacheManager.getBitmap(imageName));
            tvName.setText(config.towerTypesResearch.get(indexForResearchTowers).getName());
            tvDesc.setText(config.towerTypesResearch.get(indexForResearchTowers).getSummary());
            tvhalos.setText(config.towerTypesResearch.get(indexForResearchTowers).getUnLockHaloCost() + "");
            tvCoins.setText(config.towerTypesResearch.get(indexForResearchTowers).getUnLockGoldCost() + "");

            v.setOnClickListener(this);
            // Stored as an Integer; onClick parses its string form back, so a tower tag must never
            // equal TAG_INTEREST_TOWER.
            v.setTag(indexForResearchTowers);
        }
        return v;
    }

    @Override
    public void onClick(View item) {
        // Both kinds of tag are compared as strings: the interest tag directly, and tower tags
        // through Integer.parseInt below.
        String tagForinterest = item.getTag().toString();
        if (tagForinterest.equals(TapDefenseConstants.TAG_INTEREST_TOWER)) {
            // The bounds check fails once the ordinal reaches the list size, so taps on the
            // maxed-out row are ignored.
            if (config.interestUpgradeList != null && config.interestUpgradeList.size() > config.currentOrdinal_InterestTower) {
                if (config.currentHalos >= config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getUnlockHaloCost()) {
                    // The bonus is applied and the halo cost is spent for the current entry before
                    // the ordinal advances, so both reads refer to the same upgrade.
                    config.interestRate += config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getRateBonus();
                    config.currentHalos -= config.interestUpgradeList.get(config.currentOrdinal_InterestTower).getUnlockHaloCost();
                    ((TapDefenseActivity) context).updateTopBar();
                    config.currentOrdinal_InterestTower++;
                    if (config.towerTypesResearch != null) {
                        config.towerTypesResearch.clear();
                        config.towerTypesResearch = null;

                    }
                    if (config.towerUpgradesResearch != null) {
                        config.towerUpgradesResearch.clear();
                        config.towerUpgradesResearch = null;
                    }
                    ((TapDefenseActivity) context).switchViewTo(TapDefenseConstants.STATE_GAME_PAUSE);
                }
            }
        }
        else {
            int selectedTowerIndex = Integer.parseInt(item.getTag().toString());
            if (config.towerTypesResearch.size() > 0) {
                String key = config.towerTypesResearch.get(selectedTowerIndex).getId() + "wtihUpgrade" + 1;
                // Both the gold and the halo unlock costs must be met; if either check fails,
                // nothing in config changes.
                if (config.currentGold >= config.towerTypesResearch.get(selectedTowerIndex).getUnLockGoldCost() && config.currentHalos >= config.towerTypesResearch.get(selectedTowerIndex).getUnLockHaloCost()) {
                    // Drain out halos
                    config.currentHalos -= config.towerTypesResearch.get(selectedTowerIndex).getUnLockHaloCost();

                    // The database writes below read the tower type id from towerUpgradesResearch,
                    // so they must run before that map is cleared further down.
                    config.selectedTowerIndex = selectedTowerIndex;
                    // Set requires research in base table
                    config.tapDefenseDataHelper.setRequiresResearchInTowerType(config.towerUpgradesResearch.get(key).getIdTowerType(), TapDefenseConstants.REQUIRES_RESEARCH_NO_MORE);
                    // Add entry in research table
                    config.tapDefenseDataHelper.insertResearchedTowers(config.towerUpgradesResearch.get(key).getIdTowerType());
                    // Clear data

                    if (config.towerTypesBuild != null) {
                        // These four collections are emptied but kept non-null, whereas the
                        // interest path sets the research collections to null.
                        config.towerTypesBuild.clear();
                    }
                    if (config.towerTypesResearch != null) {
                        config.towerTypesResearch.clear();
                    }
                    if (config.towerUpgradesBuild != null) {
                        config.towerUpgradesBuild.clear();
                    }
                    if (config.towerUpgradesResearch != null) {
                        config.towerUpgradesResearch.clear();
                    }
                    ((TapDefenseActivity) context).switchViewTo(TapDefenseConstants.STATE_BUILD);
                    // The research sound plays after the view has already switched to the build
                    // state.
                    SoundManager soundManager = SoundManager.getInstance(context);
                    soundManager.playTickSound(Utility.getSoundRID(context, "defaultresearchsound.mp3"));
                }
            }
        }
    }
}
