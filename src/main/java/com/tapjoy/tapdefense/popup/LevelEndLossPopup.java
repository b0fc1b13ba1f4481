/*
 * Ends a lost game. show() pauses play, drops the enemy roster, sets the state to STATE_GAME_LOST,
 * fills in the reached level and mode, and clears isGameStarted after the window appears. The
 * play-again button's tag chooses its action: "savescore" (hidden) at level index 1 or more, else
 * "playagain", visible only when the score is zero. Play again rebuilds config, stored state and
 * tower lists, reloads the level and views, and switches to the pause state. Main menu empties the
 * tower lists and switches views. Both paths end in gameLossProcessing.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

/**
 * Game-over popup shared by the calls of one activity. show() pauses the game and clears
 * isGameStarted.
 */
public class LevelEndLossPopup {
		private static LevelEndLossPopup levelEndLossPopup = null;
		private Context context = null;
		private TapDefenseConfig config = null;
		private PopupWindow popup = null;
		private View view = null;
		private LayoutInflater layoutInflater = null;
		private Button playAgainBtn = null;
		private Button mainMenuBtn = null;
		private TextView levelEndLossText = null;
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private TextView screenTitle = null;
		
		private LevelEndLossPopup( Context _context ) {
			context = _context;
			config = TapDefenseConfig.getInstance( _context );
			layoutInflater = (LayoutInflater) ( (Activity)context ).getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			// The context must be an Activity for inflation and a TapDefenseActivity for the
			// button handlers.
			view = layoutInflater.inflate( R.layout.gameloss, (ViewGroup)( (Activity)context ).findViewById( R.layout.game ) );
			screenTitle = (TextView) view.findViewById( R.id.screenTitle );
			if( config.typeface != null )
				screenTitle.setTypeface( config.typeface );
			playAgainBtn = (Button) view.findViewById( R.id.playAgainBtn );
			mainMenuBtn = (Button) view.findViewById( R.id.mainMenuBtn );
			levelEndLossText = ( TextView ) view.findViewById( R.id.endLevelMessage );
			playAgainBtn.setOnClickListener( playAgainBtnOnClickListener );
			mainMenuBtn.setOnClickListener( mainMenuBtnOnClickListener );
			popup = new PopupWindow( view );
			SetPosition( config.popupStartX, config.popupStartY, 
			config.popupWidth, config.popupHieght );
		}
		
		public static LevelEndLossPopup getInstance( Context context ) {
			if( levelEndLossPopup == null || levelEndLossPopup.context != context ) {
				levelEndLossPopup = new LevelEndLossPopup( context );
			}
			return levelEndLossPopup;
		}
		
		public void show() {
			// The game is paused before any view changes, and stays paused while the popup is
			// open.
			config.isGamePaused = true;
			playAgainBtn.setEnabled( true );
			playAgainBtn.setClickable( true );
			playAgainBtn.setVisibility( View.VISIBLE );
			mainMenuBtn.setEnabled( true );
			mainMenuBtn.setClickable( true );
			// Worked cases: index 0 with score 0 gives a visible, enabled "playagain" button.
			// Index 0 with score 150 keeps the tag "playagain" but disables and hides the button.
			// Index 2 tags it "savescore" and hides it, though it stays enabled.
			if( config.currentLevelIndex >= 1 ) {
				playAgainBtn.setTag( "savescore" );
				playAgainBtn.setVisibility( View.INVISIBLE );
			}
			else if( config.currentScore == 0 ) {
				playAgainBtn.setTag( "playagain" );
				playAgainBtn.setVisibility( View.VISIBLE );
			} else {
				playAgainBtn.setTag( "playagain" );
				playAgainBtn.setEnabled( false );
				playAgainBtn.setClickable( false );
				playAgainBtn.setVisibility( View.INVISIBLE );
			}
			// The roster is cleared and then set to null, so later code sees null rather than an
			// empty list.
			if( config.tapDefenseEnemyRosterList != null ) {
				config.tapDefenseEnemyRosterList.clear();
				config.tapDefenseEnemyRosterList = null;
			}
			config.currentState = TapDefenseConstants.STATE_GAME_LOST;
			// The index is zero-based, so index 0 is shown as level 1.
			levelEndLossText.setText("You made it to level " + ( config.currentLevelIndex + 1 ) + " in " + config.selectedGameModeName + " mode" );
			screenTitle.setText( "GAME OVER" );
			popup.showAtLocation( view, Gravity.NO_GRAVITY, 0, 0 );
			popup.update( x, y, width, height );
			// isGameStarted is cleared only after the window is shown.
			config.isGameStarted = false;
		}
		
		public void hide() {
			if( popup != null && popup.isShowing() ) {
				popup.dismiss();
			}
		}
		
		public boolean isShowing(){
			return( popup != null && popup.isShowing() );
		}
		
		public void SetPosition( int x, int y, int width, int height ) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
		
