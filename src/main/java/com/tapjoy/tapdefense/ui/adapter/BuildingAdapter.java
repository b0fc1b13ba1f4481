/*
 * Fills the building-mode list with the tower types that can be built, and starts tower placement
 * when a row is tapped. Every row reads shared game state from the TapDefenseConfig singleton: the
 * tower type comes from towerTypesBuild by position, and its level-one stats come from
 * towerUpgradesBuild under a key built from the type id. getView greys out the icon when gold,
 * per-type limits, water rules or free map points rule the tower out. onClick repeats the gold,
 * halo and point checks, and if they pass it records the chosen index in config and switches the
 * activity to the placement state. gameSettingChecks serves both paths, and isItemClicked lets it
 * show the flying-tower alert only for a click.
 */
package com.tapjoy.tapdefense.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerType;
import com.tapjoy.tapdefense.common.bean.TapDefenseTowerUpgrade;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.common.utility.Utility;
import com.tapjoy.tapdefense.sound.SoundManager;
import com.tapjoy.tapdefense.tower.Tower;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;
import com.tapjoy.tapdefense.ui.alert.AlertMaxFlyingTower;

/*
 * @category Building mode tower item list adapter
 * It is responsible for setting tower list items data.
 * 
 */

public class BuildingAdapter extends BaseAdapter implements View.OnClickListener
{

	/**
	 * Later cast both to Activity and to TapDefenseActivity, so the adapter must be built with
	 * that activity as its context.
	 */
	Context context = null;
	TapDefenseConfig config = null;
	Bitmap bitmap = null;
	/**
	 * Result of gameSettingChecks. Every passing branch sets it to true and no line sets it to
	 * false, so it is true whenever the method reaches its final return.
	 */
	boolean addTower = true ;
	/**
	 * getView clears this and onClick sets it before calling gameSettingChecks, so drawing rows
	 * never opens the flying-tower alert.
	 */
	boolean isItemClicked = false ;


	public BuildingAdapter(Context c) 
	{
		this.context = c ;
		config = TapDefenseConfig.getInstance(context);
	}
	
	public int getCount() 
	{
		return config.towerTypesBuild.size();
	}

	public Object getItem(int position) 
	{
		// Returns the position itself rather than a tower type; callers map it back through
		// config.towerTypesBuild.
		return position;
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row ;
		// A recycled row is reused, so every label and text below must be set again on each call,
		// or the row would keep values from another tower.
		if(convertView != null)
		{
			row = convertView ;
		}
		else
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View buildingRef = ((Activity)context).findViewById(R.layout.list_menu);
			row = inflater.inflate(R.layout.building_item, (ViewGroup) buildingRef);
		}
		
		ImageView towerImage = (ImageView) row.findViewById(R.id.building_image_tower_icon1);
		TextView towerName = (TextView) row.findViewById(R.id.building_name);
		TextView towerDescription = (TextView) row.findViewById(R.id.building_description);
		TextView towerDamage = (TextView) row.findViewById(R.id.building_dmg_value);
		TextView towerSplash = (TextView) row.findViewById(R.id.building_splash_value);
		TextView towerRate = (TextView) row.findViewById(R.id.building_rate_value);
		TextView towerRange = (TextView) row.findViewById(R.id.building_range_value);
		TextView towerCoinCost = (TextView) row.findViewById(R.id.building_coins_value);
		TextView towerSplashLabel = (TextView) row.findViewById(R.id.building_splash);
		
		// Builds the lookup key for the tower's first upgrade level; for example, type id 3 gives
		// "3wtihUpgrade1". towerUpgradesBuild must hold an entry under this key for every
		// buildable type, because the getters below are called on the result directly.
		String currentTowerKey=config.towerTypesBuild.get(position).getId()+"wtihUpgrade"+"1";
		
