/*
 * Holds shared database constants as static members: two integer codes, a set of table names, and
 * a list of SQL INSERT statements that seed per-level rows of the ModeSetting table. Everything is
 * static, so other code reaches it through the class name without creating an instance. Nothing in
 * this class opens a database or runs the statements; it only supplies the values. The ModeSetting
 * statements are grouped by level. Ids of the form 16xxxx give six bands of three levels seven
 * tower caps each. Ids 200001–200103 cover levels 109–126, and ids 202001–202103 repeat those rows
 * for levels 127–144.
 */
package com.tapjoy.tapdefense.db;

import java.util.Arrays;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Every member is static and
 * is read through the class name, so nothing here depends on an instance.
 */
public class TapDefenseDbConstants {
	/**
	 * A static final int set from a literal is a compile-time constant: the Java compiler copies
	 * the value 1 into each class that uses it. A change here therefore only reaches those classes
	 * once they are recompiled too.
	 */
	public final static int MAP_VG = 1;
	/**
	 * Follows the same inlining rule as MAP_VG. Its value 2 differs from MAP_VG's 1, so a plain
	 * int comparison tells the two codes apart.
	 */
	public static final int TOWER_VG = 2;
	/**
	 * Unlike the two ints, each table-name String from here down is static but not final, so it is
	 * not inlined. Every reader fetches the field at run time, and an assignment anywhere changes
	 * the name for all later readers in the same process. The values mix naming styles, so copy
	 * each one exactly rather than building it from the field's name.
	 */
	public static String TABLE_GAMEMODE = "GameMode";
	public static String TABLE_ENEMYROSTER = "EnemyRoster";
	public static String TABLE_ENEMYTYPE = "EnemyType";
	public static String TABLE_LEVEL = "Level";
	/**
	 * Begins with a lower-case letter, unlike the CamelCase names around it.
	 */
	public static String TABLE_LEVELPACKV2 = "levelPackV2";
	/**
	 * Written entirely in capitals. The other table names use mixed or lower case.
	 */
	public static String TABLE_MAP = "MAP";
	/**
	 * Has a capital P inside the name (WayPoint), which must be kept when the value is copied.
	 */
	public static String TABLE_WAYPOINT = "WayPoint";
	/**
	 * Holds the same text as TABLE_GAMEMODE, but the two are separate fields. Because neither is
	 * final, reassigning one leaves the other still holding GameMode.
	 */
	public static String TABLE_NAME = "GameMode";
	public static String TABLE_MAPMODELEVELPACK = "MapModeLevelPack";
	/**
	 * The statements in modeSettingScript name ModeSetting by a literal inside their SQL, not
	 * through this field. Reassigning this field therefore does not move those rows. Every
	 * statement fills _id, idMapGameLevel, key and value. The value column gets unquoted integers
	 * such as 300 or 10000, but the quoted text 'Y' or 'N' for AllowsInterestRateUpgrades, so any
	 * reader of that column meets both forms. A level receives only the keys listed for it: level
	 * 109 gets just Initial_Lives 10 and Initial_Gold 75, while level 126 gets eighteen keys.
	 */
	public static String TABLE_MODESETTING = "ModeSetting";
	public static String TABLE_DAMAGETYPE = "DamageType";
	public static String TABLE_TOWERTYPE = "TowerType";
	public static String TABLE_TOWERUPGRADE = "TowerUpgrade";
	public static String TABLE_TOWERPOINT = "TowerPoint";
	public static String TABLE_INTERESTUPGRADE = "InterestUpgrade";
	public static String TABLE_TUTORIALDIALOG = "TutorialDialog";
	public static String TABLE_TUTORIALTOWER = "TutorialTower";
	
	public static String TABLE_RESISTANCE = "Resistance";
	/**
	 * Lower-case, with an underscore and a plural, unlike save_point_researchedTowers further
	 * down.
	 */
	public static String TABLE_SAVE_POINTS = "save_points";
    /**
     * Keeps the field name's underscore in the value Tower_State, whereas
     * TABLE_TUTORIAL_TOWER_STATE just below drops it.
     */
    public static String TABLE_TOWER_STATE = "Tower_State";
    /**
     * The value TutorialTowerState has no underscores, although the field name has two.
     */
    public static String TABLE_TUTORIAL_TOWER_STATE = "TutorialTowerState";
    public static String TABLE_ENEMY_STATE = "Enemy_State";
    public static String TABLE_GAME_STATE = "Game_State";
    /**
     * The field name ends in STATES, but the value ends in the singular tower_state.
     */
    public static String TABLE_SAVE_POINTS_TOWER_STATES = "save_points_tower_state";
    /**
     * Entirely lower-case snake case, unlike the CamelCase TowerType and TowerUpgrade names above.
     */
    public static String TABLE_RESEARCHED_TOWERS = "researched_towers";
    /**
     * The value starts with save_point in the singular and then switches to camel case for
     * researchedTowers. It is not TABLE_SAVE_POINTS with a suffix added, so build no name from
     * that field.
     */
    public static String TABLE_SAVE_POINT_RESEARCHEDTOWERS = "save_point_researchedTowers";
	
	
	
