/*
 * Plain stand-in for the outside Tapjoy SDK class of this name, used so the game builds and runs
 * here. It has only the members the game calls and makes no network calls.
 */
package com.tapjoy;

/**
 * Receives the answer to TapjoyConnect.getFeaturedApp.
 */
public interface TapjoyFeaturedAppNotifier {
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);

	public void getFeaturedAppResponseFailed(String error);
}
