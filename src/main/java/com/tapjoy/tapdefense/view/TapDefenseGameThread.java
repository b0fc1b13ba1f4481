/*
 * Runs the game loop on its own thread. While running is set, each pass measures the milliseconds
 * since the previous pass and locks the surface canvas. Under the holder's lock it applies the
 * shake offset, updates the view, fires towers unless paused, draws, and feeds the activity's
 * enemy spawner. setRunning(true) seeds gameTime and so must come before start; setRunning(false)
 * ends the loop after the current pass. The shake state lives in the shared config singleton: this
 * thread writes worldOrgionX there and the view reads it.
 */
package com.tapjoy.tapdefense.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import com.tapjoy.tapdefense.common.TapDefenseConstants;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.ui.TapDefenseActivity;

public class TapDefenseGameThread extends Thread {
	private SurfaceHolder surfaceHolder;
	private TapDefenseGameView gameView = null;
	private volatile boolean running = false;
	private long gameTime;
	private Context context = null;
	public boolean lockThread = false;
	private Canvas canvas;
	
	TapDefenseConfig config = null;

	public TapDefenseGameThread(SurfaceHolder surfaceHolder, TapDefenseGameView gameView,Context context) {
		this.surfaceHolder = surfaceHolder;
		this.gameView = gameView;
		this.context = context;	
		if(config==null){
			config=TapDefenseConfig.getInstance(context);
		}		
	}

	public void setRunning(boolean run) {
		running = run;
		gameTime = System.currentTimeMillis();
	}

	public long getGameTime() {
		return gameTime;
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	@Override
	public void run() {

		while (running) {
			canvas = null;
			try {
				// Update frame time and game time
				long curr = System.currentTimeMillis();				
				// On the first pass this is the gap since setRunning; for example, gameTime 1000
				// and curr 1016 give 16.
				long deltaTime = curr - gameTime;
				gameTime = curr;							
				canvas = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) {			
					shakEffect(curr);
					gameView.update(deltaTime);					
					// While paused, update and draw still run; only tower firing is skipped.
					if (!config.isGamePaused) {
						gameView.onCollision();
					}
					gameView.onDraw(canvas);
					((TapDefenseActivity)context).addEnemy(deltaTime);
				}
				
			} finally {				
				// lockCanvas can return null when the surface is not ready, so only a canvas
				// actually obtained is posted back, and the finally block posts it even if update
				// or draw throws.
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	/**
	 * Moves worldOrgionX through one triangular cycle per loop duration: 0 to +A over the first
	 * quarter, back to 0, down to -A, then back to 0. A is the max amplitude minus the term built
	 * from currentShakeNumber. At percentage 0.125 the offset is 0.5*A, and at 0.625 it is -0.5*A.
	 * Once a cycle completes, the next one starts with a longer duration, until TOTAL_ROUNDTRIPS
	 * is reached.
	 */
	public void shakEffect(double curr){
		if(config.isShaking){
			// -1 marks a shake that has not started yet, so the first call anchors the cycle at
			// the current time.
			if(config.shakeStartTime==-1){
				config.shakeStartTime=curr;
			}
			double deltaTime=curr-config.shakeStartTime;			
			double percentage=deltaTime/config.shakeLoopDuaration;			
			if(percentage<=.25){
				config.worldOrgionX=4*percentage*(TapDefenseConstants.EARTHQUACK_MAX_AMPLITUDE-(config.currentShakeNumber/TapDefenseConstants.TOTAL_ROUNDTRIPS*10));
			}
			else if(percentage>.25&&percentage<=.5){
				double invPercentage =1-(percentage-.25)*4;
				config.worldOrgionX=(TapDefenseConstants.EARTHQUACK_MAX_AMPLITUDE-(config.currentShakeNumber/TapDefenseConstants.TOTAL_ROUNDTRIPS*10))*invPercentage;
			}
			else if(percentage>.5&&percentage<=.75){
				config.worldOrgionX=-1*(percentage-.50)*4*(TapDefenseConstants.EARTHQUACK_MAX_AMPLITUDE-(config.currentShakeNumber/TapDefenseConstants.TOTAL_ROUNDTRIPS*10));
			}
			else if(percentage>.75&&percentage<1){
				double invPercentage =1-(percentage-.75)*4;
				config.worldOrgionX=-1*invPercentage*(TapDefenseConstants.EARTHQUACK_MAX_AMPLITUDE-(config.currentShakeNumber/TapDefenseConstants.TOTAL_ROUNDTRIPS*10));
			}
			else if(percentage>=1){
				if(config.currentShakeNumber<TapDefenseConstants.TOTAL_ROUNDTRIPS){
					config.shakeStartTime=curr;
					config.currentShakeNumber++;				
					config.shakeLoopDuaration+=(config.currentShakeNumber/TapDefenseConstants.TOTAL_ROUNDTRIPS)*300;
				}
				else{
					// Resetting the start time to -1 and restoring the base duration leaves the
					// fields ready for the next shake.
					config.isShaking=false;
					config.shakeStartTime=-1;
					config.currentShakeNumber=0;
					config.shakeLoopDuaration=TapDefenseConstants.EARTHQUACK_SHAKE_DURATION;
				}
			}
			Log.i("worldOrgionX", config.worldOrgionX+"");
		}
	}
	
	
}
