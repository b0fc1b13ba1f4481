/*
 * Holds the stats and assets of one tower upgrade: combat numbers such as damage, range, rate of
 * fire and splash, speed modifiers, shake limits, costs and sell value, plus image and sound
 * names. Each setter stores its argument unchanged and each getter returns it, so whoever fills
 * the object must keep any range or consistency rule. Numeric fields are 0 and string fields null
 * until set.
 */
package com.tapjoy.tapdefense.common.bean;

public class TapDefenseTowerUpgrade {
	
	private int id;
	/**
	 * The tower type and damage type are held as bare int ids, not object references, so nothing
	 * here checks that they match an existing record.
	 */
	private int idTowerType;
	private int idDamageType;
	private int ordinal;
	private String name;
	private String summary;
	/**
	 * Float stats start at 0f, so an upgrade whose setters were skipped reads as zero damage,
	 * range and rate of fire rather than failing.
	 */
	private float effectivenessFactor;
	private float duration;
	
	private float rateOfFire;
	private float range;
	private float damage;
	private float splashDamage;
	private float splashDamageRadius;
	
	private float hitSpeedModifier;
	private float splashSpeedModifier;
	
	private float percentageDamage;
	
	/**
	 * An int, not a boolean; the value is returned exactly as it was set.
	 */
	private int isShakeActivated;
	/**
	 * These limits are plain counts with no check here against zero or negative values.
	 */
	private int maximumAllowedInstances;
	private int maximumActivationsPerLevel;
	private float shakeCoolDown;
	/**
	 * Costs and sell value are whole numbers, unlike the float combat stats above.
	 */
	private int upgradeGoldCost;
	private int upgradeHaloCost;
	private int sellValue;
	


	/**
	 * The image names are read through getBaseImageName, getTurretImageName and getShotImageName,
	 * while their setters drop the Name suffix; the sound fields keep matching getter and setter
	 * names.
	 */
	private String baseImage;
	private String turretImage;
	private String shotImage;
	private String shotSound;
	private String upgradeSound;
	private String buildSound;
	private String researchSound;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getIdTowerType() {
		return idTowerType;
	}
	public void setIdTowerType(int idTowerType) {
		this.idTowerType = idTowerType;
	}
	
	public int getIdDamageType() {
		return idDamageType;
	}
	public void setIdDamageType(int idDamageType) {
		this.idDamageType = idDamageType;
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
	public int getUpgradeGoldCost() {
		return upgradeGoldCost;
	}
	public void setUpgradeGoldCost(int upgradeGoldCost) {
		this.upgradeGoldCost = upgradeGoldCost;
	}
	public int getUpgradeHaloCost() {
		return upgradeHaloCost;
	}
	public void setUpgradeHaloCost(int upgradeHaloCost) {
		this.upgradeHaloCost = upgradeHaloCost;
	}
	public int getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}
	public float getRateOfFire() {
		return rateOfFire;
	}
	public void setRateOfFire(float rateOfFire) {
		this.rateOfFire = rateOfFire;
	}
	public float getRange() {
		return range;
	}
	public void setRange(float range) {
		this.range = range;
	}
	public float getDamage() {
		return damage;
	}
	public void setDamage(float damage) {
		this.damage = damage;
	}
	public float getSplashDamage() {
		return splashDamage;
	}
	public void setSplashDamage(float splashDamage) {
		this.splashDamage = splashDamage;
	}
	public float getSplashDamageRadius() {
		return splashDamageRadius;
	}
	public void setSplashDamageRadius(float splashDamageRadius) {
		this.splashDamageRadius = splashDamageRadius;
	}
	public float getHitSpeedModifier() {
		return hitSpeedModifier;
	}
	public void setHitSpeedModifier(float hitSpeedModifier) {
		this.hitSpeedModifier = hitSpeedModifier;
	}
	public float getSplashSpeedModifier() {
		return splashSpeedModifier;
	}
	public void setSplashSpeedModifier(float splashSpeedModifier) {
		this.splashSpeedModifier = splashSpeedModifier;
	}
	public float getPercentageDamage() {
		return percentageDamage;
	}
	public void setPercentageDamage(float percentageDamage) {
		this.percentageDamage = percentageDamage;
	}
	public int getIsShakeActivated() {
		return isShakeActivated;
	}
	public void setIsShakeActivated(int isShakeActivated) {
		this.isShakeActivated = isShakeActivated;
	}
	public int getMaximumAllowedInstances() {
		return maximumAllowedInstances;
	}
	public void setMaximumAllowedInstances(int maximumAllowedInstances) {
		this.maximumAllowedInstances = maximumAllowedInstances;
	}
	public int getMaximumActivationsPerLevel() {
		return maximumActivationsPerLevel;
	}
	public void setMaximumActivationsPerLevel(int maximumActivationsPerLevel) {
		this.maximumActivationsPerLevel = maximumActivationsPerLevel;
	}
	public float getShakeCoolDown() {
		return shakeCoolDown;
	}
	public void setShakeCoolDown(float shakeCoolDown) {
		this.shakeCoolDown = shakeCoolDown;
	}	
	public String getBaseImageName() {
		return baseImage;
	}
	public void setBaseImage(String baseImage) {
		this.baseImage = baseImage;
	}
	public String getTurretImageName() {
		return turretImage;
	}
	public void setTurretImage(String turretImage) {
		this.turretImage = turretImage;
	}	
	public String getShotImageName() {
		return shotImage;
	}
	public void setShotImage(String shotImage) {
		this.shotImage = shotImage;
	}
	public String getShotSound() {
		return shotSound;
	}
	public void setShotSound(String shotSound) {
		this.shotSound = shotSound;
	}
	public String getUpgradeSound() {
		return upgradeSound;
	}
	public void setUpgradeSound(String upgradeSound) {
		this.upgradeSound = upgradeSound;
	}
	public String getBuildSound() {
		return buildSound;
	}
	public void setBuildSound(String buildSound) {
		this.buildSound = buildSound;
	}
	public String getResearchSound() {
		return researchSound;
	}
	public void setResearchSound(String researchSound) {
		this.researchSound = researchSound;
	}
	public float getEffectivenessFactor() {
		return effectivenessFactor;
	}
	public void setEffectivenessFactor(float effectivenessFactor) {
		this.effectivenessFactor = effectivenessFactor;
	}
	public float getDuration() {
		return duration;
	}
	public void setDuration(float duration) {
		this.duration = duration;
	}
	public int getSellValue() {
		return sellValue;
	}
	public void setSellValue(int sellValue) {
		this.sellValue = sellValue;
	}
	
}
