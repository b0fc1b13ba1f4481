/*
 * Pairs an Android MotionEvent with the Object2D it concerns; both fields start null until set, so
 * either getter may return null.
 */
package com.tapjoy.tapdefense.graphics.touch;

import android.view.MotionEvent;

import com.tapjoy.tapdefense.graphics.Object2D;

public class TouchEvent {
	private MotionEvent motionEvent = null;
	private Object2D sprite			= null;
	
	public Object2D getSprite() {
		return sprite;
	}
	public void setSprite(Object2D sprite) {
		this.sprite = sprite;
	}
	public MotionEvent getMotionEvent() {
		return motionEvent;
	}
	public void setMotionEvent(MotionEvent motionEvent) {
		this.motionEvent = motionEvent;
	}	
}
