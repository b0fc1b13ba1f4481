/*
 * Shows the new-game chooser as a full-screen PopupWindow, keeping one instance per activity
 * Context, with three Galleries for game mode, map and level pack. Arrow buttons step each
 * Gallery's selection with wrap-around. Play copies the three selections into the shared config
 * and starts a game. Tutorial starts one with fixed choices and opens the tutorial popup. The map
 * list lives in the shared config, so show() reloads it when it is empty. Every click, arrows
 * included, makes the speed-up control visible, calls resetRequiresResearchForAllInTowerType and
 * leaves the game paused.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseGameMode;
import com.tapjoy.tapdefense.common.bean.TapDefenseLevelPack;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;
import com.tapjoy.tapdefense.ui.adapter.gallery.GameModeAdapter;
import com.tapjoy.tapdefense.ui.adapter.gallery.LevelPackAdapter;
import com.tapjoy.tapdefense.ui.adapter.gallery.MapAdapter;

import java.util.ArrayList;

/**
 * Acts as the listener for all eight buttons: six arrows, Play and Tutorial.
 */
public class NewGamePopup implements View.OnClickListener{

	private static NewGamePopup newGamePopup = null;
	private Context context = null;
	private PopupWindow popup = null;
	private View view = null;
	
	private TapDefenseConfig config = null;
	private LayoutInflater layoutInflater = null;
	private Gallery gGameMode = null;
	private Gallery gMap = null;
	private Gallery gLevelPacks = null;
	private RelativeLayout galleryLayoutGameModes = null;
	private RelativeLayout galleryLayoutMaps = null;
	private RelativeLayout galleryLayoutLevelPack = null;	
	private Button btnPlay = null;
	private Button btnTutorial = null;
	/**
	 * Filled once in the constructor; the arrow cases use their sizes as wrap-around bounds.
	 */
	private ArrayList<TapDefenseGameMode> gameModeArrayList = null;
	private ArrayList<TapDefenseLevelPack> levelPackArrayList = null;
	