		String picName=config.towerTypesBuild.get(position).getTowerImageName();
		// Strips the file extension so the name can serve as a resource name; for example,
		// "arrow.png" becomes "arrow".
		int dotPos=picName.indexOf('.');
		// Cleared so the gameSettingChecks call in the condition below cannot open the alert while
		// the list is being drawn.
		isItemClicked = false ;
	
		
		if(dotPos>-1)
			picName=picName.substring(0, dotPos);
		// The faded image is chosen when any of these holds: gold is below the level-one cost, a
		// tower limit is reached, a water tower is shown on a map without water, the water or land
		// points are used up (checked only when their counter is positive), or every scaled tower
		// point is taken. For example, with 5 scaled points, a towerCounter of 5 gives 5 > 4, so
		// the icon fades.
		if( config.currentGold < config.towerUpgradesBuild.get(currentTowerKey).getUpgradeGoldCost()
				|| !gameSettingChecks(config.towerTypesBuild.get(position))
				|| (config.currentMap.getIsAquaMap()!=TapDefenseConstants.MAP_IS_AQUA_WATER_BASED && config.towerTypesBuild.get(position).getIsAqua()==TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)
				|| ((config.aquaPointsCounter>0   &&config.towerCounterAqua >=config.aquaPointsCounter && config.towerTypesBuild.get(position).getIsAqua()==TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED))
				|| ((config.nonAquaPointsCounter>0 &&config.towerCounterNonAqua >=config.nonAquaPointsCounter && config.towerTypesBuild.get(position).getIsAqua()==TapDefenseConstants.TOWER_IS_NONAQUA_WATER_BASED))
				|| config.towerCounter > config.scaledTowerPoints.size() - 1)
			picName+="_faded";
		
		// Types with ids up to this constant use bundled drawables found by name, so both picName
		// and picName plus "_faded" must exist as drawable names in the app package.
		if(config.towerTypesBuild.get(position).getId()<=TapDefenseConstants.DEFAULT_NON_DOWNLOADED_TOWERS)
		{
			
			int rId = context.getResources().getIdentifier(picName,"drawable","com.tapjoy.tapdefense");
			bitmap=BitmapFactory.decodeResource(context.getResources(), rId);
			towerImage.setImageBitmap(bitmap);
		}
		else
		{
			// towers with higher ids are loaded through Utility.getImageFromVG
			towerImage.setImageBitmap(Utility.getImageFromVG(context, "Tower_"+config.towerTypesBuild.get(position).getId(), picName));
		}
		
		// Damage text: a flat damage value is written first, and a positive percentage damage
		// overwrites it with something like "25.0%".
		String valueToSet="";
		towerName.setText(config.towerTypesBuild.get(position).getName());
		towerDescription.setText(config.towerUpgradesBuild.get(currentTowerKey).getSummary());
		
		if(config.towerUpgradesBuild.get(currentTowerKey).getDamage()>0)
		valueToSet+=config.towerUpgradesBuild.get(currentTowerKey).getDamage();
		if(config.towerUpgradesBuild.get(currentTowerKey).getPercentageDamage()>0)
			valueToSet=config.towerUpgradesBuild.get(currentTowerKey).getPercentageDamage()+"%";
		towerDamage.setText(valueToSet);
		// For decimal text, only the first digit after the point is read. When that digit is 0,
		// the fraction is cut off and the percent sign is put back, so "25.0%" is shown as "25%"
		// and "40.0" as "40".
		if(valueToSet.indexOf('.')>=0){
			int valueAfterDecimalP= Integer.parseInt(valueToSet.trim().substring(valueToSet.indexOf('.')+1,valueToSet.indexOf('.')+2));
			if(valueAfterDecimalP>0)
				towerRate.setText(valueToSet);
			else{
				valueToSet=valueToSet.substring(0, valueToSet.indexOf('.'));
				if(config.towerUpgradesBuild.get(currentTowerKey).getPercentageDamage()>0)
					valueToSet=valueToSet+"%";
				towerDamage.setText(valueToSet);
			}
		}
		
		// A positive hit-speed modifier marks a slowing tower, so the splash column is relabelled
		// and shows the slow value. Otherwise it shows splash damage. The label is reset in both
		// branches because rows are recycled.
		if(config.towerUpgradesBuild.get(currentTowerKey).getHitSpeedModifier()>0)
		{
			towerSplashLabel.setText("Slows:");
			
			valueToSet=""+config.towerUpgradesBuild.get(currentTowerKey).getHitSpeedModifier();
			towerSplash.setText(valueToSet);
			if(valueToSet.indexOf('.')>=0)
			{
				// Cuts off at the point rather than rounding, so "0.75" would be shown as "0".
				towerSplash.setText(valueToSet.substring(0,valueToSet.indexOf('.')));
			}
		}
		else{
			towerSplashLabel.setText("Splash:");
			valueToSet=""+config.towerUpgradesBuild.get(currentTowerKey).getSplashDamage();
			towerSplash.setText(valueToSet);
			if(valueToSet.indexOf('.')>=0)
			{
				towerSplash.setText(valueToSet.substring(0,valueToSet.indexOf('.')));
			}
			
		}
		
