/*
 * Robolectric tests that log a user in through AppSession, open a dashboard tile, and check what
 * the transport screens show. The first test reads the detail panel's value fields, switches it to
 * the driver and incharge views by clicking, then changes the stored theme and reopens the tile.
 * The other two open the tracking tile and inspect the GoogleMap's markers and polylines, reached
 * through map() and routeEnd().
 */
package com.sybetix.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.StudentTrakerActivity;
import com.belbevo.Main.TransportDetail;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.testsupport.AppSession;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A student's transport: the details of the login's transport_data, and the bus on the map. */
@RunWith(RobolectricTestRunner.class)
public class StudentTransportTest {

	/**
	 * The cast means this only works on a StudentTrakerActivity; any other screen throws
	 * ClassCastException.
	 */
	static GoogleMap map(Activity screen) {
		return ((SupportMapFragment) ((StudentTrakerActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The end of the route drawn when the map opened: its third segment (a refresh tick may add more). */
	static LatLng routeEnd(GoogleMap map) {
		// Throws IndexOutOfBoundsException if fewer than three polylines have been drawn.
		List<LatLng> third = map.getPolylines().get(2).getPoints();
		return third.get(third.size() - 1);
	}

	/**
	 * The same value ids are refilled as the panel switches views, so each read reflects the
	 * latest click.
	 */
	private static String shown(Activity screen, int id) {
		return ((TextView) ((LinearLayout) screen.findViewById(R.id.show_detail)).findViewById(id)).getText().toString();
	}

	@Test
	public void transportTileShowsStopRouteTimesAndStaff() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		Activity transport = AppSession.openTile(home, "transport");
		assertTrue(transport instanceof TransportDetail);
		assertEquals("Route 1 - Park Street", shown(transport, R.id.value1));
		assertEquals("Park Street", shown(transport, R.id.value2));
		assertEquals("07:10 AM", shown(transport, R.id.value5));

		// After this click, value1 holds the driver's name rather than the route, and value4 holds
		// the driver's number.
		transport.findViewById(R.id.driver).performClick();
		assertEquals("Mohan Lal", shown(transport, R.id.value1));
		assertEquals("9830000002", shown(transport, R.id.value4));
		transport.findViewById(R.id.incharge).performClick();
		assertEquals("Sunita Rao", shown(transport, R.id.value1));

		// the other theme (the change-theme toggle's "1") shows the same screen
		CheckUserDBhandler db = new CheckUserDBhandler(home);
		ThemeDataBean theme = db.fetchThemeValue();
		theme.setThemeValue("1");
		// The table is cleared before the add, so the "1" row becomes the only stored theme value.
		db.deleteFromThemeValueTable();
		db.addThemeValue(theme);
		assertEquals("Route 1 - Park Street", shown(AppSession.openTile(home, "transport"), R.id.value1));
	}

	@Test
	public void vehicleTrackingPlacesTheBusAndItsRouteOnTheMap() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		Activity tracker = AppSession.openTile(home, "bustraking1");
		GoogleMap map = map(tracker);
		Marker bus = null, school = null;
		// The last marker with each title wins; if no bus marker exists, bus stays null and the
		// position check throws NullPointerException.
		for (Marker m : map.getMarkers()) {
			if ("School Bus".equals(m.getTitle()))
				bus = m;
			if ("Greenfield Public School".equals(m.getTitle()))
				school = m;
		}
		// the route's stops (StudentRouteData), fetched by the tile, end at the school
		assertTrue(school != null);
		// the last position of the running trip of route 1, and the way there
		assertEquals(28.6270, bus.getPosition().latitude, 1e-6);
		assertEquals(77.2185, bus.getPosition().longitude, 1e-6);
		// The bus should sit exactly on the final point of the drawn route.
		assertEquals(bus.getPosition(), routeEnd(map));
		tracker.findViewById(R.id.Back).performClick();
	}

	@Test
	public void routeWithoutARunningTripHasNoInformation() {
		MainActivity home = AppSession.login("kabir.mehta", "kabir@123");
		Activity tracker = AppSession.openTile(home, "bustraking1");
		// The expected text includes a trailing space, and the comparison is exact.
		assertEquals("No information available for the route ", ShadowToast.getTextOfLatestToast());
		assertEquals(0, map(tracker).getPolylines().size());
		tracker.findViewById(R.id.Back).performClick();
	}
}
