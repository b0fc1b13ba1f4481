/*
 * Describes a tower type as plain data: display text, the unlock level with its gold and halo
 * costs, image names and two int-coded flags. It is read and written only through getters and
 * setters, which check nothing.
 */
package com.tapjoy.tapdefense.common.bean;

public class TapDefenseTowerType {
	
	private int id;
	private int ordinal;
	private String name;
	private String summary;
	
	private int minUnlockLevel;
	private int unLockGoldCost;
	private int unLockHaloCost;
	
	/**
	 * Kept as an int rather than a boolean, like isAqua below; the value is stored exactly as
	 * given.
	 */
	private int requiresResearch;
	private String labelImage;
	
	private String towerImage;
	
	private int isAqua;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public int getMinUnlockLevel() {
		return minUnlockLevel;
	}
	public void setMinUnlockLevel(int minUnlockLevel) {
		this.minUnlockLevel = minUnlockLevel;
	}
	public int getUnLockGoldCost() {
		return unLockGoldCost;
	}
	public void setUnLockGoldCost(int unLockGoldCost) {
		this.unLockGoldCost = unLockGoldCost;
	}
	public int getUnLockHaloCost() {
		return unLockHaloCost;
	}
	public void setUnLockHaloCost(int unLockHaloCost) {
		this.unLockHaloCost = unLockHaloCost;
	}
	public int getRequiresResearch() {
		return requiresResearch;
	}
	public void setRequiresResearch(int requiresResearch) {
		this.requiresResearch = requiresResearch;
	}	
	public String getLabelImage() {
		return labelImage;
	}
	public void setLabelImage(String labelImage) {
		this.labelImage = labelImage;
	}
	/**
	 * The getter and setter names differ (getTowerImageName and setTowerImage), but both use the
	 * same towerImage field.
	 */
	public String getTowerImageName() {
		return towerImage;
	}
	public void setTowerImage(String towerImage) {
		this.towerImage = towerImage;
	}
	public int getIsAqua() {
		return isAqua;
	}
	public void setIsAqua(int isAqua) {
		this.isAqua = isAqua;
	}
}
