/*
 * Handles touches on tower sprites in two modes, chosen by the tower's isFinalized flag. An
 * unfinalized tower follows the finger and moves to a drop point on release. A finalized tower
 * becomes the selected tower in the shared config and opens the tower inspection view when it was
 * not already selected. LastTouchPosition carries the previous finger position from one event to
 * the next, so a drag depends on ACTION_DOWN arriving before any ACTION_MOVE. Touches are claimed
 * only for the selected tower or when no tower placement is pending; otherwise false is returned.
 */
package com.tapjoy.tapdefense.tower.listener;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.graphics.touch.TouchEvent;
import com.tapjoy.tapdefense.graphics.touch.TouchListener;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class TowerListener implements TouchListener {


    Context context;
    TapDefenseConfig config;
    /**
     * Finger position from the previous down or move event; each move is applied as the difference
     * from it.
     */
    private Point LastTouchPosition = new Point();

    public TowerListener(Context context) {

        this.context = context;
        config = TapDefenseConfig.getInstance(context);
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {

        Tower tower = (Tower) event.getSprite();
        boolean isTouched = true;

        // While a tower is being placed, no other tower can be dragged or selected; only the
        // selected one still responds.
        if (tower == config.selectedTower || !config.isTowerTobePlaced) {

            if (event.getMotionEvent().getAction() == MotionEvent.ACTION_DOWN) {
                // based on tower state handle it

                if (tower.isFinalized == false) {

                    // towerState 1 marks the tower as being dragged; release or cancel sets it
                    // back to 0.
                    tower.towerState = 1;
                    LastTouchPosition.x = (int) event.getMotionEvent().getX();
                    LastTouchPosition.y = (int) event.getMotionEvent().getY();


                } else {
                    // finalized tower: on single tap show the bottom tower options

                    if (config.selectedTower != null && config.selectedTower == tower) {

                        config.selectedTower = tower;

                    } else {
                        // Selecting a different tower switches to the tower inspection view and slides
                        // down the lower bars. The touch-up path switches the view only.
                        config.selectedTower = tower;
                        ((TapDefenseActivity) context).switchViewTo(TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW);
                        ((TapDefenseActivity) context).set_slideDown_lowerBarsContainer();
                    }
                }

            } else if (event.getMotionEvent().getAction() == MotionEvent.ACTION_MOVE) {
                if (tower.isFinalized == false) {

                    Point touchPosition = new Point();
                    touchPosition.x = (int) event.getMotionEvent().getX();
                    touchPosition.y = (int) event.getMotionEvent().getY();

                    Point towerPosition = new Point();
                    // Moves are relative: with the tower at (100,200), the last touch at (50,60)
                    // and the new touch at (55,70), the tower goes to (105,210).
                    towerPosition.x = (int) tower.getCurrentX() + (touchPosition.x - LastTouchPosition.x);
                    towerPosition.y = (int) tower.getCurrentY() + (touchPosition.y - LastTouchPosition.y);

                    tower.setPosition(towerPosition.x, towerPosition.y);

                    // Storing this touch makes the next move add only the further distance rather
                    // than the whole drag again.
                    LastTouchPosition = touchPosition;
                }

            } else if (event.getMotionEvent().getAction() == MotionEvent.ACTION_UP || event.getMotionEvent().getAction() == MotionEvent.ACTION_CANCEL) {

                if (tower.isFinalized == false) {
                    tower.towerState = 0;
                    Point towerCurrentPosition = new Point((int) tower.getX(), (int) tower.getY());
                    // On release, the tower's position is replaced by the one
                    // getAccurateDropPoints returns, if it finds one.
                    Point droppingPoints = tower.getAccurateDropPoints(towerCurrentPosition);
                    if (droppingPoints != null) {
                        tower.setPosition(droppingPoints.x, droppingPoints.y);
                    }
                } else {
                    if (config.selectedTower != null && config.selectedTower == tower) {
                        config.selectedTower = tower;
                    } else {
                        config.selectedTower = tower;
                        ((TapDefenseActivity) context).switchViewTo(TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW);
                    }

                }

            }
            isTouched = true;
        } else {
            isTouched = false;
        }

        return isTouched;
    }

}
