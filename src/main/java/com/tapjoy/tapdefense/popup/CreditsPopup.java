/*
 * Shows a credits page in a popup, with one instance held in a static field for each activity
 * reference. The constructor inflates the credits layout, titles it, keeps the WebView and takes
 * its bounds from TapDefenseConfig. Each show() that finds the popup hidden attaches a fresh
 * WebViewClient and reloads credits.html from the app's assets. It then places the window at the
 * stored bounds. The inner client makes the WebView visible whether loading finishes or fails.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

/**
 * One credits popup shared by the calls of one activity; another activity gets a new one.
 */
public class CreditsPopup {
	
	private static CreditsPopup creditsPopup = null;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	Context context = null;
	private View view = null;
	Activity activity = null;
	private TapDefenseConfig config = null;
	private PopupWindow popup = null;
	private LayoutInflater layoutInflater = null;
	private WebView webView = null;
	private TextView screenTitle = null;
	
	public CreditsPopup( Context _context ) {
		context = _context;
		config = TapDefenseConfig.getInstance( context );
		// The context must be a TapDefenseActivity; the cast fails for any other Context.
		layoutInflater = (LayoutInflater) ( (TapDefenseActivity)context ).getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
		view = layoutInflater.inflate( R.layout.credits_menu, (ViewGroup)( (TapDefenseActivity)context ).findViewById( R.layout.game ) );
		screenTitle = (TextView) view.findViewById( R.id.screenTitle );
		if( config.typeface != null )
			screenTitle.setTypeface( config.typeface );
		screenTitle.setText( "CREDITS" );
		webView = (WebView) view.findViewById( R.id.creditWebView );
		popup = new PopupWindow( view );
		SetPosition( config.popupStartX, config.popupStartY, 
		config.popupWidth, config.popupHieght );
	}
	
	
	public static CreditsPopup getInstance( Context context ) {
		if( creditsPopup == null || creditsPopup.context != context ) {
			creditsPopup = new CreditsPopup( context );
		}
		return creditsPopup;
	}
	
	public void show() {
		if( !isShowing() ) {
			// The client and page are set again on every opening, so the page reloads each time
			// the popup is shown.
			webView.setVerticalScrollBarEnabled( false );
			webView.setWebViewClient( new TapDefenseWebViewClient() );
			webView.loadUrl( "file:///android_asset/" + "credits.html" );
			popup.showAtLocation( view, Gravity.NO_GRAVITY, 0, 0 );
			// Called after showAtLocation, because the popup needs its stored position and size
			// from update; its constructor gives it none.
			popup.update( x, y, width, height );
		}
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
	
	/**
	 * A non-static inner class, so its callbacks can reach the outer webView field rather than
	 * only the view passed in.
	 */
	private class TapDefenseWebViewClient extends WebViewClient {
		

		/**
		 * Runs when the page has loaded and reveals the WebView.
		 */
		public void onPageFinished( WebView view, String url ) {
			super.onPageFinished( view, url );
			webView.setVisibility( View.VISIBLE );
		}
		
		/**
		 * Also reveals the WebView on a load error, so the view does not stay hidden whichever way
		 * loading ends.
		 */
		public void onReceivedError( WebView view, int errorCode, String description,
		String failingUrl ) {
			super.onReceivedError( view, errorCode, description, failingUrl );
			webView.setVisibility( View.VISIBLE ); 
		}
	}
}
