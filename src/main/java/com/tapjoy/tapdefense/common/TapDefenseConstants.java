/*
 * Collects the game's fixed values in one holder class with no methods, so other code reads them
 * as static fields instead of sharing state through instances. Most entries are small integer
 * codes grouped in families, such as screen states, tower type ids, alert modes and compass
 * directions. Each code is only meaningful against members of its own family, because several
 * numbers repeat across families. Fields declared static final with a primitive or String literal
 * are compile-time constants that Java copies into every class reading them, so changing one needs
 * those classes recompiled. Fields without final, such as the log settings, earthquake tuning and
 * game-won text pieces, are ordinary static variables that any code can reassign while the game
 * runs.
 */
package com.tapjoy.tapdefense.common;

/**
 * 
 * Class to encapsulate all the constants
 * 
 * 
 */
public class TapDefenseConstants {

	public static final String DOWNLOAD_PATH = "data/data/com.tapjoy.tapdefense/vgDownloads";
	public static final String PREFS_File_NAME = "TapDefPrefsFile";
	public static final String PREFS_NAME_CURRENT_STATE = "currentState";
	public static final String SUCCESSFULLY_DOWNLOADED_VG_ID = "SuccessfullyVGDownloadedStatus";
	public static final String CONSTRAINT_FAILED_MESSAGE = "error code 19: constraint failed";

	/**
	 * Holds the same text as BG_TUTORIAL further down, so the tutorial map name and its background
	 * name agree only while both are edited together.
	 */
	public static final String TUTORIAL_MAP = "map_tutorial";
	/**
	 * Aqua codes: map and tower water-based both use 1, a flying tower uses 2, and a non-aqua
	 * water-based tower uses 0, so one tower code separates the three cases.
	 */
	public static final int MAP_IS_AQUA_WATER_BASED = 1;
	public static final int TOWER_IS_AQUA_FLYING = 2;

	public static final float PROJECTILE_TRANSLATION_SPEED = 10f;

	public static final int TOWER_IS_AQUA_WATER_BASED = 1;
	public static final int TOWER_IS_NONAQUA_WATER_BASED = 0;
	public static final int INVALID_INT = -1;

	/**
	 * 1 marks a map item and 2 a tower item; they pair with the map and tower
	 * ..._VG_IDENTIFIER_STRING entries near the end of the class.
	 */
	public static final int MAP_VG_IDENTIFIER_INT = 1;
	public static final int TOWER_VG_IDENTIFIER_INT = 2;

	// confirm save point delete
	public static final int SHOW_CANCEL_AND_DELETE = 22;
	public static final String ALERT_MESSAGE_STR_SAVE_POINT_DELETE = "Do you want to delete this save point?";
	/**
	 * 21 and 22 lie outside the plain alert codes (-1, 1, 2), so the two confirm dialogs never
	 * match SHOW_NONE, SHOW_OK or SHOW_CANCEL; they do equal STATE_RESUME_GAME and STATE_DEFAULT,
	 * so a value must be tested against one family only.
	 */
	public static final int SHOW_CANCEL_AND_LOAD = 21;
	public static final String ALERT_MESSAGE_STR_SAVE_POINT_LOAD = "Do you want to load this game?";

	/**
	 * Screen states run without gaps from 0 (splash) to 26 (recovery), with -1 kept for no valid
	 * state; each number appears once in this family, so a new state needs 27 or above to stay
	 * unique.
	 */
	public static final int STATE_INVALID = -1;
	public static final int STATE_SPLASH = 0;
	public static final int STATE_MAIN_MENU = 1;
	public static final int STATE_NEW_GAME_MENU = 2;
	public static final int STATE_GAME_PLAY = 3;
	public static final int STATE_GAME_PAUSE = 4;
	public static final int STATE_GAME_TUTORIAL = 5;
	public static final int STATE_GAME_SAVE_POINT = 6;
	public static final int STATE_LOAD_SAVE_POINT = 7;
	public static final int STATE_HIGH_SCORE = 8;
	public static final int STATE_HIGH_SCORE_TABLE_VIEW = 9;
	public static final int STATE_OPTIONS = 10;
	public static final int STATE_CREDITS = 11;
	public static final int STATE_HELP = 12;
	public static final int STATE_ADD_TOWER_AND_MAPS = 13;
	public static final int STATE_BUILD = 14;
	public static final int STATE_RESEARCH = 15;
	public static final int STATE_GAME_TOWER_BEING_PLACED = 16;
	public static final int STATE_GAME_LOST = 17;
	public static final int STATE_GAME_WON = 18;
	public static final int STATE_ENEMY_INSPECTION_VIEW = 19;
	public static final int STATE_TOWER_INSPECTION_VIEW = 20;
	public static final int STATE_RESUME_GAME = 21;
	public static final int STATE_DEFAULT = 22;
	public static final int STATE_EARN_FAVORS = 23;
	public static final int STATE_CONFIRM_TOWER_SELL = 24;
	public static final int STATE_CANCEL_TOWER_SELL = 25;
	public static final int STATE_RECOVERY = 26;

