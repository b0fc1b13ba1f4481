/*
 * Base entry whose protected constructor gives each subclass an empty, non-null query-string list.
 */
package com.tapjoy.tapdefense.vg.bean;

import java.util.ArrayList;

public class VirtualGood {
	public ArrayList<String> insertQueryStrings = null;
	protected VirtualGood(){
		super();
		insertQueryStrings = new ArrayList<String>();
	}
}
