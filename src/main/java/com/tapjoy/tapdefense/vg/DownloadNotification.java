/*
 * Download callback that loads a downloaded virtual good into the game database and records which
 * new tower or map it added. onDownLoad snapshots the existing tower or map ids, runs
 * loadDownloadedData, re-reads the list, and takes the first id missing from the snapshot as the
 * new item. It stores that item in the shared config map and in the default SharedPreferences
 * under the store item id. loadAllDownloadedData replays loadDownloadedData for every entry of a
 * map, and setContext replaces the context used for database and preference access.
 */
package com.tapjoy.tapdefense.vg;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.tapjoy.TJCVirtualGoods.TapjoyDownloadListener;
import com.tapjoy.VGStoreItem;
import com.tapjoy.tapdefense.common.bean.TapDefenseMap;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerType;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DownloadNotification implements TapjoyDownloadListener
{	
	Context context=null;
	
	public DownloadNotification(Context context) 
	{
		this.context=context;
	}

	@Override
	public void onDownLoad(VGStoreItem downloadItem) 
	{
		ArrayList<TapDefenseTowerType> allTowers = null;
		ArrayList<TapDefenseMap> allMaps = null;
		// Each id is wrapped as ':id:' so the later contains check matches whole ids; with ids 1
		// and 12 the buffer is ':1::12:', which holds ':12:' but not ':2:'.
		StringBuilder buff = new StringBuilder();
		
		// Any type name other than exactly "Tower" is handled as a map.
		if(downloadItem.getVgStoreItemTypeName().equals("Tower"))
		{
			allTowers = TapDefenseDataHelper.getInstance(context).getAllTowerType();
			if(allTowers != null)
			{
				for(int i = 0; i < allTowers.size(); i++)
				{
					buff.append(":"+allTowers.get(i).getId()+":");
				}
			}
		}
		else
		{
			allMaps = TapDefenseDataHelper.getInstance(context).getMaps();
			if(allMaps != null)
			{
				for(int i = 0; i < allMaps.size(); i++)
				{
					buff.append(":"+allMaps.get(i).getMap_id()+":");
				}
			}
		}
		
		loadDownloadedData(downloadItem);
		
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		ArrayList<TapDefenseTowerType> updatedAllTowers = null;
		ArrayList<TapDefenseMap> updatedAllMaps = null;
		
		if(downloadItem.getVgStoreItemTypeName().equals("Tower"))
		{
			updatedAllTowers = TapDefenseDataHelper.getInstance(context).getAllTowerType();
		}
		else
		{
			updatedAllMaps = TapDefenseDataHelper.getInstance(context).getMaps();
		}
		
		if(allTowers != null && updatedAllTowers != null)
		{
			// A change in count is the only sign that the import added a row; if the sizes match,
			// nothing is recorded.
			if(allTowers.size() != updatedAllTowers.size())
			{
				String towers = buff.toString();
				for(int i = 0; i < updatedAllTowers.size(); i++)
				{
					if(towers.contains(":"+updatedAllTowers.get(i).getId()+":"))
					{}
					else
					{
						// The first id missing from the snapshot is recorded under a key like
						// 'Tower_7', and the method returns at once, so any further new ids are
						// not recorded.
						config.downloadedVGStoreItemList.put("Tower" + "_" + updatedAllTowers.get(i).getId(), downloadItem);
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				        Editor editor = prefs.edit();
				        // Preferences map the store item id string to the new tower id, and commit
				        // writes them synchronously.
				        editor.putInt(downloadItem.getVgStoreItemID(), updatedAllTowers.get(i).getId());
				        editor.commit();
						return;
					}	
				}
			}
		}
		else if(allMaps != null && updatedAllMaps != null)
		{
			if(allMaps.size() != updatedAllMaps.size())
			{
				String maps = buff.toString();
				for(int i = 0; i < updatedAllMaps.size(); i++)
				{
					if(maps.contains(":"+updatedAllMaps.get(i).getMap_id()+":"))
					{}
					else
					{
						config.downloadedVGStoreItemList.put("Map" + "_" + updatedAllMaps.get(i).getMap_id(), downloadItem);
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				        Editor editor = prefs.edit();
				        editor.putInt(downloadItem.getVgStoreItemID(), updatedAllMaps.get(i).getMap_id());
				        editor.commit();
				        return;
					}	
				}
			}
		}		
	}
	
	public void loadDownloadedData(VGStoreItem downloadItem)
	{
		if ( downloadItem != null)
		{
			boolean successStatus = false;
			// The data file URL is treated as a local directory path, and only the first entry
			// listFiles returns is passed on; that entry must itself be a directory for the
			// handler to import anything.
			String vgItemDirPath = downloadItem.getDatafileUrl();
			
			if(vgItemDirPath != null && !vgItemDirPath.equals("")){
				File dir = new File(vgItemDirPath);			
				if(dir != null && dir.isDirectory()){
					File[] items = dir.listFiles();
					if(items!= null && items.length > 0 )
					{		
						File file = items[0];	
						successStatus = TapjoyVirtualGoodHandler.parseDataAndExecuteQueries(file, context);
					}
				}
			}
			
			// The downloaded status is saved only when parsing and every insert succeeded.
			if(successStatus)
			{
				Utility.saveSuccessfullyVGDownloadedStatus(context, downloadItem.getVgStoreItemID());
			}			
		}		
	}
	
	public void loadAllDownloadedData(HashMap<String, VGStoreItem> hashMap)
	{
		Iterator<String> keySetItr = hashMap.keySet().iterator();		
		while(keySetItr.hasNext())
		{
			String key = keySetItr.next();
			loadDownloadedData(hashMap.get(key));
		}		
	}
	
	public void setContext(Context ctx)
	{
		this.context = ctx;
	}
}
