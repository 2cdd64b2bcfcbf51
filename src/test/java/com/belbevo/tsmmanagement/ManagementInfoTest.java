/*
 * Robolectric tests that drive the principal's dashboard screens end to end: log in through
 * AppSession, open a tile, act on the views it shows, and check toasts, list rows, local tables
 * and the rows the ErpServer records. Tab pages are reached through page(), which returns the view
 * of the first fragment of a given class in the activity's support fragment manager. confirm()
 * presses yes on the latest custom confirmation dialog. AppSession.idle() follows clicks that
 * start background work, so the results are in place before the asserts run. Row and text helpers
 * come from ManagementMessagesTest, and fragment() comes from TeacherJobsTest.
 */
package com.belbevo.tsmmanagement;

import static com.belbevo.tsmmanagement.ManagementMessagesTest.rows;
import static com.belbevo.tsmmanagement.ManagementMessagesTest.text;
import static com.belbevo.tsmteacher.TeacherJobsTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesmanagement.StaffSearchList;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmmanagement.AdminObservation;
import com.belbevo.tsmmanagement.AdminObservationSearch;
import com.belbevo.tsmmanagement.CalendarMain;
import com.belbevo.tsmmanagement.CommunicationWriteToTeacherActivity;
import com.belbevo.tsmmanagement.ParentVisitorDetail;
import com.belbevo.tsmmanagement.ParentVisitors;
import com.belbevo.tsmmanagement.OtherVisitorDetail;
import com.belbevo.tsmmanagement.OtherVisitors;
import com.belbevo.tsmmanagement.SmsNewFragment;
import com.belbevo.tsmmanagement.SmsSavedFragment;
import com.belbevo.tsmmanagement.AdminEventYearWise;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Management jobs from the admin's dashboard: SMS, calendar, circulars, library, news, inspections, visitors. */
@RunWith(RobolectricTestRunner.class)
public class ManagementInfoTest {

	@Test
	public void aNewSmsIsSavedThenSentToTheParentsOfAClass() {
		// The server is kept so the test can read the sms_outbox row once the message has gone
		// out.
		ErpServer s = AppSession.server();
		Activity sms = AppSession.openTile(AppSession.login("principal", "admin@123"), "admin_smsportal");
		View page = page(sms, SmsNewFragment.class);
		((EditText) page.findViewById(R.id.editText1)).setText("School closes at noon tomorrow.");
		// The message has to be saved before it can be sent; a save shows the toast and reveals
		// the second layout, which holds the class spinner and the send button.
		page.findViewById(R.id.save).performClick();
		assertEquals("Message Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.secondlayout).getVisibility());

		((Spinner) page.findViewById(R.id.classSpinner)).setSelection(1);
		// Idling after the spinner selection lets its listener run before the send button is
		// pressed.
		AppSession.idle();
		page.findViewById(R.id.sendsms).performClick();
		// Send asks for confirmation first, so nothing reaches the outbox until confirm() presses
		// yes.
		confirm();
		assertEquals("Message Send successfully.", ShadowToast.getTextOfLatestToast());
		JSONObject sent = s.row("sms_outbox", "message", "School closes at noon tomorrow.");
		// Spinner position 1 is expected to resolve to class id 2, and the message is expected to
		// go to the mobile number seeded for that class.
		assertEquals("2", sent.optString("classid"));
		assertEquals("9810000001", sent.optString("mobileno"));
	}

	@Test
	public void anEmptySmsIsNotSavedAndASavedOneGoesToTheAdminSelf() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("principal", "admin@123");
		Activity sms = AppSession.openTile(home, "admin_smsportal");
		View saved = page(sms, SmsSavedFragment.class);
		// With no saved messages yet, the saved page keeps its send button disabled.
		assertFalse(saved.findViewById(R.id.sendsms).isEnabled());
		View page = page(sms, SmsNewFragment.class);
		// An empty save shows no toast; instead the edit text's hint becomes the prompt, and the
		// first layout stays visible.
		page.findViewById(R.id.save).performClick();
		assertEquals("Pls Write Something..!!", ((EditText) page.findViewById(R.id.editText1)).getHint().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.firstlayout).getVisibility());
		((EditText) page.findViewById(R.id.editText1)).setText("Staff meeting at 3 PM.");
		page.findViewById(R.id.save).performClick();

