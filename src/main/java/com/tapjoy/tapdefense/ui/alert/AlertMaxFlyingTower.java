/*
 * Warns that the maximum number of flying towers has been reached, using a single OK dialog kept
 * per Context through getInstance. show fills in the title, message and button on the reused
 * dialog before displaying it. Tapping OK calls this object's onClick, which dismisses the dialog.
 */
package com.tapjoy.tapdefense.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class AlertMaxFlyingTower implements OnClickListener {
	private static AlertMaxFlyingTower alertMaxFlyingTower = null;
	private AlertDialog alertDialog = null;
	private Context context = null;

	private AlertMaxFlyingTower(Context ctx) {
		this.context = ctx;
		this.alertDialog = new AlertDialog.Builder(ctx).create();
	}

	/**
	 * Calls with the same Context share one dialog; another ctx gets a new one.
	 */
	public static AlertMaxFlyingTower getInstance(Context ctx) {
		if (alertMaxFlyingTower == null || alertMaxFlyingTower.context != ctx) {
			alertMaxFlyingTower = new AlertMaxFlyingTower(ctx);
		}
		return alertMaxFlyingTower;
	}

	public void show() {
		alertDialog.setTitle("Info");
		alertDialog.setMessage("Ooops, you have reached the maximum number of flying towers.");
		// The same dialog is reused, so setting the button here on each call points OK at this
		// object again.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", this);
		if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
		}
		// Showing an already built dialog again reuses its window, and the text set above applies
		// each time.
		alertDialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
		}
		dialog.dismiss();
	}

	@Override
	public void finalize() throws Throwable {
		alertDialog = null;
		alertMaxFlyingTower = null;
		super.finalize();
	}

}
