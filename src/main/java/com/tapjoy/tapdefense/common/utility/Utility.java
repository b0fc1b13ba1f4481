package com.tapjoy.tapdefense.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.VGStoreItem;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.EnemyState;
import com.tapjoy.tapdefense.common.bean.GameState;
import com.tapjoy.tapdefense.common.bean.TapDefenseLevel;
import com.tapjoy.tapdefense.common.bean.TapDefenseSavePoint;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerPoint;
import com.tapjoy.tapdefense.common.bean.TowerState;
import com.tapjoy.tapdefense.db.TapDefenseDataHelper;
import com.tapjoy.tapdefense.enemy.Enemy;
import com.tapjoy.tapdefense.graphics.Object2D;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.tower.Projectile;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Static helpers for grid placement, geometry, boosting, damage and persistence. Shared game state
 * is read from and written to the TapDefenseConfig singleton.
 */
public class Utility
{
	static int favorPoints;
	private static int enemyID = 0;

	/**
	 * IDs start at 1 and keep growing for the life of the process. resetSettingsForNewGame does
	 * not reset them. context is unused.
	 */
	public static int getNewEnemyID(Context context) {
		enemyID = enemyID + 1;
		return enemyID;
	}


	/**
	 * This function is returns the distance between two points
	 * 
	 * @param Point p1
	 * @param Point p2
	 * @return double
	 */
	public static double getDistance(Point p1, Point p2)
	{
		double returnDistance = 0;
		//Fast check
		if (p2.x == p1.x)
		{
			returnDistance = Math.abs(p2.y - p1.y);
		}
		else if (p2.y == p1.y)
		{
			returnDistance = Math.abs(p2.x - p1.x);
		}               
		else 
		{     double x = Math.pow((p2.x - p1.x), 2);            
			double distance = Math.pow((p2.y - p1.y), 2);            
			distance = Math.sqrt(x + distance);            
			if (distance < 0f)
			{
				Log.i("EnemyOutOfRange", "getDistance: " + distance);
			}
			returnDistance = Math.abs(distance);
		}
		return returnDistance;
	}



	public static double getDistanceF(PointF p1, PointF p2)
	{
		double returnDistance = 0;
		//Fast check
		if (p2.x == p1.x)
		{
			returnDistance = Math.abs(p2.y - p1.y);
		}
		else if (p2.y == p1.y)
		{
			returnDistance = Math.abs(p2.x - p1.x);
		}               
		else 
		{     double x = Math.pow((p2.x - p1.x), 2);            
			double distance = Math.pow((p2.y - p1.y), 2);            
			distance = Math.sqrt(x + distance);            

			returnDistance = Math.abs(distance);
		}
		return returnDistance;
	}


	/**
	 * This function is used to find the angle between two points 
	 * 
	 * @param Point p1
	 * @param Point p2
	 * @return double
	 */
	public static double calculateAngle(Point p1, Point p2)
	{  
		// Returns degrees from the positive x axis toward positive y, which points down on screen,
		// so results fall between -90 and 270. Example from (0,0): (10,10) gives 45, (-10,10)
		// gives 135, (-10,-10) gives 225 and (10,-10) gives -45.
		double angle = -1;
		double dx = p2.x - p1.x;
		double dy = p2.y - p1.y;

		if (dx != 0)
		{
			angle = Math.atan(Math.abs(dy) / Math.abs(dx));
			if ( angle != Double.NaN)
			{
				angle = Math.toDegrees(angle);
				angle %= 360;

			}
		}

		// The base angle is negated here. The right-and-above case keeps this negative value, and
		// the branches below rebuild the other quadrants from it.
		angle *= -1;  

		// The given angle is relative to the upper part of the X axis, so we are ajdusting it to the lower part of the X axis
		if (p2.x > p1.x && p2.y > p1.y)  // Circle lies in 4th Quad
		{
			angle *= -1; 
		}  
		else if (p2.x < p1.x && p2.y < p1.y)    // Circle lies in 2nd Quad
		{
			angle = 180 - angle;
		}
		else if (p2.x < p1.x && p2.y > p1.y) // Circle lies in 3rd Quad
		{
			angle = 180 + angle;
		}

		// Vertical and horizontal cases override the quadrant result. Because the dy test runs
		// last, two identical points give 180, not -90.
		if (dx == 0)
		{
			angle = 0;
			if ( dy > angle )
				angle = 90;
			else
				angle = -90; 
		}

		if ( dy == 0 )
		{
			angle = 0;
			if (dx > angle)
				angle = 0;
			else
				angle =	 180; 
		}
		return angle;
	}

	/**
	 * This method links every tower point on the map to its up, down, left and right neighbours
	 * 
	 * @param context
	 * @param towerPointsList
	 * @return ArrayList<TapDefenseTowerPoint>
	 */
	public static ArrayList<TapDefenseTowerPoint> linkAllTowerPoints(Context context, ArrayList<TapDefenseTowerPoint> towerPointsList){

		// Links the points in place and returns the same list. A null list returns null. Every
		// pair is compared, so the cost grows with the square of the point count.
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		if(towerPointsList != null){

			for(int i = 0 ; i < towerPointsList.size() ; i++){
				TapDefenseTowerPoint wayPoint = towerPointsList.get(i);

				for(int j = 0 ; j < towerPointsList.size() ; j++){
					TapDefenseTowerPoint comparisonWayPoint = towerPointsList.get(j);

					// Only other points are tested, so a point is never its own neighbour. The
					// neighbour rects come from gridRectForCenterPoint, so they accept more offset
					// to the right and down than to the left and up.
					if(wayPoint != comparisonWayPoint){
						//create a gridRect around this waypoint
						Rect gridRectUp = gridRectForCenterPoint(new Point((int)wayPoint.get_x(), (int)wayPoint.get_y()-config.ITD_GRID_SIZE_Y), context);
						Rect gridRectDown = gridRectForCenterPoint(new Point((int)wayPoint.get_x(), (int)wayPoint.get_y()+config.ITD_GRID_SIZE_Y), context);
						Rect gridRectLeft = gridRectForCenterPoint(new Point((int)wayPoint.get_x()-config.ITD_GRID_SIZE_X, (int)wayPoint.get_y()), context);
						Rect gridRectRight = gridRectForCenterPoint(new Point((int)wayPoint.get_x()+config.ITD_GRID_SIZE_X, (int)wayPoint.get_y()), context);


						// The direction tests are exclusive and run in the order up, down, left,
						// right, so a point inside two neighbour rects is linked only once. When
						// several points fall in one direction rect, the last one in list order
						// wins.
						if(gridRectUp.contains((int)comparisonWayPoint.get_x(), (int)comparisonWayPoint.get_y())){
							wayPoint.setUpPoint(comparisonWayPoint);
						}
						else if(gridRectDown.contains((int)comparisonWayPoint.get_x(), (int)comparisonWayPoint.get_y())){
							wayPoint.setDownPoint(comparisonWayPoint);
						}
						else if(gridRectLeft.contains((int)comparisonWayPoint.get_x(), (int)comparisonWayPoint.get_y())){
							wayPoint.setLeftPoint(comparisonWayPoint);
						}
						else if(gridRectRight.contains((int)comparisonWayPoint.get_x(), (int)comparisonWayPoint.get_y())){
							wayPoint.setRightPoint(comparisonWayPoint);
						}

						towerPointsList.set(i, wayPoint);
					}
				}
			}
		}
		else{
			return null;
		}
		return towerPointsList;
	}


