/*
 * Drives the bus attendant's flow in Robolectric against the in-process ErpServer: a login as
 * "happy" lands on the trip setup screen, startTrip picks a vehicle and Pickup and opens the trip
 * screen, and each test then checks the server's trips, trip_positions or student_route_attendance
 * rows, the app's local trip record and what the screen shows. The @Before method puts the
 * device's GPS at one fixed point ahead of every test. startTrip stores the server in a field that
 * runningTrip and the row checks read, so those helpers work only after startTrip has run.
 * studentRow builds a new row view on each call, so a status read after a toggle shows the
 * adapter's current data.
 */
package com.sybetix.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.R;
import com.belbevo.testsupport.AppSession;
import com.sybetix.database.SybeTixDBhandler;
import com.sybetix.sybetix.MainActivitySybeTix;
import com.sybetix.sybetix.SybeTixDetails;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The bus attendant (login "happy"): start a trip, mark students on the bus, end the trip. */
@RunWith(RobolectricTestRunner.class)
public class BusAttendantTest {

	/**
	 * Set only by startTrip; the logout test never calls startTrip, so it stays null there.
	 */
	private ErpServer server;

	@Before
	public void deviceAt() {
		// The provider is enabled before the fix is simulated, and the point is the same in every
		// test, so any position the app sends is predictable.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(28.6304);
		here.setLongitude(77.2177);
		shadowOf(lm).simulateLocation(here);
	}

	/** Login "happy" -> MainActivitySybeTix; route 1, vehicle DL-1PC-0202, Pickup, Start -> SybeTixDetails. */
	private SybeTixDetails startTrip() {
		Activity login = AppSession.launch();
		// Taken right after launch and kept for the later row lookups.
		server = AppSession.server();
		Activity host = AppSession.typeLogin((LoginInfo) login, "happy", "");
		// "happy" logs in with an empty password and must land on the transport screen rather than
		// the main home screen.
		assertTrue(host instanceof MainActivitySybeTix);
		Spinner routes = (Spinner) host.findViewById(R.id.root_no);
		Spinner vehicles = (Spinner) host.findViewById(R.id.vehicle_name);
		// Only the route count is checked; the route spinner keeps its default selection.
		assertEquals(2, routes.getCount());
		// Position 1 here must stay in step with vehicleid 2 in runningTrip if the seeded vehicles
		// change.
		vehicles.setSelection(1);
		((RadioButton) host.findViewById(R.id.radioPickup)).setChecked(true);
		// Lets pending main-thread work from the selections run before Submit is pressed.
		AppSession.idle();
		host.findViewById(R.id.submit).performClick();
		AppSession.idle();
		// The cast fails the test if Submit opened any other screen.
		return (SybeTixDetails) AppSession.next();
	}

	private JSONObject runningTrip() {
		List<JSONObject> running = server.rows("trips", "vehicleid", 2);
		// Exactly one trip for vehicle 2 is expected; a second trip or a deleted one fails here
		// rather than one being picked.
		assertEquals(1, running.size());
		return running.get(0);
	}

	private static View studentRow(Activity details, int position) {
		ListView students = (ListView) details.findViewById(R.id.listofstd);
		// A null convertView makes the adapter inflate a fresh row, which is not attached to the
		// list.
		return students.getAdapter().getView(position, null, students);
	}

	@Test
	public void attendantStartsATripOfTheChosenRouteAndVehicle() {
		SybeTixDetails details = startTrip();
		JSONObject trip = runningTrip();
		assertEquals("1", trip.optString("routeid"));
		// "1" is what the Pickup choice stores.
		assertEquals("1", trip.optString("pickup_drop"));
		assertEquals("started", trip.optString("status"));
		// the stops of route 1 ("All Stop" first) and the students picked up there
		assertEquals(3, ((ListView) details.findViewById(R.id.listofroot)).getCount());
		assertEquals("Aarav Sharma", ((TextView) studentRow(details, 0).findViewById(R.id.stdName)).getText().toString());
	}

