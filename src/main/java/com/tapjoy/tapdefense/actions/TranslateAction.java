/*
 * Moves a sprite's image from a start point to an end point, either at a speed-driven rate (when
 * animationTime equals GAME_TRANSLATION) or by interpolating over animationTime. Each onUpdate
 * picks the current bitmap, advances the position, scales it, adds the config's world X origin,
 * shifts it by the sprite's anchor and stores the sprite's on-screen rectangle. onDraw then paints
 * from those display coordinates, so nothing is drawn before the first update. reset precomputes
 * per-axis step factors, and the reposition hooks rescale positions around a size change.
 */
package com.tapjoy.tapdefense.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tapjoy.tapdefense.actions.events.AnimationEvent;
import com.tapjoy.tapdefense.common.TapDefenseGameConstant;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.graphics.texture.Object2DCacheManager;

import java.util.ArrayList;

public class TranslateAction extends Action {
	private float startX, startY, endX, endY, deltaX, deltaY;
	private float currentX = 0, currentY = 0, changeCurrentX = 0, changeCurrentY = 0;
	/**
	 * These are each axis's share of a step in speed-driven mode; the longer axis gets 1 and the
	 * other gets the ratio of its length to the longer one.
	 */
	private float factorX = 0, factorY = 0;
	private int displayX, displayY;
	private float scaleX = 1f, scaleY = 1f;
	private Bitmap currentBitmap = null;
	protected boolean isUpdated = false;
	private int count = 0, bitmapFrameChangeDuration = 0;
	public ArrayList<Bitmap> bitmapFrames = null;
	int frameIndex = 0;
	TapDefenseConfig config = null; 
	
	public TranslateAction(float startX, float startY, float endX, float endY, float animationTime, boolean updateSprite, Context context) {
		super(animationTime, updateSprite, context);
		this.startX = startX;
		this.startY = startY;
		this.endX =endX;
		this.endY = endY;
		deltaX = endX - startX;
		deltaY = endY - startY;
		reset();
		config = TapDefenseConfig.getInstance(context);
	}
	public TranslateAction(float startX, float startY, float endX, float endY, Context context) {
		this(startX, startY, endX, endY, TapDefenseGameConstant.GAME_TRANSLATION, true, context);
		config = TapDefenseConfig.getInstance(context);
	}
	
