/*
 * Shows a one-button "Info" dialog that tells the player how to earn favors, with one instance per
 * Context through getInstance. show sets the title, message and OK button on the reused dialog and
 * displays it. OK is handled by this object's onClick, which dismisses the dialog.
 */
package com.tapjoy.tapdefense.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class AlertInfo implements OnClickListener {
	private static AlertInfo alertInfo = null;
	private AlertDialog alertDialog = null;
	private Context context = null;

	private AlertInfo(Context ctx) {
		this.context = ctx;
		this.alertDialog = new AlertDialog.Builder(ctx).create();
	}

	/**
	 * Calls with the same Context share one dialog; another ctx gets a new one.
	 */
	public static AlertInfo getInstance(Context ctx) {
		if (alertInfo == null || alertInfo.context != ctx) {
			alertInfo = new AlertInfo(ctx);
		}
		return alertInfo;
	}

	public void show() {
		alertDialog.setTitle("Info");
		alertDialog.setMessage("Earn favors by clicking the Add Towers & Maps button then clicking Get More Favor.");
		// The button is set on every call because the same dialog is reused. Each call replaces
		// the earlier handler with this object.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", this);
		if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
		}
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
		alertInfo = null;
		super.finalize();
	}

}