	@Test
	public void runningTripReportsThePositionAndMarksAStudentPresent() {
		SybeTixDetails details = startTrip();
		JSONObject trip = runningTrip();
		// start and the position sent when the trip screen opened
		assertEquals(2, server.rows("trip_positions", "tripid", trip.opt("id")).size());
		// Before any toggle the first student shows Absent.
		assertEquals("Absent", ((TextView) studentRow(details, 0).findViewById(R.id.status)).getText().toString());

		studentRow(details, 0).findViewById(R.id.toggleButton).performClick();
		AppSession.idle();

		// The attendance rows are looked up by the route attendance id the app keeps in its local
		// database for the running trip; the first of the two rows is taken as the tapped
		// student's.
		List<JSONObject> marks = server.rows("student_route_attendance", "attid", new SybeTixDBhandler(details).fetchPickupDropInfo().getRouteAttId());
		assertEquals(2, marks.size());
		assertEquals("1", marks.get(0).optString("statusid"));
		assertEquals("Present", ((TextView) studentRow(details, 0).findViewById(R.id.status)).getText().toString());
	}

	@Test
	public void toggleFlipsTheStoredStatusBack() {
		SybeTixDetails details = startTrip();
		// Read before the toggles, while the trip is running.
		String attId = new SybeTixDBhandler(details).fetchPickupDropInfo().getRouteAttId();
		studentRow(details, 1).findViewById(R.id.toggleButton).performClick();
		AppSession.idle();
		// A second tap on the same row undoes the first, so the stored statusid and the label both
		// return to their starting values.
		studentRow(details, 1).findViewById(R.id.toggleButton).performClick();
		AppSession.idle();
		// Index 1 is taken as the row of the second student, the one toggled.
		assertEquals("0", server.rows("student_route_attendance", "attid", attId).get(1).optString("statusid"));
		assertEquals("Absent", ((TextView) studentRow(details, 1).findViewById(R.id.status)).getText().toString());
	}

	@Test
	public void allStopsAfterOneStopMarksTheAllStopsRow() {
		SybeTixDetails details = startTrip();
		ListView stops = (ListView) details.findViewById(R.id.listofroot);
		// Picks the stop at position 2 with no row view; after the mainlayout1 click that follows,
		// the first student's toggle must still mark Present.
		stops.performItemClick(null, 2, 2);
		details.findViewById(R.id.mainlayout1).performClick();
		studentRow(details, 0).findViewById(R.id.toggleButton).performClick();
		AppSession.idle();
		assertEquals("Present", ((TextView) studentRow(details, 0).findViewById(R.id.status)).getText().toString());
	}

	@Test
	public void attendantEndsTheTripAndIsBackAtTheStart() {
		SybeTixDetails details = startTrip();
		details.findViewById(R.id.Back).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to End Trip?", shadowOf(dialog).getTitle().toString());
		// Confirms the dialog; the trip ends only after this.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
		// runningTrip still finds one row, so ending updates the trip's status rather than
		// deleting it.
		assertEquals("ended", runningTrip().optString("status"));
		// The local trip flag is "0" once ended and "1" while running, as the failure test below
		// checks.
		assertEquals("0", new SybeTixDBhandler(details).fetchPickupDropInfo().getTripStartEndStatus());
		assertTrue(AppSession.next() instanceof MainActivitySybeTix);
	}

	@Test
	public void attendantLogsOutFromTheMenu() {
		Activity host = AppSession.typeLogin((LoginInfo) AppSession.launch(), "happy", "");
		// clickMenuItem is true when the activity handled the logout item; a dialog then asks for
		// confirmation.
		assertTrue(shadowOf(host).clickMenuItem(R.id.logout));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
		// After logout no bus route is left in the local database.
		assertEquals(0, new SybeTixDBhandler(host).fetchBusRoutes().length);
		assertTrue(AppSession.next() instanceof LoginInfo);
	}

	@Test
	public void tripCannotEndWithoutTheServer() {
		SybeTixDetails details = startTrip();
		// With the trip row gone the server cannot end the trip, which the app reports as a
		// network failure.
		server.delete("trips", "vehicleid", 2);
		// The back press is expected to open the end-trip dialog, whose positive button is pressed
		// next.
		details.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppSession.idle();
		assertEquals("Seems internet is too slow or server not available", ShadowToast.getTextOfLatestToast());
		// The local flag stays "1" and the screen stays open.
		assertEquals("1", new SybeTixDBhandler(details).fetchPickupDropInfo().getTripStartEndStatus());
		assertTrue(!details.isFinishing());
	}
}
