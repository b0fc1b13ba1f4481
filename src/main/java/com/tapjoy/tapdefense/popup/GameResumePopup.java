/*
 * Offers a paused game the choice to resume or to abandon it for the main menu, in a popup that is
 * also the click listener for both its buttons. getInstance keeps one instance per activity
 * reference, and the private constructor inflates the layout and reads start bounds from
 * TapDefenseConfig. show() re-enables both buttons and sets the shared state to STATE_RESUME_GAME
 * before placing the window. onClick disables the pressed button, so a second tap cannot repeat
 * the action, and then hides the popup.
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
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class GameResumePopup implements View.OnClickListener  {
	private static GameResumePopup gameResumePopup = null;
	private TapDefenseConfig config = null;
	private PopupWindow popup = null;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private Context context = null;
	private View view = null;
	private LayoutInflater layoutInflater = null;
	private TextView screenTitle = null;

	private Button resumeGameBtn = null;
	private Button mainMenuBtn = null;	
	
	
	/**
	 * Private, so instances come only through getInstance. The context is cast to Activity for
	 * inflation and later to TapDefenseActivity in onClick.
	 */
	private GameResumePopup( Context _context ) {
		context = _context;
		config = TapDefenseConfig.getInstance( _context );
		layoutInflater = (LayoutInflater) ( (Activity)context ).getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
		view = layoutInflater.inflate( R.layout.game_resume_menu, (ViewGroup)( (Activity)context ).findViewById( R.layout.game ) );
		screenTitle = (TextView) view.findViewById( R.id.screenTitle );
		resumeGameBtn = (Button) view.findViewById( R.id.resumeGameBtn );
		resumeGameBtn.setOnClickListener( this );
		mainMenuBtn = (Button) view.findViewById( R.id.mainMenuBtn );
		mainMenuBtn.setOnClickListener( this );
		popup = new PopupWindow( view );
		SetPosition( config.popupStartX, config.popupStartY, 
		config.popupWidth, config.popupHieght );
	}
	
	public static GameResumePopup getInstance( Context context ) {
		if( gameResumePopup == null || gameResumePopup.context != context )
			gameResumePopup = new GameResumePopup( context );
		return gameResumePopup;
	}
	
	public void show() {
		if( !isShowing() ) {
			// Both buttons are re-enabled here because onClick left the one last pressed disabled.
			resumeGameBtn.setClickable( true );
			resumeGameBtn.setEnabled( true );
			mainMenuBtn.setClickable( true );
			mainMenuBtn.setEnabled( true );
			// The shared config state becomes STATE_RESUME_GAME as soon as the popup opens, before
			// any button is pressed.
			config.currentState = TapDefenseConstants.STATE_RESUME_GAME;
			screenTitle.setText( "RESUME GAME" );
			if( config.typeface != null )
				screenTitle.setTypeface( config.typeface );
			popup.showAtLocation( view, Gravity.NO_GRAVITY, 0, 0 );
			popup.update( x, y, width, height );
		}
	}
	
	public void hide() {
		if( popup != null && popup.isShowing() ) {
			popup.dismiss();
		}
	}
	
	public boolean isShowing() {
		return ( popup != null && popup.isShowing() );
	}
	
	public void SetPosition( int x, int y, int width, int height ) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}	
	@Override
   public void onClick( View v ) {
	   // The cast relies on onClick being registered only on the two buttons, as the constructor
	   // does.
	   Button button = ( (Button)v );
	   int id = button.getId();
	   switch( id) {
		   case R.id.resumeGameBtn:
			   ( (TapDefenseActivity)context ).switchViewTo( TapDefenseConstants.STATE_RESUME_GAME );
			   resumeGameBtn.setEnabled( false );
			   resumeGameBtn.setClickable( false );
			   break;
		   case R.id.mainMenuBtn:
			   // Main menu discards the saved game before switching views: startAddingEnemies is
			   // set to true, and tower, enemy and game state and researched towers are deleted.
			   // The resumed flag is then saved as false.
			   config.startAddingEnemies = true;
				Utility.deleteTowerState( context );
				Utility.deleteEnemiesState( context );
				Utility.deleteGameState( context );
				Utility.deleteResearchedTowers( context );
				Utility.saveIsGameResumed( context, false );   
				( (TapDefenseActivity)context ).switchViewTo( TapDefenseConstants.STATE_MAIN_MENU );
				mainMenuBtn.setEnabled( false );
				mainMenuBtn.setClickable( false );
			   break;
	   }
	   // Runs for either button; a click from any other id would only hide the popup.
	   hide();
   }
}