	/**
	 * Set by the constructor to the full configured screen size and applied by show().
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private Button gameModesRightArrowBtn = null;
	private Button gameModesLeftArrowBtn = null;
	
	private Button mapsRightArrowBtn = null;
	private Button mapsLeftArrowBtn = null;
	
	private Button levelPacksRightArrowBtn = null;
	private Button levelPacksLeftArrowBtn = null;

	/**
	 * Runs on the first getInstance of each activity. The game-mode and level-pack lists are loaded
	 * here and not reloaded by show().
	 */
	private NewGamePopup(Context context){
		this.context = context;
		config = TapDefenseConfig.getInstance(context);
		layoutInflater = (LayoutInflater) ((Activity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.game_menu, (ViewGroup) ((Activity)context).findViewById(R.layout.game));
		popup = new PopupWindow(view);
		
		gGameMode = (Gallery) view.findViewById(R.id.gallery_game_modes);
		gMap = (Gallery) view.findViewById(R.id.gallery_maps);
		gLevelPacks = (Gallery) view.findViewById(R.id.gallery_level_packs);	
		
		// By behavior: Button01 steps game modes back one and Button02 forward; Button03 steps
		// maps forward and Button04 back; Button05 steps level packs back and Button06 forward.
		gameModesRightArrowBtn = (Button) view.findViewById(R.id.Button01);
		gameModesRightArrowBtn.setOnClickListener(this);
		
		gameModesLeftArrowBtn = (Button) view.findViewById(R.id.Button02);
		gameModesLeftArrowBtn.setOnClickListener(this);
		
		mapsLeftArrowBtn = (Button) view.findViewById(R.id.Button03);
		mapsLeftArrowBtn.setOnClickListener(this);
		
		mapsRightArrowBtn = (Button) view.findViewById(R.id.Button04);
		mapsRightArrowBtn.setOnClickListener(this);
		
		levelPacksRightArrowBtn = (Button) view.findViewById(R.id.Button05);
		levelPacksRightArrowBtn.setOnClickListener(this);
		
		levelPacksLeftArrowBtn = (Button) view.findViewById(R.id.Button06);
		levelPacksLeftArrowBtn.setOnClickListener(this);
		
		galleryLayoutGameModes = (RelativeLayout) view.findViewById(R.id.gallery_game_modes_Layout);
		galleryLayoutMaps = (RelativeLayout) view.findViewById(R.id.gallery_maps_Layout);
		galleryLayoutLevelPack = (RelativeLayout) view.findViewById(R.id.gallery_level_packs_Layout);
		
		ViewGroup.LayoutParams lp = null;
		int height = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		
		// Only a 320x480 display makes each gallery row 21 px shorter. The one LayoutParams object
		// is given to all three layouts, so a game-mode row of 120 makes all three 99.
		if (width== 320 && height ==480)
		{
			lp = galleryLayoutGameModes.getLayoutParams();
			lp.height = lp.height - 21; 
			galleryLayoutGameModes.setLayoutParams(lp);
			galleryLayoutMaps.setLayoutParams(lp);
			galleryLayoutLevelPack.setLayoutParams(lp);
		}

		btnPlay = (Button) view.findViewById(R.id.play);
		btnPlay.setOnClickListener(this);
		
		btnTutorial = (Button) view.findViewById(R.id.tutorial);
		btnTutorial.setOnClickListener(this);
		
		// Maps go into the shared config so show() and the Play case read the same list the map
		// adapter shows.
		gameModeArrayList = TapDefenseDataHelper.getInstance(context).gameModesNames();
		config.mapArrayList = TapDefenseDataHelper.getInstance(context).getMaps();//get all the maps.
		levelPackArrayList = TapDefenseDataHelper.getInstance(context).getLevelPacks();

		// Gallery spacing is in pixels between items.
		gGameMode.setSpacing(150);
		gGameMode.setAdapter(new GameModeAdapter(context, gameModeArrayList));
		gMap.setSpacing(150);
		gMap.setAdapter(new MapAdapter(context, config.mapArrayList));
		gLevelPacks.setSpacing(170);
		gLevelPacks.setAdapter(new LevelPackAdapter(context, levelPackArrayList));

		SetPosition(0, 0, (int)config.screenWidth, (int)config.screenHeight);
		
		// Set whenever a new instance is built, not on each show().
		config.startAddingEnemies = true;
	}
	
	public static NewGamePopup getInstance(Context context){
		if(newGamePopup == null || newGamePopup.context != context){
			newGamePopup = new NewGamePopup(context);
		}
		return newGamePopup;
	}
	
	public void show() {
		// Each opening starts all three Galleries on their first item, so earlier choices are not
		// kept.
		index = 0;
		gGameMode.setSelection(index);
		gMap.setSelection(index);
		gLevelPacks.setSelection(index);
		
		//mapArrayList may be non-null but empty, so reload it from the database in that case as well.
		if(config.mapArrayList == null)
		{
			config.mapArrayList = new ArrayList<>();
		}
		// Covers both a null list, replaced just above, and an empty one; in either case the maps
		// are read again and the adapter is rebuilt.
		if(config.mapArrayList.size() == 0)
		{
			config.mapArrayList = TapDefenseDataHelper.getInstance(context).getMaps();
			gMap.setAdapter(new MapAdapter(context, config.mapArrayList));
		}
		
		config.currentState = TapDefenseConstants.STATE_NEW_GAME_MENU;
		
		// Placed at the origin and then resized to the stored full-screen bounds.
		popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		popup.update(x, y, width, height);
		
		// Re-enables Play and Tutorial, which their click cases leave disabled.
		btnPlay.setClickable(true);
		btnTutorial.setClickable(true);
		
		btnPlay.setEnabled(true);
		btnTutorial.setEnabled(true);
	}

	public void hide() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public boolean isShowing(){
		if (popup != null && popup.isShowing()) {
			return true;
		}else{
			return false;
		}
	}
	
	public void SetPosition(int x,int y,int width,int height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Scratch position shared by the arrow cases; it is overwritten from the Gallery on each arrow
	 * click and reset by show().
	 */
	int index = 0;
	public void onClick(View v) 
	{
		// The cast holds because only Buttons register this listener.
		Button button = (Button) v;
		int id = button.getId();

		if(!(((TapDefenseActivity)context).speedUp.getVisibility() == View.VISIBLE))
		{
			((TapDefenseActivity)context).speedUp.setVisibility(View.VISIBLE);
		}
		
		TapDefenseDataHelper.getInstance(context).resetRequiresResearchForAllInTowerType();
		
		switch (id) 
		{
		case R.id.Button01:
			index  = gGameMode.getSelectedItemPosition();
			Log.i("index4", "index " + index + "  " +gameModeArrayList.size());
			
			// Wrap-around back: with four modes, position 0 selects 3, and position 2 selects 1.
			if(index == 0)
			{
				index = gameModeArrayList.size() - 1;
				gGameMode.setSelection(index);
			}
			else
			{
				gGameMode.setSelection(index - 1);
			}
			break;
			
		case R.id.Button02:
			index  = gGameMode.getSelectedItemPosition();
			Log.i("index4", "index " + index + "  " +gameModeArrayList.size());
			// Wrap-around forward: with four modes, position 3 selects 0, and position 1 selects
			// 2.
			if(index == gameModeArrayList.size() - 1)
			{
				index = 0;
				gGameMode.setSelection(index);
			}
			else
			{
				gGameMode.setSelection(index + 1);
			}
			break;
			
		case R.id.Button03:
			index  = gMap.getSelectedItemPosition();
			Log.i("index4", "index " + index + "  " +config.mapArrayList.size());
			if(index == config.mapArrayList.size() - 1)
			{
				index = 0;
				gMap.setSelection(index);
			}
			else
			{
				gMap.setSelection(index + 1);
			}			
			break;

		case R.id.Button04:
			index  = gMap.getSelectedItemPosition();
			Log.i("index4", "index " + index + "  " +config.mapArrayList.size());
			if(index == 0)
			{
				index = config.mapArrayList.size() - 1;
				gMap.setSelection(index);
			}
			else
			{
				gMap.setSelection(index - 1);
			}			
			break;	
			
		case R.id.Button05:
			index  = gLevelPacks.getSelectedItemPosition();
			Log.i("index4", "index " + index + "  " +levelPackArrayList.size());
			if(index == 0)
			{
				index = levelPackArrayList.size() - 1;
				gLevelPacks.setSelection(index);
			}
			else
			{
				gLevelPacks.setSelection(index - 1);
			}			
			break;		
			
		case R.id.Button06:
			index  = gLevelPacks.getSelectedItemPosition();
			Log.i("index4", "index " + index + "  " +levelPackArrayList.size());
			if(index == levelPackArrayList.size() - 1)
			{
				index = 0;
				gLevelPacks.setSelection(index);
			}
			else
			{
				gLevelPacks.setSelection(index + 1);
			}			
			break;
						
		case R.id.play:
			// Raised before the synchronized block, whose update(0) serves them.
			config.clearEnemies = true;
			config.clearMap = true;
			config.clearTowers = true;			
			
			synchronized (config.gameView.childrens) 
			{
				config.gameView.childrens.clear();
				// The clear flags are served here, under the same lock, so the game thread's next pass
				// cannot remove the map and towers the new game adds below.
				config.gameView.update(0);
			}	

			// Nulled, not just cleared, so the null check after the switch skips this list.
			if (config.towerTypesResearch != null) 
			{
				config.towerTypesResearch.clear();
				config.towerTypesResearch = null;
			}

			if (config.towerUpgradesResearch != null) 
			{
				config.towerUpgradesResearch.clear();
				config.towerUpgradesResearch = null;
			}
			
			config.currentOrdinal_InterestTower = 0;
			
			Utility.resetSettingsForNewGame(context);

			config.isLevelPackCompleted = false;

			config.popupShown = false;
			// The stored values are ids read from the lists at the Gallery positions;
			// selectedMapIndex gets the map's id, not its position, so position 1 stores
			// mapArrayList.get(1).getMap_id().
			config.selectedGameMode = gameModeArrayList.get(gGameMode.getSelectedItemPosition()).getId();
			config.selectedMapIndex = config.mapArrayList.get(gMap.getSelectedItemPosition()).getMap_id();
			config.selectedLevelPack = levelPackArrayList.get(gLevelPacks.getSelectedItemPosition()).get_id();
			((TapDefenseActivity)context).enableBottomBarButtons();
			((TapDefenseActivity)context).showPlayORPauseButton(true);
			((TapDefenseActivity)context).startNewGame();	
			// Set after startNewGame, so the new game begins in the paused state.
			config.currentState = TapDefenseConstants.STATE_GAME_PAUSE;
			hide();
			
			// Stays disabled until the next show().
			btnPlay.setClickable(false);
			btnPlay.setEnabled(false);
			
			break;
			
		case R.id.tutorial:
			config.clearEnemies = true;
			config.clearMap = true;
			config.clearTowers = true;			
			
			synchronized (config.gameView.childrens) 
			{
				config.gameView.childrens.clear();
				// The clear flags are served here, under the same lock, so the game thread's next pass
				// cannot remove the map and towers the new game adds below.
				config.gameView.update(0);
			}	
			
			if (config.towerTypesResearch != null) 
			{
				config.towerTypesResearch.clear();
				config.towerTypesResearch = null;
			}

			if (config.towerUpgradesResearch != null) 
			{
				config.towerUpgradesResearch.clear();
				config.towerUpgradesResearch = null;
			}
			
			config.currentOrdinal_InterestTower = 0;
				
			Utility.resetSettingsForNewGame(context);
			config.isLevelPackCompleted = false;
			config.currentState = TapDefenseConstants.STATE_GAME_TUTORIAL;
			config.popupShown = false;
			// The tutorial ignores the Galleries and uses these fixed selections.
			config.selectedGameMode = 7;
			config.selectedMapIndex = 1;
			config.selectedLevelPack = 1;
			
			((TapDefenseActivity)context).speedUp.setVisibility(View.VISIBLE);
			((TapDefenseActivity)context).speedUp.bringToFront();
			((TapDefenseActivity)context).startNewGame();
			((TapDefenseActivity)context).loadTutorialTowers();
			
			// The tutorial popup opens before this one is dismissed.
			TutorialPopup.getInstance(context).show();
			
			hide();
			btnTutorial.setClickable(false);
			btnTutorial.setEnabled(false);
			config.isGamePaused = true;
			((TapDefenseActivity)context).disableBottomBarButtons();
			
			break;
		}
		
		// Every case, arrows too, leaves the game paused and clears the build and research lists.
		config.isGamePaused = true;
		
		if (config.towerTypesBuild != null) 
		{
			config.towerTypesBuild.clear();
		}
		
		if (config.towerTypesResearch != null) 
		{
			config.towerTypesResearch.clear();
		}			
	}
}
