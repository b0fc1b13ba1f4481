/*
 * Plain stand-in for the outside Tapjoy SDK class of this name, used so the game builds and runs
 * here. It has only the members the game calls and makes no network calls.
 */
package com.tapjoy;

/**
 * A virtual good. The data file URL is a local directory path.
 */
public class VGStoreItem {

	private final String name;
	private final String vgStoreItemID;
	private final String vgStoreItemTypeName;
	private final String datafileUrl;

	public VGStoreItem(String name, String vgStoreItemID, String vgStoreItemTypeName, String datafileUrl) {
		this.name = name;
		this.vgStoreItemID = vgStoreItemID;
		this.vgStoreItemTypeName = vgStoreItemTypeName;
		this.datafileUrl = datafileUrl;
	}

	public String getName() {
		return name;
	}

	public String getVgStoreItemID() {
		return vgStoreItemID;
	}

	public String getVgStoreItemTypeName() {
		return vgStoreItemTypeName;
	}

	public String getDatafileUrl() {
		return datafileUrl;
	}
}
