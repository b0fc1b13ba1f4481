package com.tapjoy.tapdefense.common.bean;

/**
 * This cass is a bean that holds the values from TapdefenseResistance in database
 *
 */
public class TapDefenseResistance {
	
	/**
	 * Same shape as EnemyResistance, but with id and percentage in place of _id and
	 * resistancePercentage. Converting between the two means mapping these fields by hand.
	 */
	private int id;
	private int idEnemyRoster;
	private int idDamageType;
	/**
	 * No range check is made on the percentage.
	 */
	private int percentage;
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
	 * @return the idEnemyRoster
	 */
	public int getIdEnemyRoster() {
		return idEnemyRoster;
	}
	/**
	 * @param idEnemyRoster the idEnemyRoster to set
	 */
	public void setIdEnemyRoster(int idEnemyRoster) {
		this.idEnemyRoster = idEnemyRoster;
	}
	/**
	 * @return the idDamageType
	 */
	public int getIdDamageType() {
		return idDamageType;
	}
	/**
	 * @param idDamageType the idDamageType to set
	 */
	public void setIdDamageType(int idDamageType) {
		this.idDamageType = idDamageType;
	}
	/**
	 * @return the percentage
	 */
	public int getPercentage() {
		return percentage;
	}
	/**
	 * @param percentage the percentage to set
	 */
	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}
	

}
