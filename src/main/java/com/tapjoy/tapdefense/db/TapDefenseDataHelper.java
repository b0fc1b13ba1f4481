/*
 * Gives the game's screens one object for reading and writing its SQLite database: static content
 * such as maps, waypoints, enemy rosters, tower types and upgrades, and play data such as the live
 * game, tower and enemy state, researched towers and save points. getInstance builds the single
 * shared helper. Its constructor lets the nested OpenHelper create or upgrade the file, copies the
 * bundled asset over it on first run, then reopens it directly so later calls work on that copy.
 * Query methods map result columns by position into bean objects and mostly return null after a
 * SQLiteException. Write methods build SQL strings and report failure through printed stack traces
 * and -1 or false results. The methods share the query builder, cursor and statement fields, so
 * one call's cursor or statement stays valid only until the next call reuses the field.
 */
package com.tapjoy.tapdefense.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.EnemyResistance;
import com.tapjoy.tapdefense.common.bean.EnemyState;
import com.tapjoy.tapdefense.common.bean.GameState;
import com.tapjoy.tapdefense.common.bean.TapDefenseDamageType;
import com.tapjoy.tapdefense.common.bean.TapDefenseEnemyRoster;
import com.tapjoy.tapdefense.common.bean.TapDefenseGameMode;
import com.tapjoy.tapdefense.common.bean.TapDefenseGameSettings;
import com.tapjoy.tapdefense.common.bean.TapDefenseInterestUpgrade;
import com.tapjoy.tapdefense.common.bean.TapDefenseLevel;
import com.tapjoy.tapdefense.common.bean.TapDefenseLevelPack;
import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.bean.TapDefenseMapPoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseResistance;
import com.tapjoy.tapdefense.common.bean.TapDefenseSavePoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerPoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerType;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerUpgrade;
import com.tapjoy.tapdefense.common.bean.TapDefenseTutorialDialog;
import com.tapjoy.tapdefense.common.bean.TapDefenseTutorialTower;
import com.tapjoy.tapdefense.common.bean.TowerState;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Built only through getInstance, and the private constructor does disk work (file creation, a
 * possible asset copy, two opens), so the first getInstance call is the costly one.
 */
public class TapDefenseDataHelper 
{

	// The Android's default system path of your application database, taken from the context.
	private String DATABASE_PATH = null;

	/**
	 * Schema version handed to OpenHelper. When an existing file stores a lower, non-zero version,
	 * SQLiteOpenHelper calls onUpgrade, which adds columns and inserts mode-setting and tower
	 * rows; raising the number makes that run on files below the new value.
	 */
	private static final int DATABASE_VERSION = 3;
	
	/**
	 * The same name serves for the bundled asset and the on-device file: copyDataBase reads the
	 * asset by this name and writes it under DATABASE_PATH.
	 */
	private final String DATABASE_NAME = "database.db";

	/**
	 * Handle the query and write methods use. The constructor first takes it from OpenHelper, then
	 * replaces it with the connection openDataBase opens on the copied file.
	 */
	private SQLiteDatabase database = null;  
	 
	/**
	 * Kept for asset access in copyDataBase and for the shared-preferences flag that
	 * createDataBase reads and sets.
	 */
	private Context context;
	
	OpenHelper openHelper = null;
	
	/**
	 * Statement fields shared across methods. Each write method compiles into one of them and
	 * closes it, so a statement is not carried from one call to the next; the finally blocks act
	 * on whatever the field holds at that moment.
	 */
	SQLiteStatement insertStmt = null;
	SQLiteStatement updateStmt = null;
	SQLiteStatement countStmt = null;
	SQLiteStatement deleteStmt;
	/**
	 * Scratch builder and cursor shared by the read methods. Each read reassigns them, so a cursor
	 * from one call must not be used after another read runs.
	 */
	StringBuilder query = null;
	Cursor cursor = null;
	