	public static final String STR_HIGH_SCORE = "High Score";
	public static final String STR_TUTORIAL = "Tutorial";
	public static final String STR_OPTIONS = "Options";
	public static final String STR_HELP = "Help";

	public static final String STR_ADD_TOWERS_AND_MAPS = "Add Towers & Maps";
	public static final String STR_BUILD = "Build";
	public static final String STR_RESEARCH = "Research";
	public static final String STR_MENU = "Menu";
	public static final String STR_PLAY = "Play";
	public static final String STR_MAIN_MENU = "Main Menu";
	public static final String STR_NEW_GAME = "New Game";
	public static final String STR_LOAD_SAVE_POINT = "Load Save Point";
	public static final String THIS_IS_SPARTRA = "This is Sparta";

	/**
	 * Opposite directions take consecutive values, north 1 with south 2 and east 3 with west 4,
	 * and the declaration order here does not follow the numbers.
	 */
	public static final int EAST = 3;
	public static final int NORTH = 1;
	public static final int SOUTH = 2;
	public static final int WEST = 4;

	/**
	 * Each sentinel pair sets -1 against 0, so -1 stands apart from a real value only where real
	 * values are zero or above.
	 */
	public static final float INVALID_FLOAT = -1.0f;
	public static final float VALID_FLOAT = 0.0f;
	public static final int VALID_INT_FIRST = 0;
	public static final int TOWER_UNSELECTED = 0;
	public static final int TOWER_SELECTED = 1;

	public static final String BG_TUTORIAL = "map_tutorial";
	public static final String BG_NAME_MAIN_MENU = "bg_main_menu";
	public static final String BG_NAME_LOAD_SAVE_POINT = "bg_load_save_points_menu";
	public static final String BG_NAME_RESEARCH = "bg_research_menu";
	public static final String BG_NAME_BUILD = "bg_build_menu";
	public static final String BG_NAME_GENERAL = "bg";
	public static final String BG_NAME_OPTIONS_MENU = "bg_options_menu";
	public static final String BG_NAME_HELP_MENU = "bg_help_menu";
	public static final String BG_NAME_CREDITS_MENU = "bg_credits_menu";
	public static final String BG_NAME_GAME_OVER_MENU = "bg_game_over_menu";
	public static final String BG_NAME_LEVEL_COMPLETE_MENU = "bg_level_complete";

	public static String FONT_NAME_TRAJANPRO_BOLD = "TRAJANPRO-BOLD.OTF";

	// bg music state
	public static final String BG_MUSIC_STATE = "TBG_MUSIC_STATE";
	public static final String BG_SOUND_STATE = "BG_SOUND_STATE";

	/**
	 * A completed level is 1 and game over is 2; neither is 0, so a zero status matches neither
	 * outcome.
	 */
	public static final int GAME_OVER_STATUS = 2;
	public static final int LEVEL_COMPLETE_STATUS = 1;

	// main menu
	public static final String TITLE_MAIN_MENU = "MAIN MENU";
	public static final String TITLE_GAME_RESUME = "RESUME GAME";
	public static final String TITLE_HELP = "HELP";
	public static final String TITLE_OPTIONS = "OPTIONS";
	public static final String TITLE_CREDITS = "CREDITS";
	public static final String TITLE_LEVEL_COMPLETE = "LEVEL COMPLETE";
	public static final String TITLE_LEVEL_END = "LEVEL END";
	public static final String LIST_MENU_TITLE_RESEARCH = "RESEARCH";
	public static final String LIST_MENU_TITLE_BUILD = "BUILD";
	public static final String LIST_MENU_TITLE_LOAD_SAVE_POINT = "LOAD SAVE POINT";

	public static final String BTN_LEVEL_END_MAIN_MENU = "btn_main_menu";
	public static final String BTN_LEVEL_END_PLAY_AGAIN = "btn_play_again";
	public static final String BTN_LEVEL_END_CONTINUE = "btn_continue";
	public static final String BTN_LEVEL_END_SAVE_POINT = "btn_save_point";

