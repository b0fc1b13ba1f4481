/*
 * Shows the loading layout and requests a featured-app ad, shown full screen once the response
 * arrives, then either starts the game or turns the device away. On each resume the display size
 * is checked against three supported resolutions. A match starts a countdown whose finish closes
 * this screen and launches TapDefenseActivity; any other size shows a dialog whose button closes
 * the screen. The back key is swallowed while this screen is shown.
 */
package com.tapjoy.tapdefense.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.tapdefense.R;

/**
 * Splash / Loading Screen Class
 *
 */
public class Splash extends Activity implements TapjoyFeaturedAppNotifier {

    /**
     * Only onFinish acts; the one-second ticks are ignored, so the interval changes nothing on
     * screen.
     */
    private class SplashCounter extends CountDownTimer {
        public SplashCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Finishing before starting the game keeps this screen out of the back stack.
            finish();
            intent = new Intent(Splash.this, TapDefenseActivity.class);
            startActivity(intent);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    SplashCounter counter = null;
    boolean isResumeFlag = false;
    Intent intent = null;
    private AlertDialog alertDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        //Retrieve featured app instance
        TapjoyConnect.getTapjoyConnectInstance(this).getFeaturedApp(this, this);

    }

    @Override
    protected void onResume() {

        int height = this.getWindowManager().getDefaultDisplay().getHeight();

        int width = this.getWindowManager().getDefaultDisplay().getWidth();

        // Only portrait sizes of 480x800, 480x854 and 320x480 pass; a 720x1280 display, for
        // example, gets the unsupported dialog and never reaches the game.
        if ((width == 480 && height == 800) || (width == 480 && height == 854) || (width == 320 && height == 480)) {
            counter = new SplashCounter(3000, 1000); //start the spalshCounter(3 sec/ 1 sec)
            counter.start();
        } else {
            String suggestionText = "Our Game does not support your device. We are sorry for any inconvenience ";
            show_Dialogue(suggestionText);
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        // The next resume starts a new timer, so this one must not start the game as well.
        if (counter != null) {
            counter.cancel();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // Disabled the Back Key
        }
        return super.onKeyDown(keyCode, event);
    }

    private void show_Dialogue(String description) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog goes away only through OK, which also finishes the
        // activity.
        dlgAlert.setCancelable(false);
        dlgAlert.setMessage(description);
        dlgAlert.setTitle("Tapdefense");
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Splash.this.finish();
                    }
                });

        // The dialog is built once and kept, and the isShowing check stops a later resume from
        // showing it a second time.
        if (alertDialogue == null) {
            alertDialogue = dlgAlert.create();
        }
        try {
            if (alertDialogue != null && !alertDialogue.isShowing()) {
                alertDialogue.show();
            }
        } catch (WindowManager.BadTokenException e) {
            Log.w("Connect4", e.getMessage());
        }
    }

    @Override
    public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
        TapjoyConnect.getTapjoyConnectInstance(this).showFeaturedAppFullScreenAd(this); //display ad here
    }

    @Override
    public void getFeaturedAppResponseFailed(String error) {
    }
}
