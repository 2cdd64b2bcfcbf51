/*
 * Drives the app under Robolectric from the launcher to the dashboard. It checks first start with
 * one school, with several schools and with no network, then the login of the student, teacher,
 * admin and parent accounts, refused logins, and the re-login that a later start of the Splash
 * performs without asking. Each test sets up its case by editing the ErpServer's tables through
 * AppSession.records() or AppSession.server(). It then follows the activities the app starts
 * through AppSession.next(). The static helpers read the dashboard's grid, drawer and text views,
 * so the assertions stay on expected values.
 */
package com.belbevo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.adapters.HomeItem;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** First start, login of each role, the login's error paths and the silent re-login at restart. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

	/**
	 * Collects the item ids of the dashboard grid in adapter order and skips positions whose item
	 * is null, so a test can check which features a role gets without depending on where the tiles
	 * sit.
	 */
	static List<String> tiles(MainActivity home) {
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItem(i) != null)
				ids.add(((HomeItem) grid.getAdapter().getItem(i)).getItemId());
		return ids;
	}

	/** The drawer's Logout: the app wipes the role's data and starts again at the launcher. */
	static LoginInfo logout(MainActivity home) {
		// Logout is a view inside the drawer's header, not a menu entry, so it is reached through
		// drawerItem and clicked directly.
		drawerItem(home, R.id.logout).performClick();
		AppSession.idle();
		Activity next = AppSession.next();
		// The first activity started after logout may be the Splash, and then the one it starts is
		// taken instead; either way the result is cast to LoginInfo, so landing on any other
		// screen fails with a ClassCastException.
		return (LoginInfo) (next instanceof Splash ? AppSession.next() : next);
	}

	static View drawerItem(MainActivity home, int id) {
		// Takes header view 0, so the drawer must have a header; without one getHeaderView returns
		// null and the lookup throws.
		return ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
	}

	/**
	 * A missing id gives a NullPointerException and a view that is not a TextView gives a
	 * ClassCastException, either of which fails the calling test.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartWithOneSchoolOpensLoginOnThatSchoolsServer() {
		Activity login = AppSession.launch();
		assertTrue(login instanceof LoginInfo);
		JSONObject school = AppSession.records().table("schools").optJSONObject(0);
		// With a single school row the launcher reaches LoginInfo without a picker, and the app's
		// server URL must equal the one the server derives for that row.
		assertEquals(AppSession.records().schoolUrl(school), ServerData.serverUrl);
	}

	@Test
	public void severalBranchesAreChosenFromTheBranchPicker() throws Exception {
		ErpServer s = AppSession.server();
		// Parsing the first row's JSON text gives an independent copy, so changing id, code and
		// name leaves the original row intact; appending the copy makes two schools.
		JSONObject second = new JSONObject(s.table("schools").optJSONObject(0).toString());
		s.table("schools").put(second.put("id", 2).put("code", "gps2").put("school_name", "Greenfield North"));
		AppSession.start(Splash.class);
		Activity picker = AppSession.next();
		assertTrue(picker instanceof ChangeschoolConfig);
		Spinner branches = (Spinner) picker.findViewById(R.id.erpurl);
		// Index 1 is the appended branch; idle lets any selection work queued by setSelection run
		// before Submit reads the spinner.
		branches.setSelection(1);
		AppSession.idle();
		picker.findViewById(R.id.submit).performClick();
		// Submit asks for confirmation in an AlertDialog, and only its positive button goes on to
		// the login screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
		assertTrue(AppSession.next() instanceof LoginInfo);
		// The URL of the second row proves that the picked branch decided the server, not the
		// first school.
		assertEquals(s.schoolUrl(second), ServerData.serverUrl);
	}

	@Test
	public void firstStartWithoutConnectionStaysOnTheSplash() {
		AppSession.server();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the ConnectivityManager reports no connection to the Splash.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppSession.start(Splash.class);
		assertEquals("internet/wi-fi not available", ShadowToast.getTextOfLatestToast());
		// The Splash only shows the toast and starts nothing, so no next activity exists.
		assertEquals(null, AppSession.next());
	}

	@Test
	public void eachRoleLandsOnItsOwnDashboard() {
		MainActivity student = AppSession.login("aarav.sharma", "aarav@123");
		assertEquals("Aarav Sharma", text(student, R.id.title_text));
		assertEquals("Class : V-A", text(student, R.id.constenttext));
		assertTrue(tiles(student).contains("my_profile"));

		// Each role logs in on the LoginInfo that the previous role's logout returned, so every
		// dashboard is built after a full logout.
		MainActivity teacher = (MainActivity) AppSession.typeLogin(logout(student), "anita.verma", "teach@123");
		assertEquals("Employee Id:  EMP031", text(teacher, R.id.admitionNo));
		assertTrue(tiles(teacher).contains("teacher_attendance"));
		// The teacher's grid must lack the student-only profile tile, showing that the tiles
		// follow the role rather than data left from the previous login.
		assertTrue(!tiles(teacher).contains("my_profile"));

		MainActivity admin = (MainActivity) AppSession.typeLogin(logout(teacher), "principal", "admin@123");
		assertTrue(tiles(admin).contains("admin_admission"));
	}

	@Test
	public void parentLoginStoresTheWardsAndOffersSwitchingThem() {
		MainActivity parent = AppSession.login("rajesh.sharma", "parent@123");
		// The parent login stores one row per ward in the local family table; two are expected for
		// this account.
		assertEquals(2, new com.belbevo.database.SchoolManagerDBhandler(parent).fetchFromFamilyInfoTable().length);
		assertEquals(View.VISIBLE, drawerItem(parent, R.id.switchs).getVisibility());
	}

	@Test
	public void wrongOrMissingCredentialsAreRefused() {
		LoginInfo login = (LoginInfo) AppSession.launch();
		// typeLogin yields null when no dashboard opens; a wrong password shows the validity
		// message on the same screen.
		assertEquals(null, AppSession.typeLogin(login, "aarav.sharma", "wrong"));
		assertEquals(View.VISIBLE, login.findViewById(R.id.validTextView).getVisibility());

		// Empty fields are reported in the fields' hints, the name first; a name with an empty
		// password then moves the error to the password hint.
		assertEquals(null, AppSession.typeLogin(login, "", ""));
		assertEquals("Wrong user name", ((EditText) login.findViewById(R.id.loginname)).getHint().toString());
		AppSession.typeLogin(login, "aarav.sharma", "");
		assertEquals("Wrong password", ((EditText) login.findViewById(R.id.loginPass)).getHint().toString());
	}

	@Test
	public void restartReLogsInSilentlyUntilThePasswordChanges() throws Exception {
		AppSession.login("aarav.sharma", "aarav@123");
		AppSession.start(Splash.class);
		assertTrue(AppSession.next() instanceof MainActivity);

		// Changing the password on the server makes the stored credentials stale, so the next
		// start falls back to the login screen.
		AppSession.records().row("users", "username", "aarav.sharma").put("password", "changed");
		AppSession.start(Splash.class);
		assertTrue(AppSession.next() instanceof LoginInfo);
	}

	/** The management re-login sends the device's push id; an account disabled since is signed out. */
	@Test
	public void managementRestartSendsThePushIdAndSignsOutADisabledAccount() throws Exception {
		AppSession.login("principal", "admin@123");
		AppSession.start(Splash.class);
		assertTrue(AppSession.next() instanceof MainActivity);
		List<JSONObject> logins = AppSession.records().rows("logins", "username", "principal");
		// Only the newest login row is checked, the one written by the re-login, and its regid
		// must be non-empty.
		assertTrue(logins.get(logins.size() - 1).optString("regid").length() > 0);

		// Deactivating the account on the server makes the silent re-login fail and return to
		// LoginInfo.
		AppSession.records().row("users", "username", "principal").put("active", false);
		AppSession.start(Splash.class);
		assertTrue(AppSession.next() instanceof LoginInfo);
	}

	/** With no room for the profile photo the re-login still stores the data and opens the dashboard. */
	@Test
	public void restartWithoutRoomForThePhotoStillUpdatesTheData() {
		AppSession.login("aarav.sharma", "aarav@123");
		// 100 blocks with 0 free and 0 available on both the external and the data directory make
		// every free-space check see a full device.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
		Robolectric.buildActivity(Splash.class).setup();
		AppSession.idle();
		// The storage warning must appear, yet the latest toast is the data update and the
		// dashboard still opens; the expected texts must match the app's strings character for
		// character.
		assertTrue(ShadowToast.showedToast("Seems, you don't have suffiecient storage to run he application properly."));
		assertEquals("Application data updated.", ShadowToast.getTextOfLatestToast());
		assertTrue(AppSession.next() instanceof MainActivity);
	}
}
