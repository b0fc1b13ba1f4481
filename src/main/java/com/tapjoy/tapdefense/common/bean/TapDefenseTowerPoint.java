/*
 * A tower placement point with its position, map id, an aqua flag and up to four neighbouring
 * points, one per direction, all held through plain getters and setters with no logic of their
 * own.
 */
package com.tapjoy.tapdefense.common.bean;

public class TapDefenseTowerPoint {
	
	private int _id;
	private float _x;
	private float _y;
	private int mapID;
	/**
	 * Defaults to false, so a point counts as an aqua point only after setAquaPoint(true) is
	 * called.
	 */
	private boolean isAquaPoint = false;
	
	/**
	 * Neighbour links start null, and each setter sets only this point's side, so the link back
	 * has to be set on the other point separately.
	 */
	private TapDefenseTowerPoint upPoint;
	private TapDefenseTowerPoint downPoint;
	private TapDefenseTowerPoint leftPoint;
	private TapDefenseTowerPoint rightPoint;
	
	public float get_x() {
		return _x;
	}
	public void set_x(float _x) {
		this._x = _x;
	}
	public float get_y() {
		return _y;
	}
	public void set_y(float _y) {
		this._y = _y;
	}
	public int getMapID() {
		return mapID;
	}
	public void setMapID(int mapID) {
		this.mapID = mapID;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public int get_id() {
		return _id;
	}
	public void setAquaPoint(boolean isAquaPoint) {
		this.isAquaPoint = isAquaPoint;
	}
	public boolean isAquaPoint() {
		return isAquaPoint;
	}

	public TapDefenseTowerPoint getUpPoint() {
		return upPoint;
	}
	public void setUpPoint(TapDefenseTowerPoint upPoint) {
		this.upPoint = upPoint;
	}
	public TapDefenseTowerPoint getDownPoint() {
		return downPoint;
	}
	public void setDownPoint(TapDefenseTowerPoint downPoint) {
		this.downPoint = downPoint;
	}
	public TapDefenseTowerPoint getLeftPoint() {
		return leftPoint;
	}
	public void setLeftPoint(TapDefenseTowerPoint leftPoint) {
		this.leftPoint = leftPoint;
	}
	public TapDefenseTowerPoint getRightPoint() {
		return rightPoint;
	}
	public void setRightPoint(TapDefenseTowerPoint rightPoint) {
		this.rightPoint = rightPoint;
	}

}