		View.OnClickListener playAgainBtnOnClickListener = new View.OnClickListener() {
			
			public void onClick(View v) {
				// Every show() sets the tag, so getTag() is not null here. A "savescore" tap does
				// nothing beyond the shared cleanup below.
				if( v.getTag().toString().equals( "playagain" ) ) {
					// show() tags "playagain" only when the index is below 1, so a tap on a
					// "playagain" button reaches this check with such an index.
					if(  config.currentLevelIndex <= 1 ) {
						config.currentLevelIndex = -1;
						if( config.settings != null ) {
							// Lives are taken from settings only when settings exist; otherwise
							// currentLives keeps its value.
							config.currentLives = config.settings.getLives();
						}
						( (TapDefenseActivity)context ).loadNextLevel();
						config.currentScore = 0;
						config.gameView.removeEnemiesOfPreviousLevel();
						config.clearTowers = true;
						// The order is: reload the level, zero the score, remove old enemies and
						// flag towers for clearing, then reset config and stored data. After that
						// come the view data, top bar and tower counts, and finally the switch to
						// the pause view.
						resetSettingsForPlayAgain( context );
						(  (TapDefenseActivity)context ).loadGameViewData();
						(  (TapDefenseActivity)context ).updateTopBar();
						(  (TapDefenseActivity)context ).setTowersSpecificCounts();
						(  (TapDefenseActivity)context ).switchViewTo( TapDefenseConstants.STATE_GAME_PAUSE );
						config.isGameStarted = true;
					}
				} else if( v.getTag().toString().equals( "savescore" ) ) {
				}
				// Runs for both tags, after any restart above. It therefore sets currentLevelIndex
				// back to 0 and deletes saved enemy, game and tower state once more.
				gameLossProcessing();
				// Disabled until the next show(), which re-enables it, so repeated taps do
				// nothing.
				playAgainBtn.setEnabled( false );
				playAgainBtn.setClickable( false );
			}
		};
		
		View.OnClickListener mainMenuBtnOnClickListener = new View.OnClickListener() {
			
			public void onClick(View v) {
				// Resets research requirements in the database and empties whichever of the four
				// tower lists exist. The lists are cleared in place and kept, not set to null.
				TapDefenseDataHelper.getInstance( context ).resetRequiresResearchForAllInTowerType();
				if( config.towerTypesBuild != null )
					config.towerTypesBuild.clear();
				if( config.towerTypesResearch != null )
					config.towerTypesResearch.clear();
				if( config.towerUpgradesBuild != null )
					config.towerUpgradesBuild.clear();
				if( config.towerUpgradesResearch != null )
					config.towerUpgradesResearch.clear();
				gameLossProcessing();
				(  (TapDefenseActivity)context ).switchViewTo( TapDefenseConstants.STATE_MAIN_MENU );
				mainMenuBtn.setEnabled( false );
				mainMenuBtn.setClickable( false );
			}
		};
		
		/**
		 * Shared cleanup for both buttons. It zeroes the dead and exited enemy counters and the
		 * level index, then deletes saved enemy, game and tower state. Researched towers and the
		 * resumed flag are left as they are.
		 */
		public void gameLossProcessing() {
			config.enemyDeadCounter = 0;
			config.enemyExitedCounter = 0;
			config.currentLevelIndex = 0;
			Utility.deleteEnemiesState( context );
			Utility.deleteGameState( context );
			Utility.deleteTowerState( context );
		}
		
		/**
		 * Full reset for a new game. The parameter hides the context field; the only caller here
		 * passes that same field.
		 */
		public void resetSettingsForPlayAgain( Context context) {
			config.isGamePaused = true;
			config.currentLevelIndex = 0;
			config.enemyDeadCounter = 0;
			config.enemyExitedCounter = 0;
			
			// setToDefaultsValue runs after the index and counters are set, so whatever it resets
			// applies last.
			config.setToDefaultsValue();
			
			Utility.deleteTowerState( context );
			Utility.deleteEnemiesState( context );
			Utility.deleteGameState( context );
			
			// The resumed flag is saved as false, and researched towers are deleted from the
			// database along with the reset of research requirements.
			Utility.saveIsGameResumed( context, false );

			TapDefenseDataHelper.getInstance( context ).deleteResearchedTowers();
			TapDefenseDataHelper.getInstance( context ).resetRequiresResearchForAllInTowerType();

			// The build lists are cleared and nulled before loadBuildView, and the research lists
			// before loadResearchView. Each view is therefore loaded after its own lists are
			// emptied.
			if( config.towerTypesBuild != null ) {
				config.towerTypesBuild.clear();
				config.towerTypesBuild = null;
			}
			
			if( config.towerUpgradesBuild != null ) {
				config.towerUpgradesBuild.clear();
				config.towerUpgradesBuild = null;
			}
			((TapDefenseActivity)context).loadBuildView();
			
			if( config.towerTypesResearch != null ){
				config.towerTypesResearch.clear();
				config.towerTypesResearch = null;
			}
			if( config.towerUpgradesResearch != null ) {
				config.towerUpgradesResearch.clear();
				config.towerUpgradesResearch = null;
			}
			((TapDefenseActivity)context).loadResearchView();
			 
		}
}
