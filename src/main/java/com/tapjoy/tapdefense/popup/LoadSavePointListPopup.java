/*
 * Shows a popup holding the save-point list view, with one instance kept per context. The
 * constructor inflates the layout and stores the popup bounds from config. Each show places the
 * popup and sizes the list to the popup height minus 80. This class sets no adapter; the list view
 * is a public field for callers to fill.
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

public class LoadSavePointListPopup {
	
	private static LoadSavePointListPopup loadSavePointListPopup = null;
	
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	
	Context context = null;
	private View view = null;
	private TapDefenseConfig config = null;
	private PopupWindow popup = null;
	private LayoutInflater layoutInflater = null;
	public ListView loadSavePointListView = null;
	private TextView screenTitle = null;
	
	/**
	 * Requires a TapDefenseActivity context because of the casts.
	 */
	public LoadSavePointListPopup(Context context){
		
		this.context = context;
		config = TapDefenseConfig.getInstance(context);
		layoutInflater = (LayoutInflater)((TapDefenseActivity)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.loadsavepointlistview, (ViewGroup)((TapDefenseActivity) context).findViewById(R.layout.game));
		
		screenTitle = ((TextView)view.findViewById(R.id.screenTitle));
		loadSavePointListView = (ListView) view.findViewById(R.id.loadSavePointListView);
		
		popup =  new PopupWindow(view);
		
		SetPosition(config.popupStartX, config.popupStartY, config.popupWidth, config.popupHieght);
	}
	
	/**
	 * Rebuilds when the context differs by identity, so views always belong to the current
	 * activity.
	 */
	public static LoadSavePointListPopup getInstance(Context context){
		if(loadSavePointListPopup == null || loadSavePointListPopup.context != context) {
			loadSavePointListPopup = new LoadSavePointListPopup(context);
		}
		return loadSavePointListPopup;
	}
	
	public void show(){
		if(!isShowing()){
			
			// Does nothing while already showing; the popup is placed at the origin and then moved
			// to the stored bounds.
			popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	        popup.update(x, y, width, height);			
	        
	        if(config.typeface != null){
	        	screenTitle.setTypeface(config.typeface);
	        }
	        
	        // The cast requires the list's parent to be a LinearLayout. A height of 480 pixels
	        // gives a list height of 400.
	        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)loadSavePointListView.getLayoutParams();
	        layoutParams.height = height - 80;
	        loadSavePointListView.setLayoutParams(layoutParams);
		}
	}
	
	public void hide(){
		if(popup != null){
			if(popup.isShowing())
				popup.dismiss();
		}
	}

	public boolean isShowing(){
		return popup != null && popup.isShowing();
	}
	
	/**
	 * Only stores the bounds; show applies them the next time it opens the popup.
	 */
	public void SetPosition(int x,int y, int width, int height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	

}
