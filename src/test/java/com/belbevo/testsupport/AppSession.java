package com.belbevo.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.Splash;
import com.belbevo.adapters.HomeItem;

import erpserver.ErpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for tests and the start command: the server replacement, and the app driven as a
 * user drives it (the launcher, typed credentials, taps), with the main looper run and the app's
 * AsyncTasks waited for.
 */
public final class AppSession {
	/** The app's AsyncTasks, one at a time in order as on a device, on a pool whose work can be seen. */
	private static final ThreadPoolExecutor TASKS = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	private AppSession() {
	}

	/** The server replacement, started, with its records back to the seed. */
	public static ErpServer server() {
		try {
			ErpServer s = ErpServer.start();
			s.reset();
			return s;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The running server replacement, with what the app has stored in it. */
	public static ErpServer records() {
		try {
			return ErpServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper (and its clock) and waits until the app's AsyncTasks are done. */
	public static void idle() {
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
		long end = System.currentTimeMillis() + 30000;
		int quiet = 0;
		while (quiet < 4 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			if (TASKS.getActiveCount() > 0 || !TASKS.getQueue().isEmpty()) {
				quiet = 0;
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			} else {
				quiet++;
			}
		}
	}

	/** Builds, creates and resumes an activity with the intent (extras) given, and lets it settle. */
	public static <T extends Activity> T start(Class<T> screen, Intent... intent) {
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
		// the device's storage: 200 MB free inside and on the card
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		Intent i = intent.length > 0 ? intent[0] : new Intent();
		i.setClass(RuntimeEnvironment.getApplication(), screen);
		T activity = Robolectric.buildActivity(screen, i).setup().get();
		idle();
		return activity;
	}

	/** The activity the app started last (or null), built and resumed as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent later;
		while ((later = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			intent = later;
		if (intent == null || intent.getComponent() == null)
			return null;
		try {
			return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The launcher as a first start shows it: Splash, then the screen it opens (LoginInfo). */
	public static Activity launch() {
		server();
		start(Splash.class);
		return next();
	}

	/** Types the user name and password into LoginInfo, presses its login button; the next screen. */
	public static Activity typeLogin(LoginInfo login, String user, String password) {
		((EditText) login.findViewById(R.id.loginname)).setText(user);
		((EditText) login.findViewById(R.id.loginPass)).setText(password);
		((Button) login.findViewById(R.id.login)).performClick();
		idle();
		return next();
	}

	/** Splash -> LoginInfo -> typed credentials -> login button -> MainActivity (the dashboard). */
	public static MainActivity login(String user, String password) {
		return (MainActivity) typeLogin((LoginInfo) launch(), user, password);
	}

	/** Taps the dashboard item with that id (a DashboardData.Homeitems name); the screen it opened. */
	public static Activity openTile(MainActivity home, String itemId) {
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
			HomeItem item = (HomeItem) grid.getAdapter().getItem(pos);
			if (item != null && item.getItemId().equals(itemId)) {
				grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
				idle();
				return next();
			}
		}
		throw new AssertionError("no dashboard item " + itemId);
	}
}
