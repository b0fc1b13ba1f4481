package com.tapjoy.tapdefense.actions.events;

import com.tapjoy.tapdefense.graphics.Object2D;

/**
 * This class is a bean handed to ActionListener.onStart/onEnd, carrying the event type and the sprite
 *
 */
public class AnimationEvent {
	/**
	 * One of TapDefenseGameConstant's TRANSLATION_ANIMATION, SEQUENCE_ANIMATION, REPEAT_ANIMATION,
	 * ROTATION_ANIMATION and CURVE_ANIMATION.
	 */
	private int type;
	private Object2D sprite;
	/**
	 * Set by rotate events only.
	 */
	private float angle;
	/**
	 * Start and end points are set by translate events only.
	 */
	private float startX;
	private float startY;
	private float endX;
	private float endY;

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * @return the sprite
	 */
	public Object2D getSprite() {
		return sprite;
	}
	/**
	 * @param sprite the sprite to set
	 */
	public void setSprite(Object2D sprite) {
		this.sprite = sprite;
	}
	/**
	 * @return the angle
	 */
	public float getAngle() {
		return angle;
	}
	/**
	 * @param angle the angle to set
	 */
	public void setAngle(float angle) {
		this.angle = angle;
	}
	/**
	 * @return the startX
	 */
	public float getStartX() {
		return startX;
	}
	/**
	 * @param startX the startX to set
	 */
	public void setStartX(float startX) {
		this.startX = startX;
	}
	/**
	 * @return the startY
	 */
	public float getStartY() {
		return startY;
	}
	/**
	 * @param startY the startY to set
	 */
	public void setStartY(float startY) {
		this.startY = startY;
	}
	/**
	 * @return the endX
	 */
	public float getEndX() {
		return endX;
	}
	/**
	 * @param endX the endX to set
	 */
	public void setEndX(float endX) {
		this.endX = endX;
	}
	/**
	 * @return the endY
	 */
	public float getEndY() {
		return endY;
	}
	/**
	 * @param endY the endY to set
	 */
	public void setEndY(float endY) {
		this.endY = endY;
	}

}
