package com.tapjoy.tapdefense.common.bean;

/**
 * One resistance row linking an enemy roster entry to a damage type by id. The setters store
 * values unchecked, so resistancePercentage can be negative or above 100.
 */
public class EnemyResistance {

	private int _id;
	private int idEnemyRoster;
	private int idDamageType;
	private int resistancePercentage;	
	
	
	/**
	 * @return the _id
	 */
	public int get_id() {
		return _id;
	}
	/**
	 * @param _id the _id to set
	 */
	public void set_id(int _id) {
		this._id = _id;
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
	 * @return the resistancePercentage
	 */
	public int getResistancePercentage() {
		return resistancePercentage;
	}
	/**
	 * @param resistancePercentage the resistancePercentage to set
	 */
	public void setResistancePercentage(int resistancePercentage) {
		this.resistancePercentage = resistancePercentage;
	}
			
	
}
