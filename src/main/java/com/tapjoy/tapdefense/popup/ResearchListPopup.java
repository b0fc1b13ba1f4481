/*
 * Shows the research list screen in a popup window inflated from the researchlistview layout. The
 * constructor copies the config's popup rectangle into its own fields, and show() marks the game
 * as being in the research state, opens the window at that rectangle and shortens the list to fit
 * under the title.
 */
package com.tapjoy.tapdefense.popup;

import android.app.Activity;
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
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;

/**
 * Popup holding the research list. getInstance keeps one instance per activity.
 */
public class ResearchListPopup{

	private static ResearchListPopup researchListPopup = null;
	
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	
	Context context = null;
	private View view = null;
	private TapDefenseConfig config = null;
	
	private PopupWindow popup = null;
	private LayoutInflater layoutInflater = null;
	
	public ListView researchListView = null;
	
	private TextView screenTitle = null;
	
	public ResearchListPopup(Context context) {
	
		this.context = context;
		
		this.config = TapDefenseConfig.getInstance(context);
		
		layoutInflater = (LayoutInflater)((Activity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.researchlistview, (ViewGroup)((Activity)context).findViewById(R.layout.game));
		
		screenTitle = (TextView)view.findViewById(R.id.screenTitle);
		screenTitle.setTypeface(config.typeface);
		
		researchListView = (ListView)view.findViewById(R.id.researchListView);
		
		popup = new PopupWindow(view);
		// Geometry is captured once here; a later SetPosition call changes where the next show()
		// places the window.
		SetPosition(config.popupStartX, config.popupStartY, config.popupWidth, config.popupHieght);
		
	}
	
	public static ResearchListPopup getInstance(Context context) {
		if (researchListPopup == null || researchListPopup.context != context) {
			researchListPopup = new ResearchListPopup(context);
		}
		return researchListPopup;
	}
	
	public void show() {
		// The shared state is set before displaying, whether or not the popup is already open.
		config.currentState = TapDefenseConstants.STATE_RESEARCH;
		popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		popup.update(x, y, width, height);
		if(config.typeface!=null)
		screenTitle.setTypeface(config.typeface);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)researchListView.getLayoutParams();
		// The list is made 80 pixels shorter than the popup; with a popup height of 400 the list
		// gets 360.
		params.height = height-80;
		researchListView.setLayoutParams(params);
	}
	
	public void hide() {
		if(popup!=null && popup.isShowing()) {
			popup.dismiss();
		}
	}
	
	public boolean isShowing() {
		if(popup!=null)
			return popup.isShowing();
		else 
			return false;
	}
	
	/**
	 * Only stores the values; an open window does not move until the next show().
	 */
	public void SetPosition(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

}
