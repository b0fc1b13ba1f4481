/*
 * Declares a no-argument callback to run when a collision occurs.
 */
package com.tapjoy.tapdefense.graphics.collision;

public interface CollisionHandler {
	public void onCollision();
}
