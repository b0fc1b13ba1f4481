/*
 * Declares a handler that takes a TouchEvent and returns a boolean result.
 */
package com.tapjoy.tapdefense.graphics.touch;

public interface TouchHandler {
	public boolean onTouchEvent(TouchEvent touchEventInfo);
}
