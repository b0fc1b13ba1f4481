/*
 * Lists saved games from config.savePointsList and handles taps on a row or on its delete icon. A
 * tap stores the row position in selectedSavePointIndex and opens a confirmation alert. The
 * alert's listener later reads that index, so the list must not change between the tap and the
 * confirmation. Delete removes the save point and its linked rows, then reloads the list. Load
 * resets the current game, copies the save point into config, restores its researched towers and
 * switches to the save-point state. Replace clears the old linked rows, rewrites the save point
 * through Utility and moves to the game-won state.
 */
package com.tapjoy.tapdefense.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseSavePoint;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;
import com.tapjoy.tapdefense.ui.alert.AlertDeleteSavePoint;
import com.tapjoy.tapdefense.ui.alert.AlertLoadSavePoint;
import com.tapjoy.tapdefense.ui.alert.AlertReplaceSavePoint;

import java.util.ArrayList;

public class LoadSavePointAdapter extends BaseAdapter implements View.OnClickListener
{
	Context 		context = null;
	TapDefenseConfig config = null;
	
	Bitmap bitmap = null;

	/**
	 * These view fields are overwritten on every getView call, so after drawing they point at the
	 * last row drawn, not at any chosen row.
	 */
	LinearLayout linearLayoutBG = null;
	
	TextView  tvLevelName = null;
	TextView  tvDate 	  = null;
	TextView  tvScore 	  = null;
	TextView  tvGold 	  = null;
	TextView  tvMode 	  = null;
	TextView  tvMap 	  = null;
	TextView  tvLevelPack = null;
	
	ImageView deleteButton = null;
	
	int id = -1;
	int level = -1;
	int levelPack = -1;

	/**
	 * -1 means no save point is chosen. onClick sets it, and each confirmation listener resets it
	 * after use.
	 */
	int selectedSavePointIndex = -1;
			
	public LoadSavePointAdapter(Context c)
	{
		this.context = c;
		config = TapDefenseConfig.getInstance(context);
	}
	public int getCount() 
	{
		return config.savePointsList.size();
	}

	public Object getItem(int position) 
	{
		return position;
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = null;
		if(convertView != null)
			row = convertView;
		else
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View savePointRef = ((Activity) context).findViewById(R.layout.list_menu);
			row = inflater.inflate(R.layout.save_point, (ViewGroup) savePointRef);
		}
		
		/* Initializing UI Components*/
		linearLayoutBG = (LinearLayout) row.findViewById(R.id.linearLayoutBG);
		
		tvLevelName = (TextView) row.findViewById(R.id.save_point);
		tvDate 		= (TextView) row.findViewById(R.id.date);
		tvScore 	= (TextView) row.findViewById(R.id.score);
		tvGold 		= (TextView) row.findViewById(R.id.gold);
		tvMode 		= (TextView) row.findViewById(R.id.mode);
		tvMap 		= (TextView) row.findViewById(R.id.map);
		tvLevelPack = (TextView) row.findViewById(R.id.level_pack);
		
		deleteButton = (ImageView) row.findViewById(R.id.delete);
		// The delete icon gets the same listener and tag as its row. onClick tells the two apart
		// by view id.
		deleteButton.setOnClickListener(this);
		deleteButton.setTag(position);
				
		level = config.savePointsList.get(position).getLevel();
		levelPack = config.savePointsList.get(position).getLevelPackID();
		
		// Levels are stored zero-based, so level 0 is shown as "Level 1", and the one-based number
		// is also what the level-name lookup receives.
		int levelNo = level + 1;
		
		tvLevelName.setText("Level "+levelNo+" - "+Utility.getLevelNamebyNumber(context, levelPack, levelNo));
		tvDate.setText(config.savePointsList.get(position).getTimeStamp());
		tvScore.setText(" "+config.savePointsList.get(position).getScore());
		tvGold.setText(" "+config.savePointsList.get(position).getGold());
		
		int modeId = config.savePointsList.get(position).getModeID();
		// The names of the mode, map and level pack are read from the database each time a row is
		// drawn.
		tvMode.setText(" "+TapDefenseDataHelper.getInstance(context).getGameModesName(modeId));
		
		int mapId = config.savePointsList.get(position).getMapID();
		tvMap.setText(" "+TapDefenseDataHelper.getInstance(context).getMap(mapId).getName());
		
		tvLevelPack.setText(" "+TapDefenseDataHelper.getInstance(context).getLevelPackName(levelPack));
		
		row.setOnClickListener(this);
		row.setTag(position);
			
