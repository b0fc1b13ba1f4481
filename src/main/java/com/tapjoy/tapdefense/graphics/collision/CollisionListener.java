/*
 * Declares a callback receiving the CollisionEvent that describes a collision.
 */
package com.tapjoy.tapdefense.graphics.collision;

public interface CollisionListener {
	public void onCollision(CollisionEvent collisionEvent);
}
