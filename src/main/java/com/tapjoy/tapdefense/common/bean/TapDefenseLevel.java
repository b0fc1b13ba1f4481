package com.tapjoy.tapdefense.common.bean;

/**
 * This class a bean hold the values from TapdefenseLevel table
 *
 */
public class TapDefenseLevel {

	/**
	 * Accessors mirror the underscore field names, for example getLevel_id, so renaming a field
	 * means renaming its accessor pair too.
	 */
	private int level_id;
	private int levelPack_id;
	private String level_name;
	private String level_summary;
	/**
	 * Kept apart from level_id, so ordering by one need not match ordering by the other.
	 */
	private int level_number;
	/**
	 * No range check is made on the bonus.
	 */
	private int halo_bonus;
	/**
	 * Both sound names stay null until set. Their setters take camel-case parameters that differ
	 * from the field names.
	 */
	private String start_sound_name;
	private String end_sound;
	/**
	 * @return the level_id
	 */
	public int getLevel_id() {
		return level_id;
	}
	/**
	 * @param level_id the level_id to set
	 */
	public void setLevel_id(int level_id) {
		this.level_id = level_id;
	}
	/**
	 * @return the levelPack_id
	 */
	public int getLevelPack_id() {
		return levelPack_id;
	}
	/**
	 * @param levelPack_id the levelPack_id to set
	 */
	public void setLevelPack_id(int levelPack_id) {
		this.levelPack_id = levelPack_id;
	}
	/**
	 * @return the level_name
	 */
	public String getLevel_name() {
		return level_name;
	}
	/**
	 * @param level_name the level_name to set
	 */
	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}
	/**
	 * @return the level_summary
	 */
	public String getLevel_summary() {
		return level_summary;
	}
	/**
	 * @param level_summary the level_summary to set
	 */
	public void setLevel_summary(String level_summary) {
		this.level_summary = level_summary;
	}
	/**
	 * @return the level_number
	 */
	public int getLevel_number() {
		return level_number;
	}
	/**
	 * @param level_number the level_number to set
	 */
	public void setLevel_number(int level_number) {
		this.level_number = level_number;
	}
	/**
	 * @return the halo_bonus
	 */
	public int getHalo_bonus() {
		return halo_bonus;
	}
	/**
	 * @param halo_bonus the halo_bonus to set
	 */
	public void setHalo_bonus(int halo_bonus) {
		this.halo_bonus = halo_bonus;
	}
	/**
	 * @param startSoundName the startSoundName to set
	 */
	public void setStart_sound_name(String startSoundName) {
		this.start_sound_name = startSoundName;
	}
	/**
	 * @return the startSoundName
	 */
	public String getStart_sound_name() {
		return start_sound_name;
	}
	/**
	 * @param endSound the endSound to set
	 */
	public void setEnd_sound(String endSound) {
		this.end_sound = endSound;
	}
	/**
	 * @return the endSound
	 */
	public String getEnd_sound() {
		return end_sound;
	}
}
