/*
 * Tests the admin's transport screens against the in-process ErpServer. gps sets the GPS provider
 * state and a simulated fix; busStops logs in as principal, opens the bus-stop tile and selects
 * the stop that has no position yet; getFixThenSave presses Get, lets the main looper run for
 * three seconds of clock time, then presses Save. The save test reads the stored stop back from
 * the server and from the reloaded screen, and the no-fix test only checks the toast. tripsOf
 * opens the current-trip screen for a typed date, after which the map or the refusal to submit is
 * checked.
 */
package com.sybetix.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmmanagement.CurrentTripActivity;
import com.belbevo.tsmmanagement.LattitudeActivity;
import com.belbevo.tsmmanagement.VehicleLocationRoot;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The admin's transport screens: recording a bus stop's position, and the trips of a day on the map. */
@RunWith(RobolectricTestRunner.class)
public class TransportAdminTest {

	private static void gps(boolean on, double lat, double lng) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The fix is simulated even when the provider is off, so the no-fix test differs from the
		// save test only in the provider state.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		shadowOf(lm).simulateLocation(here);
	}

	private static LattitudeActivity busStops() {
		MainActivity home = AppSession.login("principal", "admin@123");
		// Opens the home screen tile named lattitude_langtitude.
		LattitudeActivity stops = (LattitudeActivity) AppSession.openTile(home, "lattitude_langtitude");
		Spinner spinner = (Spinner) stops.findViewById(R.id.spinner);
		// Three stops are expected in the spinner.
		assertEquals(3, spinner.getCount());
		spinner.setSelection(2); // Ring Road, no position recorded yet
		AppSession.idle();
		// "N/A" confirms the chosen stop has no stored position before the save.
		assertEquals("N/A", ((TextView) stops.findViewById(R.id.lattitude)).getText().toString());
		return stops;
	}

	private static void getFixThenSave(Activity stops) {
		stops.findViewById(R.id.btnget).performClick();
		// Runs main-looper work posted up to three seconds ahead, so whatever Get schedules on a
		// delay has run before Save.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		stops.findViewById(R.id.btnsave).performClick();
		AppSession.idle();
	}

	@Test
	public void adminRecordsABusStopPositionFromTheDevice() {
		gps(true, 28.5672, 77.2100);
		ErpServer server = AppSession.server();
		LattitudeActivity stops = busStops();
		getFixThenSave(stops);
		JSONObject ringRoad = server.row("bus_stops", "id", 3);
		assertEquals("Location Saved successfully.", ShadowToast.getTextOfLatestToast());
		// Stored as strings; parsed and compared within 1e-6 degrees.
		assertEquals(28.5672, Double.parseDouble(ringRoad.optString("latitude")), 1e-6);
		assertEquals(77.2100, Double.parseDouble(ringRoad.optString("longitude")), 1e-6);
		// the reloaded list keeps the stop selected and shows what was stored
		assertEquals(2, ((Spinner) stops.findViewById(R.id.spinner)).getSelectedItemPosition());
		// The label must show the stored string exactly, not a reformatted number.
		assertEquals(ringRoad.optString("latitude"), ((TextView) stops.findViewById(R.id.lattitude)).getText().toString());
	}

	@Test
	public void withoutAFixNothingIsSaved() {
		// With the provider off, Save is expected to refuse.
		gps(false, 28.5672, 77.2100);
		LattitudeActivity stops = busStops();
		getFixThenSave(stops);
		assertEquals("Please !! Getting Data First....", ShadowToast.getTextOfLatestToast());
	}

	private static CurrentTripActivity tripsOf(String date) {
		AppSession.login("principal", "admin@123");
		CurrentTripActivity trips = AppSession.start(CurrentTripActivity.class);
		((EditText) trips.findViewById(R.id.dateField)).setText(date);
		// The submit loads the day's trips into the two spinners.
		trips.findViewById(R.id.submitViewAttendance).performClick();
		AppSession.idle();
		return trips;
	}

	@Test
	public void adminSeesATripOfTheDayOnTheMap() {
		CurrentTripActivity trips = tripsOf("10-12-2026");
		// One route ran that day; its trip offers two pickup/drop entries.
		assertEquals(1, ((Spinner) trips.findViewById(R.id.spinner_root_name)).getCount());
		assertEquals(2, ((Spinner) trips.findViewById(R.id.spinner_drop_pickup)).getCount());
		trips.findViewById(R.id.btnsubmit).performClick();
		AppSession.idle();
		VehicleLocationRoot route = (VehicleLocationRoot) AppSession.next();
		// The map is taken from the route screen's map fragment to read its markers.
		GoogleMap map = ((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		List<String> titles = new ArrayList<String>();
		for (Marker m : map.getMarkers())
			titles.add(m.getTitle());
		assertTrue(titles.contains("Park Street"));
		assertTrue(titles.contains("Greenfield Public School"));
		// The stop, the school and the bus must each have a marker.
		assertTrue(titles.contains("School Bus"));
		// the pickup trip's positions joined from its start up to the bus
		assertEquals(28.6270, StudentTransportTest.routeEnd(map).latitude, 1e-6);
		// Closes the route screen.
		route.findViewById(R.id.Back).performClick();
	}

	@Test
	public void dayWithoutTripsBlocksTheSubmit() {
		CurrentTripActivity trips = tripsOf("11-12-2026");
		trips.findViewById(R.id.btnsubmit).performClick();
		AppSession.idle();
		// With no trip that day no route can be chosen, so Submit toasts and opens nothing.
		assertEquals("Not a valid Route", ShadowToast.getTextOfLatestToast());
		assertEquals(null, AppSession.next());
	}
}
