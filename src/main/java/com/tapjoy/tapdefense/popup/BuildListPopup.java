/*
 * Wraps a PopupWindow around an inflated build-list layout and keeps one instance in a static
 * field, rebuilt by getInstance whenever the passed context differs by reference from the stored
 * one. The constructor inflates the layout, finds the title and list views, and records the start
 * position and size from the shared TapDefenseConfig through SetPosition. show() then places the
 * window and applies those stored bounds. SetPosition only records values, so a call made while
 * the popup is open takes effect at the next show() after a hide().
 */
package com.tapjoy.tapdefense.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

/**
 * One popup listing buildable items, built again when getInstance is given another activity than
 * the one it was built for.
 */
public class BuildListPopup {
		
		private static BuildListPopup buildListPopup = null;
		private int x = 0;
		private int y = 0;
		private int width = 0;
		private int height = 0;
		Context context = null;
		private View view = null;
		private TapDefenseConfig config = null;
		private PopupWindow popup = null;
		private LayoutInflater layoutInflater = null;
		public ListView buildListView = null;
		public TextView screenTitle = null;
		
		public BuildListPopup( Context _context ) {
			context = _context;
			config = TapDefenseConfig.getInstance( context );
			// The context is cast to TapDefenseActivity, so any other Context type fails here with
			// a ClassCastException.
			layoutInflater = (LayoutInflater) ( (TapDefenseActivity)context ).getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			view = layoutInflater.inflate( R.layout.buildlistview, (ViewGroup)( (TapDefenseActivity)context ).findViewById( R.layout.game ) );
			screenTitle = (TextView) view.findViewById( R.id.screenTitle );
			buildListView = (ListView) view.findViewById( R.id.buildListView );
			if( config.typeface != null )
				screenTitle.setTypeface( config.typeface );
			popup = new PopupWindow( view );
			SetPosition( config.popupStartX, config.popupStartY, 
			config.popupWidth, config.popupHieght );
		}
		
		
		public static BuildListPopup getInstance( Context context ) {
			// The comparison is by reference, so a new activity instance, even of the same class,
			// gets a freshly inflated popup.
			if( buildListPopup == null || buildListPopup.context != context ) {
				buildListPopup = new BuildListPopup( context );
			}
			return buildListPopup;
		}
		
		public void show() {
			if( !isShowing() ) {
				// The PopupWindow(View) constructor leaves width and height at zero, so update()
				// right after showing supplies the stored position and size.
				popup.showAtLocation( view, Gravity.NO_GRAVITY, 0, 0 );
				popup.update( x, y, width, height );
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buildListView.getLayoutParams();
				// The list gets the popup height minus 80 pixels, leaving that much for the other
				// views; a height of 400 gives the list 320. The cast needs the list's parent to
				// be a LinearLayout.
				params.height = height - 80;
				buildListView.setLayoutParams( params );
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
}
