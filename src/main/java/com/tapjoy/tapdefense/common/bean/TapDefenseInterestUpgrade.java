/*
 * Holds one interest upgrade record as plain mutable fields: an id, display text, an integer rate
 * bonus, an ordinal, the unlock requirements in level, gold and halos, and two image names. Every
 * getter returns the field as stored and every setter overwrites it with no range or null check,
 * so ints read 0 and Strings read null until set.
 */
package com.tapjoy.tapdefense.common.bean;

public class TapDefenseInterestUpgrade {
	private int _id;
	private String name;
	private String summary;
	/**
	 * Held as an int, unlike the double interestRate kept in GameState and TapDefenseSavePoint;
	 * this class does no conversion between them.
	 */
	private int rateBonus;
	/**
	 * Nothing here enforces that ordinal values are unique or ordered across records.
	 */
	private int ordinal;
	private int minUnlockLevel;
	private int unlockGoldCost;
	private int unlockHaloCost;
	private String labelImage;
	private String iconImage;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getRateBonus() {
		return rateBonus;
	}

	public void setRateBonus(int rateBonus) {
		this.rateBonus = rateBonus;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getMinUnlockLevel() {
		return minUnlockLevel;
	}

	public void setMinUnlockLevel(int minUnlockLevel) {
		this.minUnlockLevel = minUnlockLevel;
	}

	public int getUnlockGoldCost() {
		return unlockGoldCost;
	}

	public void setUnlockGoldCost(int unlockGoldCost) {
		this.unlockGoldCost = unlockGoldCost;
	}

	public int getUnlockHaloCost() {
		return unlockHaloCost;
	}

	public void setUnlockHaloCost(int unlockHaloCost) {
		this.unlockHaloCost = unlockHaloCost;
	}

	public String getLabelImage() {
		return labelImage;
	}

	public void setLabelImage(String labelImage) {
		this.labelImage = labelImage;
	}

	public String getIconImage() {
		return iconImage;
	}

	public void setIconImage(String iconImage) {
		this.iconImage = iconImage;
	}
	


}