		return row;
	}

	/**
	 * OnClick delete save point.
	 * OnClick load save point.
	 */
	public void onClick(View v) 
	{
		int id ;
		if(v instanceof ImageView)
			id = ((ImageView)v).getId();
		else
			id = v.getId();
		
		// The tag set in getView; both the row and its delete icon carry the same position.
		selectedSavePointIndex = Integer.parseInt(v.getTag().toString());
		
		if(id == R.id.delete)
			AlertDeleteSavePoint.getInstance(context).show(deleteSavePointListener);
			
		else
		{
			// The shared flag picks between replacing the chosen save point with the current game
			// and loading it.
			if(config.isScorePointToBeReplaced)
				AlertReplaceSavePoint.getInstance(context).show(replaceSavePointListener);
			else
				AlertLoadSavePoint.getInstance(context).show(loadSavePointListener);
		}
		
	}
	
	DialogInterface.OnClickListener deleteSavePointListener = new DialogInterface.OnClickListener()
	{

		public void onClick(DialogInterface dialog, int which) 
		{
			// The save point and its tower-state and researched-tower rows are deleted by the same
			// id before the list is reloaded.
			TapDefenseSavePoint selectedSavePoint = config.savePointsList.get(selectedSavePointIndex);
			//Delete save Point, tower state, and research tower
			TapDefenseDataHelper.getInstance(context).deleteSavePoint(selectedSavePoint.getId());
			TapDefenseDataHelper.getInstance(context).deleteTowerStatesInSavePoints(selectedSavePoint.getId());
			TapDefenseDataHelper.getInstance(context).deleteResearchedTowersSavePoints(selectedSavePoint.getId());
			
			((TapDefenseActivity)context).reloadSavePoint();
			
			selectedSavePointIndex = -1;			
		}
	};
	
	DialogInterface.OnClickListener loadSavePointListener = new DialogInterface.OnClickListener()
	{

		public void onClick(DialogInterface dialog, int which) 
		{	
			// The reset runs before anything is loaded, because it deletes the researched towers.
			// Running it after insertReasearchedTowers would erase the towers restored here.
			resetSettingsForNewGame(context);
			config.savedGameState = config.savePointsList.get(selectedSavePointIndex);
			// The tower states and researched tower ids are fetched by the id of the chosen save
			// point.
			config.savedTowersState = TapDefenseDataHelper.getInstance(context).getAllSavePointsTowerStates(config.savedGameState.getId());
			config.savedResearchTowers = TapDefenseDataHelper.getInstance(context).getSavePointResearchedTower(config.savedGameState.getId());
			// Insert Researched Towers in Tower
			insertReasearchedTowers(config.savedResearchTowers);
			config.gameView.removeEnemiesOfPreviousLevel();
			// Removed now: the game thread's next update would also take the map and towers of
			// the save point loaded below.
			config.gameView.removePreviousMap();
			config.gameView.removePreviousTowers();
			
			((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_SAVE_POINT);
			
			selectedSavePointIndex = -1;
		}
	};
	
	DialogInterface.OnClickListener replaceSavePointListener = new DialogInterface.OnClickListener()
	{

		public void onClick(DialogInterface dialog, int which) 
		{
			// Cleared first so that later taps on this list load a save point instead of replacing
			// one.
			config.isScorePointToBeReplaced = false;
			TapDefenseSavePoint selectedSavePoint = config.savePointsList.get(selectedSavePointIndex);
			//Delete  tower state, and research tower.. as being replaced 
			TapDefenseDataHelper.getInstance(context).deleteTowerStatesInSavePoints(selectedSavePoint.getId());
			TapDefenseDataHelper.getInstance(context).deleteResearchedTowersSavePoints(selectedSavePoint.getId());
			Utility.updateSavePoint(context, selectedSavePoint.getId());
			
			selectedSavePointIndex = -1;
			
			if(config.savePointsList != null)
				config.savePointsList.clear();
			
			// Set before the view switch so that the game-won state sees the replacement flag.
			config.afterScoreReplaced = true;
			((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_WON);
		}
	};
	
	/**
	 * Resets level and enemy counters and config defaults, deletes the stored tower, enemy and
	 * game state, marks the game as not resumed, and clears the research data held in the
	 * database.
	 */
	public void resetSettingsForNewGame(Context context)
	{
		// Reset Config to Default Values
		config.currentLevelIndex = 0;
		
		config.enemyDeadCounter = 0;
		config.enemyExitedCounter = 0;
		
		config.setToDefaultsValue();
		
		Utility.deleteTowerState(context);
		Utility.deleteEnemiesState(context);
		Utility.deleteGameState(context);
		
		Utility.saveIsGameResumed(context, false);
		
		TapDefenseDataHelper.getInstance(context).deleteResearchedTowers();
		TapDefenseDataHelper.getInstance(context).resetRequiresResearchForAllInTowerType();
	}
	
	/**
	 * Inserts each researched tower id with its own call. An empty list inserts nothing.
	 */
	public void insertReasearchedTowers(ArrayList<Integer> towers)
	{
		int towerId;
		for(int i = 0; i<towers.size(); i++)
		{
			towerId = towers.get(i);
			TapDefenseDataHelper.getInstance(context).insertResearchedTowers(towerId);
		}
	}
}
