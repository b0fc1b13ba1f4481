package com.tapjoy.tapdefense.common.bean;

/**
 * This class is a bean to hold the save point data
 * 
 */
public class TapDefenseSavePoint {
	/**
	 * private fields declaration
	 */
	private int id = 0;
	private int level = 0;
	/**
	 * Kept as text with no format enforced, and null until set.
	 */
	private String timeStamp = null;
	private int score = 0;
	private int gold = 0;
	/**
	 * Mode, map and level pack default to -1 here, whereas GameState starts the same values at 0.
	 */
	private int modeID = -1;
	private int mapID = -1;
	private int levelPackID = -1;
	private int lives = 0;
	private int halos = 0;
	/**
	 * Defaults to 1 here but to 0 in GameState.
	 */
	private int speedFactor = 1;
	/**
	 * These two have no initialiser, so they start at 0.0 and 0.
	 */
	private double interestRate;
	private int interestTowerCurrentOrdinal;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the timeStamp
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @return the gold
	 */
	public int getGold() {
		return gold;
	}

	/**
	 * @param gold
	 *            the gold to set
	 */
	public void setGold(int gold) {
		this.gold = gold;
	}

	/**
	 * @return the modeID
	 */
	public int getModeID() {
		return modeID;
	}

	/**
	 * @param modeID
	 *            the modeID to set
	 */
	public void setModeID(int modeID) {
		this.modeID = modeID;
	}

	/**
	 * @return the mapID
	 */
	public int getMapID() {
		return mapID;
	}

	/**
	 * @param mapID
	 *            the mapID to set
	 */
	public void setMapID(int mapID) {
		this.mapID = mapID;
	}

	/**
	 * @return the levelPackID
	 */
	public int getLevelPackID() {
		return levelPackID;
	}

	/**
	 * @param levelPackID
	 *            the levelPackID to set
	 */
	public void setLevelPackID(int levelPackID) {
		this.levelPackID = levelPackID;
	}

	/**
	 * @param lives
	 *            the lives to set
	 */
	public void setLives(int lives) {
		this.lives = lives;
	}

	/**
	 * @return the lives
	 */
	public int getLives() {
		return lives;
	}

	/**
	 * @param halos
	 *            the halos to set
	 */
	public void setHalos(int halos) {
		this.halos = halos;
	}

	/**
	 * @return the halos
	 */
	public int getHalos() {
		return halos;
	}

	public int getSpeedFactor() {
		return speedFactor;
	}

	public void setSpeedFactor(int speedFactor) {
		this.speedFactor = speedFactor;
	}

	public double getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(double interestRate) {
		this.interestRate = interestRate;
	}

	public int getInterestTowerCurrentOrdinal() {
		return interestTowerCurrentOrdinal;
	}

	public void setInterestTowerCurrentOrdinal(int interestTowerCurrentOrdinal) {
		this.interestTowerCurrentOrdinal = interestTowerCurrentOrdinal;
	}

}