		// Opening the tile again builds a new saved page, which reloads the saved messages; the
		// earlier page would still show the empty list.
		saved = page(AppSession.openTile(home, "admin_smsportal"), SmsSavedFragment.class);
		assertTrue(saved.findViewById(R.id.sendsms).isEnabled());
		assertEquals("Staff meeting at 3 PM.", ((Spinner) saved.findViewById(R.id.smsSpinner)).getSelectedItem());
		saved.findViewById(R.id.sendsmstoself).performClick();
		// Send-to-self goes through the same confirmation dialog as a class send.
		confirm();
		JSONObject sent = s.row("sms_outbox", "message", "Staff meeting at 3 PM.");
		assertEquals("9820000001", sent.optString("mobileno"));
		// A self send records the admin's own number and an empty classid, unlike a class send.
		assertEquals("", sent.optString("classid"));
	}

	/** Sends and a month still running when the phone turns answer fragments without a screen. */
	@Test
	public void sendsAndAMonthStillRunningWhenThePhoneTurnsAreDroppedQuietly() {
		AppSession.login("principal", "admin@123");
		ActivityController<AdminSMSSenderMain> sms = Robolectric.buildActivity(AdminSMSSenderMain.class).setup();
		ActivityController<AdminEventCalenderMain> calendar = Robolectric.buildActivity(AdminEventCalenderMain.class).setup();
		AppSession.idle();
		// Creating each task with new on the fragment instance binds it to a fragment that
		// recreate() below replaces.
		SmsNewFragment.sendMessageksAsynchTask sendingNew = fragment(sms.get(), SmsNewFragment.class).new sendMessageksAsynchTask();
		SmsSavedFragment.sendMessageksAsynchTask sendingSaved = fragment(sms.get(), SmsSavedFragment.class).new sendMessageksAsynchTask();
		CalendarMain.EventAsynchTask nextMonth = fragment(calendar.get(), CalendarMain.class).new EventAsynchTask();
		// The callbacks are called directly on the main thread, not through execute(), so no
		// background work runs.
		sendingNew.onPreExecute();
		sendingSaved.onPreExecute();
		nextMonth.onPreExecute();
		// Recreating the activities destroys the fragments the tasks belong to before the tasks
		// finish.
		sms.recreate();
		calendar.recreate();
		// There are no asserts; the test passes as long as finishing against detached fragments
		// throws nothing.
		sendingNew.onPostExecute("fail");
		sendingSaved.onPostExecute("fail");
		nextMonth.onPostExecute("fail");
		AppSession.idle();
	}

	@Test
	public void theCalendarShowsTheYearAndTheMonthWithinTheSession() {
		AppSession.server();
		Activity calendar = AppSession.openTile(AppSession.login("principal", "admin@123"), "admin_calendar");
		View year = page(calendar, AdminEventYearWise.class);
		// The year page lists nine events, and the eighth row is expected to carry a national
		// holiday.
		List<String> events = rows(year, R.id.neweventcal);
		assertEquals(9, events.size());
		assertTrue(events.get(7).contains("Republic Day"));
		// The screen also fills the local event table, which is expected to hold four rows.
		assertEquals(4, new TSMDBManagerManagent(calendar).fetchFromEventTable().length);

		// December back to April, the first month of the session, and no further
		View month = page(calendar, CalendarMain.class);
		// Eight steps back from the current month reach the session's first month; idling after
		// each click lets that month's load finish.
		for (int i = 0; i < 8; i++) {
			month.findViewById(R.id.prevMonth).performClick();
			AppSession.idle();
		}
		assertEquals("April 2026", ((TextView) month.findViewById(R.id.currentMonth)).getText().toString());
		// One more step is refused with a toast, and the month header stays where it was.
		month.findViewById(R.id.prevMonth).performClick();
		AppSession.idle();
		assertEquals("Event Detail is available for current session only.", ShadowToast.getTextOfLatestToast());
		assertEquals("April 2026", ((TextView) month.findViewById(R.id.currentMonth)).getText().toString());
	}

	@Test
	public void circularsAreSearchedAndAnAttachmentIsDownloaded() throws Exception {
		AppSession.server();
		// StatFs queries on external storage are given block counts, so code that reads free space
		// there sees room for the download.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
		Activity circulars = AppSession.openTile(AppSession.login("principal", "admin@123"), "admin_circular");
		// All four circulars show before any search; typing into the search box filters the list
		// in place.
		assertEquals(4, rows(circulars, R.id.lvExp).size());
		((EditText) circulars.findViewById(R.id.search)).setText("sports");
		assertEquals(1, rows(circulars, R.id.lvExp).size());
		((EditText) circulars.findViewById(R.id.search)).setText("vacation");
		ListView list = (ListView) circulars.findViewById(R.id.lvExp);
		// The row view is built straight from the adapter at position 0, so the filtered first
		// circular can be clicked without laying out the list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.attachImage).performClick();
		// The attachment click asks for confirmation; confirm() starts the download and lets it
		// finish.
		confirm();
		// The file is expected in a folder named by ServerData.SchoolNameDir under external
		// storage.
		File file = new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), "winter-vacation.pdf");
		assertTrue(file.exists());
		assertTrue(file.length() > 0);
	}

	@Test
	public void theLibrarySummaryCountsTheSchoolsBooks() {
		ErpServer s = AppSession.server();
		Activity library = AppSession.openTile(AppSession.login("principal", "admin@123"), "admin_libary");
		List<String> rows = rows(library, R.id.listViewLibrary);
		assertEquals(4, rows.size());
		// The row text doubles as the failure message; the total must equal the number of rows in
		// the server's books table.
		assertTrue(rows.get(0), rows.get(0).contains("Total Books") && rows.get(0).contains(String.valueOf(s.table("books").length())));
	}

	@Test
	public void schoolNewsListsTheNewsOfTheLogin() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("principal", "admin@123");
		// the school shows the news tile again; the drawer's Refresh logs in anew
		s.delete("applications", "app_id", "admin_school_news");
		// Refresh is expected to start a new MainActivity after logging in again, and
		// AppSession.next() picks it up.
		home.findViewById(R.id.refresh).performClick();
		AppSession.idle();
		Activity news = AppSession.openTile((MainActivity) AppSession.next(), "admin_school_news");
		List<String> rows = rows(news, R.id.lvExp);
		// Every row of the server's news table is expected to appear for this login.
		assertEquals(s.table("news").length(), rows.size());
		assertTrue(rows.toString().contains("Annual Day"));
	}

	@Test
	public void inspectionsOfADayAndOfOneTeacher() {
		AppSession.server();
		AdminObservation inspections = (AdminObservation) AppSession.openTile(
				AppSession.login("principal", "admin@123"), "admin_inspection");
		// Before any date is submitted, the screen shows its message text.
		assertEquals(View.VISIBLE, inspections.findViewById(R.id.textmsg).getVisibility());
		((EditText) inspections.findViewById(R.id.dateField)).setText("05-12-2026");
		inspections.findViewById(R.id.submitViewlist).performClick();
		AppSession.idle();
		List<String> rows = rows(inspections, R.id.listViewMsg);
		assertEquals(2, rows.size());
		((ListView) inspections.findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		Dialog detail = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) detail.findViewById(R.id.title)).getText().toString().startsWith("Staff Name : "));

		inspections.findViewById(R.id.searchBtn).performClick();
		// The search button starts AdminObservationSearch as the next activity.
		AdminObservationSearch search = (AdminObservationSearch) AppSession.next();
		AutoCompleteTextView staff = (AutoCompleteTextView) search.findViewById(R.id.autoCompleteTextView1);
		int anita = 0;
		// The staff list order comes from the server, so the position of the wanted teacher is
		// found by scanning the adapter.
		while (!((StaffSearchList) staff.getAdapter().getItem(anita)).getName().contains("Anita"))
			anita++;
		// The autocomplete dropdown never shows in the test, so a throwaway ListView holding the
		// same adapter stands in for the listener's parent, as the dropdown would.
		ListView picker = new ListView(search);
		picker.setAdapter(staff.getAdapter());
		staff.getOnItemClickListener().onItemClick(picker, null, anita, anita);
		AppSession.idle();
		rows = rows(search, R.id.listViewMsg);
		// Choosing a teacher lists only that teacher's two inspections.
		assertEquals(2, rows.size());
		assertTrue(rows.toString().contains("Notebook Correction"));
	}

	@Test
	public void parentAndOtherVisitorsOfTheSchool() {
		AppSession.server();
		Activity visitors = AppSession.openTile(AppSession.login("principal", "admin@123"), "admin_visitors");
		// Both visitor tabs are fragments of one activity, each with its own listViewMsg.
		View parents = page(visitors, ParentVisitors.class);
		List<String> rows = rows(parents, R.id.listViewMsg);
		assertEquals(2, rows.size());
		assertTrue(rows.toString().contains("Rajesh Sharma"));
		View other = page(visitors, OtherVisitors.class);
		List<String> others = rows(other, R.id.listViewMsg);
		assertEquals(2, others.size());
		assertTrue(others.toString().contains("Ramesh Gupta"));
		((ListView) other.findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		// A row click on the other-visitors page starts OtherVisitorDetail, whose name field shows
		// whom the visitor met.
		assertEquals("Meeting To: Suresh Nair", text((OtherVisitorDetail) AppSession.next(), R.id.nameTextView));
		other.findViewById(R.id.composeLinearLayout).performClick();
		// The compose layout starts the write-to-teacher screen.
		assertTrue(AppSession.next() instanceof CommunicationWriteToTeacherActivity);

		((ListView) parents.findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		ParentVisitorDetail detail = (ParentVisitorDetail) AppSession.next();
		assertEquals("Meeting To: Suresh Nair", text(detail, R.id.nameTextView));
	}

	/** The view of the tab page holding that fragment. */
	static View page(Activity a, Class<? extends Fragment> page) {
		// The first fragment of the requested class wins. The activity must be an
		// AppCompatActivity, and an AssertionError names the page class when none matches.
		for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
			if (page.isInstance(f))
				return f.getView();
		throw new AssertionError("no page " + page.getSimpleName());
	}

	/** The yes button of the latest custom confirmation dialog. */
	static void confirm() {
		// The yes button is found by id in the dialog's custom layout; idling afterwards runs the
		// work the button starts.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
	}
}
