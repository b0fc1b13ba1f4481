/*
 * Shows a YES/NO dialog asking whether to load a saved game, with one instance and dialog per
 * Context through getInstance. show keeps the caller's listener, which only the YES handler calls.
 * NO runs this object's onClick and just dismisses. Each handler first disables both buttons so a
 * double tap cannot fire twice. After the dialog is displayed again, show re-enables the buttons.
 */
package com.tapjoy.tapdefense.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public class AlertLoadSavePoint implements OnClickListener {
	private static AlertLoadSavePoint alertLoadSavePoint = null;
	private AlertDialog alertDialog = null;
	private Context context = null;
	/**
	 * Set on each show, replacing the previous caller's listener. A null value makes YES only
	 * disable the buttons.
	 */
	public OnClickListener listener = null;
	private AlertLoadSavePoint(Context ctx) {
		
		this.context = ctx;
		this.alertDialog = new AlertDialog.Builder(ctx).create();
	}

	/**
	 * Calls with the same Context return the same instance and dialog; another ctx gets a new
	 * dialog.
	 */
	public static AlertLoadSavePoint getInstance(Context ctx) {
		if (alertLoadSavePoint == null || alertLoadSavePoint.context != ctx) {
			alertLoadSavePoint = new AlertLoadSavePoint(ctx);
		}
		return alertLoadSavePoint;
	}

	public void show(OnClickListener listener) {
		alertDialog.setMessage("Do you want to load this game?");
		this.listener = null;
		this.listener = listener;
		// The listener is read through the static instance rather than a captured copy, so it is
		// whatever the latest show stored.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
					alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
				if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
					alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
				}
				if(alertLoadSavePoint.listener!=null){
					alertLoadSavePoint.listener.onClick(dialog, which);
				}
			}
		});
		
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", this);
		alertDialog.show();
		// The buttons exist only after show(), so the null checks skip this before the first
		// display. On later calls it undoes the disabling left by the previous tap.
		if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
		if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
					false);
		}
		if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(
					false);
		}
		dialog.dismiss();
	}

	@Override
	public void finalize() throws Throwable {
		alertDialog = null;
		alertLoadSavePoint = null;
		super.finalize();
	}

}
