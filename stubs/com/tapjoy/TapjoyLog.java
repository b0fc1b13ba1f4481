/*
 * Plain stand-in for the outside Tapjoy SDK class of this name, used so the game builds and runs
 * here. It has only the members the game calls and makes no network calls.
 */
package com.tapjoy;

import android.util.Log;

/**
 * Logging, passed on to android.util.Log.
 */
public class TapjoyLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
