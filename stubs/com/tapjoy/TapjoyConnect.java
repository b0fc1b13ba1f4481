/*
 * Plain stand-in for the outside Tapjoy SDK class of this name, used so the game builds and runs
 * here. It has only the members the game calls and makes no network calls.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import com.tapjoy.TJCVirtualGoods.TapjoyDownloadListener;

import java.util.ArrayList;

/**
 * Entry point of the stand-in. Nothing is bought, the balance is 0, there is no featured app, and
 * the offer wall, store and full-screen ad show nothing.
 */
public class TapjoyConnect {

	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY_NAME = "Favors";

	private static TapjoyConnect instance = null;

	/**
	 * The purchased items. Empty means nothing bought. getPurchasedItems returns this list itself,
	 * so test code may add a VGStoreItem to it.
	 */
	private final ArrayList<VGStoreItem> purchasedItems = new ArrayList<VGStoreItem>();

	private TapjoyConnect() {
	}

	/**
	 * @return the single instance, made on first use; the context is not used
	 */
	public static synchronized TapjoyConnect getTapjoyConnectInstance(Context context) {
		if (instance == null)
			instance = new TapjoyConnect();
		return instance;
	}

	/**
	 * @return the list of purchased items, never null
	 */
	public ArrayList<VGStoreItem> getPurchasedItems(Context context) {
		return purchasedItems;
	}

	/**
	 * Answers at once, on the calling thread, with a balance of 0.
	 */
	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, 0);
	}

	/**
	 * Answers at once, on the calling thread, that there is no featured app.
	 */
	public void getFeaturedApp(Context context, TapjoyFeaturedAppNotifier notifier) {
		Log.i(TAG, "getFeaturedApp: stand-in, no featured app");
		notifier.getFeaturedAppResponseFailed("Stand-in: no featured app");
	}

	public void showFeaturedAppFullScreenAd(Context context) {
		Log.i(TAG, "showFeaturedAppFullScreenAd: stand-in, nothing shown");
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers: stand-in, nothing shown");
	}

	/**
	 * Shows nothing and never calls the listener.
	 */
	public void showVirtualGoods(Context context, TapjoyDownloadListener listener) {
		Log.i(TAG, "showVirtualGoods: stand-in, nothing shown");
	}

	public void actionComplete(String actionID) {
		Log.i(TAG, "actionComplete: " + actionID);
	}
}
