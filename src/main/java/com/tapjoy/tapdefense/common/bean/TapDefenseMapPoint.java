package com.tapjoy.tapdefense.common.bean;

/**
 * This class is a bean to hold the info from Tapdefense way points table
 * 
 *
 */
public class TapDefenseMapPoint {
	/*
	 * private fields declaration
	 */
	private int _x = 0;
	private int _y = 0;
	/**
	 * The constructor does not set this, so every point starts as not turning until
	 * setTurningPonit is called.
	 */
	private boolean isTurningPonit = false;
	private int _ordinal;
	private int _splitCount;

	/**
	 * Because only this constructor is declared, Java provides no no-argument one, so every point
	 * needs all four values up front.
	 */
	public TapDefenseMapPoint(int x, int y, int ordinal, int splitCount) {
		this._x = x;
		this._y = y;
		this._ordinal = ordinal;
		this._splitCount = splitCount;
	}

	/**
	 * @return the x
	 */
	public int get_x() {
		return _x;
	}

	/**
	 * @param x
	 *            the x to set
	 */
	public void set_x(int x) {
		_x = x;
	}

	/**
	 * @return the y
	 */
	public int get_y() {
		return _y;
	}

	/**
	 * @param y
	 *            the y to set
	 */
	public void set_y(int y) {
		_y = y;
	}

	/**
	 * @return the isTurningPonit
	 */
	public boolean isTurningPonit() {
		return isTurningPonit;
	}

	/**
	 * @param isTurningPonit
	 *            the isTurningPonit to set
	 */
	public void setTurningPonit(boolean isTurningPonit) {
		this.isTurningPonit = isTurningPonit;
	}

	/**
	 * @return the _ordinal
	 */
	public int getOrdinal() {
		return _ordinal;
	}

	/**
	 * @param ordinal
	 *            the ordinal to set
	 */
	public void setOrdinal(int ordinal) {
		_ordinal = ordinal;
	}

	/**
	 * @return the _splitCount
	 */
	public int getSplitCount() {
		return _splitCount;
	}

	/**
	 * @param splitCount
	 *            the splitCount to set
	 */
	public void setSplitCount(int splitCount) {
		_splitCount = splitCount;
	}

}
