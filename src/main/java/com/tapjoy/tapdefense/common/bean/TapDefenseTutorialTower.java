/*
 * Links one tutorial tower to the upgrade it uses and the point it sits on, both as plain int ids,
 * with getters and setters only.
 */
package com.tapjoy.tapdefense.common.bean;

public class TapDefenseTutorialTower {
	
	private int id;
	
	private int idTowerUpgrade; 
	private int idTowerPoint;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getIdTowerUpgrade() {
		return idTowerUpgrade;
	}
	public void setIdTowerUpgrade(int idTowerUpgrade) {
		this.idTowerUpgrade = idTowerUpgrade;
	}
	public int getIdTowerPoint() {
		return idTowerPoint;
	}
	public void setIdTowerPoint(int idTowerPoint) {
		this.idTowerPoint = idTowerPoint;
	}
}
