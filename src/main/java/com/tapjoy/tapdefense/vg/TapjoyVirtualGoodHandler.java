/*
 * Imports a downloaded virtual good from a folder. Each file whose name contains '.plist' is
 * parsed as XML, and the text of each string element is collected as an SQL insert statement; all
 * other file names are kept as image names. A marker string found in a statement sets the item
 * type, which selects buildMapVG or buildTowerVG to package the statements and image names, and
 * clears the matching cached lists in the shared config. executeQueries then runs the statements
 * through the config's data helper, and the returned boolean reports whether parsing and every
 * insert succeeded.
 */
package com.tapjoy.tapdefense.vg;

import android.content.Context;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.vg.bean.TapdefenseMapVG;
import com.tapjoy.tapdefense.vg.bean.TapdefenseTowerVG;
import com.tapjoy.tapdefense.vg.bean.VirtualGood;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TapjoyVirtualGoodHandler 
{
	public static boolean parseDataAndExecuteQueries(File vGFolder, Context context)
	{
		VirtualGood virtualGoodsItem = null;
		// If a setFeature call throws, the exception is swallowed and parsing goes ahead with
		// whatever the parser allows by default.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();		
		// Downloaded files must not pull in external entities or DTDs
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (Exception e)
		{
			// feature not supported by this parser
		}
		// For a non-directory argument virtualGoodsItem stays null, so the method returns false.
		if (vGFolder.isDirectory()) 
		{
			int vgObjItemType = -1;
			ArrayList<String> queryStringsList = new ArrayList<String>();
			ArrayList<String> imageNamesList = new ArrayList<String>();
			
			for (int j = 0; j < vGFolder.listFiles().length; j++) {
				File file = vGFolder.listFiles()[j];
				String fileName = file.getName();
				
				// Every other file, including Thumbs.db, goes to the image list and is filtered
				// later by the build methods.
				if(fileName.contains(".plist")) {
					try 
					{
						FileInputStream in = new FileInputStream(file);
						DocumentBuilder builder = factory.newDocumentBuilder();
						Document document = builder.parse(in);
						NodeList stringsNodeList = document.getElementsByTagName("string");
						// The flag is reset for each plist file, so the first marker statement in
						// a later file can overwrite a type chosen from an earlier file.
						boolean isVGObjItemTypeAlreadyInitialized = false;

						if(stringsNodeList != null && stringsNodeList.getLength() > 0)
						{
							for(int i = 0; i < stringsNodeList.getLength(); i++)
							{
								// Only the first child's value is read; a string element with no
								// children throws here, and the catch turns that into a false
								// result.
								String query = stringsNodeList.item(i).getChildNodes().item(0).getNodeValue();
								if(query != null)
								{
									// Every non-null string is queued, whether or not it holds a
									// marker.
									queryStringsList.add(query);
								}
								else
								{
									continue;
								}
								
								// Map markers are tested before tower markers, so a statement
								// holding both counts as a map.
								if(query.contains(TapDefenseConstants.MAP_VG_IDENTIFIER_STRING_1) || query.contains(TapDefenseConstants.MAP_VG_IDENTIFIER_STRING_2))
								{
									if(!isVGObjItemTypeAlreadyInitialized)
									{
										vgObjItemType = TapDefenseConstants.MAP_VG_IDENTIFIER_INT;
										isVGObjItemTypeAlreadyInitialized = true;
									}
								}
								else if(query.contains(TapDefenseConstants.TOWER_VG_IDENTIFIER_STRING_1) || query.contains(TapDefenseConstants.TOWER_VG_IDENTIFIER_STRING_2))
								{
									if(!isVGObjItemTypeAlreadyInitialized)
									{
										vgObjItemType = TapDefenseConstants.TOWER_VG_IDENTIFIER_INT;
										isVGObjItemTypeAlreadyInitialized = true;
									}
								}
							}
						}
						in.close();
				    } 
				    catch (Exception e)
				    {
				    	e.printStackTrace();
				    	// Any parse or I/O failure in any plist aborts the whole import before a
				    	// single statement runs.
				    	return false;
				    }
				}
				else
				{
					imageNamesList.add(fileName);
				}
			}
			//Navigate accordingly to VG type, i.e, map or tower.
			TapDefenseConfig config = TapDefenseConfig.getInstance(context);
			// When the type matches neither identifier, no item is built and executeQueries
			// returns false.
			if(vgObjItemType == TapDefenseConstants.MAP_VG_IDENTIFIER_INT)
			{
				virtualGoodsItem = buildMapVG(queryStringsList, imageNamesList);
				//Clean Map ArrayList
				if(config.mapArrayList != null)
				{
					// The cache is emptied before the inserts run, so it is cleared even if an
					// insert then fails.
					config.mapArrayList.clear();
				}
			}
			else if(vgObjItemType == TapDefenseConstants.TOWER_VG_IDENTIFIER_INT)
			{
				virtualGoodsItem = buildTowerVG(queryStringsList, imageNamesList);
				//Clean Tower ArrayLists
				if(config.towerTypesBuild != null)
				{
					config.towerTypesBuild.clear();
				}
				if(config.towerUpgradesBuild != null)
				{
					config.towerUpgradesBuild.clear();
				}
				if(config.towerTypesResearch != null)
				{
					config.towerTypesResearch.clear();
				}
				if(config.towerUpgradesResearch != null)
				{
					config.towerUpgradesResearch.clear();
				}
			}
		}		
		return executeQueries(virtualGoodsItem, context);
	}
	
	/**
	 * Only names containing 'map' are used, and the more specific names are tested first:
	 * 'map_gates.png' goes to map_gates_name, 'map_overlay.png' to the overlay and anything else,
	 * such as 'map.png', to map_name. If several names fit one field, the last one listed wins.
	 */
	private static TapdefenseMapVG buildMapVG(ArrayList<String> queryStringsList , ArrayList<String> imageNamesList) {
		TapdefenseMapVG virtualGoodsItem = new TapdefenseMapVG();
		virtualGoodsItem.insertQueryStrings.addAll(queryStringsList);
		for(int i = 0; i < imageNamesList.size(); i++) {
			if(!imageNamesList.get(i).contains("Thumbs.db")) {
				if(imageNamesList.get(i).contains("map")) {
					if(imageNamesList.get(i).contains("map_gates"))
						virtualGoodsItem.map_gates_name = imageNamesList.get(i);
					else if(imageNamesList.get(i).contains("map_overlay"))
						virtualGoodsItem.map_overlay_name = imageNamesList.get(i);
					else if(imageNamesList.get(i).contains("map_thumbnail"))
						virtualGoodsItem.map_thumbnail_name = imageNamesList.get(i);
					else
						virtualGoodsItem.map_name = imageNamesList.get(i);
				}
			}
		}
		return virtualGoodsItem;
	}
	
	/**
	 * The tests run in a fixed order, so earlier keywords win: 'projectile_', then 'title_',
	 * 'Base', 'Turret' and 'tower'; 'towerBase.png' therefore goes to towerBase, not tower. Within
	 * projectile and Upgrade names the digits are tried as 1, 2, 3, so 'towerUpgrade12.png'
	 * becomes towerUpgrade1. Names that match nothing are dropped.
	 */
	private static TapdefenseTowerVG buildTowerVG(ArrayList<String> queryStringsList , ArrayList<String> imageNamesList)
	{
		TapdefenseTowerVG virtualGoodsItem = new TapdefenseTowerVG();
		virtualGoodsItem.insertQueryStrings.addAll(queryStringsList);
		for(int i=0; i<imageNamesList.size(); i++) {
			String fileName = imageNamesList.get(i);
			if(!fileName.contains("Thumbs.db"))
			{
				if(fileName.contains("projectile_")) {
					if(fileName.contains("_1"))
						virtualGoodsItem.projectile_1 = imageNamesList.get(i);
					else if(fileName.contains("_2"))
						virtualGoodsItem.projectile_2 = imageNamesList.get(i);
					else if(fileName.contains("_3"))
						virtualGoodsItem.projectile_3 = imageNamesList.get(i);
				}
				else if(fileName.contains("title_"))
					virtualGoodsItem.title = imageNamesList.get(i);
				else if(fileName.contains("Base"))
					virtualGoodsItem.towerBase = imageNamesList.get(i);
				else if(fileName.contains("Turret"))
					virtualGoodsItem.towerTurret = imageNamesList.get(i);
				else if(fileName.contains("tower")) {
					if(fileName.contains("Upgrade")) {
						if(fileName.contains("1"))
							virtualGoodsItem.towerUpgrade1 = imageNamesList.get(i);
						else if(fileName.contains("2"))
							virtualGoodsItem.towerUpgrade2 = imageNamesList.get(i);
						else if(fileName.contains("3"))
							virtualGoodsItem.towerUpgrade3 = imageNamesList.get(i);
					}
					else if(fileName.contains("faded"))
						virtualGoodsItem.tower_faded = imageNamesList.get(i);
					else
						virtualGoodsItem.tower = imageNamesList.get(i);
				}
			}
			
		}
		return virtualGoodsItem;
	}
	
	/**
	 * Runs the statements in list order and stops at the first one whose helper result is
	 * negative, returning false; statements already run are not undone here.
	 */
	private static boolean executeQueries( VirtualGood virtualGoodsItem , Context context)
	{			   
		// Nothing recognizable was parsed
		if(virtualGoodsItem == null){
			return false;
		}
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		for(int i = 0; i < virtualGoodsItem.insertQueryStrings.size(); i++){
			long value = config.tapDefenseDataHelper.executeInsertQueryString(virtualGoodsItem.insertQueryStrings.get(i));
			if(value < 0){
				return false;
			}
		}
		return true;
	}
}
