/*
 * When a removal animation ends, this hides the currently selected tower along with its range and
 * turret sprites, removes it from the game view and clears the selection; with no selected tower
 * it does nothing.
 */
package com.tapjoy.tapdefense.tower.listener;

import android.content.Context;

import com.tapjoy.tapdefense.actions.ActionListener;
import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;

public class TowerRemovalListener implements ActionListener {

    Context context = null;

    public TowerRemovalListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onEnd(AnimationEvent animationEvent) {
        TapDefenseConfig config = TapDefenseConfig.getInstance(context);

        if (config.selectedTower != null) {
            if (config.selectedTower.towerRange != null) {
                config.selectedTower.towerRange.setVisible(false);
            }

            if (config.selectedTower.towerTurret != null) {
                config.selectedTower.towerTurret.setVisible(false);
            }

            config.selectedTower.setVisible(false);
            config.gameView.remove(config.selectedTower);
            // Cleared last because each earlier step reads the tower through this field.
            config.selectedTower = null;
        }

    }

    @Override
    public void onStart(AnimationEvent animationEvent) {
    }

}