		// Rate of fire keeps its decimals only when the first digit after the point is non-zero:
		// "1.5" stays as it is, "2.0" becomes "2", and "1.05" becomes "1".
		valueToSet=""+config.towerUpgradesBuild.get(currentTowerKey).getRateOfFire();
		towerRate.setText(valueToSet);
		if(valueToSet.indexOf('.')>=0){
				int valueAfterDecimalP= Integer.parseInt(valueToSet.trim().substring(valueToSet.indexOf('.')+1,valueToSet.indexOf('.')+2));
				if(valueAfterDecimalP>0)
					towerRate.setText(valueToSet);
				else
					towerRate.setText(valueToSet.substring(0,valueToSet.indexOf('.')));
		}
		
		
		// Range and cost are always cut to their whole part, so "120.0" is shown as "120".
		valueToSet=""+config.towerUpgradesBuild.get(currentTowerKey).getRange();
		towerRange.setText(valueToSet);
		if(valueToSet.indexOf('.')>=0)
			towerRange.setText(valueToSet.substring(0,valueToSet.indexOf('.')));
		
		
		valueToSet=""+config.towerUpgradesBuild.get(currentTowerKey).getUpgradeGoldCost();
		towerCoinCost.setText(valueToSet);
		if(valueToSet.indexOf('.')>=0)
			towerCoinCost.setText(valueToSet.substring(0,valueToSet.indexOf('.')));
	
