/*
 * Tower entry holding name fields for three projectiles, title, base, turret, three upgrades,
 * tower and faded tower; each starts null, unlike the map entry's empty strings.
 */
package com.tapjoy.tapdefense.vg.bean;

public class TapdefenseTowerVG extends VirtualGood {
	public String projectile_1 = null;
	public String projectile_2 = null;
	public String projectile_3 = null;
	public String title = null;
	public String towerBase = null;
	public String towerTurret = null;
	public String towerUpgrade1 = null;
	public String towerUpgrade2 = null;
	public String towerUpgrade3 = null;
	public String tower = null;
	public String tower_faded = null;
}
