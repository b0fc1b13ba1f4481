package com.tapjoy.tapdefense.common.bean;

/**
 * This class is a bean to hold the saved Tower position, upgrade and angle on map
 *
 */
public class TowerState {
	/**
	 * Row id of the tower state table it was read from.
	 */
	private int id;
	private int towerId;
	/**
	 * Positions are ints, so any fractional coordinate must be rounded or truncated before it is
	 * set.
	 */
	private int positionX;
	private int positionY;
	/**
	 * Ordinal of the current upgrade of the tower type.
	 */
	private int currentOrdinal;
	/**
	 * Held as a float, though the table column is an INTEGER, so fractions are lost on a
	 * round trip. Tutorial rows have no angle and leave it 0.
	 */
	private float towerAngle;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the towerId
	 */
	public int getTowerId() {
		return towerId;
	}
	/**
	 * @param towerId the towerId to set
	 */
	public void setTowerId(int towerId) {
		this.towerId = towerId;
	}
	/**
	 * @return the positionX
	 */
	public int getPositionX() {
		return positionX;
	}
	/**
	 * @param positionX the positionX to set
	 */
	public void setPositionX(int positionX) {
		this.positionX = positionX;
	}
	/**
	 * @return the positionY
	 */
	public int getPositionY() {
		return positionY;
	}
	/**
	 * @param positionY the positionY to set
	 */
	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}
	/**
	 * @return the currentOrdinal
	 */
	public int getCurrentOrdinal() {
		return currentOrdinal;
	}
	/**
	 * @param currentOrdinal the currentOrdinal to set
	 */
	public void setCurrentOrdinal(int currentOrdinal) {
		this.currentOrdinal = currentOrdinal;
	}
	/**
	 * @return the towerAngle
	 */
	public float getTowerAngle() {
		return towerAngle;
	}
	/**
	 * @param towerAngle the towerAngle to set
	 */
	public void setTowerAngle(float towerAngle) {
		this.towerAngle = towerAngle;
	}

}
