package com.tapjoy.tapdefense.common.bean;

/**
 * 
 * This class is a bean to hold the saved game state info 
 *
 */
public class GameState {
	
	/**
	 * Every field starts at zero, so a new GameState reports no lives, gold or speed until it is
	 * filled. TapDefenseSavePoint instead defaults speedFactor to 1 and the mode, map and pack ids
	 * to -1.
	 */
	private int gameMode = 0;
	private int gameMap =0;
	private int gameLevelPack = 0;
	private int gameGold = 0;
	private int gameLives = 0;
	private int gameHalos = 0;
	private int gameLevel = 0;
	private int gameScore = 0;
	private int gameKilledCounter = 0;	
	private int gameExitCounter = 0;
	private int speedFactor = 0;
	/**
	 * A double, whereas rateBonus in TapDefenseInterestUpgrade is an int.
	 */
	private double interestRate = 0;
	/**
	 * Starts at 0. Nothing here ties it to an existing upgrade ordinal.
	 */
	private int interestTowerCurrentOrdinal = 0;

	/**
	 * @return the gameMode
	 */
	public int getGameMode() {
		return gameMode;
	}
	/**
	 * @param gameMode the gameMode to set
	 */
	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}
	/**
	 * @return the gameMap
	 */
	public int getGameMap() {
		return gameMap;
	}
	/**
	 * @param gameMap the gameMap to set
	 */
	public void setGameMap(int gameMap) {
		this.gameMap = gameMap;
	}
	/**
	 * @return the gameLevelPack
	 */
	public int getGameLevelPack() {
		return gameLevelPack;
	}
	/**
	 * @param gameLevelPack the gameLevelPack to set
	 */
	public void setGameLevelPack(int gameLevelPack) {
		this.gameLevelPack = gameLevelPack;
	}
	/**
	 * @return the gameGold
	 */
	public int getGameGold() {
		return gameGold;
	}
	/**
	 * @param gameGold the gameGold to set
	 */
	public void setGameGold(int gameGold) {
		this.gameGold = gameGold;
	}
	/**
	 * @return the gameHalos
	 */
	public int getGameHalos() {
		return gameHalos;
	}
	/**
	 * @param gameHalos the gameHalos to set
	 */
	public void setGameHalos(int gameHalos) {
		this.gameHalos = gameHalos;
	}
	/**
	 * @return the gameLives
	 */
	public int getGameLives() {
		return gameLives;
	}
	/**
	 * @param gameLives the gameLives to set
	 */
	public void setGameLives(int gameLives) {
		this.gameLives = gameLives;
	}
	/**
	 * @return the gameLevel
	 */
	public int getGameLevel() {
		return gameLevel;
	}
	/**
	 * @param gameLevel the gameLevel to set
	 */
	public void setGameLevel(int gameLevel) {
		this.gameLevel = gameLevel;
	}
	/**
	 * @return the gameScore
	 */
	public int getGameScore() {
		return gameScore;
	}
	/**
	 * @param gameScore the gameScore to set
	 */
	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}
	/**
	 * @return the gameKilledCounter
	 */
	public int getGameKilledCounter() {
		return gameKilledCounter;
	}
	/**
	 * @param gameKilledCounter the gameKilledCounter to set
	 */
	public void setGameKilledCounter(int gameKilledCounter) {
		this.gameKilledCounter = gameKilledCounter;
	}
	/**
	 * @return the gameExitCounter
	 */
	public int getGameExitCounter() {
		return gameExitCounter;
	}
	/**
	 * @param gameExitCounter the gameExitCounter to set
	 */
	public void setGameExitCounter(int gameExitCounter) {
		this.gameExitCounter = gameExitCounter;
	}		
	/**
	 * @param speedFactor the speed factor to set
	 */
	public void setSpeedFactor(int speedFactor){
		this.speedFactor = speedFactor;
	}
	/**
	 * @return gets the speed factor for enemy movement
	 */
	public int getSpeedFactor() {
		return speedFactor;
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
	/**
	 * @param interestTowerCurrentOrdinal
	 *            the interestTowerCurrentOrdinal to set
	 */
	public void setInterestTowerCurrentOrdinal(int interestTowerCurrentOrdinal) {
		this.interestTowerCurrentOrdinal = interestTowerCurrentOrdinal;
	}
}
