package com.tapjoy.tapdefense.common.bean;

/**
 * This class is a bean to hold the saved Enemy position on map
 *
 */
public class EnemyState {
	private String enemyName;	
	/**
	 * Positions are ints, so any fractional coordinate must be rounded or truncated before it is
	 * set.
	 */
	private int positionX;
	private int positionY;
	private int animationID;
	private int id;
	/**
	 * Index of the chosen way-point set. It is stored as a plain int with no bounds check against
	 * the routes of the map.
	 */
	private int selectedWayPointsIndex;
	/**
	 * This flag is an int rather than a boolean, and the setter accepts any value.
	 */
	private int isExit;
	/**
	 * Held as a float, unlike the int hitPoints of TapDefenseEnemyRoster, so fractional hit points
	 * are kept.
	 */
	private float remainingHitPoints;

	/**
	 * @return the enemyName
	 */
	public String getEnemyName() {
		return enemyName;
	}
	/**
	 * @param enemyName the enemyName to set
	 */
	public void setEnemyName(String enemyName) {
		this.enemyName = enemyName;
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
	 * @return the animationID
	 */
	public int getAnimationID() {
		return animationID;
	}
	/**
	 * @param animationID the animationID to set
	 */
	public void setAnimationID(int animationID) {
		this.animationID = animationID;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param selectedWayPointsIndex the selectedWayPointsIndex to set
	 */
	public void setSelectedWayPointsIndex(int selectedWayPointsIndex) {
		this.selectedWayPointsIndex = selectedWayPointsIndex;
	}
	/**
	 * @return the selectedWayPointsIndex
	 */
	public int getSelectedWayPointsIndex() {
		return selectedWayPointsIndex;
	}
	/**
	 * @param isExit the isExit to set
	 */
	public void setIsExit(int isExit) {
		this.isExit = isExit;
	}
	/**
	 * @return the isExit
	 */
	public int getIsExit() {
		return isExit;
	}
	/**
	 * @param remainingHitPoints the remainingHitPoints to set
	 */
	public void setRemainingHitPoints(float remainingHitPoints) {
		this.remainingHitPoints = remainingHitPoints;
	}
	/**
	 * @return the remainingHitPoints
	 */
	public float getRemainingHitPoints() {
		return remainingHitPoints;
	}
	
}
