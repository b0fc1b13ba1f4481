/*
 * Fires a tower's area attack when the device is shaken. The accelerometer callback checks that
 * the tower's charge fraction has reached 1.0 and that the shared config's isShaking flag is
 * clear. It then sets that flag, drains the tower's charge and damages each visible, non-exited
 * enemy within the scaled range. The config singleton supplies both the flag and the game view
 * holding the enemy map, so later shakes are ignored until something clears isShaking; the
 * animation callbacks do nothing.
 */
package com.tapjoy.tapdefense.tower.listener;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.tapjoy.tapdefense.accelerometer.AccelerometerListener;
import com.tapjoy.tapdefense.actions.ActionListener;
import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.tower.Tower;

import java.util.ArrayList;
import java.util.Collection;

public class EarthquakeTowerListener implements AccelerometerListener, ActionListener {

    Tower tower = null;
    Context context = null;
    long lastFireTime = 0;
    TapDefenseConfig config = null;
    long LastFireTime = 0;

    public EarthquakeTowerListener(final Tower tower, Context context) {
        this.tower = tower;
        this.context = context;
        config = TapDefenseConfig.getInstance(context);
    }

    @Override
    public void onAccelerationChanged(float x, float y, float z) {
    }

    @Override
    public void onShake(float force) {
        Log.i("onShake", "percenCharged: " + tower.percentageOfTotalDuarationPassed);

        // only fire when the tower is fully charged and no quake is in progress
        if ((tower.percentageOfTotalDuarationPassed >= 1.0) && config.isShaking == false) {
            // Setting the shared flag first makes any later shake fail the check above until the
            // flag is cleared again.
            config.isShaking = true;

            //set tower to not charged state
            tower.chargingTime = 0;
            tower.currentAlpha = 0;
            tower.percentageOfTotalDuarationPassed = 0;

            // damage every enemy within the tower's range
            if (config != null && config.gameView != null && config.gameView.getEnemies() != null) {
                Collection<Enemy> enemiesCollection = config.gameView.getEnemies().values();
                if(enemiesCollection != null && enemiesCollection.size() > 0) {
                    // The enemies are copied into a list first, so the loop walks a fixed snapshot
                    // even if damaging an enemy changes the map behind values().
                    ArrayList<Enemy> enemyArrayList = new ArrayList<Enemy>();
                    enemyArrayList.addAll(enemiesCollection);
                    for (int i = 0; i < enemyArrayList.size(); i++) {
                        Enemy enemy = enemyArrayList.get(i);
                        ifEnemyInRangethenDamage(enemy);
                    }
                }
            }
        }
    }

    public void ifEnemyInRangethenDamage(Enemy enemy) {
        if (enemy != null && enemy.isVisible()) {
            Point position = new Point((int) tower.getCurrentX(), (int) tower.getCurrentY());
            Point enemyPosition = new Point((int) enemy.getCurrentX(), (int) enemy.getCurrentY());
            // Tower and enemy coordinates are truncated to whole pixels before the distance is
            // taken.
            double distance = Utility.getDistance(position, enemyPosition);

            // Enemies with isExit equal to 1 are never hit; the unscaled range is multiplied by
            // scaleFactorX, so a range of 100 with a factor of 1.5 reaches 150 pixels and an enemy
            // 149 away is damaged.
            if (enemy.isExit != 1 && distance <= (tower.towerUpgrade.getRange() * config.scaleFactorX)) {
                //damage the enemy
                Utility.processEnemyDamaging(context, null, tower, enemy);


            } else {
                Log.i("enemyID", "enemyID : " + enemy.getEnemyID() + "---------distance: " + distance + "  Range: " + tower.towerUpgrade.getRange() * config.scaleFactorX);
            }
        }
    }

    @Override
    public void onEnd(AnimationEvent animationEvent) {
    }

    @Override
    public void onStart(AnimationEvent animationEvent) {
    }
}
