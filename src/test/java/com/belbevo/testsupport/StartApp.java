package com.belbevo.testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the server replacement and the launcher under Robolectric, as a user
 * sees it. With -Duser=... -Dpassword=... it logs in through LoginInfo and shows the next screen; with
 * -Dtile=... (a DashboardData.Homeitems name) it then taps that dashboard tile and shows its screen.
 * Prints the activity and its visible texts and saves target/screen.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * This is a JUnit test only so that it runs under the Robolectric runner and its graphics
	 * mode.
	 */
	@Test
	public void start() throws Exception {
		Activity screen = AppSession.launch();
		String user = System.getProperty("user", "");
		// Without -Duser, or if the launcher did not land on LoginInfo, the launcher's screen is
		// what gets shown.
		if (screen instanceof LoginInfo && user.length() > 0)
			screen = AppSession.typeLogin((LoginInfo) screen, user, System.getProperty("password", ""));
		String tile = System.getProperty("tile", "");
		if (screen instanceof MainActivity && tile.length() > 0)
			screen = AppSession.openTile((MainActivity) screen, tile);
		show(screen);
	}

	private static void show(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("SCREEN " + screen.getClass().getName() + "\n" + texts);
		// createBitmap rejects a width or height of 0, which a decor view that was never laid out
		// reports.
		Bitmap png = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(png));
		// The output path can be overridden with -Dscreen.png.
		File file = new File(System.getProperty("screen.png", "target/screen.png"));
		try (FileOutputStream out = new FileOutputStream(file)) {
			png.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file.getAbsolutePath());
	}

	private static void collect(View view, StringBuilder texts) {
		// A hidden view is skipped along with all its children.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("  ").append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