	/**
	 * Button positions 0 through 4, each used once and declared in numeric order.
	 */
	public static final int BTN_BUILDING = 0;
	public static final int BTN_RESEARCH = 1;
	public static final int BTN_LOAD_SAVE_POINT = 2;
	public static final int BTN_PLAY = 3;
	public static final int BTN_TUTORIAL = 4;

	/**
	 * Declared int despite its name; compared with a double it widens to -1.0.
	 */
	public static final int INVALID_DOUBLE = -1;

	public static final String TAG_BTN_PLAY = "menu_button_play";
	public static final String TAG_BTN_PAUSE = "menu_button_pause";
	public static final String TAG_BTN_PLAY_DISABLED = "menu_button_play_disabled";

	/**
	 * The completion bonus is 0.0, and the interest figure is the whole number 20, not a fraction
	 * such as 0.2.
	 */
	public static final double LEVEL_COMPLETION_BONUS = 0;
	public static final double POINT_PERCENTAGE_FOR_EARNED_INTEREST = 20;
	public static final int GOLD_ON_ENEMY_KILL = 2;

	// alert message
	public static final int SHOW_NONE = -1;
	public static final int SHOW_OK = 1;
	public static final int SHOW_CANCEL = 2;
	public static final String ALERT_MESSAGE_STR_INFO_TITLE = "Info";
	public static final String ALERT_MESSAGE_STR_INFO = "Earn favors by clicking the Add Towers & Maps button then clicking Get More Favor.";
	public static final String ALERT_MESSAGE_MAX_SAVEPOINT_STR_INFO = "You have used maximum save points.Please select a save point to overwrite";
	public static final String ALERT_MESSAGE_MAXFLYINGTOWER_INFO = "Ooops, you have reached the maximum number of flying towers.";

	public static final String ALERT_MESSAGE_STR_REPLACE_SAVE_POINT = "Do you want to replace this game";

	// constants specific to tower
	public static final String TOWER_INTEREST_NAME = "INTEREST RATE";
	public static final String TOWER_INTEREST_SUMMARY = "Increase interest rate (by 3) to 18 percent";
	/**
	 * By these values unlocking the interest-rate tower costs 1 holo and 0 gold.
	 */
	public static final int TOWER_INTEREST_UNLOCK_HOLO_COST = 1;
	public static final int TOWER_INTEREST_UNLOCK_GOLD_COST = 0;
	public static final double ITD_DAVE_MANK_TOTAL_PWNAGE_SCORE_FACTOR = 1.01;
	public static final float PROJECTILE_CORRECTION = 0.5f;
	public static final int REQUIRES_RESEARCH = 1;
	public static final int REQUIRES_RESEARCH_NO_MORE = 0;

	/**
	 * Tower type ids 1 through 14 each appear once, except 9, which both TOWER_TYPE_BOOSTER and
	 * TOWER_DAMAGEBOOSTER_TYPEID name, so either matches the same tower; the image-name string
	 * placed among them is not part of the numbering.
	 */
	public static final int TOWER_ARROW_TYPEID = 1;
	public static final int TOWER_CANNON_TYPEID = 2;
	public static final int TOWER_WATER_TYPEID = 3;
	public static final int TOWER_STORM_TYPEID = 4;
	public static final int TOWER_ICE_TYPEID = 5;
	public static final int TOWER_MAGIC_TYPEID = 6;
	public static final int TOWER_EARTHQUAKE_TYPEID = 7;
	public static final int TOWER_WARSHIP_TYPEID = 8;
	public static final int TOWER_TYPE_BOOSTER = 9;
	public static final String TOWER_INTEREST_IMAGE_NAME = "tower_interest_rate";
	public static final int TOWER_GRENADE_TYPEID = 10;
	public static final int TOWER_SUBMARINE_TYPEID = 11;
	public static final int TOWER_FLAMETHROWER_TYPEID = 12;
	public static final int TOWER_DAMAGEBOOSTER_TYPEID = 9;
	public static final int TOWER_NIUEPORT_TYPEID = 13;
	public static final int TOWER_ZEPPELIN_TYPEID = 14;

	public static final int DEFAULT_AVAILABLE_TOWERS_IN_BUILD = 3;

	/**
	 * Flight tuning repeats per prefix: straight-flight distance, steering angle, flying margin
	 * and a popup rectangle. Droid and nexus share 6, 3, 50 and a 480-wide popup at (0, 30),
	 * differing only in height (750 against 690); the nexus margin sits above this group. Hero
	 * uses 3, 2, 15 and 320 by 410 at (0, 20); galaxy uses 12, 6, 15 and 600 by 900 at (0, 35).
	 */
	public static final float DROID_STRAIGHT_FLIGHT_TILL_DISTANCE = 6f;
	public static final int DROID_AIR_CRAFT_STEERING_ANGLE = 3;
	public static final int NEXUS_FLYING_MARGIN = 50;

