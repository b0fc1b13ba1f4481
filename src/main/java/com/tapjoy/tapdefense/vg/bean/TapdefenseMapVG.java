/*
 * Map entry holding four name fields, each starting as an empty string rather than null.
 */
package com.tapjoy.tapdefense.vg.bean;

public class TapdefenseMapVG extends VirtualGood {
	public String map_gates_name = "";
	public String map_overlay_name = "";
	public String map_name = "";
	public String map_thumbnail_name = "";	
}
