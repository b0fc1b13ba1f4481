/*
 * Asks whether to replace a game with YES/NO, with one instance per Context through getInstance.
 * YES disables both buttons and forwards to the listener given to show. NO clears
 * isScorePointToBeReplaced, sets afterScoreReplaced in TapDefenseConfig, and switches the activity
 * to the game-won state. NO casts the stored Context to TapDefenseActivity, so the Context passed
 * to getInstance must be that activity.
 */
package com.tapjoy.tapdefense.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class AlertReplaceSavePoint implements OnClickListener {
	private static AlertReplaceSavePoint alertReplaceSavePoint = null;
	private AlertDialog alertDialog = null;
	public OnClickListener listener = null;
	/**
	 * The ctx the dialog was built with. The NO handler reads it when clicked.
	 */
	static Context context;

	private AlertReplaceSavePoint(Context ctx) {
		// Static, so each new instance overwrites it, and the NO handler always sees the latest
		// ctx.
		context = ctx;
		this.alertDialog = new AlertDialog.Builder(ctx).create();
	}

	/**
	 * Another ctx gets a new dialog, which the NO handler then acts on.
	 */
	public static AlertReplaceSavePoint getInstance(Context ctx) {
		if (alertReplaceSavePoint == null || context != ctx) {
			alertReplaceSavePoint = new AlertReplaceSavePoint(ctx);
		}
		return alertReplaceSavePoint;
	}

	public void show(OnClickListener listener) {
		alertDialog.setMessage("Do you want to replace this game");
		this.listener = null;
		this.listener = listener;
		// YES reads the listener through the static instance, which is whichever one getInstance
		// last returned.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
					alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
				if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
					alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
				}
				if (alertReplaceSavePoint.listener != null) {
					alertReplaceSavePoint.listener.onClick(dialog, which);
				}
			}
		});

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
				new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The config comes from the static context, the one from the most recent
						// getInstance that built a dialog.
						TapDefenseConfig config = TapDefenseConfig
								.getInstance(context);
						// Both flags are set before the view switch, so they are already in place
						// when the game-won state is entered.
						config.isScorePointToBeReplaced = false;
						config.afterScoreReplaced = true;
						((TapDefenseActivity) context)
								.switchViewTo(TapDefenseConstants.STATE_GAME_WON);
					}
				});

		alertDialog.show();
		// getButton returns null until the dialog has been shown, so re-enabling follows show().
		// This clears the disabling left by an earlier YES tap.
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
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
		if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
		}
		dialog.dismiss();
	}

	@Override
	public void finalize() throws Throwable {
		// Drops the dialog and static instance. The static context is left as it is.
		alertDialog = null;
		alertReplaceSavePoint = null;
		super.finalize();
	}

}