	public static final int DROID_FLYING_MARGIN = 50;
	public static final int DROID_POPUP_START_X = 0;
	public static final int DROID_POPUP_START_Y = 30;
	public static final int DROID_POPUP_WIDTH = 480;
	public static final int DROID_POPUP_HEIGHT = 750;

	public static final float NEXUS_STRAIGHT_FLIGHT_TILL_DISTANCE = 6f;
	public static final int NEXUS_AIR_CRAFT_STEERING_ANGLE = 3;
	public static final int NEXUS_POPUP_START_X = 0;
	public static final int NEXUS_POPUP_START_Y = 30;
	public static final int NEXUS_POPUP_WIDTH = 480;
	public static final int NEXUS_POPUP_HEIGHT = 690;

	public static final float HERO_STRAIGHT_FLIGHT_TILL_DISTANCE = 3f;
	public static final int HERO_AIR_CRAFT_STEERING_ANGLE = 2;
	public static final int HERO_FLYING_MARGIN = 15;
	public static final int HERO_POPUP_START_X = 0;
	public static final int HERO_POPUP_START_Y = 20;
	public static final int HERO_POPUP_WIDTH = 320;
	public static final int HERO_POPUP_HEIGHT = 410;

	/**
	 * Maps start at id 7 but index 5, so id and index differ by 2 there; the first tower index 7
	 * equals DEFAULT_NON_DOWNLOADED_TOWERS, which fits zero-based indices 0 to 6 for those seven
	 * towers.
	 */
	public static final int FIRST_VIRTUAL_MAP_ID = 7;
	public static final int FIRST_VIRTUAL_MAP_INDEX = 5;
	public static final int FIRST_VIRTUAL_TOWER_INDEX = 7;

	// Animation magic numbers
	public static final long SLOW_TIME_DELAY = 500;
	/**
	 * Durations in milliseconds by their names: a bought tower slides in over 700 and a sold one
	 * vanishes over 100, while the nearby delays of 500 and 400 are declared long.
	 */
	public static final int NEWLY_BAOUGHT_TOWER_SLIDING_TIME_MILLIES = 700;
	public static final int TOWER_SOLD_VANISHING_TIME_MILLIES = 100;
	public static final long CLICKING_REENABLING_TIME = 400;

	public static final float GALAXY_STRAIGHT_FLIGHT_TILL_DISTANCE = 12f;
	public static final int GALAXY_AIR_CRAFT_STEERING_ANGLE = 6;
	public static final int GALAXY_FLYING_MARGIN = 15;
	public static final int GALAXY_POPUP_START_X = 0;
	public static final int GALAXY_POPUP_START_Y = 35;
	public static final int GALAXY_POPUP_WIDTH = 600;
	public static final int GALAXY_POPUP_HEIGHT = 900;

	/**
	 * Message fragments whose own leading and trailing spaces keep inserted values apart, for
	 * example "You won the " + mode + " mode by completing Level " + 12 ends in "Level 12"; none
	 * is final.
	 */
	public static String GAME_WON_DETAILS_01 = "You won the ";
	public static String GAME_WON_DETAILS_02 = " mode by completing Level ";
	public static String GAME_WON_DETAILS_03 = " of the ";
	public static String GAME_WON_DETAILS_04 = " game with a score of ";
	public static String GAME_WON_DETAILS_05 = " and ";
	public static String GAME_WON_DETAILS_06 = " remaining lives.";

	public static final long LOWER_BAR_SLIDING_TIME = 400;
	/**
	 * Range factors come in pairs, one for 320 x 480 screens and one general; 6.5f and 10f are
	 * float literals that widen to double exactly, while 0.1 is a double with no exact binary
	 * form.
	 */
	public static final double TOWER_RANGE_RADIUS_INC_FACTOR_320_X_480 = 6.5f;
	public static final double TOWER_RANGE_RADIUS_INC_FACTOR = 10f;

	public static final double TOWER_RANGE_RADIUS_AND_RANGE_IMAGE_SYNCH_FACTOR_320_X_480 = 0.1;
	public static final double TOWER_RANGE_RADIUS_AND_RANGE_IMAGE_SYNCH_FACTOR = 4f;
	public static final String TOWER_RANGE_IMAGE_NAME_LARGE = "target_large_tower";

