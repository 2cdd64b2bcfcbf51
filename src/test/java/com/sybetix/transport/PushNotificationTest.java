/*
 * Tests the app's GCM handling end to end: the registration id sent at login, and pushes whose
 * notification intents are started by hand to see which screen each type opens for each role. push
 * broadcasts a receive intent with the type, a message and an optional fromdate, expects exactly
 * one notification, cancels all so the next push in the same test again finds one, and starts the
 * handler with the notification's own tap intent. opened adds the screen the handler then starts,
 * so each check covers the broadcast, the handler and the screen it picks. Pushes answered with a
 * dialog use push alone and read the dialog themselves.
 */
package com.sybetix.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.Main.GCMNotificationHandlerActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.StudentTrakerActivity;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.testsupport.AppSession;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.maps.model.Marker;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Push notifications: the registration id the login sends, and a GCM message broadcast to the app whose
 * notification, tapped, opens GCMNotificationHandlerActivity, which fetches the type's data and opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	/** Broadcasts a GCM message of that type, taps the newest notification; the handler screen. */
	private static GCMNotificationHandlerActivity push(String type, String fromdate) {
		// The action is the GCM receive action, so the app's receiver gets the broadcast as it
		// would a real push.
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type).putExtra("message", "New " + type);
		if (fromdate != null)
			gcm.putExtra("fromdate", fromdate);
		RuntimeEnvironment.getApplication().sendBroadcast(gcm);
		AppSession.idle();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		// One notification per push; this relies on the cancelAll below having cleared the
		// previous push's.
		assertEquals(1, shown.size());
		// The saved intent is the one a tap on the notification would deliver.
		Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		nm.cancelAll();
		return AppSession.start(GCMNotificationHandlerActivity.class, tap);
	}

	/** The screen a push of that type opens for the logged-in role. */
	private static Activity opened(String type) {
		push(type, null);
		Activity screen = AppSession.next();
		// The type is the failure message, so a failing run names the push that opened nothing.
		assertNotNull(type, screen);
		return screen;
	}

	@Test
	public void loginSendsTheRegistrationIdOfTheDevice() throws Exception {
		ErpServer server = AppSession.server();
		AppSession.login("aarav.sharma", "aarav@123");
		// The test expects register to return the same id it gave during login.
		String regid = GoogleCloudMessaging.getInstance(RuntimeEnvironment.getApplication()).register("YOUR_GCM_SENDER_ID");
		List<JSONObject> logins = server.rows("logins", "username", "aarav.sharma");
		// The last row is checked, as a session can log several logins.
		assertEquals(regid, logins.get(logins.size() - 1).optString("regid"));
	}

	@Test
	public void transportAlertShowsTheStudentsRouteAndBus() {
		AppSession.login("aarav.sharma", "aarav@123");
		Activity tracker = opened("Transport Alert");
		assertTrue(tracker instanceof StudentTrakerActivity);
		boolean ownStop = false;
		// True if any marker is the student's stop with its ETA.
		for (Marker m : StudentTransportTest.map(tracker).getMarkers())
			ownStop |= "Park Street".equals(m.getTitle()) && "ETA : 07:10 AM".equals(m.getSnippet());
		assertTrue(ownStop);
		// Closes the tracker screen after the check.
		tracker.findViewById(R.id.Back).performClick();
	}

	@Test
	public void studentPushesOpenTheirScreensWithFreshData() {
		AppSession.login("aarav.sharma", "aarav@123");
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
		// Emptying the local remarks first means the three rows below can only come from the fetch
		// the push starts.
		db.deleteFromRemarksInfo();
		assertEquals("Remarks", opened("Remarks").getClass().getSimpleName());
		assertEquals(3, db.fetchFromRemarksInfoTable().length);
		// Simple names are compared here; the teacher and admin tests compare whole classes, as
		// both roles have a SchoolNews class.
		assertEquals("Circular", opened("Student Circular").getClass().getSimpleName());
		assertEquals("HomeWorkNewView", opened("Student Homework").getClass().getSimpleName());
		assertEquals("CommunicationActivity", opened("Communication").getClass().getSimpleName());
		assertEquals("LibraryMainActivity", opened("Issue Book").getClass().getSimpleName());
		assertEquals("SchoolNews", opened("News").getClass().getSimpleName());
		assertEquals("Attendence", opened("Student Attendance").getClass().getSimpleName());
	}

	@Test
	public void newsPushAfterAFreshStartShowsTheServersNews() throws Exception {
		AppSession.login("aarav.sharma", "aarav@123");
		// The server's news changes after login, so anything the login fetched is out of date.
		AppSession.records().row("news", "id", 3).put("subject", "Annual Day moved");
		// Clearing these static fields leaves the app as a fresh process would find it; the push
		// must still reach the server and show the changed subject.
		ServerData.serverUrl = ServerData.SchoolNameDir = ServerData.SCHOOL_URL = ServerData.SCHOOL_URL_ABOUT_US = null;
		ServerData.FACEBOOK_SCHOOL_URL = ServerData.LAT = ServerData.LNG = null;
		ListView news = (ListView) opened("News").findViewById(R.id.lvExp);
		List<String> subjects = new ArrayList<String>();
		// Each row is built fresh from the adapter, so the texts are the adapter's current data.
		for (int i = 0; i < news.getAdapter().getCount(); i++)
			subjects.add(((TextView) news.getAdapter().getView(i, null, news).findViewById(R.id.news_subject)).getText().toString());
		// The list of subjects is the failure message.
		assertTrue(subjects.toString(), subjects.contains("Annual Day moved"));
	}

	@Test
	public void eventPushAsksToOpenTheCalendarOfItsDate() {
		AppSession.login("aarav.sharma", "aarav@123");
		// The date goes in the fromdate extra; the event push answers with a dialog rather than a
		// screen.
		push("Student Event", "15-12-2026");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Event Calendar Update: ", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button, the calendar screen is expected to open.
		AppSession.idle();
		assertEquals("EventCalenderMain", AppSession.next().getClass().getSimpleName());
	}

	@Test
	public void teacherPushesOpenTheTeacherScreens() {
		AppSession.login("anita.verma", "teach@123");
		// Whole classes are compared because the same simple names exist under tsmteacher and
		// tsmmanagement.
		assertEquals(com.belbevo.tsmteacher.SchoolNews.class, opened("News").getClass());
		assertEquals(com.belbevo.tsmteacher.CircularMain.class, opened("Student Circular").getClass());
		assertEquals(com.belbevo.tsmteacher.CommunicationActivity.class, opened("Communication").getClass());
	}

	@Test
	public void adminPushesOpenTheManagementScreens() {
		AppSession.login("principal", "admin@123");
		assertEquals(com.belbevo.tsmmanagement.SchoolNews.class, opened("News").getClass());
		assertEquals(com.belbevo.tsmmanagement.Circular.class, opened("Student Circular").getClass());
	}

	@Test
	public void updatePushOffersTheNewRelease() {
		AppSession.login("aarav.sharma", "aarav@123");
		push("UpdateStudentApp", null);
		// Only the dialog's title is checked.
		assertEquals("Aplication Update: New Release", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void typeNotServedForTheRoleOpensNothing() {
		AppSession.login("anita.verma", "teach@123");
		// Remarks is not served for the teacher role: the handler finishes at once and opens
		// nothing.
		GCMNotificationHandlerActivity handler = push("Remarks", null);
		assertTrue(handler.isFinishing());
		assertNull(AppSession.next());
		// the type was taken: a later open has none and says so
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(handler).getString("N", ""));
		// Started with no intent; with the stored type now empty, the expected result is this
		// toast and an immediate finish.
		GCMNotificationHandlerActivity again = AppSession.start(GCMNotificationHandlerActivity.class);
		assertEquals("Seems, server is busy", ShadowToast.getTextOfLatestToast());
		assertTrue(again.isFinishing());
	}
}
