/*
 * Carries one collision between two Object2D instances, a source and a target, and the Point where
 * they met; the no-argument constructor leaves all three null until the setters fill them.
 */
package com.tapjoy.tapdefense.graphics.collision;

import android.graphics.Point;

import com.tapjoy.tapdefense.graphics.Object2D;

public class CollisionEvent {
	Object2D source;
	Object2D target;
	Point point;
	
	public CollisionEvent()
	{
		source = null;
		target = null;
		point = null;
	}
	
	public CollisionEvent(Object2D source,Object2D target , Point point)
	{
		this.source = source;
		this.target = target;
		this.point  = point;
	}

	public Object2D getSource() {
		return source;
	}

	public void setSource(Object2D source) {
		this.source = source;
	}

	public Object2D getTarget() {
		return target;
	}

	public void setTarget(Object2D target) {
		this.target = target;
	}

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}
}
