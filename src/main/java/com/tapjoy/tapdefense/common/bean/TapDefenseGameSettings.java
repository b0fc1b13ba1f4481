package com.tapjoy.tapdefense.common.bean;

/**
 * This class a bean hold the values from TapdefenseGameSettings table
 * 
 *
 */
public class TapDefenseGameSettings {
	/**
	 * All values default to 0, so a settings object that is never filled gives a game with no
	 * lives, gold or tower allowance.
	 */
	private int lives = 0;
	private int gold = 0;
	private int halos = 0;
	private int score = 0;
	
	/**
	 * Held as text rather than a boolean, so callers compare its content.
	 */
	private String AllowsInterestRateUpgrade = "";
	/**
	 * Per-type tower caps, all 0 by default. Nothing here keeps their sum within MaxTowers.
	 */
	private int MaxArrows = 0;
	private int MaxBounty = 0;
	private int MaxCannon = 0;
	private int MaxIce = 0;
	private int MaxInterest = 0;
	private int MaxMagic = 0;
	private int MaxStorm = 0;
	private int MaxTowers = 0;
	private int MaxWater = 0;
	/**
	 * An int, while GameState and TapDefenseSavePoint keep the interest rate as a double.
	 */
	private int StartingInterest = 0;
	private int MaxDamageBooster = 0;
	private int MaxFlameThrower = 0;
	private int MaxGrenade = 0;
	private int MaxNiueport = 0;
	private int MaxSubmarine = 0;
	private int MaxWarShip = 0;
	private int MaxZeppelin = 0;

	
	/**
	 * @return the lives
	 */
	public int getLives() {
		return lives;
	}
	/**
	 * @param lives the lives to set
	 */
	public void setLives(int lives) {
		this.lives = lives;
	}
	/**
	 * @return the gold
	 */
	public int getGold() {
		return gold;
	}
	/**
	 * @param gold the gold to set
	 */
	public void setGold(int gold) {
		this.gold = gold;
	}
	/**
	 * @return the halos
	 */
	public int getHalos() {
		return halos;
	}
	/**
	 * @param halos the halos to set
	 */
	public void setHalos(int halos) {
		this.halos = halos;
	}
	/**
	 * @return the allowsInterestRateUpgrade
	 */
	public String getAllowsInterestRateUpgrade() {
		return AllowsInterestRateUpgrade;
	}
	/**
	 * @param allowsInterestRateUpgrade the allowsInterestRateUpgrade to set
	 */
	public void setAllowsInterestRateUpgrade(String allowsInterestRateUpgrade) {
		// No this. is needed here because the lower-case parameter does not shadow the capitalised
		// field. The same holds for the Max setters below. Renaming the parameter to match the
		// field would turn each one into a self-assignment.
		AllowsInterestRateUpgrade = allowsInterestRateUpgrade;
	}
	/**
	 * @return the maxArrows
	 */
	public int getMaxArrows() {
		return MaxArrows;
	}
	/**
	 * @param maxArrows the maxArrows to set
	 */
	public void setMaxArrows(int maxArrows) {
		MaxArrows = maxArrows;
	}
	/**
	 * @return the maxBounty
	 */
	public int getMaxBounty() {
		return MaxBounty;
	}
	/**
	 * @param maxBounty the maxBounty to set
	 */
	public void setMaxBounty(int maxBounty) {
		MaxBounty = maxBounty;
	}
	/**
	 * @return the maxCannon
	 */
	public int getMaxCannon() {
		return MaxCannon;
	}
	/**
	 * @param maxCannon the maxCannon to set
	 */
	public void setMaxCannon(int maxCannon) {
		MaxCannon = maxCannon;
	}
	/**
	 * @return the maxIce
	 */
	public int getMaxIce() {
		return MaxIce;
	}
	/**
	 * @param maxIce the maxIce to set
	 */
	public void setMaxIce(int maxIce) {
		MaxIce = maxIce;
	}
	/**
	 * @return the maxInterest
	 */
	public int getMaxInterest() {
		return MaxInterest;
	}
	/**
	 * @param maxInterest the maxInterest to set
	 */
	public void setMaxInterest(int maxInterest) {
		MaxInterest = maxInterest;
	}
	/**
	 * @return the maxMagic
	 */
	public int getMaxMagic() {
		return MaxMagic;
	}
	/**
	 * @param maxMagic the maxMagic to set
	 */
	public void setMaxMagic(int maxMagic) {
		MaxMagic = maxMagic;
	}
	/**
	 * @return the maxStorm
	 */
	public int getMaxStorm() {
		return MaxStorm;
	}
	/**
	 * @param maxStorm the maxStorm to set
	 */
	public void setMaxStorm(int maxStorm) {
		MaxStorm = maxStorm;
	}
	/**
	 * @return the maxTowers
	 */
	public int getMaxTowers() {
		return MaxTowers;
	}
	/**
	 * @param maxTowers the maxTowers to set
	 */
	public void setMaxTowers(int maxTowers) {
		MaxTowers = maxTowers;
	}
	/**
	 * @return the maxWater
	 */
	public int getMaxWater() {
		return MaxWater;
	}
	/**
	 * @param maxWater the maxWater to set
	 */
	public void setMaxWater(int maxWater) {
		MaxWater = maxWater;
	}
	/**
	 * @return the startingInterest
	 */
	public int getStartingInterest() {
		return StartingInterest;
	}
	/**
	 * @param startingInterest the startingInterest to set
	 */
	public void setStartingInterest(int startingInterest) {
		StartingInterest = startingInterest;
	}
	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}
	/**
	 * @return the maxDamageBooster
	 */
	public int getMaxDamageBooster() {
		return MaxDamageBooster;
	}
	/**
	 * @param maxDamageBooster the maxDamageBooster to set
	 */
	public void setMaxDamageBooster(int maxDamageBooster) {
		MaxDamageBooster = maxDamageBooster;
	}
	/**
	 * @return the maxFlameThrower
	 */
	public int getMaxFlameThrower() {
		return MaxFlameThrower;
	}
	/**
	 * @param maxFlameThrower the maxFlameThrower to set
	 */
	public void setMaxFlameThrower(int maxFlameThrower) {
		MaxFlameThrower = maxFlameThrower;
	}
	/**
	 * @return the maxGrenade
	 */
	public int getMaxGrenade() {
		return MaxGrenade;
	}
	/**
	 * @param maxGrenade the maxGrenade to set
	 */
	public void setMaxGrenade(int maxGrenade) {
		MaxGrenade = maxGrenade;
	}
	/**
	 * @return the maxNiueport
	 */
	public int getMaxNiueport() {
		return MaxNiueport;
	}
	/**
	 * @param maxNiueport the maxNiueport to set
	 */
	public void setMaxNiueport(int maxNiueport) {
		MaxNiueport = maxNiueport;
	}
	/**
	 * @return the maxSubmarine
	 */
	public int getMaxSubmarine() {
		return MaxSubmarine;
	}
	/**
	 * @param maxSubmarine the maxSubmarine to set
	 */
	public void setMaxSubmarine(int maxSubmarine) {
		MaxSubmarine = maxSubmarine;
	}
	/**
	 * @return the maxWarShip
	 */
	public int getMaxWarShip() {
		return MaxWarShip;
	}
	/**
	 * @param maxWarShip the maxWarShip to set
	 */
	public void setMaxWarShip(int maxWarShip) {
		MaxWarShip = maxWarShip;
	}
	/**
	 * @return the maxZeppelin
	 */
	public int getMaxZeppelin() {
		return MaxZeppelin;
	}
	/**
	 * @param maxZeppelin the maxZeppelin to set
	 */
	public void setMaxZeppelin(int maxZeppelin) {
		MaxZeppelin = maxZeppelin;
	}
	
}
