package com.belbevo.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The host's part for tests and the start command: the server replacement, and the app driven as a
 * user drives it (the launcher, typed credentials, taps), with the main looper run and the app's
 * AsyncTasks waited for.
 */
public final class AppSession {
	/** The app's AsyncTasks as they are started, in order; idle() runs each while the main thread waits. */
	private static final LinkedBlockingQueue<Runnable> QUEUED = new LinkedBlockingQueue<Runnable>();
	/**
	 * Tasks are only queued here and never run on their own, so no AsyncTask runs while the main
	 * looper is being idled. idle() takes them in the order the app started them.
	 */
	private static final Executor TASKS = new Executor() {
		@Override
		public void execute(Runnable task) {
			QUEUED.add(task);
		}
	};
	/** Clock time that idle() lets pass for the app's delayed work after the last task (Splash waits 1 s). */
	private static final long QUIET_MS = 3000;
	/** The application whose tasks are queued: a new test drops what an earlier one left. */
	private static Object owner;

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

	/** The app's AsyncTasks go to the queue from now on. */
	private static void queueTasks() {
		// Under Robolectric each test gets a new Application. Tasks queued for an earlier one
		// would run against activities that no longer exist.
		if (owner != RuntimeEnvironment.getApplication()) {
			QUEUED.clear();
			owner = RuntimeEnvironment.getApplication();
		}
		// This is set on every start() and idle(), so it is in place before an activity's onCreate
		// can start a task.
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
	}

	/**
	 * Runs the app's work in one fixed order: what the main looper has due, then the next queued task
	 * (its doInBackground on a worker thread while the main thread waits), again and again; the clock
	 * moves on to delayed work due within QUIET_MS of the last task. Ends when the looper has nothing
	 * due there and no task is queued or running.
	 */
	public static void idle() {
		queueTasks();
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// The quiet window uses the looper's clock, which only idleFor moves. The 120 s limit
		// below uses wall-clock time.
		long quietUntil = SystemClock.uptimeMillis() + QUIET_MS;
		long end = System.currentTimeMillis() + 120000;
		while (System.currentTimeMillis() < end) {
			main.idle();
			Runnable task = QUEUED.poll();
			if (task != null) {
				// doInBackground runs on its own thread. Its onPostExecute is posted to the main
				// looper and runs at the next main.idle().
				runAndWait(task);
				// Each task restarts the window. A task ending at uptime 5000 lets delayed work
				// due up to 8000 run.
				quietUntil = SystemClock.uptimeMillis() + QUIET_MS;
				continue;
			}
			long next = main.getNextScheduledTaskTime().toMillis();
			// 0 means nothing is scheduled. Work due past the window is left pending, so a
			// repeating message cannot keep this loop going.
			if (next == 0 || next > quietUntil)
				return;
			// The clock moves straight to the next due time. Math.max keeps the step at 0 when
			// that time has already passed.
			main.idleFor(Duration.ofMillis(Math.max(0, next - SystemClock.uptimeMillis())));
		}
		throw new IllegalStateException("the app's work did not settle in 120 s");
	}

	private static void runAndWait(Runnable task) {
		Thread worker = new Thread(task, "AsyncTask");
		worker.start();
		try {
			// On timeout the worker is left running and the test fails.
			worker.join(60000);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (worker.isAlive())
			throw new IllegalStateException("an AsyncTask ran for more than 60 s");
	}

	/** Builds, creates and resumes an activity with the intent (extras) given, and lets it settle. */
	public static <T extends Activity> T start(Class<T> screen, Intent... intent) {
		queueTasks();
		// the device's storage: 200 MB free inside and on the card
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		// Only the first intent is used. Its extras are kept, and its component is replaced by
		// screen.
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
		// Every started intent is drained and only the last is kept. Earlier ones are dropped and
		// never built.
		while ((later = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			intent = later;
		// An intent without a component, such as an implicit one, opens no screen here.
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
		// server() puts the records back to the seed, so each launch starts from the same data.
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
				// The item id passed is the position. The row view is built fresh, not taken from
				// the grid.
				grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
				idle();
				return next();
			}
		}
		throw new AssertionError("no dashboard item " + itemId);
	}
}
