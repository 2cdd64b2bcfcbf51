/*
 * Checks the student's everyday screens, each reached by logging in the student account and
 * opening a dashboard tile. It also checks the banner that comes with a login and the repeating
 * alarm the dashboard sets. Tests read views, the local database or ErpServer tables, and flush
 * the screens' asynchronous work with AppSession.idle before asserting. The last test instead
 * calls AsyncTask callbacks by hand around an activity recreate. Static helpers at the end find
 * table cells, the leave screen's fragments, groups and child rows of expandable lists, and fill
 * the leave form.
 */
package com.belbevo.Main;

import static com.belbevo.Main.MessagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.Main.ApplyLeave;
import com.belbevo.Main.ApplyLeaveMainTab1;
import com.belbevo.Main.DownloadsActivity;
import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MealMenu;
import com.belbevo.Main.MyLeavesExpend;
import com.belbevo.Main.MyScheduledReceiver;
import com.belbevo.Main.R;
import com.belbevo.Main.StudentAttender;
import com.belbevo.Main.StudentAttenderDetails;
import com.belbevo.Main.TimetableActivity;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The student's time table, leaves, downloads, meal menu, pick-up persons, the login's banner, the birthday alarm. */
@RunWith(RobolectricTestRunner.class)
public class StudentDailyScreensTest {