	/**
	 * Lazily created singleton held in a static field, so the Context passed on the first
	 * getInstance call is the one kept for the helper's lifetime.
	 */
	public static TapDefenseDataHelper tapDefenseDataHelper= null;
	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	private TapDefenseDataHelper(Context context) {
		this.context = context;
		// getDatabasePath gives the full file path. Only its directory is kept, plus a trailing
		// slash, and this runs first because createDataBase and openDataBase both depend on it.
		DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

		openHelper = new OpenHelper(this.context);
		// Opening through the helper makes the databases directory and a file exist. For an
		// existing file with an older stored version, it also runs onUpgrade before anything else
		// touches the file.
		database = this.openHelper.getWritableDatabase(); 

		// On first run createDataBase overwrites the file with the bundled asset. openDataBase
		// then opens a fresh connection on it and stores it in database, so queries read the
		// copied data rather than the empty file the helper created.
		try {
			createDataBase();
			openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}
	/**
	 * Returns the one stored helper, building it on the first call; later calls ignore their
	 * context argument. The check and the assignment run without any locking.
	 */
	public static TapDefenseDataHelper getInstance(Context context)
	{
		if(tapDefenseDataHelper==null)
		{
			tapDefenseDataHelper = new TapDefenseDataHelper(context);
		}
		return tapDefenseDataHelper;
	}

	/**
	 * Runs arbitrary INSERT text and returns the new row id. A SQLite error whose message is
	 * exactly the constraint-failed text returns 0, which lets callers tell a constraint hit from
	 * other failures, which return -1. The statement is closed in finally either way.
	 */
	public long executeInsertQueryString(String insertQueryString)
	{
		try
		{
			insertStmt = database.compileStatement(insertQueryString);
			
			return insertStmt.executeInsert();
		}
		catch(Exception e)
		{
			SQLiteException throwError = (SQLiteException) e;
			String err = throwError.getMessage();
			throwError.printStackTrace();
			// The match is on the exact message text, so a constraint error worded any other way
			// falls through to -1.
			if(err.equals("error code 19: constraint failed"))
			{
				return 0;
			}
		}
		finally
		{
			if(insertStmt != null)
			{
				insertStmt.close();
			}
		}
		return -1;
	}
	//Getting game modes
	public ArrayList<TapDefenseGameMode> gameModesNames()
	{
		// Reads every GameMode row in the order SQLite returns them. Columns are taken by position
		// 0 to 5, so the table's order must stay id, name, summary, ordinal, scores-header image,
		// theme image. Id and ordinal go through parseInt and must be digit text. An empty table
		// gives an empty list and a SQLiteException gives null.
		try
		{
			
			ArrayList<TapDefenseGameMode> tapDefenseGameModeList = new ArrayList<TapDefenseGameMode>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_GAMEMODE);
			
			// rawQuery with no bind arguments; the table name comes from TapDefenseDbConstants.
			cursor = database.rawQuery(query.toString(),null);

			// moveToFirst is false for an empty result, which skips the do-while entirely and
			// leaves the list empty instead of reading a nonexistent row.
			if (cursor.moveToFirst()) {
				do {
					TapDefenseGameMode tapDefenseGameMode = new TapDefenseGameMode();

					tapDefenseGameMode.setId(Integer.parseInt(cursor.getString(0)));
					tapDefenseGameMode.setName(cursor.getString(1));
					tapDefenseGameMode.setSummary(cursor.getString(2));
					tapDefenseGameMode.setOrdinal(Integer.parseInt(cursor.getString(3)));
					tapDefenseGameMode.setScoresHeaderImageName(cursor.getString(4));
					tapDefenseGameMode.setThemeImageName(cursor.getString(5));
					tapDefenseGameModeList.add(tapDefenseGameMode);
				} while (cursor.moveToNext());
			}
			// Closing here releases the shared cursor before returning; the readers below repeat
			// this step after their loops.
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseGameModeList;

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Looks a game mode up by id and returns column 1 of its row, the name in the layout
	 * gameModesNames reads. No matching row gives an empty string and a SQLiteException gives
	 * null, so callers meet two different not-found values.
	 */
	public String getGameModesName(int gameModeID)
	{
		try
		{
			String gameModeName = "";
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_GAMEMODE);
			query.append(" Where _id="+gameModeID);
			
			cursor = database.rawQuery(query.toString(),null);

			if (cursor.moveToFirst()) 
				gameModeName = cursor.getString(1);
						
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return gameModeName;

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Selects only the name column, so the value sits at index 0 here, unlike the select-star
	 * lookups beside it. Returns an empty string for an unknown id and null on a SQLiteException.
	 */
	public String getGameMapName(int gameMapID)
	{
		try
		{
			String gameMapName = "";
			query = new StringBuilder();
			query.append("select name from ");
			query.append(TapDefenseDbConstants.TABLE_MAP);
			query.append(" Where _id="+gameMapID);
			
			cursor = database.rawQuery(query.toString(),null);

			if (cursor.moveToFirst()) 
				gameMapName = cursor.getString(0);
						
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return gameMapName;

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Returns column 1 of the level pack's row, which getLevelPacks also reads as the name. Gives
	 * an empty string when the id has no row and null on a SQLiteException.
	 */
	public String getLevelPackName(int levelPackID)
	{
		try
		{
			String levelPackName = "";
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_LEVELPACKV2);
			query.append(" Where _id="+levelPackID);
			
			cursor = database.rawQuery(query.toString(),null);

			if (cursor.moveToFirst()) 
				levelPackName = cursor.getString(1);
						
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return levelPackName;

		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Reads base_interest_rate as a float, so a stored 2.5 comes back as 2.5. An unknown id
	 * returns 0 and a SQLiteException returns -1, so a real rate of 0 cannot be told apart from a
	 * missing pack.
	 */
	public float getLevelPackInterstRate(int levelPackID)
	{
		try
		{
			float gameInterestRate = 0;
			query = new StringBuilder();
			query.append("select base_interest_rate from ");
			query.append(TapDefenseDbConstants.TABLE_LEVELPACKV2);
			query.append(" Where _id="+levelPackID);
			
			cursor = database.rawQuery(query.toString(),null);

			if (cursor.moveToFirst()) 
				gameInterestRate = cursor.getFloat(0);
						
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return gameInterestRate;

		} catch (SQLiteException e) {
			e.printStackTrace();
			return -1;
		}

	}

	/**
	 * Returns the plain roster rows for one level, without the enemy-type names and sounds that
	 * getEnemyRosterForLevel joins in. There is no try block, so a SQLiteException reaches the
	 * caller instead of becoming null, and rows come in whatever order SQLite returns them.
	 */
	public ArrayList<?> getEnemyRosterRowsForLevel(int levelId)
	{
		ArrayList<TapDefenseEnemyRoster> enemyRoster = new ArrayList<TapDefenseEnemyRoster>();

		cursor = database.query(TapDefenseDbConstants.TABLE_ENEMYROSTER, 
				new String[]{"_id","idLevel","idEnemyType","numberOfEnemies","hitpoints",
							 "monsterSpeed","goldBonusForKill"}, 
				("idLevel="+levelId), null, null, null, null);
		if (cursor.moveToFirst()) { 
			do {
				TapDefenseEnemyRoster tapDefenseEnemyRoster = new TapDefenseEnemyRoster();
				tapDefenseEnemyRoster.setEnemyRosterId(Integer.parseInt(cursor.getString(0)));
				tapDefenseEnemyRoster.setLevelId(Integer.parseInt(cursor.getString(1)));
				tapDefenseEnemyRoster.setIdEnemyType(Integer.parseInt(cursor.getString(2)));
				tapDefenseEnemyRoster.setNumberOfEnemies(Integer.parseInt(cursor.getString(3)));
				tapDefenseEnemyRoster.setHitPoints(Integer.parseInt(cursor.getString(4)));
				tapDefenseEnemyRoster.setMonsterSpeed(Float.parseFloat(cursor.getString(5)));
				tapDefenseEnemyRoster.setGoldBonusForKill(Integer.parseInt(cursor.getString(6)));
				enemyRoster.add(tapDefenseEnemyRoster);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed())
			cursor.close();

		return enemyRoster;
	}
	
	/**
	 * Returns level packs in ascending id order; SQLite matches _Id to the _id column regardless
	 * of letter case. base_interest_rate goes through parseInt here, so the column must hold
	 * whole-number text such as 3, while getLevelPackInterstRate reads the same column as a float.
	 */
	public ArrayList<TapDefenseLevelPack> getLevelPacks()
	{
		try
		{
			ArrayList<TapDefenseLevelPack> levelPacksList = new ArrayList<TapDefenseLevelPack>();
			
			cursor=database.rawQuery("select * from "+ TapDefenseDbConstants.TABLE_LEVELPACKV2 +  " order by _Id ASC",null);
			if (cursor.moveToFirst()) { 
				do {
					TapDefenseLevelPack tapDefenseLevelPack = new TapDefenseLevelPack();
					tapDefenseLevelPack.set_id(Integer.parseInt(cursor.getString(0)));
					tapDefenseLevelPack.setName(cursor.getString(1));
					tapDefenseLevelPack.setDescription(cursor.getString(2));
					tapDefenseLevelPack.setBase_interest_rate(Integer.parseInt(cursor.getString(3)));
					tapDefenseLevelPack.setStart_sound_name(cursor.getString(4));
					tapDefenseLevelPack.setDefeat_sound_name(cursor.getString(5));
					tapDefenseLevelPack.setVictory_sound_name(cursor.getString(6));
					levelPacksList.add(tapDefenseLevelPack);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();
	
			return levelPacksList;
		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the levels of one pack sorted by level_number, so index 0 is the pack's first level
	 * whatever its id. The projection array, not the table layout, decides which index holds which
	 * column.
	 */
	public ArrayList<TapDefenseLevel> getLevels(int LevelPackID)
	{
		try
		{
			ArrayList<TapDefenseLevel> levelsList = new ArrayList<TapDefenseLevel>();
			cursor = database.query(TapDefenseDbConstants.TABLE_LEVEL,
					new String[] { "_id", "level_pack_id", "name", "summary",
							"level_number", "halo_bonus", "start_sound_name",
							"end_sound" }, "level_pack_id=" + LevelPackID,
					null, null, null, "level_number ASC");

			if (cursor.moveToFirst()) {
				do {

					TapDefenseLevel tapDefenseLevel = new TapDefenseLevel();
					tapDefenseLevel.setLevelPack_id(Integer.parseInt(cursor
							.getString(1)));
					tapDefenseLevel.setLevel_id(Integer.parseInt(cursor
							.getString(0)));
					tapDefenseLevel.setLevel_name(cursor.getString(2));
					tapDefenseLevel.setLevel_summary(cursor.getString(3));
					tapDefenseLevel.setLevel_number(Integer.parseInt(cursor
							.getString(4)));
					tapDefenseLevel.setHalo_bonus(Integer.parseInt(cursor
							.getString(5)));
					tapDefenseLevel.setStart_sound_name(cursor.getString(6));
					tapDefenseLevel.setEnd_sound(cursor.getString(7));
					levelsList.add(tapDefenseLevel);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return levelsList;
		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//getting specific map with its ID
	public TapDefenseMap getMap(int mapID)
	{
		// Loads one map by id with every column, including the aqua flag and downloaded state that
		// getMaps leaves unset. Returns null both when the id has no row and after a
		// SQLiteException.
		try
		{
			TapDefenseMap tapDefenseMap = null;
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_MAP);
			query.append(" where _id="+mapID);
			
			cursor = database.rawQuery(query.toString(),null);

			if (cursor.moveToFirst()) {
				tapDefenseMap = new TapDefenseMap();
				tapDefenseMap.setMap_id(Integer.parseInt(cursor.getString(0)));
				tapDefenseMap.setName(cursor.getString(1));
				tapDefenseMap.setDescription(cursor.getString(2));
				tapDefenseMap.setImage_name(cursor.getString(3));
				tapDefenseMap.setThumb_img_name(cursor.getString(4));
				tapDefenseMap.setBuild_mask_img_name(cursor.getString(5));
				tapDefenseMap.setGates_img_name(cursor.getString(6));
				tapDefenseMap.setBuild_water_mask_image_name(cursor.getString(7));
				tapDefenseMap.setIsAquaMap(cursor.getInt(8));
				// Boolean.parseBoolean is true only for the text true in any letter case, so a
				// stored 1 reads back as false.
				tapDefenseMap.setDownloaded(Boolean.parseBoolean(cursor.getString(9)));				
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseMap;

		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns all maps ordered by id through a seven-column projection. The aqua flag, water-mask
	 * image and downloaded state are not read, so callers that need them must use getMap.
	 */
	public ArrayList<TapDefenseMap> getMaps()
	{
		try
		{
			ArrayList<TapDefenseMap> mapList = new ArrayList<TapDefenseMap>();
			cursor = database.query(TapDefenseDbConstants.TABLE_MAP, 
					new String[]{"_id","name","description","image_name","thumb_img_name"
								,"build_mask_img_name","gates_img_name"}, 
					null, null, null, null, "_id");

			if (cursor.moveToFirst()) {
				do {

					TapDefenseMap tapDefenseMap = new TapDefenseMap();
					tapDefenseMap.setMap_id(Integer.parseInt(cursor.getString(0)));
					tapDefenseMap.setName(cursor.getString(1));
					tapDefenseMap.setDescription(cursor.getString(2));
					tapDefenseMap.setImage_name(cursor.getString(3));
					tapDefenseMap.setThumb_img_name(cursor.getString(4));
					tapDefenseMap.setBuild_mask_img_name(cursor.getString(5));
					tapDefenseMap.setGates_img_name(cursor.getString(6));
					mapList.add(tapDefenseMap);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return mapList;

		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/* Getting the list of map coordinates i,e levels by mapID*/
	public ArrayList<TapDefenseMapPoint> getMapPoints(int mapID)
	{
		// Returns the waypoints of one map sorted by splitcount alone. Rows that share a
		// splitcount come back in no order the query fixes, so each point keeps its ordinal for
		// ordering along a path. Values go through parseInt and must be whole-number text, such as
		// 120 for x.
		try
		{
			ArrayList<TapDefenseMapPoint> coordinateList = new ArrayList<TapDefenseMapPoint>();

			cursor = database.query(TapDefenseDbConstants.TABLE_WAYPOINT, 
					new String[]{"ordinal","x","y","splitcount"}, 
					"idMap="+mapID, null, null, null, "splitcount ASC");
			if (cursor.moveToFirst()) { 
				do
				{
					int ordinal = Integer.parseInt(cursor.getString(0));
					int x = Integer.parseInt(cursor.getString(1));
					int y = Integer.parseInt(cursor.getString(2));
					int split = Integer.parseInt(cursor.getString(3));
					
					
					// TapDefenseMapPoint takes x and y first, then ordinal and split, which is not
					// the query's column order.
					TapDefenseMapPoint point = new TapDefenseMapPoint(x,y,ordinal,split);
					coordinateList.add(point);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return coordinateList;

		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null ;
	}
	
	//Getting tower points for Aqua/land maps
	public ArrayList<TapDefenseTowerPoint> getTowerPoints(int mapID)
	{
		// Returns the build spots of one map in id order. Column 4 flags water spots: 1 sets the
		// aqua flag, 0 clears it, and any other value leaves the bean's default untouched.
		try
		{
			ArrayList<TapDefenseTowerPoint> tapDefenseTowerPointList = new ArrayList<TapDefenseTowerPoint>();
			query = new  StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_TOWERPOINT);
			query.append(" where idMap="+mapID);
			query.append(" order by _id ASC");
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTowerPoint tapDefenseTowerPoint = new TapDefenseTowerPoint();
					tapDefenseTowerPoint.set_id(cursor.getInt(0));
					tapDefenseTowerPoint.setMapID(cursor.getInt(1));
					tapDefenseTowerPoint.set_x(cursor.getFloat(2));
					tapDefenseTowerPoint.set_y(cursor.getFloat(3));
					int isAqua = cursor.getInt(4);
					if(isAqua == 1)
					{
						tapDefenseTowerPoint.setAquaPoint(true);
					}else if (isAqua ==0)
					{
						tapDefenseTowerPoint.setAquaPoint(false);
					}
					tapDefenseTowerPointList.add(tapDefenseTowerPoint);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseTowerPointList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;

	}
	//Getting the ID of the map/mode/level pack combination
	
	public int getMapModeLevelPack(int selectedGameMode, int selectedMap,int selectedLevelPack)
	{
		// Finds the row id that ties a map, a game mode and a level pack together; getModeSettings
		// takes that id. The loop overwrites the result on each row, so if several rows match, the
		// last one returned wins. No match returns -1, the same value as a SQLiteException.
		try
		{
			int mapModeLevelPackID =-1;
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_MAPMODELEVELPACK);
			query.append(" where idMap="+selectedMap+" and idGameMode="+selectedGameMode+" and idLevelPack="+selectedLevelPack);
	        
			cursor = database.rawQuery(query.toString(),null);
	        if (cursor.moveToFirst()) 
			{
				do
				{
					mapModeLevelPackID = cursor.getInt(0);
					
				}while(cursor.moveToNext());
			}
	        if (cursor != null && !cursor.isClosed())
				cursor.close();

			return mapModeLevelPackID;
			
		
		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	//Getting mode settings for specific map level pack with same ID
	public TapDefenseGameSettings getModeSettings(int mapModeLevelPackID)
	{
		// Builds the settings for a map/mode/pack combination from key/value rows, with the key in
		// column 2 and the value in column 3. Keys not listed below are ignored, and a repeated
		// key keeps the value from the last row read. With no rows at all the result is null, not
		// an object of defaults.
		try
		{
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_MODESETTING);
			query.append(" where idMapGameLevel="+mapModeLevelPackID);
			
			cursor = database.rawQuery(query.toString(),null);
			TapDefenseGameSettings tapDefenseGameSettings = null;
	        if (cursor.moveToFirst()) 
			{
	        	tapDefenseGameSettings = new TapDefenseGameSettings();
				do
				{
					//setting tapDefenseGameSetting
					String Key = cursor.getString(2);
					int value = cursor.getInt(3);
					// Each branch trims the key before comparing, so a stored key with stray
					// spaces, such as MaxIce padded on both sides, still matches.
					if(Key.trim().equals("Initial_Lives"))
					{
						tapDefenseGameSettings.setLives(value);
					}
					else if (Key.trim().equals("Initial_Gold"))
					{
						tapDefenseGameSettings.setGold(value);
					}
					else if (Key.trim().equals("StartingHalos"))
					{
						tapDefenseGameSettings.setHalos(value);
					}
					else if (Key.trim().equals("AllowsInterestRateUpgrades"))
					{
						// This key keeps the raw text of column 3, instead of the int value the
						// other keys use.
						tapDefenseGameSettings.setAllowsInterestRateUpgrade(cursor.getString(3));
					}
					else if (Key.trim().equals("MaxArrow"))
					{
						tapDefenseGameSettings.setMaxArrows(value);
					}
					else if (Key.trim().equals("MaxBounty"))
					{
						tapDefenseGameSettings.setMaxBounty(value);
					}

					else if (Key.trim().equals("MaxCannon"))
					{
						tapDefenseGameSettings.setMaxCannon(value);
					}
					else if (Key.trim().equals("MaxIce"))
					{
						tapDefenseGameSettings.setMaxIce(value);
					}
					else if (Key.trim().equals("MaxInterest"))
					{
						tapDefenseGameSettings.setMaxInterest(value);
					}
					else if (Key.trim().equals("MaxMagic"))
					{
						tapDefenseGameSettings.setMaxMagic(value);
					}

					else if (Key.trim().equals("MaxStorm"))
					{
						tapDefenseGameSettings.setMaxStorm(value);
					}
					else if (Key.trim().equals("MaxTowers"))
					{
						tapDefenseGameSettings.setMaxTowers(value);
					}
					else if (Key.trim().equals("MaxWater"))
					{
						tapDefenseGameSettings.setMaxWater(value);
					}
					else if (Key.trim().equals("StartingInterest"))
					{
						tapDefenseGameSettings.setStartingInterest(value);
					}
					else if (Key.trim().equals("MaxDamageBooster"))
					{
						tapDefenseGameSettings.setMaxDamageBooster(value);
					}
					else if (Key.trim().equals("MaxFlameThrower"))
					{
						tapDefenseGameSettings.setMaxFlameThrower(value);
					}
					else if (Key.trim().equals("MaxGrenade"))
					{
						tapDefenseGameSettings.setMaxGrenade(value);
					}

					else if (Key.trim().equals("MaxNiueport"))
					{
						tapDefenseGameSettings.setMaxNiueport(value);
					}

					else if (Key.trim().equals("MaxSubmarine"))
					{
						tapDefenseGameSettings.setMaxSubmarine(value);
					}

					else if (Key.trim().equals("MaxWarShip"))
					{
						tapDefenseGameSettings.setMaxWarShip(value);
					}

					else if (Key.trim().equals("MaxZeppelin"))
					{
						tapDefenseGameSettings.setMaxZeppelin(value);
					}

				}while(cursor.moveToNext());
				// These run after the loop, so they overwrite any MaxNiueport and MaxZeppelin rows
				// read above. Both limits come out as 3 whenever the combination has at least one
				// row.
				tapDefenseGameSettings.setMaxNiueport(3);
				tapDefenseGameSettings.setMaxZeppelin(3);
			}
	        if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseGameSettings;
			
		
		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the resistance of one roster entry to one damage type, taken from the first matching
	 * row. When nothing matches, the result is still a new object with unset fields rather than
	 * null; null comes only from a SQLiteException.
	 */
	public TapDefenseResistance getResistancePercentage(int enemyRosterID,int damageTypeID)
	{
		try
		{
			TapDefenseResistance tapDefenseResistance = new TapDefenseResistance();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_RESISTANCE);
			query.append(" where idEnemyRoster="+enemyRosterID+" and idDamageType="+damageTypeID);
			
			cursor = database.rawQuery(query.toString(),null);

			if (cursor.moveToFirst()) 
			{
				tapDefenseResistance.setId(cursor.getInt(0));
				tapDefenseResistance.setIdEnemyRoster(cursor.getInt(1));
				tapDefenseResistance.setIdDamageType(cursor.getInt(2));
				tapDefenseResistance.setPercentage(cursor.getInt(3));
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseResistance;
			
		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;

	}
	//getting enemy roster
	public ArrayList<TapDefenseEnemyRoster> getEnemyRosterForLevel(int levelId)
	{
		// Loads every enemy type, unfiltered, and only this level's roster rows; the join below
		// keeps the types the roster refers to. Each cursor's joinKey is its last projected
		// column. Bean fields are read from both cursors at the positions in their projection
		// arrays.
		try
		{
			ArrayList<TapDefenseEnemyRoster> enemyRosterList = new ArrayList<TapDefenseEnemyRoster>();
			
			//Getting all the enemy types
			
			Cursor enemyType = database.query(TapDefenseDbConstants.TABLE_ENEMYTYPE, 
					new String[]{"_id","name","summary","imageName","movementSound",
								 "deathSound","isBoss","labelImage","escapeSound","printf('%010d',_id) AS joinKey"}, 
					null, null, null, null, "_id ASC");
			
			// Getting roster in level given
			Cursor enemyRoster = database.query(TapDefenseDbConstants.TABLE_ENEMYROSTER, 
					new String[]{"_id","idLevel","idEnemyType","numberOfEnemies","hitpoints",
								 "monsterSpeed","goldBonusForKill","printf('%010d',idEnemyType) AS joinKey"}, 
					("idLevel="+levelId), null, null, null, 
					"idEnemyType ASC");
			
			//joining the cursors to get enemy roster with their attributes given id
			CursorJoiner joiner = new CursorJoiner(enemyType,
					new String[] { "joinKey" },
					enemyRoster,
					new String[] { "joinKey" });
			
			// CursorJoiner walks both cursors in one pass and needs each one sorted ascending on
			// its join column, which is why the queries order by _id and by idEnemyType. It
			// compares the columns as text, so the key pads the ids to ten digits, where text order
			// is number order. Changing either order breaks the matching. Only BOTH yields an entry: roster rows whose enemy
			// type is missing (RIGHT) and enemy types absent from this level (LEFT) are dropped.
			// The list comes out ordered by enemy type, not by roster id.
			for (CursorJoiner.Result joinerResult : joiner) {
		        switch (joinerResult) {
		           case BOTH:
		        	   // At BOTH the joiner leaves each cursor on the matching row, so roster
		        	   // figures come from enemyRoster and descriptive fields from enemyType.
		        	   TapDefenseEnemyRoster tapDefenseEnemyRoster = new TapDefenseEnemyRoster();
		    		   tapDefenseEnemyRoster.setEnemyRosterId(Integer.parseInt(enemyRoster.getString(0)));
		    		   tapDefenseEnemyRoster.setLevelId(Integer.parseInt(enemyRoster.getString(1)));
		    		   tapDefenseEnemyRoster.setIdEnemyType(Integer.parseInt(enemyRoster.getString(2)));
		    		   tapDefenseEnemyRoster.setNumberOfEnemies(Integer.parseInt(enemyRoster.getString(3)));
		    		   tapDefenseEnemyRoster.setHitPoints(Integer.parseInt(enemyRoster.getString(4)));
		    		   tapDefenseEnemyRoster.setMonsterSpeed(Float.parseFloat(enemyRoster.getString(5)));
		    		   tapDefenseEnemyRoster.setGoldBonusForKill(Integer.parseInt(enemyRoster.getString(6)));
		    		   tapDefenseEnemyRoster.setEnemyName(enemyType.getString(1));
		    		   tapDefenseEnemyRoster.setSummary(enemyType.getString(2));
		    		   tapDefenseEnemyRoster.setImageName(enemyType.getString(3));
		    		   tapDefenseEnemyRoster.setMovementSound(enemyType.getString(4));
		    		   tapDefenseEnemyRoster.setDeathSound(enemyType.getString(5));
		    		   tapDefenseEnemyRoster.setIsBoss(Integer.parseInt(enemyType.getString(6)));
		    		   tapDefenseEnemyRoster.setLabelImage(enemyType.getString(7));
		    		   tapDefenseEnemyRoster.setEscapeSound(enemyType.getString(8));
		    		   enemyRosterList.add(tapDefenseEnemyRoster);
		               break;
		           case LEFT:
		               break;
		           case RIGHT:
		               break;
		        }
		      }
			// Both cursors are locals, not the shared field, so each one is closed here by name.
			if (enemyType != null && !enemyType.isClosed())
				enemyType.close();

			if (enemyRoster != null && !enemyRoster.isClosed())
				enemyRoster.close();
			
			return enemyRosterList;
			
		}catch (SQLiteException e) {
			e.printStackTrace();
		}

		return null;

	}
	//getting tutorial dialogs
	public ArrayList<TapDefenseTutorialDialog> getTutorialDialogTexts()
	{
		// Returns every tutorial dialog row, id and text, in the order SQLite returns them.
		// Nothing sorts by id, so a dialog's list position need not match its id.
		try
		{
			ArrayList<TapDefenseTutorialDialog> tapDefenseTutorialDialogList = new ArrayList<TapDefenseTutorialDialog>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_TUTORIALDIALOG);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTutorialDialog tapDefenseTutorialDialog = new TapDefenseTutorialDialog();
					tapDefenseTutorialDialog.setId(cursor.getInt(0));
					tapDefenseTutorialDialog.setDialogTxt(cursor.getString(1));
					tapDefenseTutorialDialogList.add(tapDefenseTutorialDialog);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseTutorialDialogList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	//getting the tutorial towers
	public ArrayList<TapDefenseTutorialTower> getTutorailTowers()
	{
		// Each tutorial tower row links a tower point to a tower upgrade by id. The list follows
		// the table's storage order, and an empty table gives an empty list.
		try
		{
			ArrayList<TapDefenseTutorialTower> tapDefenseTutorialTowerList = new ArrayList<TapDefenseTutorialTower>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_TUTORIALTOWER);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTutorialTower tapDefenseTutorialTower = new TapDefenseTutorialTower();
					tapDefenseTutorialTower.setId(cursor.getInt(0));
					tapDefenseTutorialTower.setIdTowerPoint(cursor.getInt(1));
					tapDefenseTutorialTower.setIdTowerUpgrade(cursor.getInt(2));
					tapDefenseTutorialTowerList.add(tapDefenseTutorialTower);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseTutorialTowerList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	//Getting InterestUpgradeList
	public ArrayList<TapDefenseInterestUpgrade> getInterestUpgradeList()
	{
		// Reads interest upgrade rows by position 0 to 9: ids, costs, ordinal and unlock level as
		// ints and the texts as strings. An empty table gives an empty list and a SQLiteException
		// gives null, as in the other list readers.
		try
		{
			ArrayList<TapDefenseInterestUpgrade> tapDefenseInterestUpgradeList = new ArrayList<TapDefenseInterestUpgrade>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_INTERESTUPGRADE);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseInterestUpgrade tapDefenseInterestUpgrade = new TapDefenseInterestUpgrade();
					tapDefenseInterestUpgrade.set_id(cursor.getInt(0));
					tapDefenseInterestUpgrade.setName(cursor.getString(1));
					tapDefenseInterestUpgrade.setSummary(cursor.getString(2));
					tapDefenseInterestUpgrade.setRateBonus(cursor.getInt(3));
					tapDefenseInterestUpgrade.setOrdinal(cursor.getInt(4));
					tapDefenseInterestUpgrade.setMinUnlockLevel(cursor.getInt(5));
					tapDefenseInterestUpgrade.setUnlockGoldCost(cursor.getInt(6));
					tapDefenseInterestUpgrade.setUnlockHaloCost(cursor.getInt(7));
					tapDefenseInterestUpgrade.setLabelImage(cursor.getString(8));
					tapDefenseInterestUpgrade.setIconImage(cursor.getString(9));

					tapDefenseInterestUpgradeList.add(tapDefenseInterestUpgrade);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseInterestUpgradeList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;


	}
	//getting all the damage types
	public ArrayList<TapDefenseDamageType> getAllDamageType()
	{
		// Returns damage type ids and names; the ids are the values that resistance and tower
		// upgrade rows hold in their idDamageType columns.
		try
		{
			ArrayList<TapDefenseDamageType> tapDefenseDamageTypeList = new ArrayList<TapDefenseDamageType>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_DAMAGETYPE);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseDamageType tapDefenseDamageType = new TapDefenseDamageType();
					tapDefenseDamageType.setId(cursor.getInt(0));
					tapDefenseDamageType.setName(cursor.getString(1));

					tapDefenseDamageTypeList.add(tapDefenseDamageType);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseDamageTypeList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;

	}
	//getting all the towers types
	public ArrayList<TapDefenseTowerType> getAllTowerType()
	{
		// Reads tower types with the aqua flag at column 0 and the id at column 1. The earthquake
		// insert in scriptForEarthquakeTowerType writes its VALUES in this same order.
		try
		{
			ArrayList<TapDefenseTowerType> tapDefensetowerTypeList = new ArrayList<TapDefenseTowerType>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_TOWERTYPE);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTowerType tapDefenseTowerType = new TapDefenseTowerType();
					tapDefenseTowerType.setIsAqua(cursor.getInt(0));
					tapDefenseTowerType.setId(cursor.getInt(1));
					tapDefenseTowerType.setName(cursor.getString(2));
					tapDefenseTowerType.setOrdinal(cursor.getInt(3));
					tapDefenseTowerType.setSummary(cursor.getString(4));
					tapDefenseTowerType.setMinUnlockLevel(cursor.getInt(5));
					tapDefenseTowerType.setUnLockGoldCost(cursor.getInt(6));
					tapDefenseTowerType.setUnLockHaloCost(cursor.getInt(7));
					tapDefenseTowerType.setRequiresResearch(cursor.getInt(8));
					tapDefenseTowerType.setLabelImage(cursor.getString(9));
					tapDefenseTowerType.setTowerImage(cursor.getString(10));
					 
					tapDefensetowerTypeList.add(tapDefenseTowerType);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefensetowerTypeList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;

	}
	/**
	 * Selects tower types by research state: false picks rows whose requiresResearch equals '0',
	 * true picks those equal to '1'. With INTEGER affinity SQLite converts the quoted literal, so
	 * '1' matches a stored 1. A type holding any other value is returned by neither call.
	 */
	public ArrayList<TapDefenseTowerType> getBuildOrResearchTowerType(boolean reuiresResearch)
	{
		try
		{
			ArrayList<TapDefenseTowerType> tapDefensetowerTypeList = new ArrayList<TapDefenseTowerType>();
			if(reuiresResearch == false)
				cursor = database.rawQuery("select * from "+TapDefenseDbConstants.TABLE_TOWERTYPE+" where requiresResearch"+"='0'",null);
			else
				cursor = database.rawQuery("select * from "+TapDefenseDbConstants.TABLE_TOWERTYPE+" where requiresResearch"+"='1'",null);

			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTowerType tapDefenseTowerType = new TapDefenseTowerType();
					tapDefenseTowerType.setIsAqua(cursor.getInt(0));
					tapDefenseTowerType.setId(cursor.getInt(1));
					tapDefenseTowerType.setName(cursor.getString(2));
					tapDefenseTowerType.setOrdinal(cursor.getInt(3));
					tapDefenseTowerType.setSummary(cursor.getString(4));
					tapDefenseTowerType.setMinUnlockLevel(cursor.getInt(5));
					tapDefenseTowerType.setUnLockGoldCost(cursor.getInt(6));
					tapDefenseTowerType.setUnLockHaloCost(cursor.getInt(7));
					tapDefenseTowerType.setRequiresResearch(cursor.getInt(8));
					tapDefenseTowerType.setLabelImage(cursor.getString(9));
					tapDefenseTowerType.setTowerImage(cursor.getString(10));
					tapDefensetowerTypeList.add(tapDefenseTowerType);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefensetowerTypeList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;

	}
	//getting tower upgradation list
	public  HashMap<String, TapDefenseTowerUpgrade> getTowerUpgradedInfo(ArrayList<TapDefenseTowerType> tapDefenseTowerType)
	{
		// Loads every tower upgrade into a map keyed by tower type and ordinal, so type 3 at
		// ordinal 2 becomes 3wtihUpgrade2, and callers must build keys with that exact spelling.
		// Rows sharing a type and ordinal overwrite one another, and the last one read stays.
		// Unlike the other overloads, this one also catches any other exception and returns null.
		try
		{
			HashMap<String, TapDefenseTowerUpgrade> tapDefenseTowerUpgradeList = new HashMap<String, TapDefenseTowerUpgrade>();
			cursor = database.rawQuery("select * from "+TapDefenseDbConstants.TABLE_TOWERUPGRADE,null);

			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTowerUpgrade tapDefenseTowerUpgrade = new TapDefenseTowerUpgrade();
					tapDefenseTowerUpgrade.setId(cursor.getInt(0));
					tapDefenseTowerUpgrade.setIdTowerType(cursor.getInt(1));
					tapDefenseTowerUpgrade.setIdDamageType(cursor.getInt(2));
					tapDefenseTowerUpgrade.setName(cursor.getString(3));
					tapDefenseTowerUpgrade.setSummary(cursor.getString(4));
					tapDefenseTowerUpgrade.setUpgradeGoldCost(cursor.getInt(5));
					tapDefenseTowerUpgrade.setUpgradeHaloCost(cursor.getInt(6));
					tapDefenseTowerUpgrade.setOrdinal(cursor.getInt(7));
					tapDefenseTowerUpgrade.setRateOfFire(cursor.getFloat(8));
					tapDefenseTowerUpgrade.setRange(cursor.getFloat(9));
					tapDefenseTowerUpgrade.setDamage(cursor.getFloat(10));
					tapDefenseTowerUpgrade.setSplashDamage(cursor.getFloat(11));
					tapDefenseTowerUpgrade.setSplashDamageRadius(cursor.getFloat(12));
					tapDefenseTowerUpgrade.setHitSpeedModifier(cursor.getFloat(13));
					tapDefenseTowerUpgrade.setSplashSpeedModifier(cursor.getFloat(14));
					tapDefenseTowerUpgrade.setPercentageDamage(cursor.getFloat(15));
					tapDefenseTowerUpgrade.setIsShakeActivated(cursor.getInt(16));
					tapDefenseTowerUpgrade.setMaximumAllowedInstances(cursor.getInt(17));
					tapDefenseTowerUpgrade.setMaximumActivationsPerLevel(cursor.getInt(18));
					tapDefenseTowerUpgrade.setShakeCoolDown(cursor.getInt(19));
					tapDefenseTowerUpgrade.setBaseImage(cursor.getString(20));
					tapDefenseTowerUpgrade.setTurretImage(cursor.getString(21));
					tapDefenseTowerUpgrade.setShotImage(cursor.getString(22));
					tapDefenseTowerUpgrade.setShotSound(cursor.getString(23));
					tapDefenseTowerUpgrade.setUpgradeSound(cursor.getString(24));
					tapDefenseTowerUpgrade.setBuildSound(cursor.getString(25));
					tapDefenseTowerUpgrade.setResearchSound(cursor.getString(26));
					tapDefenseTowerUpgrade.setEffectivenessFactor(cursor.getFloat(27));
					tapDefenseTowerUpgrade.setDuration(cursor.getFloat(28));
					tapDefenseTowerUpgrade.setSellValue(cursor.getInt(29));

					tapDefenseTowerUpgradeList.put(tapDefenseTowerUpgrade.getIdTowerType()+"wtihUpgrade"+tapDefenseTowerUpgrade.getOrdinal(), tapDefenseTowerUpgrade);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseTowerUpgradeList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}


	//getting tower upgradation info
	public TapDefenseTowerUpgrade getTowerUpgradedInfo(int towerID,int currentOrdinal)
	{
		// Returns the upgrade of one tower type at one ordinal. With no match it returns a fresh,
		// unfilled upgrade object rather than null, so a missing level shows up as default field
		// values; null means a SQLiteException.
		try
		{
			TapDefenseTowerUpgrade tapDefenseTowerUpgrade = new TapDefenseTowerUpgrade();
			query = new  StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_TOWERUPGRADE);
			query.append(" where idTowerType="+towerID + " AND ordinal = "+currentOrdinal);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				tapDefenseTowerUpgrade.setId(cursor.getInt(0));
				tapDefenseTowerUpgrade.setIdTowerType(cursor.getInt(1));
				tapDefenseTowerUpgrade.setIdDamageType(cursor.getInt(2));
				tapDefenseTowerUpgrade.setName(cursor.getString(3));
				tapDefenseTowerUpgrade.setSummary(cursor.getString(4));
				tapDefenseTowerUpgrade.setUpgradeGoldCost(cursor.getInt(5));
				tapDefenseTowerUpgrade.setUpgradeHaloCost(cursor.getInt(6));
				tapDefenseTowerUpgrade.setOrdinal(cursor.getInt(7));
				tapDefenseTowerUpgrade.setRateOfFire(cursor.getFloat(8));
				tapDefenseTowerUpgrade.setRange(cursor.getFloat(9));
				tapDefenseTowerUpgrade.setDamage(cursor.getFloat(10));
				tapDefenseTowerUpgrade.setSplashDamage(cursor.getFloat(11));
				tapDefenseTowerUpgrade.setSplashDamageRadius(cursor.getFloat(12));
				tapDefenseTowerUpgrade.setHitSpeedModifier(cursor.getFloat(13));
				tapDefenseTowerUpgrade.setSplashSpeedModifier(cursor.getFloat(14));
				tapDefenseTowerUpgrade.setPercentageDamage(cursor.getFloat(15));
				tapDefenseTowerUpgrade.setIsShakeActivated(cursor.getInt(16));
				tapDefenseTowerUpgrade.setMaximumAllowedInstances(cursor.getInt(17));
				tapDefenseTowerUpgrade.setMaximumActivationsPerLevel(cursor.getInt(18));
				tapDefenseTowerUpgrade.setShakeCoolDown(cursor.getInt(19));
				tapDefenseTowerUpgrade.setBaseImage(cursor.getString(20));
				tapDefenseTowerUpgrade.setTurretImage(cursor.getString(21));
				tapDefenseTowerUpgrade.setShotImage(cursor.getString(22));
				tapDefenseTowerUpgrade.setShotSound(cursor.getString(23));
				tapDefenseTowerUpgrade.setUpgradeSound(cursor.getString(24));
				tapDefenseTowerUpgrade.setBuildSound(cursor.getString(25));
				tapDefenseTowerUpgrade.setResearchSound(cursor.getString(26));
				tapDefenseTowerUpgrade.setEffectivenessFactor(cursor.getFloat(27));
				tapDefenseTowerUpgrade.setDuration(cursor.getFloat(28));
				tapDefenseTowerUpgrade.setSellValue(cursor.getInt(29));

			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseTowerUpgrade;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	//getting all tower upgrades
	public ArrayList<TapDefenseTowerUpgrade> getTowerUpgradedInfo()
	{
		// Returns every tower upgrade as a list in table order. It reads the same 30-column layout
		// as the other two overloads, so adding a column means editing all three.
		try
		{
			ArrayList<TapDefenseTowerUpgrade> tapDefenseTowerUpgradeList = new ArrayList<TapDefenseTowerUpgrade>();
			query = new StringBuilder();
			query.append("select * from ");
			query.append(TapDefenseDbConstants.TABLE_TOWERUPGRADE);
			
			cursor = database.rawQuery(query.toString(),null);
			
			if (cursor.moveToFirst()) 
			{
				do
				{
					TapDefenseTowerUpgrade tapDefenseTowerUpgrade = new TapDefenseTowerUpgrade();
					tapDefenseTowerUpgrade.setId(cursor.getInt(0));
					tapDefenseTowerUpgrade.setIdTowerType(cursor.getInt(1));
					tapDefenseTowerUpgrade.setIdDamageType(cursor.getInt(2));
					tapDefenseTowerUpgrade.setName(cursor.getString(3));
					tapDefenseTowerUpgrade.setSummary(cursor.getString(4));
					tapDefenseTowerUpgrade.setUpgradeGoldCost(cursor.getInt(5));
					tapDefenseTowerUpgrade.setUpgradeHaloCost(cursor.getInt(6));
					tapDefenseTowerUpgrade.setOrdinal(cursor.getInt(7));
					tapDefenseTowerUpgrade.setRateOfFire(cursor.getFloat(8));
					tapDefenseTowerUpgrade.setRange(cursor.getFloat(9));
					tapDefenseTowerUpgrade.setDamage(cursor.getFloat(10));
					tapDefenseTowerUpgrade.setSplashDamage(cursor.getFloat(11));
					tapDefenseTowerUpgrade.setSplashDamageRadius(cursor.getFloat(12));
					tapDefenseTowerUpgrade.setHitSpeedModifier(cursor.getFloat(13));
					tapDefenseTowerUpgrade.setSplashSpeedModifier(cursor.getFloat(14));
					tapDefenseTowerUpgrade.setPercentageDamage(cursor.getFloat(15));
					tapDefenseTowerUpgrade.setIsShakeActivated(cursor.getInt(16));
					tapDefenseTowerUpgrade.setMaximumAllowedInstances(cursor.getInt(17));
					tapDefenseTowerUpgrade.setMaximumActivationsPerLevel(cursor.getInt(18));
					tapDefenseTowerUpgrade.setShakeCoolDown(cursor.getInt(19));
					tapDefenseTowerUpgrade.setBaseImage(cursor.getString(20));
					tapDefenseTowerUpgrade.setTurretImage(cursor.getString(21));
					tapDefenseTowerUpgrade.setShotImage(cursor.getString(22));
					tapDefenseTowerUpgrade.setShotSound(cursor.getString(23));
					tapDefenseTowerUpgrade.setUpgradeSound(cursor.getString(24));
					tapDefenseTowerUpgrade.setBuildSound(cursor.getString(25));
					tapDefenseTowerUpgrade.setResearchSound(cursor.getString(26));
					tapDefenseTowerUpgrade.setEffectivenessFactor(cursor.getFloat(27));
					tapDefenseTowerUpgrade.setDuration(cursor.getFloat(28));
					tapDefenseTowerUpgrade.setSellValue(cursor.getInt(29));

					tapDefenseTowerUpgradeList.add(tapDefenseTowerUpgrade);
				}while(cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseTowerUpgradeList;

		}catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens the file at DATABASE_PATH plus DATABASE_NAME read-write outside OpenHelper, so no
	 * version check or onUpgrade runs on this connection. A missing or unreadable file throws
	 * SQLiteException.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DATABASE_PATH + DATABASE_NAME;
		database = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE );

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// Asking the helper for a database first makes sure the directory and a file exist before
		// copyDataBase writes to the path. The copy then happens once per install, gated by the
		// shared-preferences flag rather than by checkDataBase. The flag is set only after a copy
		// that did not throw, so a failed copy is retried on the next launch.
		openHelper.getReadableDatabase();
		if(getDBAlreadyCopiedToDeviceOnceFlag(context) == false)
		{
			try {
				copyDataBase();
				setDBAlreadyCopiedToDeviceOnceFlag(context);
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy becomes an Error, which the constructor's IOException catch does
				// not stop.
				throw new Error("Error copying database");
			}
		}
	}
	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// Probes for the file by opening it read-write and closing it at once; any SQLiteException
		// counts as absent. createDataBase relies on the preference flag instead of this check.
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATABASE_NAME);

		// Path to the just created empty db
		String outFileName = DATABASE_PATH + DATABASE_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		// copyDataBase streams the asset over the device file in 1024-byte chunks, replacing
		// whatever the helper created there. read returns -1 at the end of the asset, which ends
		// the loop. A short last chunk, such as 300 bytes, is written with length 300, so no
		// leftover buffer bytes follow it.
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Runs the insert statements listed in TapDefenseDbConstants.modeSettingScript, in list order,
	 * on the given handle. It takes db from onUpgrade because the outer database field is still
	 * unassigned while the helper is opening. A failing statement, such as one hitting a
	 * constraint, is printed and skipped, and the loop goes on to the next.
	 */
	public void scriptForModeSetting(SQLiteDatabase db) {

		try {
			int modeSettingListSize = TapDefenseDbConstants.modeSettingScript.size();
			for (int i = 0; i < modeSettingListSize; i++) 
			{

				try {
					
					String modeSetingStmt = TapDefenseDbConstants.modeSettingScript.get(i);
					insertStmt = db.compileStatement(modeSetingStmt);
					insertStmt.executeInsert();
					insertStmt.close();
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

		}catch (Exception e) {
			e.printStackTrace();

		} finally {
			if(insertStmt != null)
				insertStmt.close();
		}
	}
	
	/**
	 * Adds one TowerType row with fixed values in the order getAllTowerType reads: aqua flag 0, id
	 * 7, name, ordinal 7, summary, unlock level 1, gold cost 0, halo cost 2, requiresResearch 1,
	 * label image and tower image. Id 7 is also the last id resetRequiresResearchForAllInTowerType
	 * walks. A SQLiteException is printed and ignored.
	 */
	public void scriptForEarthquakeTowerType(SQLiteDatabase db) 
	{
		try {			
				String insertEarthquakeTower = " INSERT INTO TowerType" +
						" VALUES (0,7,'Earthquake',7,'Shake to cause a quake',1,0,2,1,'title_earthquake.png','tower_earthquake.png') ";
					insertStmt = db.compileStatement(insertEarthquakeTower);
					insertStmt.executeInsert();
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
		finally {
			insertStmt.close();
		}
	}

	/**
	 * Inserts a tower upgrade with parameters in the same order as the column list, leaving _id to
	 * SQLite. Returns true after the insert and false on a SQLiteException; the reload through
	 * getTowerUpgradedInfo afterwards does not change the result.
	 */
	public boolean insertTower(TapDefenseTowerUpgrade tower) 
	{
		try
		{
			String insertTower = "insert into "+ TapDefenseDbConstants.TABLE_TOWERUPGRADE  + 
								"( idTowerType, idDamageType, name, summary, upgradeGoldCost, upgradeHaloCost, ordinal, rateOfFire, range, damage, splashDamage, splashDamageRadius, hitSpeedModifier, splashSpeedModifier, percentageDamage, " +
								"isShakeActivated, maximumAllowedInstances, maximumActivationsPerLevel, shakeCoolDown, baseImage, turretImage, shotImage, shotSound, upgradeSound, buildSound, researchSound, effectivenessFactor, duration, sellValue" +
								") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			insertStmt = database.compileStatement(insertTower);
			// Bound as text, in the column order above; the columns' types convert the numbers.
			insertStmt.bindAllArgsAsStrings(new String[] { ""+ tower.getIdTowerType(), ""+ tower.getIdDamageType(),
					""+ tower.getName(), ""+ tower.getSummary(), ""+ tower.getUpgradeGoldCost(), ""+ tower.getUpgradeHaloCost(),
					""+ tower.getOrdinal(), ""+ tower.getRateOfFire(), ""+ tower.getRange(), ""+ tower.getDamage(),
					""+ tower.getSplashDamage(), ""+ tower.getSplashDamageRadius(), ""+ tower.getHitSpeedModifier(),
					""+ tower.getSplashSpeedModifier(), ""+ tower.getPercentageDamage(), ""+ tower.getIsShakeActivated(),
					""+ tower.getMaximumAllowedInstances(), ""+ tower.getMaximumActivationsPerLevel(), ""+ tower.getShakeCoolDown(),
					""+ tower.getBaseImageName(), ""+ tower.getTurretImageName(), ""+ tower.getShotImageName(), ""+ tower.getShotSound(),
					""+ tower.getUpgradeSound(), ""+ tower.getBuildSound(), ""+ tower.getResearchSound(),
					""+ tower.getEffectivenessFactor(), ""+ tower.getDuration(), ""+ tower.getSellValue() });
			insertStmt.executeInsert();
			if(insertStmt != null)
			{
				insertStmt.close();
			}
			 
			getTowerUpgradedInfo();
			return true;
		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return false;
	}
	//for inserting waypoints values
	public long insertWayPoints(long mapRID,String insertQueryString )
	{
		// Runs the caller-built insert text as given and returns the new row id, or -1 on a
		// SQLiteException.
		try
		{
			insertStmt = database.compileStatement(insertQueryString);
			long waypointRID = insertStmt.executeInsert();
			if(insertStmt != null)
			{
				insertStmt.close();
			}
			return waypointRID;	
		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * Writes a save point as one SQL literal string and returns its new row id. The save-point
	 * tower-state and researched-tower methods then take that id as savePointID. The timestamp is
	 * the only value wrapped in quotes; the others are written as bare numbers. Any exception
	 * returns -1.
	 */
	public long insertSavePoint(TapDefenseSavePoint savePoint) {
		try {
			
		
			String insertSavePoint = "insert into " + TapDefenseDbConstants.TABLE_SAVE_POINTS
					+ "(level , timestamp , score, gold, mode, map, level_pack,lives,halos,gameSpeed,interestRate,interestRateCurrentOrdinal)values ("
					+ savePoint.getLevel()+",'" + savePoint.getTimeStamp()+"',"
					+ savePoint.getScore()+"," + savePoint.getGold()+"," + savePoint.getModeID()+","+ savePoint.getMapID()+","+ savePoint.getLevelPackID()+","
					+ savePoint.getLives()+"," + savePoint.getHalos()+"," + savePoint.getSpeedFactor()+"," + savePoint.getInterestRate()+"," + savePoint.getInterestTowerCurrentOrdinal()+")";
			
			insertStmt = database.compileStatement(insertSavePoint);
			long savePointRID = insertStmt.executeInsert();
			Log.i("insertMapRowID", savePointRID+"");
			if(insertStmt != null)
			{
				insertStmt.close();
			}
			return savePointRID;
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		finally
		{
			if(insertStmt != null)
			{
				insertStmt.close();
			}
		
		}
	}
	/**
	 * Removes just the save-point row. Its tower states and researched towers live in other tables
	 * and are removed by deleteTowerStatesInSavePoints and deleteResearchedTowersSavePoints,
	 * called with the same id.
	 */
	public void deleteSavePoint(int savePointID) {
		try {
			String deleteSavePoint = "Delete From " + TapDefenseDbConstants.TABLE_SAVE_POINTS+" Where _id="+savePointID;
			deleteStmt = database.compileStatement(deleteSavePoint);
			deleteStmt.execute();
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}
	/**
	 * Overwrites the save point's fields with the bean's values through ContentValues, which binds
	 * them as parameters. The trailing spaces in the first three keys end up as whitespace after
	 * the column name in the generated SET clause, so they still name level, timestamp and score.
	 */
	public void updateSavePoint(long savePointID, TapDefenseSavePoint savePoint) {
		try {
			ContentValues args = new ContentValues();
			
				args.put("level ",savePoint.getLevel() );
				args.put("timestamp ", savePoint.getTimeStamp());
				args.put("score ",savePoint.getScore() );
				args.put("gold",savePoint.getGold() );
				args.put("mode",savePoint.getModeID() );
				args.put("map",savePoint.getMapID() );
				args.put("level_pack",savePoint.getLevelPackID() );
				args.put("lives",savePoint.getLives() );
				args.put("halos",savePoint.getHalos() );
				args.put("gameSpeed",savePoint.getSpeedFactor() );
				args.put("interestRate",savePoint.getInterestRate() );
				args.put("interestRateCurrentOrdinal",savePoint.getInterestTowerCurrentOrdinal() );

				// A savePointID with no matching row updates nothing and raises no error.
				database.update(TapDefenseDbConstants.TABLE_SAVE_POINTS, args, " _id=" + savePointID,
					null);
				args.clear();
			}
		catch(SQLException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Returns the tower states stored with one save point. Column 5 is skipped, and angle, which
	 * onUpgrade appends with ALTER TABLE, is read from index 6.
	 */
	public ArrayList<TowerState> getAllSavePointsTowerStates(long savePointID) {
		try {
			ArrayList<TowerState> towersStatesList = new ArrayList<TowerState>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_SAVE_POINTS_TOWER_STATES+" WHERE savePointID = "+savePointID,
					null);
			
			if (cursor.moveToFirst()) {
				do {

					TowerState towerState = new TowerState();
					towerState.setId(cursor.getInt(0));
					towerState.setTowerId(cursor.getInt(1));
					towerState.setPositionX(cursor.getInt(2));
					towerState.setPositionY(cursor.getInt(3));
					towerState.setCurrentOrdinal(cursor.getInt(4));
					towerState.setTowerAngle(cursor.getInt(6));
					towersStatesList.add(towerState);

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return towersStatesList;

		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns all save points, newest first by descending _id. interestRate and its ordinal sit at
	 * indexes 11 and 12, the columns onUpgrade appends, and both read 0 on rows saved before that
	 * upgrade because of the column default.
	 */
	public ArrayList<TapDefenseSavePoint> getAllSavePoints() {
		try {
			ArrayList<TapDefenseSavePoint> tapDefenseSavePointList = new ArrayList<TapDefenseSavePoint>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_SAVE_POINTS+" order by _Id DESC",
					null);
			if (cursor.moveToFirst()) {
				do {

					TapDefenseSavePoint tapDefenseSavePoint = new TapDefenseSavePoint();
					tapDefenseSavePoint.setId(cursor.getInt(0));
					tapDefenseSavePoint.setLevel(cursor.getInt(1));
					tapDefenseSavePoint.setTimeStamp(cursor.getString(2));
					tapDefenseSavePoint.setScore(cursor.getInt(3));
					tapDefenseSavePoint.setGold(cursor.getInt(4));
					tapDefenseSavePoint.setModeID(cursor.getInt(5));
					tapDefenseSavePoint.setMapID(cursor.getInt(6));
					tapDefenseSavePoint.setLevelPackID(cursor.getInt(7));
					tapDefenseSavePoint.setLives(cursor.getInt(8));
					tapDefenseSavePoint.setHalos(cursor.getInt(9));
					tapDefenseSavePoint.setSpeedFactor(cursor.getInt(10));
					tapDefenseSavePoint.setInterestRate(cursor.getInt(11));
					tapDefenseSavePoint.setInterestTowerCurrentOrdinal(cursor.getInt(12));
					tapDefenseSavePointList.add(tapDefenseSavePoint);

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return tapDefenseSavePointList;

		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the live game's state row. Only the first returned row is used, so with several rows
	 * the query does not fix which one is read. An empty table yields a GameState with unset
	 * fields rather than null.
	 */
	public GameState getGameState() {
		try {
			GameState gameState = new GameState();
			cursor = database.rawQuery("select * from "
					+ TapDefenseDbConstants.TABLE_GAME_STATE, null);
			if (cursor.moveToFirst()) 
			{
				gameState.setGameMode(cursor.getInt(0));
				gameState.setGameMap(cursor.getInt(1));
				gameState.setGameLevelPack(cursor.getInt(2));
				gameState.setGameGold(cursor.getInt(3));
				gameState.setGameHalos(cursor.getInt(4));
				gameState.setGameLives(cursor.getInt(5));
				gameState.setGameLevel(cursor.getInt(6));
				gameState.setGameScore(cursor.getInt(7));
				gameState.setGameKilledCounter(cursor.getInt(8));
				gameState.setGameExitCounter(cursor.getInt(9));
				gameState.setSpeedFactor(cursor.getInt(10));
				gameState.setInterestRate(cursor.getInt(11));
				gameState.setInterestTowerCurrentOrdinal(cursor.getInt(12));

			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return gameState;
		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Snapshots the current researched towers into the save point's own table, with one insert per
	 * tower type id. The try wraps the whole loop, so the first failing insert stops the copy and
	 * later ids are not saved. A null from getResearchedTower ends it the same way, through the
	 * general catch.
	 */
	public void insertSavePointResearchTowers(long savePointID) 
	{

		try 
				{
			ArrayList<Integer> researchedTowerIDs = getResearchedTower();
			for (int i = 0;i < researchedTowerIDs.size(); i++) {
				String insertResearchTowers = "insert into "
						+ TapDefenseDbConstants.TABLE_SAVE_POINT_RESEARCHEDTOWERS
						+ "(towerTypeID,savePointID )values("
						+ String.valueOf(researchedTowerIDs.get(i)) +  "," + savePointID + ")";
				
				insertStmt = database.compileStatement(insertResearchTowers);
				insertStmt.executeInsert();
				insertStmt.close();
				}
				} 
		catch (Exception e) {
			e.printStackTrace();
					} 
		finally 
					{
			if (insertStmt != null) 
			{
				insertStmt.close();
					}
				}
			}
	/**
	 * Copies each live tower-state row into the save-point tower-state table under the given id,
	 * keeping tower, position, ordinal and angle. As with the researched-tower copy, one failed
	 * insert ends the loop and the remaining states are not saved.
	 */
	public void insertTowerStatesInSavePoints(long savePointID) 
	{

		try 
		{
		ArrayList<TowerState> towerStates = getTowersStates();
		for (int i = 0; i < towerStates.size(); i++) 
		{

			String insertQueryString = "insert into " 
					+ TapDefenseDbConstants.TABLE_SAVE_POINTS_TOWER_STATES
					+ " (towerId,positionX,positionY,currentOrdinal,savePointID, angle) VALUES("
					+ towerStates.get(i).getTowerId()
					+ ","
					+ towerStates.get(i).getPositionX()
					+ ","
					+ towerStates.get(i).getPositionY() 
					+ "," 
					+ towerStates.get(i).getCurrentOrdinal()
					+ "," 
					+ savePointID
					+ ","
					+ towerStates.get(i).getTowerAngle()
					+ ")";

			insertStmt = database.compileStatement(insertQueryString);
			Long RID = insertStmt.executeInsert();
			// Logs each new row id together with the SQL that produced it.
			Log.i("queryString", RID+": "+insertQueryString);
			insertStmt.close();
				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (insertStmt != null) {
				insertStmt.close();
		
			}
		}
	}
	/**
	 * Deletes the researched-tower rows stored under the save point; a savePointID with no rows
	 * deletes nothing.
	 */
	public void deleteResearchedTowersSavePoints(int savePointID) 
	{
		try {
			String deleteTower = "Delete From " + TapDefenseDbConstants.TABLE_SAVE_POINT_RESEARCHEDTOWERS+" Where savePointID="+savePointID;
			deleteStmt = database.compileStatement(deleteTower);
			deleteStmt.execute();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}
	/**
	 * Deletes the tower-state rows stored under the save point; the live tower-state table is
	 * untouched.
	 */
	public void deleteTowerStatesInSavePoints(int savePointID) {
		try {
			String deleteTower = "Delete From " + TapDefenseDbConstants.TABLE_SAVE_POINTS_TOWER_STATES+" Where savePointID="+savePointID;
			deleteStmt = database.compileStatement(deleteTower);
			deleteStmt.execute();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}
	/* Towers Methods*/
	public ArrayList<TowerState> getTowersStates() {
		// Returns the live tower states in table order, with angle read from index 5, right after
		// the columns insertTowerState writes following _id. The save-point reader finds it at 6
		// instead.
		try {
			ArrayList<TowerState> towersStatesList = new ArrayList<TowerState>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_TOWER_STATE,
					null);
			if (cursor.moveToFirst()) {
				do {

					TowerState towerState = new TowerState();
					towerState.setId(cursor.getInt(0));
					towerState.setTowerId(cursor.getInt(1));
					towerState.setPositionX(cursor.getInt(2));
					towerState.setPositionY(cursor.getInt(3));
					towerState.setCurrentOrdinal(cursor.getInt(4));
					towerState.setTowerAngle(cursor.getInt(5));
					towersStatesList.add(towerState);

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return towersStatesList;

		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns the tutorial tower states. Only the first five columns are read, so the angle stays
	 * at the bean's default.
	 */
	public ArrayList<TowerState> getTutorialTowersStates() {
		try {
			
			ArrayList<TowerState> towersStatesList = new ArrayList<TowerState>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_TUTORIAL_TOWER_STATE,
					null);
			if (cursor.moveToFirst()) {
				do {

					TowerState towerState = new TowerState();
					towerState.setId(cursor.getInt(0));
					towerState.setTowerId(cursor.getInt(1));
					towerState.setPositionX(cursor.getInt(2));
					towerState.setPositionY(cursor.getInt(3));
					towerState.setCurrentOrdinal(cursor.getInt(4));
					towersStatesList.add(towerState);

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return towersStatesList;

		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/* Enemy Methods */
	public ArrayList<EnemyState> getEnemiesStates() {
		// Returns the live enemy states in table order, matching the columns insertEnemyState
		// writes after _id. remainingHitPoints at index 7 is read as a float, the rest as ints or
		// text.
		try {
			ArrayList<EnemyState> enemiesStateList = new ArrayList<EnemyState>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_ENEMY_STATE,
					null);
			if (cursor.moveToFirst()) {
				do {

					EnemyState enemyState = new EnemyState();
					enemyState.setId(cursor.getInt(0));
					enemyState.setEnemyName(cursor.getString(1));
					enemyState.setPositionX(cursor.getInt(2));
					enemyState.setPositionY(cursor.getInt(3));
					enemyState.setAnimationID(cursor.getInt(4));
					enemyState.setSelectedWayPointsIndex(cursor.getInt(5));
					enemyState.setIsExit(cursor.getInt(6));
					enemyState.setRemainingHitPoints(cursor.getFloat(7));
					enemiesStateList.add(enemyState);

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return enemiesStateList;

		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	//Methods for Towers
	public long insertTowerState(TowerState towerState) {
		// Inserts one live tower state and returns its row id, which updateTowerState and
		// deleteTowerState take later; returns -1 on any exception.
		try {
			String insertTower = "insert into " + TapDefenseDbConstants.TABLE_TOWER_STATE
					+ "(towerId, positionX, positionY,currentOrdinal, angle)values ("
					+ towerState.getTowerId()+ ","
					+ towerState.getPositionX() + ","+ towerState.getPositionY() + "," + towerState.getCurrentOrdinal() + "," +towerState.getTowerAngle()+ ")";
			insertStmt = database.compileStatement(insertTower);		
			long towerRowID = insertStmt.executeInsert();
			if(insertStmt != null)
			{
				insertStmt.close();
			}
			return towerRowID;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	//Methods for Enemies
	public long insertEnemyState(EnemyState enemyState) {
		// Inserts one live enemy state, with its name quoted as text and the rest as bare numbers.
		// Returns the row id that updateEnemyState and deleteEnemyState expect, or -1 on any
		// exception.
		try {
			String insertEnemy = "insert into " + TapDefenseDbConstants.TABLE_ENEMY_STATE
					+ "(name,positionX, positionY,animationID,selectedWayPointsIndex,isExit,remainingHitPoints)values ('"
					+ enemyState.getEnemyName()+ "'," + enemyState.getPositionX() + ","+ enemyState.getPositionY() + "," + enemyState.getAnimationID() +"," + enemyState.getSelectedWayPointsIndex()  +"," + enemyState.getIsExit()+"," + enemyState.getRemainingHitPoints() +")";
			insertStmt = database.compileStatement(insertEnemy);		
			return insertStmt.executeInsert();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if(insertStmt != null)
			{
				insertStmt.close();
			}
		}
		return -1;
	}

	/**
	 * Records a researched tower type in the live table. getResearchedTower reads it back from
	 * column 1, and insertSavePointResearchTowers copies it into a save point.
	 */
	public void insertResearchedTowers(int towerTypeID) {
		try {
			String insertResearchTowers = "insert into "+ TapDefenseDbConstants.TABLE_RESEARCHED_TOWERS
										+ "(towerTypeID)values("
										+ towerTypeID+ ")";
			insertStmt = database.compileStatement(insertResearchTowers);
			insertStmt.executeInsert();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			insertStmt.close();
		}
	}
	
	/**
	 * Returns the tower type ids stored with one save point, read from column 2 of each row,
	 * whereas the live table gives them at column 1.
	 */
	public ArrayList<Integer> getSavePointResearchedTower(long savePointID) 
	{
		try {
			ArrayList<Integer> researchedTowersList= new ArrayList<Integer>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_SAVE_POINT_RESEARCHEDTOWERS+" WHERE savePointID = "+savePointID,
					null);
			if (cursor.moveToFirst()) {
				do {
					researchedTowersList.add(cursor.getInt(2));
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return researchedTowersList;
		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns the tower type ids currently marked researched, from column 1 of each row, in table
	 * order.
	 */
	public ArrayList<Integer> getResearchedTower() {
		try {
			ArrayList<Integer> researchedTowersList= new ArrayList<Integer>();
			cursor = database.rawQuery("select * from " + TapDefenseDbConstants.TABLE_RESEARCHED_TOWERS,
					null);
			if (cursor.moveToFirst()) {
				do {
					researchedTowersList.add(cursor.getInt(1));
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return researchedTowersList;

		}

		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Empties the live researched-tower table; copies held by save points are kept.
	 */
	public void deleteResearchedTowers() {
		try {
			String deleteResearchedTowers = "Delete  From " + TapDefenseDbConstants.TABLE_RESEARCHED_TOWERS;
			deleteStmt = database.compileStatement(deleteResearchedTowers);
			deleteStmt.execute();
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}
	/**
	 * Changes only gold and halos. The UPDATE has no WHERE clause, so every row in the game-state
	 * table gets the new values; the other fields keep what insertGameState stored.
	 */
	public void updateGameState(GameState gameState) 
	{
		try {
			updateStmt = database.compileStatement("UPDATE "
					+ TapDefenseDbConstants.TABLE_GAME_STATE + " SET gameGold = "
					+ gameState.getGameGold() + " , gameHalos= "
					+ gameState.getGameHalos());

			updateStmt.execute();
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		finally
		{
			updateStmt.close();
		}
	}
	//Methods for game state
	public void insertGameState(GameState gameState) {
		// Adds a complete game-state row from the bean. getGameState reads just the first row, so
		// running deleteGameState before this keeps the inserted values the ones read back.
		try {
			String insertGameState = "insert into "+ TapDefenseDbConstants.TABLE_GAME_STATE
								+ "(gameMode,gameMap, gameLevelPack,gameGold,gameHalos,gameLives,gameLevel,gameScore,gameKilledCounter,gameExitedCounter,gameSpeed,interestRate,interestRateCurrentOrdinal)values ("
								+ gameState.getGameMode()+ "," + gameState.getGameMap()+ "," + gameState.getGameLevelPack()+ "," + gameState.getGameGold() 
								+ "," + gameState.getGameHalos()
								+ "," + gameState.getGameLives() + "," + gameState.getGameLevel() + "," +gameState.getGameScore() + "," + gameState.getGameKilledCounter()+
								","+ gameState.getGameExitCounter() + ","+ gameState.getSpeedFactor() + ","+ gameState.getInterestRate()+ "," + gameState.getInterestTowerCurrentOrdinal()+")";
			insertStmt = database.compileStatement(insertGameState);
			insertStmt.executeInsert();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if(insertStmt != null)
			{
				insertStmt.close();
			}
		}
	}
	/**
	 * Deletes one live tower state by the row id insertTowerState returned.
	 */
	public void deleteTowerState(long towerStateID) {
		try {
			String deleteTower = "Delete From " + TapDefenseDbConstants.TABLE_TOWER_STATE + " WHERE _id=" +towerStateID;
			deleteStmt = database.compileStatement(deleteTower);
			deleteStmt.execute();
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}
	/**
	 * Deletes one live enemy state by the row id insertEnemyState returned.
	 */
	public void deleteEnemyState(long enemyStateID) {
		try {
			String deleteEnemy = "Delete From " + TapDefenseDbConstants.TABLE_ENEMY_STATE + " WHERE _id=" + enemyStateID;
			deleteStmt = database.compileStatement(deleteEnemy);
			deleteStmt.execute();
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}

	/**
	 * Clears every live tower state; save-point copies are in another table and stay.
	 */
	public void deleteTowersState() {
		try {

			String deleteTowers = "Delete  From " + TapDefenseDbConstants.TABLE_TOWER_STATE;

			deleteStmt = database.compileStatement(deleteTowers);

			deleteStmt.execute();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		finally
		{
			deleteStmt.close();
		}
	}
	/**
	 * Clears every live enemy state.
	 */
	public void deleteEnemiesState() {
		try {
			String deleteEnemies = "Delete  From "+ TapDefenseDbConstants.TABLE_ENEMY_STATE;
			deleteStmt = database.compileStatement(deleteEnemies);
			deleteStmt.execute();
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}
	/**
	 * Clears the game-state table, so a following getGameState returns an object with unset fields
	 * until insertGameState runs.
	 */
	public void deleteGameState() {
		try {
			String deleteGameState = "Delete  From " + TapDefenseDbConstants.TABLE_GAME_STATE;
			deleteStmt = database.compileStatement(deleteGameState);
			deleteStmt.execute();
		}
		catch(SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			deleteStmt.close();
		}
	}

	/**
	 * Rewrites all seven stored fields of one enemy row, binding the values through ContentValues;
	 * an id with no row changes nothing.
	 */
	public void updateEnemyState(EnemyState enemyState,long enemyStateID) {
		try {
			ContentValues args = new ContentValues();
			args.put("name", enemyState.getEnemyName());
			args.put("positionX", enemyState.getPositionX());
			args.put("positionY", enemyState.getPositionY());
			args.put("animationID", enemyState.getAnimationID());
			args.put("selectedWayPointsIndex", enemyState.getSelectedWayPointsIndex());
			args.put("isExit", enemyState.getIsExit());
			args.put("remainingHitPoints", enemyState.getRemainingHitPoints());
			database.update(TapDefenseDbConstants.TABLE_ENEMY_STATE, args, " _id=" + enemyStateID,
					null);
			args.clear();
		}
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rewrites the tower id, position, ordinal and angle of one live tower row; an id with no row
	 * changes nothing.
	 */
	public void updateTowerState(TowerState towerState,long towerStateID) {
		try {
			ContentValues args = new ContentValues();
			args.put("towerId", towerState.getTowerId());
			args.put("positionX", towerState.getPositionX());
			args.put("positionY", towerState.getPositionY());
			args.put("currentOrdinal", towerState.getCurrentOrdinal());
			args.put("angle", towerState.getTowerAngle());
			database.update(TapDefenseDbConstants.TABLE_TOWER_STATE, args, " _id=" + towerStateID,
					null);
			args.clear();
		}
		catch(SQLiteException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Closes the connection when the helper is garbage-collected. The static singleton field keeps
	 * a reference, so this runs only after that field is cleared.
	 */
	@Override
	public void finalize() throws Throwable {
		if (database != null && database.isOpen())
			database.close();
		database = null;
		super.finalize();
	}
	 /**
	  * Sets requiresResearch for one tower type id, which decides the list
	  * getBuildOrResearchTowerType puts the type in. An id with no row updates nothing.
	  */
	 public void setRequiresResearchInTowerType(int id, int requiresResearch)
	 {
		try {
			updateStmt = database.compileStatement("UPDATE "+ TapDefenseDbConstants.TABLE_TOWERTYPE + " SET requiresResearch = "+requiresResearch+" where _id = "+  id);

			updateStmt.execute();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			updateStmt.close();
		}
	}
	/**
	 * Restores research flags for tower ids 1 to 7: ids 1, 2 and 3 get REQUIRES_RESEARCH_NO_MORE
	 * and ids 4 to 7 get REQUIRES_RESEARCH, so id 5, for example, takes the else branch. The loop
	 * stops at the first exception that escapes setRequiresResearchInTowerType, leaving the higher
	 * ids unchanged.
	 */
	public void resetRequiresResearchForAllInTowerType()
	{
		int defaultValue = 0;
		
		for (int id = 1; id <= 7; id++) 
		{
			if(id <= 3)
				defaultValue = TapDefenseConstants.REQUIRES_RESEARCH_NO_MORE;
			else
				defaultValue = TapDefenseConstants.REQUIRES_RESEARCH;
			try {
				setRequiresResearchInTowerType(id, defaultValue);
			}
			catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
	
	/*
	 * set and get Flag for already copied to device or not
	 */
	public void setDBAlreadyCopiedToDeviceOnceFlag(Context ctx)
	{
		// Stores the copied-once flag in the default shared preferences. commit writes it
		// synchronously, so the flag is saved before the constructor goes on.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isDBAlreadyCopiedToDeviceOnce", true);
		editor.commit();		
	}
	
	/**
	 * Reads the same key and returns false when it was never stored, which makes createDataBase
	 * copy the asset on a fresh install.
	 */
	public boolean getDBAlreadyCopiedToDeviceOnceFlag(Context ctx)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return prefs.getBoolean("isDBAlreadyCopiedToDeviceOnce", false);
	}
	/** Get Resistance list
	 * @param enemyRosterId
	 * @return the resistances of the roster entry, or null if there are none
	 */
	public ArrayList<EnemyResistance> getResistanceList(int enemyRosterId)
	{
		// Rows use the layout getResistancePercentage reads: id, roster id, damage type id,
		// percentage. The list is created only once a first row is found.
		ArrayList<EnemyResistance> enemyResistanceList = null;
		try
		{
			cursor = database.rawQuery("select * from "+ TapDefenseDbConstants.TABLE_RESISTANCE +  " where idEnemyRoster" +"="+enemyRosterId,null);
			if (cursor.moveToFirst()) { 
				enemyResistanceList = new ArrayList<EnemyResistance>();
				do {
					EnemyResistance enemyResistance = new EnemyResistance();
					enemyResistance.set_id(cursor.getInt(0));
					enemyResistance.setIdEnemyRoster(cursor.getInt(1));
					enemyResistance.setIdDamageType(cursor.getInt(2));
					enemyResistance.setResistancePercentage(cursor.getInt(3));
					
					enemyResistanceList.add(enemyResistance);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed())
				cursor.close();

			return enemyResistanceList;
		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * Supplies SQLiteOpenHelper's create and upgrade hooks for the database. The tables come from
	 * the copied asset, so onCreate adds nothing, and onUpgrade patches older files in place.
	 */
	private class OpenHelper extends SQLiteOpenHelper
	{
		SQLiteStatement insertStmt;

		public OpenHelper(Context context)
		{
			// Uses the outer DATABASE_NAME, so the helper opens the same file that copyDataBase
			// writes.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		/**
		 * Leaves a brand-new file without tables; on first run createDataBase then overwrites it
		 * with the asset.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)  
		{
		}
		
		/**
		 * Applies every schema change regardless of oldVersion. Each try block covers one table's
		 * changes, so an ALTER that fails, such as one adding a column that already exists, skips
		 * only the rest of its own block. If interestRate is already on the save-point table,
		 * interestRateCurrentOrdinal is not added there either, while the game-state and angle
		 * blocks still run.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			try
			{
				String alter_table_savePoint = "ALTER TABLE "+TapDefenseDbConstants.TABLE_SAVE_POINTS+" ADD  COLUMN interestRate INTEGER DEFAULT 0";
				SQLiteStatement stmt =null;
				stmt = db.compileStatement(alter_table_savePoint);
				stmt.execute();
				stmt.close();
				alter_table_savePoint = "ALTER TABLE "+TapDefenseDbConstants.TABLE_SAVE_POINTS+" ADD  COLUMN interestRateCurrentOrdinal INTEGER DEFAULT 0";
				stmt = db.compileStatement(alter_table_savePoint);
				stmt.execute();
				stmt.close();
			}
			catch(SQLiteException e)
			{
				e.printStackTrace();
			}
			try
			{
				String alter_table_gameState = "ALTER TABLE "+TapDefenseDbConstants.TABLE_GAME_STATE+" ADD  COLUMN interestRate INTEGER DEFAULT 0";
				SQLiteStatement stmt =null;
				stmt = db.compileStatement(alter_table_gameState);
				stmt.execute();
				stmt.close();
				alter_table_gameState = "ALTER TABLE "+TapDefenseDbConstants.TABLE_GAME_STATE+" ADD  COLUMN interestRateCurrentOrdinal INTEGER DEFAULT 0";
				stmt = db.compileStatement(alter_table_gameState);
				stmt.execute();
				stmt.close();
				
			}
			catch(SQLiteException e)
			{
				e.printStackTrace();
			}
			try
			{
				String alter_table_savePointTowerState = "ALTER TABLE "+TapDefenseDbConstants.TABLE_SAVE_POINTS_TOWER_STATES+" ADD  COLUMN angle INTEGER DEFAULT 0";
				SQLiteStatement stmt =null;
				stmt = db.compileStatement(alter_table_savePointTowerState);
				stmt.execute();
				stmt.close();
				
				// The angle goes on both the save-point and the live tower-state tables, since
				// insertTowerStatesInSavePoints copies angle from one to the other.
				alter_table_savePointTowerState = "ALTER TABLE "+TapDefenseDbConstants.TABLE_TOWER_STATE+" ADD  COLUMN angle INTEGER DEFAULT 0";
				stmt = db.compileStatement(alter_table_savePointTowerState);
				stmt.execute();
				stmt.close();
			}
			catch(SQLiteException e)
			{
				e.printStackTrace();
			}
			// The row inserts run after the ALTERs and on the same upgrade handle; both scripts
			// catch SQLite failures, so rows that are already present do not stop the upgrade.
			TapDefenseDataHelper.this.scriptForModeSetting(db);
			TapDefenseDataHelper.this.scriptForEarthquakeTowerType(db);
	    }
	}

}
