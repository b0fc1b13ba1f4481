package com.tapjoy.tapdefense.common.bean;

import java.util.ArrayList;

/**
 * This class a bean hold the values from TapdefenseEnemyRoster table
 *
 */
public class TapDefenseEnemyRoster {
	
	private int enemyRosterId;
	private int idEnemyType;
	/**
	 * The ids are stored as given. Nothing here checks them against other tables.
	 */
	private int levelId;
	private String enemyName;
	private String summary;
	private String imageName; 	
	/**
	 * Not validated, so zero or negative counts pass through.
	 */
	private int numberOfEnemies;
	private int hitPoints;
	private int goldBonusForKill;	
	private float monsterSpeed;
	/**
	 * Sound and image fields hold names only and stay null until set.
	 */
	private String deathSound;	
	private String movementSound;
	/**
	 * An int flag rather than a boolean, and the setter accepts any value.
	 */
	private int isBoss;	
	private String labelImage;
	private String escapeSound;
	
	
	/**
	 * Null until setResistanceList is called, so callers must check for null before iterating. The
	 * setter keeps the reference of the caller's list and the getter returns that same list, so
	 * changes made through either side are seen by both.
	 */
	private ArrayList<EnemyResistance> resistanceList = null;
	
	
	/**
	 * @return the goldBonusForKill
	 */
	public int getGoldBonusForKill() {
		return goldBonusForKill;
	}
	/**
	 * @param goldBonusForKill the goldBonusForKill to set
	 */
	public void setGoldBonusForKill(int goldBonusForKill) {
		this.goldBonusForKill = goldBonusForKill;
	}
	/**
	 * @return the hitPoints
	 */
	public int getHitPoints() {
		return hitPoints;
	}
	/**
	 * @param hitPoints the hitPoints to set
	 */
	public void setHitPoints(int hitPoints) {
		this.hitPoints = hitPoints;
	}	
	/**
	 * @return the idEnemyType
	 */
	public int getIdEnemyType() {
		return idEnemyType;
	}
	/**
	 * @param idEnemyType the idEnemyType to set
	 */
	public void setIdEnemyType(int idEnemyType) {
		this.idEnemyType = idEnemyType;
	}
	/**
	 * @return the levelId
	 */
	public int getLevelId() {
		return levelId;
	}
	/**
	 * @param levelId the levelId to set
	 */
	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
	/**
	 * @return the monsterSpeed
	 */
	public float getMonsterSpeed() {
		return monsterSpeed;
	}
	/**
	 * @param monsterSpeed the monsterSpeed to set
	 */
	public void setMonsterSpeed(float monsterSpeed) {
		this.monsterSpeed = monsterSpeed;
	}
	/**
	 * @return the numberOfEnemies
	 */
	public int getNumberOfEnemies() {
		return numberOfEnemies;
	}
	/**
	 * @param numberOfEnemies the numberOfEnemies to set
	 */
	public void setNumberOfEnemies(int numberOfEnemies) {
		this.numberOfEnemies = numberOfEnemies;
	}
	/**
	 * @return the death sound
	 */
	public String getDeathSound() {
		return deathSound;
	}
	/**
	 * @param sound the death sound to set
	 */
	public void setDeathSound(String sound) {
		this.deathSound = sound;
	}
	/**
	 * @return the enemyRosterId
	 */
	public int getEnemyRosterId() {
		return enemyRosterId;
	}
	/**
	 * @param enemyRosterId the enemyRosterId to set
	 */
	public void setEnemyRosterId(int enemyRosterId) {
		this.enemyRosterId = enemyRosterId;
	}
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
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}	
	
	/**
	 * @return the imageName
	 */
	public String getImageName() {
		return imageName;
	}
	/**
	 * @param imageName the imageName to set
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	
	/**
	 * @return the movementSound
	 */
	public String getMovementSound() {
		return movementSound;
	}
	/**
	 * @param movementSound the movementSound to set
	 */
	public void setMovementSound(String movementSound) {
		this.movementSound = movementSound;
	}
	/**
	 * @return the isBoss
	 */
	public int getIsBoss() {
		return isBoss;
	}
	/**
	 * @param isBoss the isBoss to set
	 */
	public void setIsBoss(int isBoss) {
		this.isBoss = isBoss;
	}
	/**
	 * @return the labelImage
	 */
	public String getLabelImage() {
		return labelImage;
	}
	/**
	 * @param labelImage the labelImage to set
	 */
	public void setLabelImage(String labelImage) {
		this.labelImage = labelImage;
	}
	/**
	 * @param escapeSound the escapeSound to set
	 */
	public void setEscapeSound(String escapeSound) {
		this.escapeSound = escapeSound;
	}
	/**
	 * @return the escapeSound
	 */
	public String getEscapeSound() {
		return escapeSound;
	}
	/**
	 * @param resistanceList the resistanceList to set
	 */
	public void setResistanceList(ArrayList<EnemyResistance> resistanceList) {
		this.resistanceList = resistanceList;
	}
	/**
	 * @return the resistanceList
	 */
	public ArrayList<EnemyResistance> getResistanceList() {
		return resistanceList;
	}
}
