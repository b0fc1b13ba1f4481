/*
 * Displays help.html from the app's assets in a popup with a transparent WebView, with one
 * instance kept per activity reference. The constructor inflates the help layout, applies the
 * configured typeface to the title and stores bounds 10 pixels shorter than the configured popup
 * height. show() does not check isShowing, so each call reloads the page and places the window
 * again. hide and isShowing use the popup field without a null check, relying on the constructor
 * having set it.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

/**
 * One help popup shared by the calls of one activity.
 */
public class HelpPopup {
		
	private static HelpPopup helpPopup = null;
		
		private Context context = null;
		View view = null;
		private LayoutInflater layoutInflater = null;
		private PopupWindow popup = null;
		private WebView webView = null;
		private View helpView = null;
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		private TapDefenseConfig config = null;
		private TextView screenTitle = null;
		
		public HelpPopup( Context _context ) {
			context = _context;
			config = TapDefenseConfig.getInstance( _context );
			// The context must be an Activity; the cast fails for any other Context.
			layoutInflater = (LayoutInflater) ( ( Activity ) context ).getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			helpView = layoutInflater.inflate( R.layout.help, (ViewGroup)( ( Activity )context ).findViewById( R.layout.game ) );
			screenTitle = (TextView) helpView.findViewById( R.id.screenTitle );
			if( config.typeface != null )
				screenTitle.setTypeface( config.typeface );
			webView = (WebView) helpView.findViewById( R.id.helpWebView );
			popup = new PopupWindow( helpView );
			// The stored height is config.popupHieght minus 10; a configured 400 becomes 390.
			SetPosition( config.popupStartX, config.popupStartY, 
			config.popupWidth, config.popupHieght - 10 );
		}
		
		/**
		 * The instance is rebuilt when the context differs by reference, so each activity instance
		 * gets its own inflated help layout.
		 */
		public static HelpPopup getInstance( Context context ) {
			if( helpPopup == null || helpPopup.context != context ) {
				helpPopup = new HelpPopup( context );
			}
			return helpPopup;
		}
		
		
		public void show(){			
			webView.loadUrl( "file:///android_asset/" + "help.html" );
			// 0x00000000 is a fully transparent ARGB colour, so the layout behind the page shows
			// through.
			webView.setBackgroundColor( 0x00000000 );
			popup.showAtLocation( helpView, Gravity.NO_GRAVITY, 0, 0 );
			// Sizes and positions the window after it is attached, using the bounds stored by
			// SetPosition.
			popup.update( x, y, width, height );
		}
		
		public void hide() {
			if( popup.isShowing() ) {
				popup.dismiss();
			}
		}
		
		public boolean isShowing(){
			return popup.isShowing();
		}
		
		public void SetPosition( int x, int y, int width, int height ) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		/**
		 * Hides the popup first, then asks the activity to switch to the main menu.
		 */
		View.OnClickListener mainMenuClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				hide();
				( (TapDefenseActivity)context ).switchViewTo( TapDefenseConstants.STATE_MAIN_MENU );
			}
		};
}
