/*
 * Stores a path point's integer x and y, set through the constructor or the setters, plus a
 * turning-point flag that starts false.
 */
package com.tapjoy.tapdefense.common.utility;

//Class holds the coordinates of each point in the path
public class TapDefenseMapPoint 
{
	private int _x = 0;
	private int _y = 0;
	private boolean isTurningPonit = false;
			
	public TapDefenseMapPoint(int x, int y) 
	{
		_x = x;
		_y = y;
	}

	public int get_x() 
	{
		return _x;
	}

	public void set_x(int _x) 
	{
		this._x = _x;
	}

	/**
	 * Returns the stored int y, widened to float.
	 */
	public float get_y() 
	{
		return _y;
	}

	public void set_y(int _y) 
	{
		this._y = _y;
	}

	public boolean isTurningPonit() 
	{
		return isTurningPonit;
	}

	public void setTurningPonit(boolean isTurnPonit) 
	{
		this.isTurningPonit = isTurnPonit;
	}
}
