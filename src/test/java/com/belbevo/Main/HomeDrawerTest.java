/*
 * Robolectric tests that drive the dashboard drawer, pull-to-refresh, change password and forgot
 * password through AppSession helpers. Server records are changed through AppSession.records() or
 * ErpServer.put before the action under test. After each action that starts background work,
 * AppSession.idle is called before the next activity, dialog or toast is read. AppSession.next
 * yields the activity started since the last check, and null when none was started.
 */
package com.belbevo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The dashboard's drawer and refresh, change password and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

	/**
	 * Returns the dashboard's scrolling news line.
	 */
	static String marquee(Activity home) {
		return ((TextView) home.findViewById(R.id.marqueenews)).getText().toString();
	}

	/** Renames on the server the news item the dashboard's marquee shows first. */
	static void renameFirstNews(Activity home, String subject) throws Exception {
		// Expects a marquee like "News : Annual Day, Holiday" and takes the text between the first
		// " : " and the first comma, here "Annual Day".
		String first = marquee(home).split(" : ")[1].split(",")[0];
		// Only the server copy changes, so the new subject can appear only if the refresh fetches
		// again.
		AppSession.records().row("news", "subject", first).put("subject", subject);
	}

	/** Each kind of login: a tile still fetching when the phone turns answers a dashboard without a screen. */
	@Test
	public void tilesStillLoadingWhenThePhoneTurnsAreDroppedQuietly() {
		Activity login = AppSession.launch();
		// Three accounts, each taken through the whole grid of tiles.
		for (String[] user : new String[][] { { "aarav.sharma", "aarav@123" }, { "anita.verma", "teach@123" }, { "principal", "admin@123" } }) {
			AppSession.typeLogin((LoginInfo) login, user[0], user[1]);
			ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
			AppSession.idle();
			// The count and the grid are read again each pass, because recreate replaces the
			// activity and its views.
			for (int pos = 0; pos < ((GridView) home.get().findViewById(R.id.gridView)).getCount(); pos++) {
				GridView grid = (GridView) home.get().findViewById(R.id.gridView);
				grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
				// Recreating before idle lets each tile's background work finish against the
				// destroyed dashboard; the test passes if nothing throws.
				home.recreate();
				AppSession.idle();
			}
			// signed out as the dashboard does it
			UtilityMethods.deleteDataBase(home.get());
			login = AppSession.start(LoginInfo.class);
		}
	}

	@Test
	public void refreshFromDrawerAndSwipeReloadsTheLogin() throws Exception {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		renameFirstNews(home, "Science Fair");
		StartLoginTest.drawerItem(home, R.id.refresh).performClick();
		AppSession.idle();
		MainActivity again = (MainActivity) AppSession.next();
		assertTrue(marquee(again).contains("Science Fair"));

		renameFirstNews(again, "Sports Day moved");
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) again.findViewById(R.id.swipeContainer);
		// Reads SwipeRefreshLayout's private listener to call the same callback a swipe gesture
		// would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		AppSession.idle();
		assertTrue(marquee(AppSession.next()).contains("Sports Day moved"));
	}

	@Test
	public void anEmptyCellOfTheGridOpensNothing() {
		Activity login = AppSession.launch();
		// One hidden application leaves a trailing empty cell, checked below as a null item.
		ErpServer.put(AppSession.records().row("applications", "app_id", "meal_menu"), "is_hidden", "true");
		MainActivity home = (MainActivity) AppSession.typeLogin((LoginInfo) login, "aarav.sharma", "aarav@123");
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		int last = grid.getAdapter().getCount() - 1;
		assertEquals(null, grid.getAdapter().getItem(last));
		grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
		AppSession.idle();
		// Tapping the empty cell must start no activity.
		assertEquals(null, AppSession.next());
	}

	@Test
	public void viewTypeSetTimeAboutAndSwitchingWards() {
		MainActivity home = AppSession.login("rajesh.sharma", "parent@123");
		StartLoginTest.drawerItem(home, R.id.viewType).performClick();
		// The first entry of the view-type dialog switches the grid to a single column.
		ShadowDialog.getLatestDialog().findViewById(R.id.listview).performClick();
		AppSession.idle();
		assertEquals(1, ((GridView) AppSession.next().findViewById(R.id.gridView)).getNumColumns());

		StartLoginTest.drawerItem(home, R.id.settime).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(7, 30);
		time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("7:30", new CheckUserDBhandler(home).fetchEventTime().getEventTime());

		StartLoginTest.drawerItem(home, R.id.about).performClick();
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version)).getText().toString().contains("7.1"));

		String first = new SchoolManagerDBhandler(home).fetchStudentInfo().getfName();
		StartLoginTest.drawerItem(home, R.id.switchs).performClick();
		ListView wards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.switchlist);
		// Index 1 when the first family member is the current ward, else 0, so the switch always
		// goes to a different ward.
		int other = new SchoolManagerDBhandler(home).fetchFromFamilyInfoTable()[0].getName().equals(first) ? 1 : 0;
		wards.performItemClick(null, other, other);
		AppSession.idle();
		Activity switched = AppSession.next();
		assertTrue(!first.equals(StartLoginTest.text(switched, R.id.title_text)));
	}

	@Test
	public void changePasswordChecksThenStoresTheNewOneAndLogsOut() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		StartLoginTest.drawerItem(home, R.id.change_password).performClick();
		Activity change = AppSession.next();
		fill(change, "nope", "new@123", "new@123");
		// Each fill taps the change button, so every case below is a new submission on the same
		// screen.
		assertEquals("Current password is incorrect ", ShadowToast.getTextOfLatestToast());
		fill(change, "aarav@123", "new@123", "other");
		assertEquals("Confirm Password does not match", ShadowToast.getTextOfLatestToast());
		fill(change, "aarav@123", "new@123", "new@123");
		// Confirms the dialog; the new password must reach the server and the app must return to
		// Splash.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("new@123", AppSession.records().row("users", "username", "aarav.sharma").optString("password"));
		assertTrue(AppSession.next() instanceof Splash);
	}

	@Test
	public void aPasswordChangeTheServerRefusesKeepsTheUserLoggedIn() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		// The local check still passes with the old password, but the server now refuses it.
		ErpServer.put(AppSession.records().row("users", "username", "aarav.sharma"), "password", "changed.elsewhere");
		StartLoginTest.drawerItem(home, R.id.change_password).performClick();
		Activity change = AppSession.next();
		fill(change, "aarav@123", "new@123", "new@123");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Password couldn't be Change . Seems server is busy or internet not available..", ShadowToast.getTextOfLatestToast());
		// A refused change opens nothing, so the user stays logged in.
		assertNull(AppSession.next());
	}

	static void fill(Activity change, String current, String fresh, String confirm) {
		((EditText) change.findViewById(R.id.oldpass)).setText(current);
		((EditText) change.findViewById(R.id.newpass)).setText(fresh);
		((EditText) change.findViewById(R.id.confpass)).setText(confirm);
		change.findViewById(R.id.btnchangepass).performClick();
		AppSession.idle();
	}

	@Test
	public void forgotPasswordNeedsBothFieldsAndAKnownStudent() {
		LoginInfo login = (LoginInfo) AppSession.launch();
		login.findViewById(R.id.forgotpassword).performClick();
		Activity forgot = AppSession.next();
		forgot.findViewById(R.id.send).performClick();
		assertEquals("Enter mandatory fields", ShadowToast.getTextOfLatestToast());

		((EditText) forgot.findViewById(R.id.admnumber)).setText("GPS/2019/999");
		((EditText) forgot.findViewById(R.id.mobileno)).setText("9810000011");
		forgot.findViewById(R.id.send).performClick();
		AppSession.idle();
		// An unknown admission number opens no screen; its refusal toast is kept for comparison.
		assertTrue(AppSession.next() == null);
		String refusal = ShadowToast.getTextOfLatestToast();

		((EditText) forgot.findViewById(R.id.admnumber)).setText("GPS/2019/014");
		forgot.findViewById(R.id.send).performClick();
		AppSession.idle();
		// A known student gives a different toast and returns to the login screen.
		assertTrue(!refusal.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppSession.next() instanceof LoginInfo);
	}
}