		// The adapter handles the click itself. The tag holds the position so that onClick can
		// index towerTypesBuild.
		row.setOnClickListener(this);
		row.setTag(position);
		return row;
	}

	public void onClick(View v) {

		// Taps are ignored while a tower is already selected in config.
		if(config.selectedTower==null){
		
			// Set before gameSettingChecks runs, so a flying-tower limit hit from this click can
			// show its alert.
			isItemClicked = true ;	
		int selectedTowerIndex=Integer.parseInt(v.getTag().toString());
		if(config.towerTypesBuild.size()>0)
		{
			String key=config.towerTypesBuild.get(selectedTowerIndex).getId()+"wtihUpgrade"+"1";
			// Both the gold and the halo cost of the first level must be covered; otherwise the
			// click does nothing.
			if(config.currentGold >= config.towerUpgradesBuild.get(key).getUpgradeGoldCost()
					&& config.currentHalos>= config.towerUpgradesBuild.get(key).getUpgradeHaloCost())
			{
				// Stored in the shared config before the point checks, so it is changed even when
				// a check below returns early. The placement state reads it from there.
				config.selectedTowerIndex=selectedTowerIndex;
				SoundManager soundManager = SoundManager.getInstance(context);
				// The build sound plays before the point checks, so it also plays when no point
				// turns out to be free.
				soundManager.playTickSound(Utility.getSoundRID(context, "towerbuilt.mp3"));
				
				// When scaledTowerPoints is null, all point checks are skipped and only
				// gameSettingChecks decides.
				if(config.scaledTowerPoints!=null){//verify the map tower points not null
					 
						Log.i("GameSetting","ScaledPointSize="+config.scaledTowerPoints.size());
						Log.i("GameSetting","towerCounter="+config.towerCounter);
								
					// On water maps, water and land towers draw on separate point pools. A pool is
					// enforced only when its point counter is positive, so a counter of 0 blocks
					// nothing.
					if(config.currentMap.getIsAquaMap()==TapDefenseConstants.MAP_IS_AQUA_WATER_BASED)
					{
					if(config.towerTypesBuild.get(config.selectedTowerIndex).getIsAqua()==TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)
					{
						
						Log.i("GameSetting","aquaPointsCounter="+config.aquaPointsCounter);
						Log.i("GameSetting","towerCounterAqua="+config.towerCounterAqua);
						
						if(config.towerCounterAqua >= config.aquaPointsCounter
								&& config.aquaPointsCounter>0){
					
					return ;
						}
				    }
				else
					{	
						Log.i("GameSetting","nonAquaPointsCounter="+config.nonAquaPointsCounter);
						Log.i("GameSetting","towerCounterNonAqua="+config.towerCounterNonAqua);
					 if(config.towerCounterNonAqua >=  config.nonAquaPointsCounter
							 && config.nonAquaPointsCounter>0){
						
					   return ;
					    }
					}
			}
					else
						if(config.towerCounter > config.scaledTowerPoints.size() - 1)
							return ;
					
			}
			// Per-type and global limits come next. Even if they pass, a water tower on a map
			// without water leaves config and the view unchanged.
			if(gameSettingChecks(config.towerTypesBuild.get(config.selectedTowerIndex)))
			{

				if(config.currentMap.getIsAquaMap()==TapDefenseConstants.MAP_IS_AQUA_WATER_BASED)
				{
					// The flag is set before the view switch so that the placement state sees a
					// pending tower.
					config.isTowerTobePlaced = true;
					((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED);
				}
				else
				if(config.towerTypesBuild.get(config.selectedTowerIndex).getIsAqua()==TapDefenseConstants.TOWER_IS_AQUA_WATER_BASED)
				{
					// aqua towers cannot be placed on a map without water
				}
				else
				{
					config.isTowerTobePlaced = true;
					((TapDefenseActivity)context).switchViewTo(TapDefenseConstants.STATE_GAME_TOWER_BEING_PLACED);
				}
			}
			
		}
		}
		}
	}
	/**
	 * Returns false when the global limit or the limit for this tower type is reached. A max value
	 * of 0 or less means no limit; for example, maxArrows 3 with maxArrowsCounter 3 returns false.
	 * Types that match none of the listed ids only face the global limit.
	 */
	public boolean gameSettingChecks(TapDefenseTowerType towerType){
		
		if(config.maxTowers>0 )
		{
			if(config.maxTowers <= config.maxTowerCounter)
					
				return false;
			else
				addTower = true;
		}
		else
			addTower = true;
		
		// Each branch below compares one type's max value with its counter in the same way.
		if(towerType.getId()==TapDefenseConstants.TOWER_ARROW_TYPEID)
		{
			if(config.maxArrows>0)
			{
				if(config.maxArrows <= config.maxArrowsCounter)
				{
			
					return false;
				}
				else
					addTower = true;
			}
			else
				addTower = true;
		}
	else
		if(towerType.getId()==TapDefenseConstants.TOWER_CANNON_TYPEID)
		{
			if(config.maxCannon> 0)
			{
				if(config.maxCannon <= config.maxCannonCounter)
				{
					
					return false;
				}
				else
					addTower = true;
			}
			else
				addTower = true;
		}
	
		else
			if(towerType.getId()==TapDefenseConstants.TOWER_ICE_TYPEID)
			{
				if(config.maxIce> 0)
				{
					if(config.maxIce <= config.maxIceCounter)
					{
						
						return false;
					}
					else
						addTower = true;
				}
				else
					addTower = true;
			}
			else
				if(towerType.getId()==TapDefenseConstants.TOWER_MAGIC_TYPEID)
				{
					if(config.maxMagic> 0)
					{
						if(config.maxMagic <= config.maxMagicCounter)
						{
							
							return false;
						}
						else
							addTower = true;
					}
					else
						addTower = true;
				}
				else
					if(towerType.getId()==TapDefenseConstants.TOWER_STORM_TYPEID)
					{
						if(config.maxStorm> 0)
						{
							if(config.maxStorm <= config.maxStormCounter)
							{
								
								return false;
							}
							else
								addTower = true;
						}
						else
							addTower = true;
					}
					else
						if(towerType.getId()==TapDefenseConstants.TOWER_WATER_TYPEID)
						{
							if(config.maxWater> 0)
							{
								if(config.maxWater <= config.maxWaterCounter)
								{
									
									return false;
								}
								else
									addTower = true;
							}
							else
								addTower = true;
						}
						else
							if(towerType.getId()==TapDefenseConstants.TOWER_DAMAGEBOOSTER_TYPEID)
							{
								if(config.maxDamageBooster> 0)
								{
									if(config.maxDamageBooster <= config.maxDamageBoosterCounter)
									{
										
										return false;
									}
									else
										addTower = true;
								}
								else
									addTower = true;
							}
							else
								if(towerType.getId()==TapDefenseConstants.TOWER_FLAMETHROWER_TYPEID)
								{
									if(config.maxFlameThrower> 0)
									{
										if(config.maxFlameThrower <= config.maxFlameThrowerCounter)
										{
											
											return false;
										}
										else
											addTower = true;
									}
									else
										addTower = true;
								}
								else
									if(towerType.getId()==TapDefenseConstants.TOWER_GRENADE_TYPEID)
									{
										if(config.maxGrenade> 0)
										{
											if(config.maxGrenade <= config.maxGrenadeCounter)
											{
												
												return false;
											}
											else
												addTower = true;
										}
										else
											addTower = true;
									}
									else	
										if(towerType.getId()==TapDefenseConstants.TOWER_SUBMARINE_TYPEID)
										{
											if(config.maxSubmarine> 0)
											{
												if(config.maxSubmarine <= config.maxSubmarineCounter)
												{
													
													return false;
												}
												else
													addTower = true;
											}
											else
												addTower = true;
										}
										else
											if(towerType.getId()==TapDefenseConstants.TOWER_WARSHIP_TYPEID)
											{
												if(config.maxWarShip> 0)
												{
													if(config.maxWarShip <= config.maxWarShipCounter)
													{
														
														return false;
													}
													else
														addTower = true;
												}
												else
													addTower = true;
											}
											else
												if(towerType.getId()==TapDefenseConstants.TOWER_NIUEPORT_TYPEID)
												{
													// Nieuport and zeppelin towers share a combined cap
													// of three, counted from both counters. The cap
													// applies only when this type's own max value is
													// positive.
													if(config.maxNiueport> 0)
													{
														// at most three flying towers (zeppelins and nieuports together)
														if(3.0F  <= (config.maxZeppelinCounter+config.maxNiueportCounter))
														{
															// The alert shows only for a click; during getView,
															// isItemClicked is false.
															if(isItemClicked)
																showDialogue();
															
															return false;
														}
														else
															addTower = true;
													}
													else
														addTower = true;
												}
												else
													if(towerType.getId()==TapDefenseConstants.TOWER_ZEPPELIN_TYPEID)
													{
														if(config.maxZeppelin> 0)
														{
															if(3.0F <= (config.maxZeppelinCounter+config.maxNiueportCounter))
															{
																if(isItemClicked)
																showDialogue();
																
																return false;
															}
															else
																addTower = true;
														}
														else
															addTower = true;
													}
													else
														if(towerType.getId()==TapDefenseConstants.TOWER_EARTHQUAKE_TYPEID)
														{
															// An earthquake tower also needs a free location. A
															// throwaway Tower at the map midpoint is passed to
															// the search, and a null result means none was
															// found, so false is returned.
															if(config.maxEarthQuake> 0)
															{
																if(config.maxEarthQuake <= config.maxEarthQuakeCounter)
																{
																	
																	return false;
																}
																else
																{
																	// Same key format as getView uses, so the level-one
																	// stats are passed to the probe tower.
																	String towerKey=towerType.getId()+"wtihUpgrade"+"1";
																	TapDefenseTowerUpgrade towerUpgrade=config.towerUpgradesBuild.get(towerKey);
																	
																	Tower nearestChkTower=new Tower(context, config.midPointX,config.midPointY, towerType, towerUpgrade);
																	
																	
																	Point targetPoint = Utility.findClosestEarthquakeTowerLocationFor(
																			new Point(config.midPointX,config.midPointY),
																			nearestChkTower, context);

																	if(targetPoint==null)
																	{
																		return false;
																	}
																	
																	addTower = true;
																}
															}
															else
																addTower = true;
														}
		return addTower;
	}
	public void showDialogue()
	{
		// Shows the shared alert instance for the flying-tower limit.
		AlertMaxFlyingTower.getInstance(context).show();
		
	}
}