	/**
	 * An earthquake tower covers a two-by-two block: the chosen cell, its up neighbour, its right
	 * neighbour and the up neighbour's right neighbour. Each of these must be free, and a missing
	 * neighbour counts as occupied, so cells on the top or right edge of the linked grid are never
	 * chosen. Any exception returns null, including the one raised when no candidate is found.
	 */
	public static Point findClosestEarthquakeTowerLocationFor(Point p, Tower beingPlacedTower, Context context)
	{
		try{		
			TapDefenseConfig config = TapDefenseConfig.getInstance(context);

			//	Create a deepcopy of the point so that we don't change the value of the original
			Point p1 = new Point(p.x, p.y);

			if(config.scaledTowerPoints != null)
			{

				// A candidate must lie closer than 1000 times scaleFactorX. The aqua filter used
				// by closestTowerPointFor is not applied here.
				double minDistance = 1000 * config.scaleFactorX;

				// The chosen point is returned 20 right and 20 up of its centre, toward the
				// block's up-right cell.
				TapDefenseTowerPoint closestPoint = null;

				// Walks linkedTowerPoints, whose entries carry the up and right links read below.
				ArrayList<TapDefenseTowerPoint> towerPoints = config.linkedTowerPoints;

				//Check the distance from each point and find the closest point.
				for (int i = 0; i < towerPoints.size() ; i++)
				{
					TapDefenseTowerPoint t = towerPoints.get(i);
					Point gridpPoint = new Point((int)t.get_x(), (int)t.get_y());

					Point upPoint = null, rightUpPoint = null,rightPoint= null;

					// Up Point Calculations
					if(t.getUpPoint() != null)
						upPoint = new Point((int)t.getUpPoint().get_x(), (int)t.getUpPoint().get_y());

					// Right Point Calculations
					if(t.getRightPoint() != null)
						rightPoint = new Point((int)t.getRightPoint().get_x(), (int)t.getRightPoint().get_y());

					// Up-Right Point Calculations
					if(t.getUpPoint() != null)
					{
						TapDefenseTowerPoint up = t.getUpPoint();

						if(up.getRightPoint() != null)
							rightUpPoint = new Point((int)up.getRightPoint().get_x(), (int)up.getRightPoint().get_y());
					}

					double distance = Utility.euclideanDistanceBetween(gridpPoint, p1);

					if (distance < minDistance && spaceIsAvailableForTowerPoint(gridpPoint, beingPlacedTower, context)
							&& spaceIsAvailableForTowerPoint(upPoint, beingPlacedTower, context)
							&& spaceIsAvailableForTowerPoint(rightPoint, beingPlacedTower, context)
							&& spaceIsAvailableForTowerPoint(rightUpPoint, beingPlacedTower, context))
					{
						minDistance = distance;
						closestPoint = t;
					}
				}

				// The new point is returned.
				return (new Point((int)closestPoint.get_x()+20, (int)closestPoint.get_y()-20));
			}
		}catch(Exception e){}

		return null;
	}


	public static Point checkOnDropTower(Point p, Tower beingPlacedTower, Context context)
	{
		return availableCenterGridPointForPoint(p, beingPlacedTower, context);
	}

	public static Point availableCenterGridPointForPoint(Point p, Tower beingPlacedTower, Context context)
	{
		// Here we check if the tower is nothing but an earthquake tower. In this case, we will have to consider the four grids instead of one 
		// grid to determine if we can place our tower or not
		Point pointToPlaceTower = null;

		if(!beingPlacedTower.isEarthQuakeTower)
			pointToPlaceTower =	closestAvailableTowerGridPointFor(p, beingPlacedTower, context);
		else
			pointToPlaceTower = findClosestEarthquakeTowerLocationFor(p, beingPlacedTower, context);

		return pointToPlaceTower;
	}

	public static Point closestAvailableTowerGridPointFor(Point p, Tower beingPlacedTower, Context context)
	{
		TapDefenseTowerPoint clossestPoint = closestTowerPointFor(p, beingPlacedTower, context);
		if (clossestPoint == null)
			return null;
		return (new Point((int)clossestPoint.get_x(), (int)clossestPoint.get_y()));
	}

	/**
	 * This function will find the clossest TowerPoint for a given point 
	 * It returns the TowerPoint which is the closest to the drop point
	 * 
	 * @param Point
	 * @return TapDefenceTowerPoint
	 */
	public static TapDefenseTowerPoint closestTowerPointFor(Point p, Tower beingPlacedTower, Context context)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		//				Create a deepcopy of the point so that we don't change the value of the original
		Point p1 = new Point(p.x, p.y);

		// Aqua towers (getIsAqua() == 1) may only go on aqua points, and all other towers only on
		// non-aqua points.
		ArrayList<TapDefenseTowerPoint> allTowerPoints = config.scaledTowerPoints;		
		ArrayList<TapDefenseTowerPoint> towerPoints = new ArrayList<TapDefenseTowerPoint>();

		for(int i = 0; i<allTowerPoints.size(); i++){
			TapDefenseTowerPoint aTowerPoint = allTowerPoints.get(i);
			if (beingPlacedTower.towerType.getIsAqua() == TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED){
				if(aTowerPoint.isAquaPoint()){
					towerPoints.add(aTowerPoint);
				}
			}
			else{
				if(!aTowerPoint.isAquaPoint()){
					towerPoints.add(aTowerPoint);
				}
			}

		}

		// The cutoff is fixed and not scaled. A free point 1000 or more away is never chosen, and
		// null is returned when nothing qualifies.
		double minDistance = 1000;

		TapDefenseTowerPoint closestGridPoint = null;

		//Check the distance from each point and find the closest point.
		for (int i = 0; i < towerPoints.size(); i++)
		{
			TapDefenseTowerPoint gridP = towerPoints.get(i);

			Point gridpPoint = new Point((int)gridP.get_x(), (int)gridP.get_y());

			double distance = Utility.euclideanDistanceBetween(gridpPoint, p1);     // distance from grid point to drop point



			if (distance < minDistance && spaceIsAvailableForTowerPoint(gridpPoint, beingPlacedTower, context))	//comparing distance with threshold length
			{
				minDistance = distance;
				closestGridPoint = gridP;								// save that grid coordinates to compare again

			}
		}