	public int getBitmapFrameChangeDuration() {
		return bitmapFrameChangeDuration;
	}
	public void setBitmapFrameChangeDuration(int bitmapFrameChangeDuration) {
		this.bitmapFrameChangeDuration = bitmapFrameChangeDuration;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if(isUpdated) {
			assert currentBitmap != null;
			try {
				canvas.save();
				// 图片旋转
				if(sprite.getAngle() != 0) {
					// Rotation pivots on the centre of the scaled bitmap at its display position.
					canvas.rotate(sprite.getAngle(), displayX + currentBitmap.getWidth() * sprite.getScaleX() / 2, displayY + currentBitmap.getHeight() * sprite.getScaleY() / 2);
				}
				// 图片翻转
				if(sprite.getDirection() != 1) {
					canvas.scale(-1, 1, displayX + currentBitmap.getWidth() * sprite.getScaleX() / 2, displayY + currentBitmap.getHeight() * sprite.getScaleY() / 2);
				}
				// 图片缩放
				canvas.scale(sprite.getScaleX(), sprite.getScaleY());
				
				// The canvas is already scaled here, so dividing the position by the scale puts
				// the bitmap's corner at displayX, displayY on screen.
				canvas.drawBitmap(currentBitmap, displayX / sprite.getScaleX(), displayY / sprite.getScaleY(), null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Restoring in finally keeps save and restore paired even when drawing throws.
				canvas.restore();
			}
		}
	}

	@Override
	public void onUpdate(float msec) {
		isUpdated = true;
		if(!started) {
			onStart();
		}
		
		// 取出当前的帧
		if(bitmapFrames == null) {
			currentBitmap = getBitmap();
		}
		else {
			count ++;
			// The frame advances once count exceeds the duration, so a duration of 0 changes frame
			// on every update and a duration of 2 on every third one; the modulo wraps back to
			// frame 0.
			if(count > bitmapFrameChangeDuration) {
				count = 0;
				frameIndex ++;
				frameIndex %= bitmapFrames.size();
			}
			currentBitmap = bitmapFrames.get(frameIndex);
		}
		
		// 执行位移动画
		if(animationTime == TapDefenseGameConstant.GAME_TRANSLATION) {
			// This is the distance covered this update along the dominant axis, scaled by the
			// frame time, the sprite's speed and the configured translation speed.
			float changeXY = msec / TapDefenseGameConstant.TRANSLATION_FRAME_TIME * sprite.getSpeed() * TapDefenseConfig.getInstance(context).translationSpeed;
			changeCurrentX += (factorX * changeXY) / 1;
			changeCurrentY += (factorY * changeXY) / 1;
			// Progress is kept as a positive amount and the sign of the delta picks the direction;
			// for example, deltaX = -30 with changeCurrentX = 6 gives currentX = startX - 6.
			currentX = startX + (deltaX >= 0 ? changeCurrentX : -changeCurrentX);
			currentY = startY + (deltaY >= 0 ? changeCurrentY : -changeCurrentY);
			// 判断动画是否结束
			// A move of zero length ends on its first update, at its end point.
			if((deltaX == 0 && deltaY == 0)
					|| (Math.abs(deltaX) != 0 && Math.abs(changeCurrentX) >= Math.abs(deltaX)) 
					|| (Math.abs(deltaY) != 0 && Math.abs(changeCurrentY) >= Math.abs(deltaY))) {
				currentX = endX;
				currentY = endY;
				onEnd();
			}
		} 
		else {
			time += msec * (sprite.getSpeed() * TapDefenseConfig.getInstance(context).translationSpeed);
			// Clamping makes time equal animationTime exactly, so the equality check below fires
			// and the position stops on the end point.
			time = time > animationTime ? animationTime : time;
			currentX = startX + deltaX * (time / animationTime);
			currentY = startY + deltaY * (time / animationTime);
			// 判断动画是否结束
			if(time == animationTime) {
				onEnd();
			}
		}
		
		currentX *= scaleX;
		currentY *= scaleY;

		// Only X gets the world origin offset; Y is used as it is.
		displayX = (int)(currentX + config.worldOrgionX);
		displayY = (int)currentY;

		updateWorldPosition();
		if(currentBitmap == null) {
			System.out.print(false);
		}
		sprite.setRect(new Rect(displayX, displayY, 
				(int) (displayX + currentBitmap.getWidth() * sprite.getScaleX()),
				(int) (displayY + currentBitmap.getHeight() * sprite.getScaleY())));
	}
	
	private void updateWorldPosition() {
		// Anchor 0 makes the position the bitmap's bottom-left corner, 0.5 its centre and 1 its
		// top-right corner; any other value leaves it at the top-left.
		if(sprite.getAnchor() == 0) {
			displayY -= currentBitmap.getHeight() * sprite.getScaleY();
		} 
		else if(sprite.getAnchor() == 0.5) {
			displayX -= (currentBitmap.getWidth() / 2) * sprite.getScaleX();
			displayY -= (currentBitmap.getHeight() / 2) * sprite.getScaleY();
		}
		else if(sprite.getAnchor() == 1) {
			displayX -= currentBitmap.getWidth() * sprite.getScaleX();
		}
	}

	public ArrayList<Bitmap> getBitmapFrames() {
		return bitmapFrames;
	}

	public void setBitmapFrames(ArrayList<Bitmap> bitmapFrames) {
		// The previous frame list goes back to the cache manager before the new one is registered,
		// and frameIndex restarts so it stays within the new list.
		if(this.bitmapFrames != null) {
			Object2DCacheManager.getInstance(context).freeBitmapFrames(this.bitmapFrames);
			this.bitmapFrames = null;
		}
		this.bitmapFrames = bitmapFrames;
		frameIndex = 0;
		if(this.bitmapFrames != null) {
			Object2DCacheManager.getInstance(context).useBitmapFrames(this.bitmapFrames);
		}
	}

	@Override
	public void onEnd() {
		finished = true;
		// With updateSprite set, the sprite itself keeps the final position once the move ends.
		if(updateSprite) {
			sprite.setPosition(currentX * scaleX, currentY * scaleY);
		}
		if(animationListener != null) {
			AnimationEvent event = new AnimationEvent();
			event.setStartX(startX);
			event.setStartY(startY);
			event.setEndX(endX);
			event.setEndY(endY);
			event.setType(TapDefenseGameConstant.TRANSLATION_ANIMATION);
			event.setSprite(sprite);
			animationListener.onEnd(event);
		}
	}
	@Override
	public void reset() {
		started = false;
		finished = false;
		frameIndex = 0;
		time = 0;
		currentX = startX;
		currentY = startY;
		changeCurrentX = 0;
		changeCurrentY = 0;
		displayX = 0;
		displayY = 0;
		count = 0;
		// For example, deltaX = 30 and deltaY = -10 give factorX = 1 and factorY = 0.333, so Y
		// moves a third as far as X on each update and both axes arrive together. The zero checks
		// leave the factor at 0 for an axis that does not move.
		if(Math.abs(deltaX) >= Math.abs(deltaY)) {
			factorX = 1;
			factorY = Math.abs(deltaY) == 0 ? 0 : (Math.abs(deltaY) / Math.abs(deltaX));
		} 
		else {
			factorY = 1;
			factorX = Math.abs(deltaX) == 0 ? 0 : (Math.abs(deltaX) / Math.abs(deltaY));
		}
	}
	@Override
	public void onStart() {
		started = true;
		finished = false;
		if(animationListener != null) {
			AnimationEvent event = new AnimationEvent();
			event.setStartX(startX);
			event.setStartY(startY);
			event.setEndX(endX);
			event.setEndY(endY);
			event.setType(TapDefenseGameConstant.TRANSLATION_ANIMATION);
			event.setSprite(sprite);
			animationListener.onStart(event);
		}
	}
	
	@Override
	public void onDestroy() {
		// The single bitmap and any frame list go back to the cache manager, and the fields are
		// cleared.
		if(bitmap != null) {
			Object2DCacheManager.getInstance(context).freeBitmap(bitmap);
			bitmap = null;
		}
		if(bitmapFrames != null) {
			Object2DCacheManager.getInstance(context).freeBitmapFrames(bitmapFrames);
			bitmapFrames = null;
		}
	}
	public float getCurrentAngle() {
		return sprite.getAngle();
	}
	public float getCurrentX() {
		return currentX;
	}
	public float getCurrentY() {
		return currentY;
	}
	public float getWorldX() {
		// This is the anchor-shifted display position, the top-left of the rectangle given to the
		// sprite.
		return displayX;
	}
	public float getWorldY() {
		return displayY;
	}
	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	@Override
	public void preRepositionXY(float scaling) {
		// The pre hooks divide the scale and the post hooks multiply it, so a pre call and a post
		// call with the same factor leave the scale unchanged; onUpdate multiplies positions by
		// this scale.
		scaleX /= scaling;
		scaleY /= scaling;
	}

	@Override
	public void preRepositionX(float scaling) {
		scaleX /= scaling;
	}

	@Override
	public void preRepositionY(float scaling) {
		scaleY /= scaling;
	}

	@Override
	public void postRepositionXY(float scaling) {
		scaleX *= scaling;
		scaleY *= scaling;
	}

	@Override
	public void postRepositionX(float scaling) {
		scaleX *= scaling;
	}

	@Override
	public void postRepositionY(float scaling) {
		scaleY *= scaling;
	}

	@Override
	public float getStartX() {
		return startX;
	}


	@Override
	public float getStartY() {
		return startY;
	}


	@Override
	public float getEndX() {
		return endX;
	}


	@Override
	public float getEndY() {
		return endY;
	}

}