	/**
	 * Arrays.asList wraps the array in a fixed-size list: set works, but add or remove throws
	 * UnsupportedOperationException, and the field itself is not final. Each element is one INSERT
	 * with no trailing semicolon. It is joined from two literals whose edge spaces keep value) and
	 * VALUES apart. Ids run downward. For the tower-cap rows, id = 160000 + 100 × level + 91..97;
	 * for example, level 90 MaxWarShip gives 160000 + 9000 + 97 = 169097. Each 202xxx row copies a
	 * 200xxx row with id + 2000 and level + 18, for example 200103/126 and 202103/144.
	 */
	public static List<String> modeSettingScript = Arrays.asList(new String[]{
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202103,144,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202102,144,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202101,144,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202100,144,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202099,144,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202098,144,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202097,144,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202096,144,'StartingInterest',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202095,144,'MaxWater',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202094,144,'MaxTowers',9) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202093,144,'MaxStorm',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202092,144,'MaxMagic',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202091,144,'MaxIce',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202090,144,'MaxCannon',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202089,144,'MaxArrow',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202088,144,'Initial_Lives',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202087,144,'Initial_Gold',300) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202086,144,'AllowsInterestRateUpgrades','Y') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202085,143,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202084,143,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202083,143,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202082,143,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202081,143,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202080,143,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202079,143,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202078,143,'StartingInterest',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202077,143,'MaxWater',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202076,143,'MaxTowers',9) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202075,143,'MaxStorm',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202074,143,'MaxMagic',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202073,143,'MaxIce',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202072,143,'MaxCannon',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202071,143,'MaxArrow',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202070,143,'Initial_Lives',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202069,143,'Initial_Gold',300) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202068,143,'AllowsInterestRateUpgrades','Y') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202067,142,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202066,142,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202065,142,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202064,142,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202063,142,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202062,142,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202061,142,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202060,142,'StartingInterest',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202059,142,'StartingHalos',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202058,142,'MaxWater',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202057,142,'MaxTowers',9) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202056,142,'MaxStorm',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202055,142,'MaxMagic',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202054,142,'MaxIce',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202053,142,'MaxCannon',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202052,142,'MaxArrow',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202051,142,'Initial_Lives',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202050,142,'Initial_Gold',300) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202049,142,'AllowsInterestRateUpgrades','Y') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202048,141,'StartingHalos',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202047,141,'Initial_Lives',30) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202046,141,'Initial_Gold',400) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202045,140,'StartingHalos',2) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202044,140,'Initial_Lives',25) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202043,140,'Initial_Gold',400) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202042,139,'StartingHalos',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202041,139,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202040,139,'Initial_Gold',400) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202039,138,'StartingInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202038,138,'MaxInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202037,138,'MaxBounty',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202036,138,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202035,138,'Initial_Gold',10000) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202034,138,'AllowsInterestRateUpgrades','N') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202033,137,'StartingInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202032,137,'MaxInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202031,137,'MaxBounty',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202030,137,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202029,137,'Initial_Gold',4000) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202028,137,'AllowsInterestRateUpgrades','N') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202027,136,'StartingInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202026,136,'MaxInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202025,136,'MaxBounty',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202024,136,'Initial_Lives',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202023,136,'Initial_Gold',1600) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202022,136,'AllowsInterestRateUpgrades','N') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202021,135,'MaxTowers',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202020,135,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202019,135,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202018,134,'MaxTowers',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202017,134,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202016,134,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202015,133,'MaxTowers',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202014,133,'Initial_Lives',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202013,133,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202012,132,'Initial_Lives',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202011,132,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202010,131,'Initial_Lives',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202009,131,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202008,130,'Initial_Lives',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202007,130,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202006,129,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202005,129,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202004,128,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202003,128,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202002,127,'Initial_Lives',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (202001,127,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200103,126,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200102,126,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200101,126,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200100,126,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200099,126,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200098,126,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200097,126,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200096,126,'StartingInterest',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200095,126,'MaxWater',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200094,126,'MaxTowers',9) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200093,126,'MaxStorm',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200092,126,'MaxMagic',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200091,126,'MaxIce',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200090,126,'MaxCannon',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200089,126,'MaxArrow',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200088,126,'Initial_Lives',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200087,126,'Initial_Gold',300) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200086,126,'AllowsInterestRateUpgrades','Y') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200085,125,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200084,125,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200083,125,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200082,125,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200081,125,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200080,125,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200079,125,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200078,125,'StartingInterest',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200077,125,'MaxWater',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200076,125,'MaxTowers',9) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200075,125,'MaxStorm',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200074,125,'MaxMagic',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200073,125,'MaxIce',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200072,125,'MaxCannon',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200071,125,'MaxArrow',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200070,125,'Initial_Lives',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200069,125,'Initial_Gold',300) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200068,125,'AllowsInterestRateUpgrades','Y') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200067,124,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200066,124,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200065,124,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200064,124,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200063,124,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200062,124,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200061,124,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200060,124,'StartingInterest',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200059,124,'StartingHalos',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200058,124,'MaxWater',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200057,124,'MaxTowers',9) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200056,124,'MaxStorm',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200055,124,'MaxMagic',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200054,124,'MaxIce',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200053,124,'MaxCannon',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200052,124,'MaxArrow',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200051,124,'Initial_Lives',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200050,124,'Initial_Gold',300) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200049,124,'AllowsInterestRateUpgrades','Y') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200048,123,'StartingHalos',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200047,123,'Initial_Lives',30) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200046,123,'Initial_Gold',400) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200045,122,'StartingHalos',2) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200044,122,'Initial_Lives',25) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200043,122,'Initial_Gold',400) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200042,121,'StartingHalos',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200041,121,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200040,121,'Initial_Gold',400) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200039,120,'StartingInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200038,120,'MaxInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200037,120,'MaxBounty',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200036,120,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200035,120,'Initial_Gold',10000) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200034,120,'AllowsInterestRateUpgrades','N') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200033,119,'StartingInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200032,119,'MaxInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200031,119,'MaxBounty',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200030,119,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200029,119,'Initial_Gold',4000) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200028,119,'AllowsInterestRateUpgrades','N') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200027,118,'StartingInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200026,118,'MaxInterest',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200025,118,'MaxBounty',0) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200024,118,'Initial_Lives',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200023,118,'Initial_Gold',1600) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200022,118,'AllowsInterestRateUpgrades','N') ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200021,117,'MaxTowers',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200020,117,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200019,117,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200018,116,'MaxTowers',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200017,116,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200016,116,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200015,115,'MaxTowers',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200014,115,'Initial_Lives',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200013,115,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200012,114,'Initial_Lives',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200011,114,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200010,113,'Initial_Lives',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200009,113,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200008,112,'Initial_Lives',1) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200007,112,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200006,111,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200005,111,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200004,110,'Initial_Lives',20) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200003,110,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200002,109,'Initial_Lives',10) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (200001,109,'Initial_Gold',75) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170897,108,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170896,108,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170895,108,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170894,108,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170893,108,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170892,108,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170891,108,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170797,107,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170796,107,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170795,107,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170794,107,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170793,107,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170792,107,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170791,107,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170697,106,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170696,106,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170695,106,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170694,106,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170693,106,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170692,106,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (170691,106,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169097,90,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169096,90,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169095,90,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169094,90,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169093,90,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169092,90,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (169091,90,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168997,89,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168996,89,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168995,89,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168994,89,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168993,89,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168992,89,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168991,89,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168897,88,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168896,88,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168895,88,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168894,88,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168893,88,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168892,88,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (168891,88,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167297,72,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167296,72,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167295,72,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167294,72,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167293,72,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167292,72,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167291,72,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167197,71,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167196,71,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167195,71,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167194,71,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167193,71,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167192,71,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167191,71,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167097,70,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167096,70,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167095,70,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167094,70,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167093,70,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167092,70,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (167091,70,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165497,54,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165496,54,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165495,54,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165494,54,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165493,54,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165492,54,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165491,54,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165397,53,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165396,53,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165395,53,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165394,53,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165393,53,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165392,53,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165391,53,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165297,52,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165296,52,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165295,52,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165294,52,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165293,52,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165292,52,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (165291,52,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163697,36,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163696,36,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163695,36,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163694,36,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163693,36,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163692,36,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163691,36,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163597,35,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163596,35,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163595,35,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163594,35,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163593,35,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163592,35,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163591,35,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163497,34,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163496,34,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163495,34,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163494,34,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163493,34,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163492,34,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (163491,34,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161897,18,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161896,18,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161895,18,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161894,18,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161893,18,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161892,18,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161891,18,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161797,17,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161796,17,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161795,17,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161794,17,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161793,17,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161792,17,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161791,17,'MaxDamageBooster',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161697,16,'MaxWarShip',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161696,16,'MaxZeppelin',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161695,16,'MaxNiueport',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161694,16,'MaxFlameThrower',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161693,16,'MaxSubmarine',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161692,16,'MaxGrenade',3) ",
			" INSERT INTO ModeSetting (_id,idMapGameLevel,key,value) " +
			"  VALUES (161691,16,'MaxDamageBooster',3) " 
	});

}