	/**
	 * Log settings are not final; LOG_PRIORITY starts equal to LOG_TYPE_ERROR (1), and
	 * LOG_FILTER_NULL is the four-letter text "NULL", not a null reference.
	 */
	public static int LOG_PRIORITY = 1;
	public static int LOG_TYPE_ERROR = 1;
	public static int LOG_TYPE_WARNING = 2;

	public static String LOG_FILTER_NULL = "NULL";
	public static String TAG_INTEREST_TOWER = "interestTower";
	public static String INTEREST_TOWER_NAME = "INTEREST RATE";

	/**
	 * Two seconds in milliseconds, left non-final so it can be changed at run time.
	 */
	public static int DELAY_BEFORE_LEVEL_END_SCREEN_APPEARENCE = 2000;

	/**
	 * Codes 1 and 2, not angles; neither field holds 90.
	 */
	public static final int minusNinty = 1;
	public static final int plusNinty = 2;

	/**
	 * Earthquake tuning, all non-final: amplitude 35 and duration 200 as doubles, a maximum alpha
	 * change of 255 (the full 8-bit alpha range), scale 1.2, activation flag 1 and 4 round trips.
	 */
	public static double EARTHQUACK_MAX_AMPLITUDE = 35;
	public static double EARTHQUACK_SHAKE_DURATION = 200;
	public static float EARTHQUAKE_MAX_DELTA_ALPHA = 255f;
	public static float EARTHQUAKE_SCALE = 1.2f;
	public static int IS_SHAKE_ACTIVATED = 1;
	public static int TOTAL_ROUNDTRIPS = 4;
	
	public static final int GAME_MODE_CREDIT_CRISIS_ID = 5;
	public static final int GAME_MODE_SILVER_SPOON_ID = 7;
	
	/**
	 * Sound asset names; every entry except the background music one carries the .mp3 extension in
	 * its string.
	 */
	public static final String SOUND_DEFAULT_RESEARCH_SOUND = "defaultresearchsound.mp3";
	public static final String SOUND_BACKGROUND_MUSIC_FILE_NAME = "theme2";
	public static final String SOUND_ENEMY_KILLED_MUSIC_FILE_NAME = "enemykilled.mp3";
	public static final String SOUND_ENEMY_ESCAPED_MUSIC_FILE_NAME = "enemyescaped.mp3";
	public static final String SOUND_LEVEL_COMPLETE_MUSIC_FILE_NAME = "levelcomplete.mp3";
	public static final String SOUND_STARTING_NEXT_LEVEL_MUSIC_FILE_NAME = "startingnextlevel.mp3";
	public static final String SOUND_GAME_OVER_MUSIC_FILE_NAME = "gameover.mp3";
	
	public static final int DEFAULT_NON_DOWNLOADED_TOWERS = 7;
	
	public static final String SOUND_TOWER_UPGRADED = "towerupgraded.mp3"; 
	public static final String SOUND_TOWER_BUILT = "towerbuilt.mp3";
	
	public static final String INVALID_STRING = "";
	
	/**
	 * Each table gets two spellings, with the name quoted and unquoted, since SQL accepts both
	 * forms of an identifier; the Map strings pair with MAP_VG_IDENTIFIER_INT 1 and the DamageType
	 * strings with TOWER_VG_IDENTIFIER_INT 2.
	 */
	public static final String MAP_VG_IDENTIFIER_STRING_1 = "INSERT INTO \"Map\"";
	public static final String MAP_VG_IDENTIFIER_STRING_2 = "INSERT INTO Map";
	public static final String TOWER_VG_IDENTIFIER_STRING_1 = "INSERT INTO \"DamageType\"";
	public static final String TOWER_VG_IDENTIFIER_STRING_2 = "INSERT INTO DamageType";
	
	
	public static final String BUTTON_UPGRADE = "button_upgrade";
	public static final String BUTTON_UPGRADE_DISABLED = "button_upgrade_disabled";
	
	public static final String MAP_MASK = "MAP_MASK";
	public static final String MAP_BG = "MAP_BG";
	public static final String MAP_GATE = "MAP_GATE";
	/**
	 * A float (3.0f), so comparing an int counter with it promotes the counter to float.
	 */
	public static final float MAX_FLYING_COUNTER = 3;
	/**
	 * Spelled "wtihUpgrade" as it stands; any text joined or split on this token must use exactly
	 * this spelling.
	 */
	public static final String TOKEN_BETWEEN_TOWER_TYPE_AND_UPGRADE_ORDINAL = "wtihUpgrade";

}
