/*
 * Draws a tower's range image centered on the tower. While the tower is not finalized, onUpdate
 * moves a timer back and forth across totalTime and derives a pulsing alpha and scale from it, and
 * onDraw paints the bitmap with those values. Once the tower is finalized, the inherited Object2D
 * drawing is used instead. A running, unfinished animation takes precedence over both.
 */
package com.tapjoy.tapdefense.tower;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

public class Range extends Object2D {

	Object2DCacheManager object2DCacheManager = null;
	TapDefenseConfig config = null;

	Tower tower = null;

	Paint paint = null;
	
	/**
	 * Alpha runs from startAlpha to startAlpha + deltaAlpha (50 to 250), and scale runs from
	 * scaleX to scaleX + deltaScale, as the timer goes from 0 to totalTime.
	 */
	float startAlpha = 50;
	float deltaAlpha = 200;
	float deltaScale = 0.1f;
	
	float currentScale = 0;
	float currentAlpha = 50;
	long  totalTime = 1000;
	long timePassed = 0;
	boolean reverse = false;
	
	public Range(Context context,Tower tower) {
		super (null, tower.getCurrentX(), tower.getCurrentY(),0);
		paint = new Paint();
		this.context = context;
		this.config = TapDefenseConfig.getInstance(context);
		this.object2DCacheManager = Object2DCacheManager.getInstance(context);
		this.tower = tower;
		
		// load bitmap here
		String imageName = TapDefenseConstants.TOWER_RANGE_IMAGE_NAME_LARGE;
		
		// Cache keys omit the extension, so everything from the first dot on is removed before
		// lookup.
		int ind = imageName.indexOf('.');
		if (ind > 0) {
			imageName = imageName.substring(0,ind);
			setBitmap(object2DCacheManager.getBitmap(imageName));
		}
		else {
			setBitmap(object2DCacheManager.getBitmap(imageName));
		}


		setAnchor(0.5f);

	}

	public void onDraw(Canvas canvas) {

		if (isUpdated) {

			if (animation!= null && animation.isFinished() == false) {
				try {
					animation.onDraw(canvas);
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			else if (this.tower.isFinalized == false) {
				if (currentBitmap != null && !currentBitmap.isRecycled()) {

					displayX = (int)(x + config.worldOrgionX);
					displayY = (int)(y);

					if (anchor == 0.0) {
						displayY = (int)(displayY-(currentBitmap.getHeight()*scaleY));
					}
					else if (anchor == 0.5) {
						displayX = (int)(displayX-(currentBitmap.getWidth()/2 *scaleX));
						displayY = (int)(displayY-(currentBitmap.getHeight()/2 *scaleY));
					}
					else if (anchor == 1) {
						displayX = (int)(displayX-(currentBitmap.getWidth()*scaleX));
					}

					canvas.save();

					if (angle != 0) {
						canvas.rotate(angle, displayX+(currentBitmap.getWidth()*scaleX)/2, displayY+(currentBitmap.getHeight()*scaleY)/2);
					}

					if (direction != 1) {
						canvas.scale(-1, 1, displayX+(currentBitmap.getWidth()*scaleX)/2, displayY+(currentBitmap.getHeight()*scaleY)/2);
					}
					
					
					// The pulse scale applies to everything drawn after it, so the target
					// coordinates below are divided by currentScale to cancel it.
					canvas.scale(currentScale, currentScale);
					
					// The timer can overshoot totalTime by one update, raising alpha past its
					// nominal top. The clamp keeps it within the 0–255 paint range.
					if (currentAlpha < 0) currentAlpha = 0;
					else if (currentAlpha > 255) currentAlpha = 255;
					
					paint.setAlpha((int)(currentAlpha));
					
					float dX = (int)(x + config.worldOrgionX);
					float dY = (int)(y);

					// Offsets by half the scaled bitmap so its center lands on the tower. For
					// example, a 100-wide bitmap at currentScale 1.05 with the tower at 300 gives
					// dX = 247.5. It is drawn at 247.5/1.05, scaled back to 247.5, and spans to
					// 352.5.
					dX = (dX-(currentBitmap.getWidth()/2 *currentScale));
					dY = (dY-(currentBitmap.getHeight()/2 *currentScale));
					
					canvas.drawBitmap(currentBitmap, dX/currentScale, dY/currentScale, paint);
					
					
					canvas.restore();
					
				}
			}
			else {
				// Computes the anchored position as in the branch above, then falls back to the
				// inherited drawing.
				displayX = (int)(x + config.worldOrgionX);
				displayY = (int)(y);

				if (anchor == 0.0) {
					displayY = (int)(displayY-(currentBitmap.getHeight()*scaleY));
				}
				else if (anchor == 0.5) {
					displayX = (int)(displayX-(currentBitmap.getWidth()/2 *scaleX));
					displayY = (int)(displayY-(currentBitmap.getHeight()/2 *scaleY));
				}
				else if (anchor == 1) {
					displayX = (int)(displayX-(currentBitmap.getWidth()*scaleX));
				}
				super.onDraw(canvas);
			}

			
		}
	}
	
	@Override
	public void onUpdate(float deltaTime) {
		
		if (this.tower.isFinalized == false) {

			// Counts up until timePassed passes totalTime, then down until it drops below 0, where
			// it restarts at 50 rather than 0.
			if (reverse == false) {
				// The compound assignment narrows the float sum to long, so fractional frame times
				// are dropped.
				timePassed +=deltaTime;
				if (timePassed>totalTime) {
					reverse = true;
				}
			}
			else {
				timePassed -=deltaTime;
				if (timePassed<0) {
					timePassed = 50;
					reverse = false;
				}
			}
			
			// At timePassed 500, alpha = 50 + 200*500/1000 = 150 and scale = scaleX + 0.05.
			currentAlpha = startAlpha + (deltaAlpha*(timePassed*1.0f)/(1.0f*totalTime));
			currentScale = this.scaleX + (deltaScale*(timePassed*1.0f)/(1.0f*totalTime));
		
		}
		// Runs whether or not the tower is finalized.
		super.onUpdate(deltaTime);
	}
}