	/** The tile stores the time table of the student's class and section (studenttimetable) and shows its cells. */
	@Test
	public void theTimeTableShowsTheCellsOfTheStudentsSection() {
		// Both the login and the tile come from AppSession, so the table belongs to the logged-in
		// student's section.
		TimetableActivity table = (TimetableActivity) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "timetable");
		TableLayout cells = (TableLayout) table.findViewById(R.id.scrollable_part);
		// Rows of the scrollable part are the day-name row followed by one row per period, and
		// columns are days, so cell(row, 0) reads Monday's column.
		assertEquals(4, cells.getChildCount()); // the days, then periods I to III
		assertEquals("Monday", cell(cells, 0, 0));
		assertEquals("English\nAnita Verma", cell(cells, 1, 0));
		assertEquals("Science\nSuresh Nair", cell(cells, 2, 0));
		// "N/A" marks a period with no lesson for this section.
		assertEquals("N/A", cell(cells, 3, 0)); // VII-B's English, not V-A's
		// The fixed column holds the period labels with their time ranges, row 2 being period II.
		assertEquals("II (08:40-09:20)", cell((TableLayout) table.findViewById(R.id.fixed_column), 2, 0));
	}

	/** The leaves come from studentleaves; a leave applied with createstudentleave is listed after. */
	@Test
	public void aLeaveAppliedForIsListedWithTheOthers() throws Exception {
		ApplyLeaveMainTab1 tabs = leaves();
		// One leave already exists for this student before anything is sent.
		assertEquals(1, leaveList(tabs).getExpandableListAdapter().getGroupCount());
		View form = fragment(tabs, ApplyLeave.class).getView();
		// Dates are typed as dd-MM-yyyy text into the form fields.
		fill(form, "22-12-2026", "23-12-2026", "Going to my grandparents.");
		form.findViewById(R.id.btnSend).performClick();
		// Send opens a confirmation dialog; only its yes button posts the request, and idle lets
		// the post finish.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();

		assertEquals("Your Leave Request has been sent successfully.", ShadowToast.getTextOfLatestToast());
		// The newest row of student_leaves is the one just sent; it must carry the logged-in
		// student's id 1001 and status 1.
		JSONObject leave = last(ErpServer.start().table("student_leaves"));
		assertEquals("1001", leave.optString("studentid"));
		assertEquals("1", leave.optString("statusid"));
		// After sending, a fresh leave screen is started whose list now holds two leaves, the new
		// one as group 0.
		ExpandableListView list = leaveList((ApplyLeaveMainTab1) AppSession.next());
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		View newest = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("22-12-2026", ((TextView) newest.findViewById(R.id.fromdate1)).getText().toString());
	}

	/** Both dates and a reason are mandatory, years outside 1900-2100 are refused, the server's checks shown. */
	@Test
	public void aLeaveNeedsTwoDatesInRangeAndAReason() throws Exception {
		ApplyLeaveMainTab1 tabs = leaves();
		View form = fragment(tabs, ApplyLeave.class).getView();
		// Captured before any send, so a later identical latest dialog proves that no confirmation
		// was opened.
		Dialog shown = ShadowDialog.getLatestDialog();
		String[][] cases = {{"", "", "", "From date field is mandatory."}, {"22-12-2026", "", "", "To date field is mandatory."},
				{"22-12-2026", "23-12-2026", "", "Please enter valid Reason"}};
		for (String[] c : cases) {
			// Each case is refused with a toast before any confirmation appears.
			fill(form, c[0], c[1], c[2]);
			form.findViewById(R.id.btnSend).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// Year 1800 is out of range: no toast is asserted, but the latest dialog must still be the
		// one captured above.
		fill(form, "22-12-1800", "23-12-2026", "Wedding");
		form.findViewById(R.id.btnSend).performClick();
		assertSame(shown, ShadowDialog.getLatestDialog());

		int before = ErpServer.start().table("student_leaves").length();
		// Reversed dates pass the form's own checks and reach the confirmation, so the refusal
		// comes from the server's answer.
		fill(form, "23-12-2026", "22-12-2026", "Wedding");
		form.findViewById(R.id.btnSend).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("To date can not be before from date.", ShadowToast.getTextOfLatestToast());
		// The table length is unchanged, so the refused leave was not stored.
		assertEquals(before, ErpServer.start().table("student_leaves").length());
	}

	/** The class's downloads from the dashboard; a web link opens in the browser, a file is downloaded. */
	@Test
	public void downloadsOpenTheirLinkOrFetchTheirFile() throws Exception {
		// Free space is registered before the screen opens, since the file download checks it.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		DownloadsActivity downloads = (DownloadsActivity) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "downloads");
		ExpandableListView list = (ExpandableListView) downloads.findViewById(R.id.lvExp);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());

		// Child 1 of the matched group is tapped; for a web link this starts a browser activity
		// with the link as data.
		tapChild(list, group(list, "School Calendar 2026-27"), 1);
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://www.greenfield-school.example/calendar", browser.getDataString());

		// For a file, the yes button of the confirmation starts the download and idle lets it
		// complete.
		tapChild(list, group(list, "Class V Syllabus"), 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertTrue(ShadowToast.showedToast("Download  successfully completed."));
		File file = new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), "downloadsfile.pdf");
		// The saved file is decoded as UTF-8 and must contain the syllabus text served for that
		// entry.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("class V syllabus"));
	}

	/** The meals of the chosen date for the student's class. */
	@Test
	public void theMealsOfAChosenDate() {
		MealMenu meals = (MealMenu) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "meal_menu");
		((EditText) meals.findViewById(R.id.dateField)).setText("15/12/2026");
		meals.findViewById(R.id.submitViewlist).performClick();
		AppSession.idle();

		ListView list = (ListView) meals.findViewById(R.id.listViewMsg);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 of the two meals is the lunch, whose frequency and menu text are read from a
		// freshly built row view.
		View lunch = list.getAdapter().getView(1, null, list);
		assertEquals("Lunch", ((TextView) lunch.findViewById(R.id.frequencyview)).getText().toString());
		assertEquals("Rajma.", ((TextView) lunch.findViewById(R.id.mealmenuview)).getText().toString());
	}

	/** The pick-up persons of the student, and one's details with "N/A" for what is missing. */
	@Test
	public void pickUpPersonsAndTheDetailsOfOne() {
		StudentAttender attenders = (StudentAttender) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "attender");
		ListView list = (ListView) attenders.findViewById(R.id.lvStudent_Attender);
		assertEquals(2, list.getAdapter().getCount());
		// Clicks position 1 with id 1 and a null view; the second pick-up person opens in
		// StudentAttenderDetails.
		list.performItemClick(null, 1, 1);
		StudentAttenderDetails details = (StudentAttenderDetails) AppSession.next();
		assertEquals("Name : Pooja Sharma", text(details, R.id.attenderName));
		assertEquals("Relation : Mother", text(details, R.id.attenderrelation));
		// A missing e-mail is shown as "N/A" rather than left empty.
		assertEquals("EmailId  : N/A", text(details, R.id.attenderEmail));
	}

	/** A student with no pick-up person on the server gets the no-data image, not a blank screen. */
	@Test
	public void noPickUpPersonShowsTheNoDataImage() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		// The contacts are deleted after login but before the tile opens, so the screen's own
		// fetch finds none.
		AppSession.records().delete("student_contacts", "studentid", 1001);
		StudentAttender attenders = (StudentAttender) AppSession.openTile(home, "attender");
		assertEquals(View.VISIBLE, attenders.findViewById(R.id.imageViewNodata).getVisibility());
	}

	/** An active banner comes with the login and MainActivity shows it over the dashboard. */
	@Test
	public void theActiveBannerIsShownOverTheDashboard() throws Exception {
		LoginInfo login = (LoginInfo) AppSession.launch();
		// The banner is activated after the launch but before the credentials are typed, so the
		// login's answer carries it.
		ErpServer.put(ErpServer.start().row("banners", "id", 1), "active", true);
		AppSession.typeLogin(login, "aarav.sharma", "aarav@123");
		Dialog banner = null;
		// Of all dialogs shown, the last one with a web_alert view is the banner; if none matches,
		// banner stays null and the next line throws.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.findViewById(R.id.web_alert) != null)
				banner = d;
		WebView web = (WebView) banner.findViewById(R.id.web_alert);
		// The banner's HTML reaches the WebView as loaded data, read back from the shadow.
		assertEquals("<p>The school remains closed from 25 December to 5 January.</p>", shadowOf(web).getLastLoadData().data);
		banner.findViewById(R.id.attechment).performClick();
		assertFalse(banner.isShowing());
	}

	/** The dashboard sets the alarm that runs MyScheduledReceiver every 5 minutes (BirthdayReminderTest runs it). */
	@Test
	public void theDashboardSchedulesTheBirthdayCheck() {
		AppSession.login("aarav.sharma", "aarav@123");
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// 5 * 60 * 1000 = 300000 ms between runs.
		assertEquals(5 * 60 * 1000, alarm.interval);
		assertEquals(MyScheduledReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The PendingIntent must be a broadcast aimed at MyScheduledReceiver, not an activity
		// start.
		assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
	}

	/** Fetches and sends still running when the phone turns (leaves, the event calendar) answer fragments without a screen. */
	@Test
	public void screensStillLoadingWhenThePhoneTurnsDropTheAnswers() {
		AppSession.login("aarav.sharma", "aarav@123");
		ActivityController<ApplyLeaveMainTab1> leaves = Robolectric.buildActivity(ApplyLeaveMainTab1.class).setup();
		// Both screens are built directly rather than from tiles, and idle lets their first loads
		// finish.
		ActivityController<EventCalenderMain> calendar = Robolectric.buildActivity(EventCalenderMain.class).setup();
		AppSession.idle();
		// The tasks are created as inner-class instances of fragments of the first activities, so
		// they stay bound to those fragments.
		MyLeavesExpend.fetchMyLeavesDataAsynchTask leavesLoading = ((MyLeavesExpend) fragment(leaves.get(), MyLeavesExpend.class)).new fetchMyLeavesDataAsynchTask();
		Event.EventAsynchTaskOnCreate monthLoading = ((Event) StudentScreensTest.fragment(calendar.get(), Event.class)).new EventAsynchTaskOnCreate();
		EventYearWise.EventAsynchTask yearLoading = ((EventYearWise) StudentScreensTest.fragment(calendar.get(), EventYearWise.class)).new EventAsynchTask();
		ApplyLeave.postLeaveRequestAsynchTask sending = ((ApplyLeave) fragment(leaves.get(), ApplyLeave.class)).new postLeaveRequestAsynchTask();
		Event.EventAsynchTask nextMonth = ((Event) StudentScreensTest.fragment(calendar.get(), Event.class)).new EventAsynchTask();
		// Only onPreExecute runs before the recreate, as for a fetch or send cut off by a
		// rotation.
		leavesLoading.onPreExecute();
		monthLoading.onPreExecute();
		yearLoading.onPreExecute();
		sending.onPreExecute();
		nextMonth.onPreExecute();
		leaves.recreate();
		calendar.recreate();
		// After the recreate each task delivers a result to its old fragment, which no longer has
		// a screen; failure and success results are both covered.
		leavesLoading.onPostExecute("fail");
		monthLoading.onPostExecute("success");
		yearLoading.onPostExecute("success");
		sending.onPostExecute("fail");
		nextMonth.onPostExecute("fail");
		AppSession.idle();
		// The recreated leave screen must still list the one leave from its own fetch, and no late
		// answer may throw.
		assertEquals(1, leaveList(leaves.get()).getExpandableListAdapter().getGroupCount());
	}

	/**
	 * Row index first, then column; each row must be a TableRow whose children are TextViews.
	 */
	static String cell(TableLayout table, int row, int column) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	static ApplyLeaveMainTab1 leaves() {
		return (ApplyLeaveMainTab1) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "student_leaves");
	}

	static ExpandableListView leaveList(ApplyLeaveMainTab1 tabs) {
		// The leave list lives inside the MyLeavesExpend tab's view, not in the activity's own
		// layout.
		return (ExpandableListView) fragment(tabs, MyLeavesExpend.class).getView().findViewById(R.id.exp_list);
	}

	/**
	 * Returns the first fragment of the given type held by the support FragmentManager, or fails
	 * with an AssertionError naming the type.
	 */
	static Fragment fragment(ApplyLeaveMainTab1 tabs, Class<? extends Fragment> type) {
		for (Fragment f : tabs.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Sets all three fields every time, so a call replaces earlier input and empty strings clear a
	 * field.
	 */
	static void fill(View form, String from, String to, String reason) {
		((EditText) form.findViewById(R.id.fromdateField)).setText(from);
		((EditText) form.findViewById(R.id.todateField)).setText(to);
		((EditText) form.findViewById(R.id.textMsgData)).setText(reason);
	}

	/**
	 * An empty array makes getJSONObject(-1) throw a JSONException.
	 */
	static JSONObject last(JSONArray rows) throws Exception {
		return rows.getJSONObject(rows.length() - 1);
	}

	/**
	 * Matches the first group whose string form contains the name; none matching fails with an
	 * AssertionError.
	 */
	static int group(ExpandableListView list, String name) {
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++)
			if (String.valueOf(list.getExpandableListAdapter().getGroup(g)).contains(name))
				return g;
		throw new AssertionError("no download " + name);
	}

	static void tapChild(ExpandableListView list, int group, int child) {
		// The group must be expanded first; a child of a collapsed group has no flat list
		// position.
		list.expandGroup(group);
		// Converts the group and child pair into the position in the list's flat rows, which is
		// what performItemClick takes.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, child);
	}
}
