package com.tapjoy.tapdefense.ui;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.tapdefense.R;
import com.tapjoy.tapdefense.common.utility.TapDefenseConfig;
import com.tapjoy.tapdefense.view.TapDefenseGameView;

/**
 * Does the host's part for tests and the start: launches Splash, lets its timer finish, starts the
 * activity it asks for and creates the game surface, as Android would.
 */
public class GameTestSupport {

	/** Singletons of the game that outlive an activity when the process is not really killed. */
	private static final String[] SINGLETONS = { "common.utility.TapDefenseConfig", "popup.MainMenuPopup",
			"popup.NewGamePopup", "popup.BuildListPopup", "popup.ResearchListPopup", "popup.LoadSavePointListPopup",
			"popup.HelpPopup", "popup.OptionsPopup", "popup.CreditsPopup", "popup.TutorialPopup",
			"popup.LevelEndWonPopup", "popup.LevelEndLossPopup", "popup.GameResumePopup", "ui.alert.AlertInfo",
			"ui.alert.AlertReplaceSavePoint", "ui.alert.AlertMaxSavePointReached", "ui.alert.AlertLoadSavePoint",
			"ui.alert.AlertMaxFlyingTower", "ui.alert.AlertDeleteSavePoint", "sound.SoundManager",
			"db.TapDefenseDataHelper", "graphics.texture.Object2DCacheManager", "common.utility.AnimationUtil" };

	public static void resetSingletons() throws Exception {
		for (String name : SINGLETONS) {
			clearStatics(Class.forName("com.tapjoy.tapdefense." + name));
		}
		clearStatics(TapjoyConnect.class);
	}

