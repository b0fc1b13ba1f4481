/*
 * Plain stand-in for the outside Tapjoy SDK class of this name, used so the game builds and runs
 * here. It has only the members the game calls and makes no network calls.
 */
package com.tapjoy;

/**
 * Holds the listener the store calls when a virtual good has been downloaded.
 */
public class TJCVirtualGoods {

	public interface TapjoyDownloadListener {
		void onDownLoad(VGStoreItem item);
	}
}