		return closestGridPoint;
	}

	/**
	 * this methods finds out if particular point is not alloted yet to any other entity on screen
	 * 
	 * @param p
	 * @return boolean
	 */
	public static boolean spaceIsAvailableForTowerPoint(Point p, Tower beingPlacedTower, Context context)
	{
		Tower t;
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		// A null point counts as unavailable. The earthquake search relies on this to reject cells
		// that lack a neighbour.
		if (p != null)
		{
			for (int i = 0; i < config.gameView.getChildren().size(); i++)
			{
				Object2D obj = config.gameView.getChildren().get(i);

				if (obj instanceof Tower)
				{
					t = (Tower)obj;
					// If any earthquake-tower comes in contact with any other tower which is not earth-quake tower, deny the click.
					if(t.isEarthQuakeTower && !beingPlacedTower.isEarthQuakeTower)
					{
						// When a non-earthquake tower is placed, an existing earthquake tower
						// blocks a wider area that is grown left by 10 and up by a full cell.
						// Example with a 40 by 40 grid and the tower at (100,100): left 70, top
						// 40, right 140, bottom 140. This area is measured from getCurrentX/Y.
						Rect earthquakeTouch = new Rect((int)t.getCurrentX()-(config.ITD_GRID_SIZE_X)/2 - 10,(int)t.getCurrentY()-(config.ITD_GRID_SIZE_Y)/2 - (config.ITD_GRID_SIZE_Y),
								(int)t.getCurrentX() + 1 * config.ITD_GRID_SIZE_X,
								(int)t.getCurrentY()+(1 * (+config.ITD_GRID_SIZE_Y)));


						if (earthquakeTouch.contains(p.x, p.y))
						{
							return false;
						}						
					}
					else if (t != beingPlacedTower)
					{
						// Any other tower blocks the one cell centred on its getX/Y. This includes
						// an earthquake tower when an earthquake tower is being placed. Example
						// with a 40 grid at (100,100): 80 to 120 on both axes. The tower being
						// placed is skipped so it does not block itself.
						Rect towerRect = new Rect((int)t.getX()-(config.ITD_GRID_SIZE_X)/2,(int)t.getY()-(config.ITD_GRID_SIZE_Y)/2,
								(int)(t.getX()-(config.ITD_GRID_SIZE_X)/2) + config.ITD_GRID_SIZE_X,
								(int)t.getY()-(config.ITD_GRID_SIZE_Y)/2+ config.ITD_GRID_SIZE_Y);


						if (towerRect.contains(p.x, p.y))
						{
							return false;
						}						
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * This function returns the distance between two points
	 * 
	 * @param p1
	 * @param p2
	 * @return double
	 */
	public static double euclideanDistanceBetween(Point p1, Point p2)
	{
		//Fast check
		return p1.x == p2.x ? Math.abs(p1.y - p2.y) :
			p1.y == p2.y ? Math.abs(p1.x - p2.x) :
				Math.sqrt((p1.y - p2.y) * (p1.y - p2.y) + (p1.x - p2.x) * (p1.x - p2.x));

	}

	/**
	 * Finds the rectangular patch of a point is in.
	 * @param p
	 * @return Rect p
	 */
	public static Rect gridRectForCenterPoint(Point p, Context context)
	{
		// The rect reaches half a cell left of and above p, but a full cell right of and below it.
		// Rect.contains includes only the left and top edges. Example with a 40 by 40 grid and p
		// at (100,100): left 80, top 80, right 140, bottom 140.
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		return new Rect(
				p.x - config.ITD_GRID_SIZE_X / 2,
				p.y - config.ITD_GRID_SIZE_Y / 2,
				p.x + config.ITD_GRID_SIZE_X,
				p.y + config.ITD_GRID_SIZE_Y); 
	}

	/*
	 *	* This method finds and returns the Item from downloaded Items. This method is sent with base vgName ,
	 *	and file Name. If item found in Downloaded Items,it is returned,if not null is returned
	 *
	 * @param context to find cuurent configuration
	 * @param vgName : Name of Tapjoy Item.Can be variationName or numberofEarthquake i.e. Tower_1.
	 * @param imageName : Actual file Name of item ,which is to be get.Ex- Tower_1.E.Idle.1,Tower_1.E.Shot.1.
	 * @return  Bitmap : Final File(Bitmap) is returned to respective function ,which calls it.
	 */
	public static Bitmap getImageFromVG(Context context, String vgName, String imageName)
	{
		Bitmap bitmap=null;
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		// Keys have the form "Tower_<id>" or "Map_<id>", as written by loadDownloadedVGs. The
		// lookup gives null when the item has not been downloaded.
		VGStoreItem vGStoreItem =	config.downloadedVGStoreItemList.get(vgName);
		if(vGStoreItem!=null)
		{

			String path=vGStoreItem.getDatafileUrl();
			String imageFolder="";
			File f = new File(path); // Get the Directory	
			// The data file URL names a folder whose first listed child holds the images.
			// listFiles promises no order, so this expects a single child.
			if(f.isDirectory()){        // get inner Directory of selected Directory
				File[] children = f.listFiles();
				imageFolder= children[0].toString(); 
			}

			// Spaces are stripped and .png is appended, so "Tower_1.E Idle.1" loads
			// "Tower_1.EIdle.1.png". decodeFile returns null when the file is missing or cannot be
			// decoded.
			bitmap = BitmapFactory.decodeFile(imageFolder+"/"+imageName.replaceAll(" ", "")+".png");	
		}

		return bitmap;
	}

	/*
	 *	* This method loads downloaded Items in DownlodedStoreArray
	 *
	 * @param context to find cuurent configuration.
	 */
	public static void loadDownloadedVGs(Context context)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		// Runs only while the cached map is empty, so later calls do not query Tapjoy again.
		if( ((config.downloadedVGStoreItemList == null) || (config.downloadedVGStoreItemList.isEmpty()))	  )
		{
			TapjoyConnect offerwallConnect=	 TapjoyConnect.getTapjoyConnectInstance(context);
			ArrayList<?> al= offerwallConnect.getPurchasedItems(context);
			if(al==null || al.isEmpty()){
				return;
			}

			for(int i=0;i<al.size();i++){
				VGStoreItem vgItem=  (VGStoreItem)(al.get(i));

				if(vgItem!=null && vgItem.getName()!=null)

				{
					SharedPreferences sharedPref=PreferenceManager.getDefaultSharedPreferences(context);

					// Shared preferences cache the database ID for each store item ID. -1 means
					// the item has not been resolved yet.
					int itemID =	sharedPref.getInt(vgItem.getVgStoreItemID(), -1);

					if(itemID != -1)
					{
						// Item types containing "Tower" are keyed "Tower_<id>" and everything else
						// "Map_<id>". getImageFromVG looks items up by these keys.
						if(vgItem.getVgStoreItemTypeName().contains("Tower"))
							config.downloadedVGStoreItemList.put("Tower_"+itemID, vgItem);   // put the item in the downloaded items list
						else 
							config.downloadedVGStoreItemList.put("Map_"+itemID, vgItem);
					}else
					{
						// Unknown store IDs resolve to -1. That value is stored but resolved again
						// on every load.
						itemID = getDBID(vgItem.getVgStoreItemID());		// get itemID

						saveVGinSharedPref(vgItem.getVgStoreItemID(), itemID, context); // save that by its ID

						if(vgItem.getVgStoreItemTypeName().contains("Tower"))
							config.downloadedVGStoreItemList.put("Tower_"+itemID, vgItem);   // put the item in the downloaded items list
						else 
							config.downloadedVGStoreItemList.put("Map_"+itemID, vgItem);

					}

				}

			}
		}
	}

	// This method saves VG items in Sharedpreferences    

	public static void saveVGinSharedPref(String VgStoreItemID,int typeID, Context context)
	{

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEditor = sharedPref.edit();
		prefEditor.putInt(VgStoreItemID, typeID);  // input is VgStoreItemID and typeID
		// commit writes synchronously, so the ID is stored before loading continues.
		prefEditor.commit();    	
	}


	/**
	 * This method finds the plist type (which is based on realID used in DATABASE) from TapjoyItemID
	 * 
	 * @param VgStoreItemID
	 * @return int
	 */
	public static int getDBID(String VgStoreItemID)
	{

		// Maps live store item IDs to the tower type IDs used in the database. Two IDs share type
		// 8, and unknown IDs give -1.
		if(VgStoreItemID.equals("d862027e-1c63-4c8e-a418-45fbbf139c01"))		//multi shot tower
			return 7;
		else if(VgStoreItemID.equals("aa867d55-d0f8-4230-bc00-b8e5170edf2e"))	// earth quake tower
			return 12;
		else if(VgStoreItemID.equals("2ea7b502-f48e-49bf-a7cd-014ef16c296c"))	// camo shot tower
			return 11;
		else if(VgStoreItemID.equals("7df286d7-dc11-481e-89e2-3320b50724e7"))	// booster tower
			return 9;
		else if(VgStoreItemID.equals("cdde2a4b-ad61-47d7-83e3-30aef2003b8a"))	//  flameTower
			return 10;
		else if(VgStoreItemID.equals("0d65fda3-cf04-4aac-9715-846065745e59"))	//  mortar Tower
			return 13;
		else if(VgStoreItemID.equals("68b575d1-ce62-478d-9c6b-44696cf7c8d5"))	//  missle Tower
			return 8;
		else if(VgStoreItemID.equals("b1b472d4-a149-45c5-8b76-b5509850816d"))	//  interest tower
			return 14;
		else if(VgStoreItemID.equals("cb231d8a-3e2d-4f8e-8f0c-eadab3057ede"))	//  missle Tower
			return 8;
		else
			return -1;
	}


	/**
	 * This method finds the plist type (which is based on realID used in DATABASE) from TapjoyItemID in Test App
	 * 
	 * @param VgStoreItemID
	 * @return int
	 */
	public static int getDBID_testAppID(String VgStoreItemID)
	{
		// Gives the same type IDs as getDBID, keyed by the test app's store item IDs.
		if(VgStoreItemID.equals("242b9a73-7361-4bb6-be68-d07d218fa525"))		//multi shot tower
			return 7;
		else if(VgStoreItemID.equals("e6e97ec7-df62-4dfe-9d78-db3392829003"))	// earth quake tower
			return 12;
		else if(VgStoreItemID.equals("95d95e13-89ef-49bb-948b-c4ae47725b03"))	// camo shot tower
			return 11;
		else if(VgStoreItemID.equals("70f0cd0a-f5a9-4aa9-bf2e-fade0201f41c"))	// booster tower
			return 9;
		else if(VgStoreItemID.equals("6fb48080-6335-421e-826f-539f9bc768e1"))	//  flameTower
			return 10;
		else if(VgStoreItemID.equals("025f2e87-efef-4b01-a078-5e55217a1e52"))	//  mortar Tower
			return 13;
		else if(VgStoreItemID.equals("ad63a689-3f92-4cd4-9223-6b5b0488debe"))	//  missle Tower
			return 8;
		else if(VgStoreItemID.equals("cfea6736-2518-46b7-972b-32084c20103b"))	//  interest tower
			return 14;
		else if(VgStoreItemID.equals("41f44863-6c02-4fe9-9933-4c9c8b994e87"))	//  missle Tower
			return 8;
		else
			return -1; 
	}
	/**
	 * This function returns resource ID of any sound
	 * 
	 * @param fileName
	 * @return int
	 */
	public static int getSoundRID(Context context, String fileName)
	{
		int resourceId;
		String resourceName;

		// Raw resource names have no extension, so everything from the first dot on is dropped and
		// the rest is lowercased: "enemykilled.mp3" becomes "enemykilled". A name without a dot is
		// used unchanged, case included.
		if (fileName.indexOf('.') > -1)
		{
			resourceName = fileName.substring(0,fileName.indexOf('.')).toLowerCase();
		}
		else
		{
			resourceName = fileName;
		}

		// The context must be an Activity. getIdentifier returns 0 when no raw resource has that
		// name.
		resourceId = ((Activity) context).getResources().getIdentifier(resourceName, "raw", "com.tapjoy.tapdefense");
		return resourceId;
	}

	/**
	 * This function inserts a tower state in DB
	 * 
	 * @param tower
	 * @param context
	 */
	public static void insertTowerState(Tower tower, Context context)
	{
		TowerState towerState = new TowerState();
		towerState.setTowerId(tower.towerType.getId());
		towerState.setPositionX((int)(tower.getCurrentX()));								//AbsoluteX
		towerState.setPositionY((int)(tower.getCurrentY()));								//AbsoluteY
		towerState.setCurrentOrdinal(tower.currentOrdinal);
		towerState.setTowerAngle(tower.getCurrentAngle());

		// The row ID is kept on the tower so that updateTowersState and updateTowers address the
		// same row later. A result of -1 leaves the previous ID in place.
		long stateID = TapDefenseDataHelper.getInstance(context).insertTowerState(towerState);

		if(stateID != -1)
			tower.towerStateID = stateID;
	}


	/**
	 * This function updates the Tower position in DB
	 * 
	 * @param tower
	 * @param context
	 */
	public static void updateTowersState(Tower tower, Context context)
	{
		if (tower != null)
		{
			TowerState towerState = new TowerState();
			towerState.setTowerId(tower.towerType.getId());
			towerState.setPositionX((int)(tower.getCurrentX()));								//AbsoluteX
			towerState.setPositionY((int)(tower.getCurrentY()));								//AbsoluteY
			towerState.setCurrentOrdinal(tower.currentOrdinal);
			towerState.setTowerAngle(tower.getCurrentAngle());

			TapDefenseDataHelper.getInstance(context).updateTowerState(towerState, tower.towerStateID);
		}
	}

	/**
	 * This function deletes all the towers from the DB
	 * 
	 * @param context
	 */
	public static void deleteTowerState(Context context)
	{
		TapDefenseDataHelper.getInstance(context).deleteTowersState();
	}

	/**
	 * This function deletes all the towers (researched towers) from the DB
	 * 
	 * @param context
	 */
	public static void deleteResearchedTowers(Context context)
	{
		TapDefenseDataHelper.getInstance(context).deleteResearchedTowers();
	}

	/**
	 * This function inserts the current game state in DB
	 * 
	 * @param context
	 */
	public static void insertGameState(Context context)
	{
		TapDefenseDataHelper.getInstance(context).insertGameState(getCurrentGameState(context));
	}

	/**
	 * This function set the game state which is about to be saved when player exits the game and will be used
	 * in the resume operation.
	 * 
	 * @param context
	 * @return GameState
	 */
	public static GameState getCurrentGameState(Context context)
	{
		// Builds a snapshot from the config. Later changes to the config do not reach the returned
		// object.
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		GameState gameState = new GameState();
		
		gameState.setGameGold(config.currentGold);
		gameState.setGameHalos(config.currentHalos);
		gameState.setGameLevel(config.currentLevelIndex);					//could be currentLevelNumber
		gameState.setGameLevelPack(config.selectedLevelPack);
		gameState.setGameLives(config.currentLives);
		gameState.setGameMap(config.selectedMapIndex);
		gameState.setGameMode(config.selectedGameMode);
		gameState.setGameScore(config.currentScore);
		gameState.setGameKilledCounter(config.enemyDeadCounter);
		gameState.setGameExitCounter(config.enemyExitedCounter);
		gameState.setSpeedFactor(config.gameSpeed);
		gameState.setInterestRate(config.interestRate);
		gameState.setInterestTowerCurrentOrdinal(config.currentOrdinal_InterestTower);

		return gameState;
	}


	/**
	 * This method inserts enemy details in DB
	 * 
	 * @param enemy
	 * @param context
	 */
	public static void insertEnemyState(Enemy enemy, Context context)
	{
		EnemyState enemyState = new EnemyState();
		enemyState.setEnemyName(enemy.name);
		enemyState.setPositionX((int)(enemy.getCurrentX()));
		enemyState.setPositionY((int)(enemy.getCurrentY()));

		// Enemies without an animation store animation ID 0.
		if (enemy.getAnimation() != null)
		{
			enemyState.setAnimationID(enemy.getAnimation().getAnimationID());
		}
		else
		{
			enemyState.setAnimationID(0);
		}

		enemyState.setSelectedWayPointsIndex(enemy.selectedWayPointsIndex);
		enemyState.setIsExit(enemy.isExit);
		enemyState.setRemainingHitPoints(enemy.remainingHitPoints);

		// The row ID is kept on the enemy for UpdateEnemy and UpdateEnemies. A result of -1 leaves
		// the previous ID in place.
		long stateID = TapDefenseDataHelper.getInstance(context).insertEnemyState(enemyState);
		if(stateID != -1)
			enemy.enemyStateID = stateID;
	}

	/**
	 * This function deletes the enemy states stored in DB
	 * 
	 * @param context
	 */
	public static void deleteEnemiesState(Context context)
	{
		TapDefenseDataHelper.getInstance(context).deleteEnemiesState();
	}

	/**
	 * This function deletes game state
	 * 
	 * @param context
	 */
	public static void deleteGameState(Context context)
	{
		TapDefenseDataHelper.getInstance(context).deleteGameState();
	}

	/**
	 * This function saves game resume flag. If player wants to resume the last game state
	 * then this property will be true else it will be false 
	 * 
	 * @param ctx
	 */
	public static void saveIsGameResumed(Context ctx, boolean isResumeGame)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor prefEditor = sharedPref.edit();

		prefEditor.putBoolean("isResumeGame", isResumeGame);
		prefEditor.commit();
	}

	/**
	 * This function saves Enemy Health Bar enabled settings. If player wants to enabled
	 * enemy health bar  
	 * 
	 * @param ctx
	 */
	public static void saveIsEnemyHeathBarEnabled(Context ctx, boolean isEnemyHealthBarEnabled)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor prefEditor = sharedPref.edit();
		prefEditor.putBoolean("isEnemyHealthBarEnabled", isEnemyHealthBarEnabled);
		prefEditor.commit();
	}


	/**
	 * This function returns the resume saved game flag
	 * @param ctx
	 * @return boolean
	 */
	public static boolean getIsGameResumed(Context ctx)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx); 
		return sharedPref.getBoolean("isResumeGame", false);
	}

	/**
	 * This function returns the flag of Enebaling Enemy Health Bar in game 
	 * @param ctx
	 * @return boolean
	 */
	public static boolean getIsEnemyHeathBarEnabled(Context ctx)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx); 
		// Health bars default to enabled when the setting has never been saved.
		return sharedPref.getBoolean("isEnemyHealthBarEnabled", true);
	}


	/**
	 * This function saves favors in SharedPreferences
	 * 
	 * @param ctx
	 */
	public static void setFavorsInSharedPreferences(Context ctx, int favours)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor prefEditor = sharedPref.edit();

		prefEditor.putInt("favours", favours);
		prefEditor.commit();
	}

	/**
	 * This function returns the favor points stored in SharedPreferences
	 * @param ctx
	 * @return int
	 */
	public static int getFavorsFromSharedPreferences(Context ctx)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx); 
		return sharedPref.getInt("favours", 0);
	}

	/**
	 * This method stores the current game state in SharedPreferences
	 * @param context
	 */
	public static void saveCurrentState(Context context)
	{

		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor prefEditor = sharedPref.edit();

		prefEditor.putInt(TapDefenseConstants.PREFS_NAME_CURRENT_STATE, config.currentState);

		prefEditor.commit();
	}

	/**
	 * This method reads the game state from the SharedPreferences
	 * @param context
	 * @return int currentState
	 */
	public static int getCurrentState(Context context)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

		// Returns -1 when no state has been saved.
		return sharedPref.getInt(TapDefenseConstants.PREFS_NAME_CURRENT_STATE, TapDefenseConstants.STATE_INVALID);
	}

	public static GameState getSavedGameState(Context context)
	{
		GameState savedGameState = TapDefenseDataHelper.getInstance(context).getGameState();
		if(savedGameState != null)
			return savedGameState;
		else
			return null;
	}

	public static ArrayList<TowerState> getSavedTowers(Context context)
	{
		ArrayList<TowerState> towersList = TapDefenseDataHelper.getInstance(context).getTowersStates();
		if(towersList != null)
			return towersList;
		else
			return null;
	}

	public static ArrayList<TowerState> getTutorialTowers(Context context)
	{
		ArrayList<TowerState> towersList = TapDefenseDataHelper.getInstance(context).getTutorialTowersStates();
		if(towersList != null)
			return towersList;
		else
			return null;
	}

	public static ArrayList<EnemyState> getSavedEnemies(Context context)
	{

		ArrayList<EnemyState> enemiesList = TapDefenseDataHelper.getInstance(context).getEnemiesStates();
		if(enemiesList != null)
			return enemiesList;
		else
			return null;
	}

	/**
	 * This method marks the enemy as exited, creates an object of Enemy State from it and updates it in DB
	 * 
	 * @param enemy
	 * @param context
	 */
	public static void UpdateEnemy(Enemy enemy, Context context)
	{
		// The enemy is marked as exited before the snapshot, so the stored row records the exit.
		enemy.isExit = 1;

		EnemyState enemyState = new EnemyState();
		enemyState.setEnemyName(enemy.name);
		enemyState.setPositionX((int)(enemy.getCurrentX()));
		enemyState.setPositionY((int)(enemy.getCurrentY()));

		if (enemy.getAnimation() != null)
		{
			enemyState.setAnimationID(enemy.getAnimation().getAnimationID());
		}
		else
		{
			enemyState.setAnimationID(0);
		}

		enemyState.setSelectedWayPointsIndex(enemy.selectedWayPointsIndex);
		enemyState.setIsExit(enemy.isExit);
		enemyState.setRemainingHitPoints(enemy.remainingHitPoints);

		TapDefenseDataHelper.getInstance(context).updateEnemyState(enemyState, enemy.enemyStateID);
	}


	/**
	 * This is utility method that will save state of all remaining enemies on screen
	 * in case player presses the back button or exits the game. It will basically update
	 * values for enemies in data table so that we can have current values if user wants to
	 * resume
	 * 
	 * @param context
	 */
	public static void UpdateEnemies(Context context)
	{
		// Exceptions are printed and swallowed, so a failure leaves the remaining enemies
		// unwritten.
		try
		{
			TapDefenseConfig config = TapDefenseConfig.getInstance(context);

			for (Enemy enemy : config.gameView.getEnemies().keySet())
			{  
				EnemyState enemyState = new EnemyState();
				enemyState.setEnemyName(enemy.name);
				enemyState.setPositionX((int)(enemy.getCurrentX()));
				enemyState.setPositionY((int)(enemy.getCurrentY()));

				if (enemy.getAnimation() != null)
				{
					enemyState.setAnimationID(enemy.getAnimation().getAnimationID());
				}
				else
				{
					enemyState.setAnimationID(0);
				}
				enemyState.setSelectedWayPointsIndex(enemy.selectedWayPointsIndex);
				enemyState.setIsExit(enemy.isExit);
				enemyState.setRemainingHitPoints(enemy.remainingHitPoints);

				TapDefenseDataHelper.getInstance(context).updateEnemyState(enemyState, enemy.enemyStateID);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This is utility method that will save state of all towers currently on the screen
	 * in case player presses the back button or exits the game. It will basically update
	 * values for towers in data table so that we can have current values if user wants to
	 * resume game.
	 * 
	 * @param context
	 */
	public static void updateTowers(Context context)
	{
		// Exceptions are printed and swallowed, so a failure leaves the remaining towers
		// unwritten.
		try
		{
			TapDefenseConfig config = TapDefenseConfig.getInstance(context);
			// A single TowerState is reused and refilled for every tower.
			TowerState towerState = new TowerState();

			for (Tower tower : config.gameView.getTowers().keySet())
			{  
				towerState.setTowerId(tower.towerType.getId());
				towerState.setPositionX((int)(tower.getCurrentX()));								//AbsoluteX
				towerState.setPositionY((int)(tower.getCurrentY()));								//AbsoluteY
				towerState.setCurrentOrdinal(tower.currentOrdinal);
				towerState.setTowerAngle(tower.getCurrentAngle());

				TapDefenseDataHelper.getInstance(context).updateTowerState(towerState, tower.towerStateID);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * This method updates save point in data layer.
	 * 
	 * @param context
	 * @param savePointID
	 */
	public static void updateSavePoint(Context context, long savePointID)
	{
		try
		{
			TapDefenseConfig config = TapDefenseConfig.getInstance(context);
			TapDefenseSavePoint savePoint = new TapDefenseSavePoint();

			savePoint.setLevel(config.currentLevelIndex);					//could be currentLevelNumber
			savePoint.setScore(config.currentScore);
			savePoint.setGold(config.currentGold);					
			savePoint.setModeID(config.selectedGameMode);
			// Save points record currentMap's map ID, while getCurrentGameState records
			// selectedMapIndex.
			savePoint.setMapID(config.currentMap.getMap_id());
			savePoint.setLevelPackID(config.selectedLevelPack);
			savePoint.setLives(config.currentLives);
			savePoint.setHalos(config.currentHalos);
			savePoint.setSpeedFactor(config.gameSpeed);
			savePoint.setInterestRate(config.interestRate);
			savePoint.setInterestTowerCurrentOrdinal(config.currentOrdinal_InterestTower);

			//Saving Current Date and Time in database with save point
			Date date = new Date(System.currentTimeMillis());
			String timeStamp;

			// Builds " Y-M-D HH:MM:SS Z" with a leading space, unpadded month and day, and
			// zero-padded time. The last field is getTimezoneOffset in whole hours. It is positive
			// west of UTC and truncated, so an offset of 330 minutes gives 5.
			timeStamp = " " + (date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate();

			String hrs;
			if (date.getHours() < 10)
				hrs = "0" + String.valueOf(date.getHours());
			else 
				hrs = String.valueOf(date.getHours());

			String min;
			if (date.getMinutes() < 10)
				min = "0" + String.valueOf(date.getMinutes());
			else 
				min = String.valueOf(date.getMinutes());

			String sec;
			if (date.getSeconds() < 10)
				sec = "0" + String.valueOf(date.getSeconds());
			else 
				sec = String.valueOf(date.getSeconds());

			timeStamp += " " + hrs + ":" + min + ":" + sec;
			timeStamp += " " + date.getTimezoneOffset()/60;

			savePoint.setTimeStamp(timeStamp);

			// Tower rows are brought up to date before the save point and its tower states are
			// written, so the save holds current positions and ordinals.
			updateTowers(context);

			TapDefenseDataHelper.getInstance(context).updateSavePoint(savePointID, savePoint);
			TapDefenseDataHelper.getInstance(context).insertTowerStatesInSavePoints(savePointID);
			TapDefenseDataHelper.getInstance(context).insertSavePointResearchTowers(savePointID);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This method inserts save point in data layer.
	 * 
	 * @param context
	 */
	public static void insertSavePoint(Context context)
	{
		try
		{
			TapDefenseConfig config = TapDefenseConfig.getInstance(context);
			TapDefenseSavePoint savePoint = new TapDefenseSavePoint();

			savePoint.setLevel(config.currentLevelIndex);					//could be currentLevelNumber
			savePoint.setScore(config.currentScore);						
			savePoint.setGold(config.currentGold);							
			savePoint.setModeID(config.selectedGameMode);
			savePoint.setMapID(config.currentMap.getMap_id());
			savePoint.setLevelPackID(config.selectedLevelPack);
			savePoint.setLives(config.currentLives);
			savePoint.setHalos(config.currentHalos);
			savePoint.setSpeedFactor(config.gameSpeed);
			savePoint.setInterestRate(config.interestRate);
			savePoint.setInterestTowerCurrentOrdinal(config.currentOrdinal_InterestTower);

			//Saving Current Date and Time in database with save point
			Date date = new Date(System.currentTimeMillis());
			String timeStamp;

			// Uses the same timestamp format as updateSavePoint.
			timeStamp = " " + (date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate();

			String hrs;
			if (date.getHours() < 10)
				hrs = "0" + String.valueOf(date.getHours());
			else 
				hrs = String.valueOf(date.getHours());

			String min;
			if (date.getMinutes() < 10)
				min = "0" + String.valueOf(date.getMinutes());
			else 
				min = String.valueOf(date.getMinutes());

			String sec;
			if (date.getSeconds() < 10)
				sec = "0" + String.valueOf(date.getSeconds());
			else 
				sec = String.valueOf(date.getSeconds());

			timeStamp += " " + hrs + ":" + min + ":" + sec;
			timeStamp += " " + date.getTimezoneOffset()/60;

			savePoint.setTimeStamp(timeStamp);

			updateTowers(context);

			// The new row ID links the tower states and researched towers to this save point.
			long savePointId = TapDefenseDataHelper.getInstance(context).insertSavePoint(savePoint);
			TapDefenseDataHelper.getInstance(context).insertTowerStatesInSavePoints(savePointId);
			TapDefenseDataHelper.getInstance(context).insertSavePointResearchTowers(savePointId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This utility method provide name of the level when it is needed. The level name can be different
	 * when same level number belongs to different level pack
	 * 
	 * @param context
	 * @param levelPackID
	 * @param levelNumber
	 * @return String (levelName)
	 */
	public static String getLevelNamebyNumber(Context context, int levelPackID, int levelNumber)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		if(config.levels == null)
		{
			config.levels = new ArrayList<TapDefenseLevel>();
		}


		// The level list is cached on the config and loaded for levelPackID only when it is empty.
		// A non-empty list is used as it is, whatever pack it came from.
		if(config.levels.size() <= 0)
			config.levels = config.tapDefenseDataHelper.getLevels(levelPackID);

		if(config.levels != null)
		{
			for(TapDefenseLevel level : config.levels)
			{
				if(level.getLevel_number() == levelNumber)
					return level.getLevel_name();
			}
		}

		// An unknown level number gives an empty name.
		return ("");
	}

	/**
	 * This method recalculates the boost that booster towers give to all towers in their range
	 * 
	 * @param context
	 */
	public static void boostTowersNow(Context context)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		Hashtable<Tower, Tower> towers = config.gameView.getTowers();
		ArrayList<Tower> boosters = new ArrayList<Tower>();
		ArrayList<Tower> otherTowers = new ArrayList<Tower>();

		//		Iterating over all the towers available and put Booster Towers in 
		//		BoostedTowers array and other towers in OtherTowers array. 
		Iterator<Tower> itr = towers.values().iterator();
		Tower twr;

		while(itr.hasNext()) 
		{
			twr = itr.next();
			if (twr.towerType.getId() == TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID)   // if tower is boosterTower
			{
				boosters.add(twr); // add in boostertower arraylist
			}
			else
			{
				otherTowers.add(twr);
			}
		}

		int otherTowersSize = otherTowers.size();
		int boostersSize = boosters.size();

		//Refresh the values so that we have the actual values of the towers
		for (int i = 0; i < otherTowersSize; i++)
		{
			otherTowers.get(i).boostedBy = 0;
			otherTowers.get(i).percentageBoostedBy = 0;
		}
		for (int i = 0; i < boostersSize; i++)
		{
			boosters.get(i).boostedBy = 0;
		}


		// Boosters only boost non-booster towers. Each booster in range adds its effect once per
		// upgrade ordinal, and the effects of several boosters add up. Example for a flat-damage
		// tower: damage 50, booster percentage 20 and ordinal 2 give 50 * 20 / 100 = 10 twice, so
		// boostedBy becomes 20.
		int currentOrdinal = 0;

		for(int i = 0; i < boostersSize; i++)
		{
			for(int j = 0; j < otherTowersSize; j++)
			{
				if(ifTowerInBoosterRange(boosters.get(i), otherTowers.get(j), context))
				{
					currentOrdinal = boosters.get(i).towerUpgrade.getOrdinal(); // the boost is applied once per upgrade ordinal of the booster tower

					for(int k = 0; k<currentOrdinal; k++)
					{
						// Towers that deal percentage damage get a larger percentage instead of
						// extra flat damage.
						if(otherTowers.get(j).towerUpgrade.getPercentageDamage() > 0){

							otherTowers.get(j).percentageBoostedBy += Math.round((boosters.get(i).towerUpgrade.getPercentageDamage() / 100)
							* (otherTowers.get(j).towerUpgrade.getPercentageDamage() / 100) * 100);
						}
						else{
							otherTowers.get(j).boostedBy += (otherTowers.get(j).towerUpgrade.getDamage() * boosters.get(i).towerUpgrade.getPercentageDamage())/100;
						}
					}
				}
			}
		}
	}


	/**
	 * This method is used to unboost all towers in range of a booster tower 
	 * 
	 * @param Tower boosterTower
	 * @param Context
	 */
	public static void unBoostTowersInBoosterRange(Tower boosterTower, Context context)
	{
		int currentOrdinal;
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);

		// Check with All towers which are currently on map
		Hashtable<Tower, Tower> towers = config.gameView.getTowers();

		if(towers != null)
		{
			for (Tower t : towers.keySet())
			{  
				if (ifTowerInBoosterRange(boosterTower, t, context)){
					// Subtracts once per ordinal, matching the additions in boostTowersNow. This
					// loop walks every tower on the map, boosters included.
					currentOrdinal = boosterTower.towerUpgrade.getOrdinal();

					for(int j = 0; j<currentOrdinal; j++)          // reduced by multiple times
					{
						if(t.towerUpgrade.getPercentageDamage() > 0){
							t.percentageBoostedBy -= Math.round(((t.towerUpgrade.getPercentageDamage()/100))
									*(boosterTower.towerUpgrade.getPercentageDamage()/100)
							* 100);	
						}
						else{
							t.boostedBy -= Math.round(t.towerUpgrade.getDamage()
									* boosterTower.towerUpgrade.getPercentageDamage()/100);
						}
					}
				}
			}	
		}
	}

	/**
	 * 
	 * This method check whether a particular tower lie in the range of BoostedTower or not
	 * 
	 * @param boosterTower
	 * @param tower
	 * @return boolean
	 */
	public static boolean ifTowerInBoosterRange(Tower boosterTower, Tower tower, Context context)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		//if tower lies inside the range then
		Point p1 = new Point((int)boosterTower.getCurrentX(), (int)boosterTower.getCurrentY());
		Point p2 = new Point((int)tower.getCurrentX(), (int)tower.getCurrentY());

		double distance = getDistance(p1, p2);

		// The range is inclusive and scaled. A range of 100 with scaleFactorX 1.5 reaches 150
		// units.
		if (distance > boosterTower.towerUpgrade.getRange() * config.scaleFactorX)
			return false;
		else
			return true;

	}


	public static Typeface getTypeFace(Context context, String fontName)
	{
		// The context must be an Activity. fontName is a path inside the app's assets.
		return Typeface.createFromAsset(((Activity) context).getAssets(), fontName);
	}

	public static boolean isTransitionalState(int state)
	{
		if(state == TapDefenseConstants.STATE_GAME_PLAY ||
				state == TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED ||
				state == TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW ||
				state == TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW ||
				state == TapDefenseConstants.STATE_GAME_SAVE_POINT ||
				state == TapDefenseConstants.STATE_DEFAULT ||
				state == TapDefenseConstants.STATE_CONFIRM_TOWER_SELL)

		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isGameViewState(int state)
	{
		// Every transitional state is also a game-view state. This check adds states 4, 5 and 25.
		if(state == TapDefenseConstants.STATE_GAME_PLAY ||
				state == TapDefenseConstants.STATE_GAME_PAUSE ||
				state == TapDefenseConstants.STATE_GAME_TUTORIAL ||
				state == TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED ||
				state == TapDefenseConstants.STATE_ENEMY_INSPECTION_VIEW ||
				state == TapDefenseConstants.STATE_TOWER_INSPECTION_VIEW ||
				state == TapDefenseConstants.STATE_GAME_SAVE_POINT ||
				state == TapDefenseConstants.STATE_DEFAULT ||
				state == TapDefenseConstants.STATE_CONFIRM_TOWER_SELL ||
				state == TapDefenseConstants.STATE_CANCEL_TOWER_SELL)

		{
			return true;
		}
		else
		{
			return false;
		}
	}


	/**
	 * Messages below LOG_PRIORITY are dropped. Any type other than LOG_TYPE_ERROR logs at info
	 * level.
	 */
	public static void tdLog(String filter, String text, int priority, int printingType)
	{
		if (priority >= TapDefenseConstants.LOG_PRIORITY)
		{
			if (printingType == TapDefenseConstants.LOG_TYPE_ERROR)
			{
				Log.e(filter, text);
			}
			else
			{
				Log.i(filter, text);
			}
		}
	}

	public static void resetSettingsForNewGame(Context context)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);
		config.currentLevelIndex = 0;
		config.enemyDeadCounter = 0;
		config.enemyExitedCounter = 0;
		config.setToDefaultsValue();
		deleteTowerState(context);
		deleteEnemiesState(context);
		deleteGameState(context);
		// Clearing the flag makes getIsGameResumed report false once the saved state has been
		// deleted.
		Utility.saveIsGameResumed(context, false);

		TapDefenseDataHelper.getInstance(context).deleteResearchedTowers();
		TapDefenseDataHelper.getInstance(context).resetRequiresResearchForAllInTowerType();
	}

	public static void resetSettingsForMainMenu(Context context)
	{
		Utility.saveIsGameResumed(context, false);
	}

	/**
	 * This method calculates the damage received by the enemy
	 * 
	 * @param context
	 * @param projectile
	 * @param tower
	 * @param enemy
	 */
	public static void processEnemyDamaging(Context context, Projectile projectile, Tower tower, Enemy enemy)
	{
		TapDefenseConfig config = TapDefenseConfig.getInstance(context);


		// The projectile is removed before any damage is resolved.
		if(projectile != null){
			config.gameView.remove(projectile);    	
		}

		boolean killed = false;

		// Splash needs a radius above 0 and a projectile. Without a projectile, only the target is
		// hurt.
		if (tower.towerUpgrade.getSplashDamageRadius() > 0)
		{
			Collection<Enemy> enemies = config.gameView.enemies.values();
			Iterator<Enemy> itr = enemies.iterator();
			Enemy enemySplash;

			// Only splash towers slow the target here. A hit modifier of 30 gives slowFactor 0.7,
			// timed from now.
			enemy.slowFactor = (100.0f - tower.towerUpgrade.getHitSpeedModifier())/100;
			enemy.slowTime = System.currentTimeMillis();


			while(itr.hasNext()) 
			{
				// The target and enemies that have already exited are left out of the splash. The
				// target is handled below.
				enemySplash = itr.next();
				//Resolve splash damage for projectile enemies
				if (enemySplash != enemy && enemySplash.isExit != 1)
				{
					if(projectile != null){

						//and then check if she is in range of that projectile
						Point projectilePoint = new Point((int)projectile.getCurrentX(), (int)projectile.getCurrentY());
						Point enemyPoint = new Point((int)enemySplash.getCurrentX(), (int)enemySplash.getCurrentY());

						double distance = getDistance(projectilePoint, enemyPoint);
						// Splash reach is measured from the projectile's position and scaled by
						// scaleFactorX.
						if (distance <= tower.towerUpgrade.getSplashDamageRadius() * config.scaleFactorX)
						{
							// this enemy is hit by projectile use tower power for this enemy.
							enemySplash.remainingHitPoints -= tower.towerUpgrade.getSplashDamage();
							enemySplash.slowFactor = (100.0f - tower.towerUpgrade.getSplashSpeedModifier())/100;
							enemySplash.slowTime = System.currentTimeMillis(); 
							if (enemySplash.remainingHitPoints <= 0)
							{
								// A kill marks the enemy as exited so later hits skip it. It pays
								// goldBonusForKill as both gold and score. The enemy is removed
								// from this tower's range lists by its ID as a string.
								killed = true;
								enemySplash.isExit = 1;
								config.enemyDeadCounter += 1;
								Log.i("Projectile", "Splashed Enemy ----  deadCount: " + config.enemyDeadCounter + " Total: " + config.totalNumberOfEnemies);
								config.currentGold += enemySplash.goldBonusForKill;
								config.currentScore += enemySplash.goldBonusForKill;

								tower.enemiesInRangeIDs.remove("" + enemySplash.getEnemyID());
								tower.enemiesInRange.remove("" + enemySplash.getEnemyID());

								enemySplash.startDeathAnimation();
								SoundManager.getInstance(context).playTickSound(getSoundRID(context, "enemykilled.mp3"));

							}
						}
					}
				}
			}
		}

		// updateTopBar is posted to the UI thread, because Android views may only be changed
		// there.
		if (killed)
			((TapDefenseActivity) context).runOnUiThread(new Runnable() {
				public void run() {
					((TapDefenseActivity) context).updateTopBar();
				}
			});


		// Then process the target enemy
		if (enemy.isExit != 1)
		{

			// Percentage damage takes a share of the current remaining hit points, so each hit
			// removes less as health falls. percentageBoostedBy adds a further share. Flat damage
			// adds boostedBy to the upgrade damage.
			if(tower.towerUpgrade.getPercentageDamage() > 0){
				float decrement = enemy.remainingHitPoints * (tower.towerUpgrade.getPercentageDamage() / 100);

				if (tower.percentageBoostedBy > 0)
				{
					float decremntBosstedPercentage = tower.percentageBoostedBy / 100; 
					decremntBosstedPercentage *= enemy.remainingHitPoints;
					decrement += decremntBosstedPercentage;

				}
				enemy.remainingHitPoints -= decrement;


			}
			else if (tower.towerUpgrade.getDamage() > 0)
			{
				enemy.remainingHitPoints -= (tower.towerUpgrade.getDamage() + tower.boostedBy);
			}
			enemy.setEnemyStrenght();			


			if (enemy.remainingHitPoints <= 0)
			{
				
				enemy.isExit = 1;
				config.enemyDeadCounter += 1;
				Log.i("Projectile", "target Enemy ----  deadCount: " + config.enemyDeadCounter + " Total: " + config.totalNumberOfEnemies);
				config.currentGold += enemy.goldBonusForKill;
				config.currentScore += enemy.goldBonusForKill;		
				tower.enemiesInRangeIDs.remove("" + enemy.getEnemyID());
				tower.enemiesInRange.remove("" + enemy.getEnemyID());
				
				((TapDefenseActivity) context).runOnUiThread(new Runnable() {
					public void run() {
						// The death animation, the top bar update and the sound all run together
						// on the UI thread.
						enemy.startDeathAnimation();
						((TapDefenseActivity) context).updateTopBar();
						SoundManager.getInstance(context).playTickSound(getSoundRID(context,"enemykilled.mp3"));
					}
				});
			}
		}
	}


	/**
	 * This method find point on circumference of circle from a given center/control point and angle with the x-axis
	 * 
	 * @param startPoint
	 * @param angle
	 * @return Point
	 */
	public static Point getPointAtDistanceAndAngle(Point startPoint, double angle, double distance)
	{
		Point controlPoint = new Point();
		// Uses the same angle convention as calculateAngle, so positive angles move down the
		// screen.
		double finalAngle = angle % 360;

		// Dividing by 57 turns degrees into roughly radians, and the int cast truncates toward
		// zero. Example: start (0,0), angle 90 and distance 100 give (0,99).
		controlPoint.x = startPoint.x + (int)((Math.cos(finalAngle/57)) * distance);
		controlPoint.y = startPoint.y + (int)((Math.sin(finalAngle/57)) * distance);

		return controlPoint;
	}


	//Code to Save and get Tapjoy SuccefulVG Status
	/*
	 * This method saves Successfully downloaded VG's status in SharedPreferences
	 */
	public static void saveSuccessfullyVGDownloadedStatus(Context context,String vgID)
	{
		String PrevSuccessfullVGEntries= getSuccessfullyVGDownloadedStatus(context);
		Log.i("VG", PrevSuccessfullVGEntries+"");
		// Entries are appended as "||id||", so IDs a and b give "||a||||b||". The contains test is
		// a plain substring match.
		if(!PrevSuccessfullVGEntries.contains(vgID)){
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor prefEditor = sharedPref.edit();
			prefEditor.putString("SuccessfullyVGDownloadedStatus", PrevSuccessfullVGEntries+"||"+vgID+"||");

			prefEditor.commit();
		}


	}


	/** * This method returns the saved string of vg's downloaded status from shared preferences 
	 * @param context
	 * @return
	 */
	public static String getSuccessfullyVGDownloadedStatus(Context context)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		// Empty when nothing has been saved yet.
		String SuccessfullyVGDownloadedStatus = sharedPref.getString("SuccessfullyVGDownloadedStatus", ""); 
		return SuccessfullyVGDownloadedStatus;   

	}

}