	private static void clearStatics(Class<?> type) throws Exception {
		for (Field field : type.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
				field.setAccessible(true);
				field.set(null, null);
			}
		}
	}

	/**
	 * Every sound resource plays as a 200 ms clip, and the looping music for ten minutes: the
	 * shadow doubles a looping player's pending events at each loop.
	 */
	public static void giveMediaInfo() {
		DataSource music = DataSource.toDataSource("android.resource://com.tapjoy.tapdefense/" + R.raw.theme2);
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource ds) -> new ShadowMediaPlayer.MediaInfo(ds.equals(music) ? 600000 : 200, 0));
	}

	/** Splash -> its timer -> the activity it starts. */
	public static ActivityController<TapDefenseActivity> startFromSplash() throws Exception {
		resetSingletons();
		giveMediaInfo();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(splash.counter).invokeFinish();
		Intent next = shadowOf(splash).getNextStartedActivity();
		ActivityController<TapDefenseActivity> game = Robolectric.buildActivity(TapDefenseActivity.class, next).setup();
		ShadowLooper.idleMainLooper();
		return game;
	}

	/** Android calls these when the game view's surface appears and goes away. */
	public static void createSurface(TapDefenseActivity activity) {
		ShadowSurfaceView.FakeSurfaceHolder holder = holder(activity);
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		ShadowLooper.idleMainLooper();
	}

	public static void destroySurface(TapDefenseActivity activity) {
		ShadowSurfaceView.FakeSurfaceHolder holder = holder(activity);
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceDestroyed(holder);
		}
	}

	private static ShadowSurfaceView.FakeSurfaceHolder holder(TapDefenseActivity activity) {
		SurfaceView view = activity.findViewById(R.id.tapDefenseGameView);
		return shadowOf(view).getFakeSurfaceHolder();
	}

	/**
	 * Starts the game to its main menu with its surface made; the game thread is then stopped, and
	 * the test runs the thread's frames itself with frame().
	 */
	public static TapDefenseActivity startGame() throws Exception {
		return startGameController().get();
	}

	/** startGame, keeping the activity's controller for its life-cycle steps. */
	public static ActivityController<TapDefenseActivity> startGameController() throws Exception {
		ActivityController<TapDefenseActivity> controller = startFromSplash();
		createSurface(controller.get());
		destroySurface(controller.get());
		return controller;
	}

	/**
	 * Android makes the activity again, as on a change of configuration: the old one is destroyed
	 * while the process, and so the game's singletons, live on. The new one's surface is made.
	 */
	public static TapDefenseActivity recreate(ActivityController<TapDefenseActivity> controller) {
		controller.recreate();
		createSurface(controller.get());
		destroySurface(controller.get());
		return controller.get();
	}

	/** Whether the window of this shown popup or dialog view was added on the activity's window. */
	public static boolean inWindowOf(Activity activity, View view) {
		IBinder token = ((WindowManager.LayoutParams) view.getRootView().getLayoutParams()).token;
		return token != null && (token == activity.getWindow().getDecorView().getWindowToken()
				|| token == activity.getWindow().getAttributes().token);
	}

	/** One pass of the game thread's loop, deltaMs after the last one. */
	public static void frame(TapDefenseActivity activity, long deltaMs) {
		TapDefenseGameView gameView = activity.findViewById(R.id.tapDefenseGameView);
		gameView.update(deltaMs);
		if (!TapDefenseConfig.getInstance(activity).isGamePaused) {
			gameView.onCollision();
		}
		gameView.onDraw(null);
		activity.addEnemy(deltaMs);
	}

	/** A player's tap: the click, then the 400 ms after which the game takes the next click. */
	public static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	/** The root views of every window on screen: the activity's and each popup's. */
	@SuppressWarnings("unchecked")
	public static List<View> windowViews() throws Exception {
		Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
		Field views = global.getClass().getDeclaredField("mViews");
		views.setAccessible(true);
		return new ArrayList<View>((List<View>) views.get(global));
	}

	/** The shown view with this id in the top-most window that has one (popups over the activity). */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(int id) throws Exception {
		List<View> roots = windowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = roots.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				return (T) view;
			}
		}
		return null;
	}

	/** The texts of the shown views of every window, in order. */
	public static List<String> textsOnScreen() throws Exception {
		List<String> texts = new ArrayList<String>();
		for (View root : windowViews()) {
			collectTexts(root, texts);
		}
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Main menu -> New Game -> Play (the first mode, map and pack), then the thread's first frame. */
	public static void newGame(TapDefenseActivity activity) throws Exception {
		click(find(R.id.newGame));
		click(find(R.id.play));
		frame(activity, 50);
	}

	/** Frames of 50 ms until the game is in the state (at most 10 game minutes). */
	public static void playUntil(TapDefenseActivity activity, int state) {
		TapDefenseConfig config = TapDefenseConfig.getInstance(activity);
		for (int i = 0; i < 12000 && config.currentState != state; i++) {
			frame(activity, 50);
		}
	}

	/** The Back key, pressed and released, then 400 ms of looper clock. */
	public static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	/** The texts of the shown views under this one. */
	public static List<String> textsIn(View view) {
		List<String> texts = new ArrayList<String>();
		collectTexts(view, texts);
		return texts;
	}

	/** The row of a shown list that has this text, scrolling the list down to it if needed. */
	public static View row(android.widget.ListView list, String text) {
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (textsIn(list.getChildAt(i)).contains(text)) {
					return list.getChildAt(i);
				}
			}
			list.setSelection(list.getCount() - 1);
			ShadowLooper.idleMainLooper();
		}
		return null;
	}

	/**
	 * ms of play as the game thread runs it, in frames of 33 ms, with the looper's clock moved on
	 * before each frame. The game's own clock (System.currentTimeMillis: tower fire, slowing)
	 * follows the looper's only in classes Robolectric instruments, so a test class that needs it
	 * has @Config(instrumentedPackages = "com.tapjoy.tapdefense").
	 */
	public static void play(TapDefenseActivity activity, long ms) {
		for (long t = 0; t < ms; t += 33) {
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
			frame(activity, 33);
		}
		ShadowLooper.idleMainLooper();
	}
}
