/*
 * Tells the player that every save point is used and asks them to pick one to overwrite, using a
 * single OK dialog kept per Context through getInstance. show sets the message and button and
 * re-enables OK before displaying. onClick disables OK and dismisses, so the enable step is what
 * lets the next show work.
 */
package com.tapjoy.tapdefense.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class AlertMaxSavePointReached implements OnClickListener {
	private static AlertMaxSavePointReached alertMaxSavePointReached = null;
	private AlertDialog alertDialog = null;
	private Context context = null;

	private AlertMaxSavePointReached(Context ctx) {
		this.context = ctx;
		this.alertDialog = new AlertDialog.Builder(ctx).create();
	}

	/**
	 * Calls with the same Context share one dialog; another ctx gets a new one.
	 */
	public static AlertMaxSavePointReached getInstance(Context ctx) {
		if (alertMaxSavePointReached == null || alertMaxSavePointReached.context != ctx) {
			alertMaxSavePointReached = new AlertMaxSavePointReached(ctx);
		}
		return alertMaxSavePointReached;
	}

	public void show() {
		alertDialog.setMessage("You have used maximum save points.Please select a save point to overwrite");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", this);
		// Before the first show the button does not exist yet, so this is skipped. On later calls
		// it undoes the disabling done in onClick.
		if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
		alertDialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// OK is disabled before the dismiss so a fast second tap has no effect until the next
		// show.
		if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
		dialog.dismiss();
	}

	@Override
	public void finalize() throws Throwable {
		alertDialog = null;
		alertMaxSavePointReached = null;
		super.finalize();
	}

}
