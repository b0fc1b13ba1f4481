/*
 * Declares a listener that receives a TouchEvent and returns a boolean result.
 */
package com.tapjoy.tapdefense.graphics.touch;

public interface TouchListener {
	public boolean onTouchEvent(TouchEvent touchEventInfo);
}
