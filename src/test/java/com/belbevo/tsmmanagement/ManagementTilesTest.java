/*
 * Drives the dashboard's school-link tiles for the admin, a teacher and a student, and the admin's
 * Change Password screen, against the ErpServer that AppSession.server returns. Each test signs in
 * through AppSession.login. The link tests use tap, which finds a tile by its HomeItem id, clicks
 * it and returns the intent the app started, so they can compare the intent's data with the
 * server's school record. The password tests fill the three fields with type, press the button and
 * read the users table once AppSession.idle has let pending work run.
 */
package com.belbevo.tsmmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.belbevo.Main.ChangePassword;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.SchoolWeb;
import com.belbevo.Main.Splash;
import com.belbevo.adapters.HomeItem;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The school's Facebook, website and location tiles of every role, and the admin's password change. */
@RunWith(RobolectricTestRunner.class)
public class ManagementTilesTest {

	/**
	 * The three role tests run the same checks through schoolLinks, so every role's dashboard must
	 * offer the facebook, web and location items, or tap throws.
	 */
	@Test
	public void theSchoolLinksOfTheAdmin() {
		schoolLinks(AppSession.login("principal", "admin@123"));
	}

	@Test
	public void theSchoolLinksOfATeacher() {
		schoolLinks(AppSession.login("anita.verma", "teach@123"));
	}

	@Test
	public void theSchoolLinksOfAStudent() {
		schoolLinks(AppSession.login("aarav.sharma", "aarav@123"));
	}

	/** Facebook and the map open the school's links outside the app; the website opens in SchoolWeb. */
	static void schoolLinks(MainActivity home) {
		// Expected links are read from the server's school record rather than written out, so the
		// checks follow whatever that record holds.
		JSONObject school = AppSession.server().school();
		Intent facebook = tap(home, "facebook");
		// Facebook leaves the app as a plain ACTION_VIEW intent whose data is exactly the record's
		// fb_url.
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(school.optString("fb_url"), facebook.getDataString());

		Intent web = tap(home, "web");
		// The website tile names an in-app activity, so the test starts SchoolWeb with that same
		// intent to see which URL its WebView loads.
		assertEquals(SchoolWeb.class.getName(), web.getComponent().getClassName());
		SchoolWeb site = AppSession.start(SchoolWeb.class, web);
		assertEquals(school.optString("website"), shadowOf((WebView) site.findViewById(R.id.schoolwebView)).getLastLoadedUrl());

		// A GPS fix at 28.5, 77.1 with the provider switched on gives the location tile a start
		// point; these numbers become saddr=28.5,77.1 in the expected map URL.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(28.5);
		here.setLongitude(77.1);
		LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// the way from here to the school; the school list's "langitude" is read as its latitude (UtilityMethods.initializeSchoolInfo)
		Intent map = tap(home, "location");
		assertEquals("http://maps.google.com/maps?saddr=28.5,77.1&daddr=" + school.optString("langitude") + ","
				+ school.optString("lattitude"), map.getDataString());
	}

	@Test
	public void withoutGpsTheLocationTileAsksForTheSettings() {
		MainActivity home = AppSession.login("principal", "admin@123");
		LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		// With both GPS and network providers off the tile starts nothing, so tap returns null and
		// the latest alert dialog must be the one titled "GPS settings".
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertEquals(null, tap(home, "location"));
		assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void theAdminChangesThePasswordAndIsSignedOut() {
		ErpServer s = AppSession.server();
		ChangePassword change = changePassword(AppSession.login("principal", "admin@123"));
		// Current password right, new and confirm equal, so this is the path that goes on to the
		// confirmation dialog.
		type(change, "admin@123", "Principal#2027", "Principal#2027");
		change.findViewById(R.id.btnchangepass).performClick();
		// The change only goes ahead after the dialog's yes button, and idle lets the request
		// finish before the users row is read.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Principal#2027", s.row("users", "username", "principal").optString("password"));
		// Being signed out shows as the next started activity being Splash; String.valueOf prints
		// what actually started if the check fails.
		Activity next = AppSession.next();
		assertTrue(String.valueOf(next), next instanceof Splash);
	}

	@Test
	public void aWrongCurrentPasswordOrAnUnconfirmedNewOneChangesNothing() {
		ErpServer s = AppSession.server();
		ChangePassword change = changePassword(AppSession.login("principal", "admin@123"));
		// Each bad case must stop at its own toast; the first expected text ends with a space and
		// has to match exactly.
		type(change, "admin@999", "Principal#2027", "Principal#2027");
		change.findViewById(R.id.btnchangepass).performClick();
		assertEquals("Current password is incorrect ", ShadowToast.getTextOfLatestToast());
		type(change, "admin@123", "Principal#2027", "Principal#2028");
		change.findViewById(R.id.btnchangepass).performClick();
		assertEquals("Confirm Password does not match", ShadowToast.getTextOfLatestToast());
		type(change, "", "Principal#2027", "Principal#2027");
		change.findViewById(R.id.btnchangepass).performClick();
		assertEquals("Current Password Field Can Not Blank", ShadowToast.getTextOfLatestToast());
		// Idle flushes anything still queued, so the unchanged password proves no request from the
		// three bad tries reached the server.
		AppSession.idle();
		assertEquals("admin@123", s.row("users", "username", "principal").optString("password"));
	}

	/** The drawer's Change Password entry. */
	static ChangePassword changePassword(MainActivity home) {
		// The drawer entry starts ChangePassword, which only shows up as the next started activity
		// after the main looper runs.
		home.findViewById(R.id.change_password).performClick();
		AppSession.idle();
		return (ChangePassword) AppSession.next();
	}

	/**
	 * Only sets the old, new and confirm fields, in that order; pressing the button is left to the
	 * caller so each test can choose when.
	 */
	static void type(Activity a, String current, String next, String confirm) {
		((EditText) a.findViewById(R.id.oldpass)).setText(current);
		((EditText) a.findViewById(R.id.newpass)).setText(next);
		((EditText) a.findViewById(R.id.confpass)).setText(confirm);
	}

	/**
	 * Taps a dashboard item as AppSession.openTile does, but hands back the intent the app started
	 * (these tiles open a browser or a map, which AppSession cannot build), or null.
	 */
	static Intent tap(MainActivity home, String itemId) {
		// Walks every adapter position and skips null items; a view is built with getView so the
		// click reaches the grid's item listener as a real tap would. The first matching id wins,
		// an unknown id fails the test, and the result is null when the tap started no activity.
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
			HomeItem item = (HomeItem) grid.getAdapter().getItem(pos);
			if (item != null && item.getItemId().equals(itemId)) {
				grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
				AppSession.idle();
				return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}
		throw new AssertionError("no dashboard item " + itemId);
	}
}
