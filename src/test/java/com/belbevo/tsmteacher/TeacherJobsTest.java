/*
 * Robolectric tests that log a teacher in through AppSession, open a dashboard tile and drive the
 * screen it starts by switching tabs, picking spinner items, clicking list rows and answering
 * dialogs. Each test then checks what the UI shows, and often what the server stored as well,
 * which records() and mark() read back from ErpServer's tables. The helpers share the static home
 * activity that login() sets, so a test that reuses home must log in first. After nearly every
 * click the test calls AppSession.idle(), so that background fetches and saves post their results
 * before any assertion reads them.
 */
package com.belbevo.tsmteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmteacher.AttendanceTeacherCreate;
import com.belbevo.tsmteacher.AttendanceTeacherView;
import com.belbevo.tsmteacher.CalendarMain;
import com.belbevo.tsmteacher.Child1;
import com.belbevo.tsmteacher.HomeWorkNewView;
import com.belbevo.tsmteacher.HomeworkForm;
import com.belbevo.tsmteacher.RemarksCreateNew;
import com.belbevo.tsmteacher.RemarksViewNew;
import com.belbevo.tsmteacher.Remarksmain;
import com.belbevo.tsmteacher.TeacherEventYearWise;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import erpserver.ErpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Teacher jobs, each from Anita Verma's dashboard (class teacher of V-A, teaches V-A and VII-B). */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

	/**
	 * Formatted once when the class loads, in the dd-MM-yyyy form the server uses for dates, so
	 * that records saved during a test can be matched by date; a run that crosses midnight would
	 * compare against the previous day.
	 */
	static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

	/**
	 * Replaced on every login(); tests that open a second tile reuse this instead of logging in
	 * again.
	 */
	static MainActivity home;

	/** Logs Anita in. */
	static MainActivity login() {
		home = AppSession.login("anita.verma", "teach@123");
		return home;
	}

	/** Logs Anita in and taps a dashboard tile. */
	static Activity tile(String id) {
		// Logs in again on every call, so each test that uses tile() starts from a fresh session.
		return AppSession.openTile(login(), id);
	}

	/** Taps a tab of a tabbed screen; the screen. */
	static Activity tab(Activity screen, int position) {
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position);
		// Idling lets the pager create and attach the page's fragment, so that fragment() finds it
		// afterwards.
		AppSession.idle();
		return screen;
	}

	/**
	 * The cast cannot fail, because the loop returns a fragment only after isInstance has accepted
	 * it.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
		// Returns the first matching fragment the manager holds; pages that are not yet created
		// are absent, and reaching this point then fails the test with an AssertionError instead
		// of returning null.
		for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	static String text(View root, int id) {
		// Assumes the id belongs to a TextView under root; any other view type throws
		// ClassCastException, and a missing id throws NullPointerException.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		// Searching from the decor view covers the whole window, not only the content layout.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The texts of the views with that id in each row of a list. */
	static List<String> column(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<String>();
		// Each row is built fresh from the adapter with no recycled view, so every item is read,
		// not only the rows on screen; an adapter with three items gives three strings in adapter
		// order.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(text(list.getAdapter().getView(i, null, list), id));
		return out;
	}

	/** The row shown for a position of a list, scrolled to it. */
	static View row(ListView list, int position) {
		// Scrolling first puts the row on screen, and idling lets layout run before the child is
		// looked up.
		list.setSelection(position);
		AppSession.idle();
		// Children are indexed from the first visible row: with position 5 and first visible 3,
		// the row is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void select(Spinner spinner, int position) {
		// Idling lets the spinner's selection listener run before the caller checks its effects.
		spinner.setSelection(position);
		AppSession.idle();
	}

	/** The running server's records (AppSession.server() would put them back to the seed). */
	static ErpServer records() {
		// The IOException is wrapped in an unchecked exception so that records() can be used
		// inside expressions and loops.
		try {
			return ErpServer.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The status id the server keeps for a student on a day ("" if none). */
	static String mark(int studentId, String date) {
		// Stays empty when the student has no row for that date; if several rows share the date,
		// the last one iterated wins.
		String status = "";
		for (JSONObject a : records().rows("attendance", "studentid", studentId))
			if (a.optString("date").equals(date))
				status = a.optString("statusid");
		return status;
	}

	static View dialogButton(int id) {
		// Throws ClassCastException if the latest dialog is not an AlertDialog.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return dialog.findViewById(id);
	}

	@Test
	public void profileShowsTheStoredTeacher() {
		Activity profile = tile("teachr_profile");
		assertEquals("Anita Verma", text(profile, R.id.nameTextView));
		assertEquals("I'm the class teacher of V-A.", text(profile, R.id.classteacher));
		assertEquals("9820000031", text(profile, R.id.mobile));
		assertEquals("45, Lake Road New Delhi , India", text(profile, R.id.address));
	}

	@Test
	public void attendanceOfADay() {
		// The tile opens on its first tab, the view fragment, which shows the no-data text before
		// any date is chosen.
		View view = fragment(tile("teacher_attendance"), AttendanceTeacherView.class).getView();
		assertEquals("   Attendance is not marked.", text(view, R.id.noDataTextView));
		((EditText) view.findViewById(R.id.dateField)).setText("03/12/2026");
		view.findViewById(R.id.submitViewAttendance).performClick();
		AppSession.idle();
		ListView list = (ListView) view.findViewById(R.id.listViewAttendanceData);
		assertEquals(Arrays.asList("Aarav Sharma", "Kabir Mehta"), column(list, R.id.Name));
		assertEquals(Arrays.asList("Absent", "Present"), column(list, R.id.textViewStatus));
	}

	@Test
	public void markingAttendanceStoresItAndTheViewShowsIt() {
		// Tab 1 is the create fragment, which lists the class with a status spinner on each row.
		View create = fragment(tab(tile("teacher_attendance"), 1), AttendanceTeacherCreate.class).getView();
		ListView list = (ListView) create.findViewById(R.id.listViewAttendanceData);
		// Only the first row's status changes, to spinner index 1; the other row keeps its
		// default, which is why the server ends up with "2" for one student and "1" for the other.
		select((Spinner) row(list, 0).findViewById(R.id.listViewStatus), 1);
		create.findViewById(R.id.submitBtn).performClick();
		// Nothing is saved until the confirmation dialog's yes button is pressed.
		dialogButton(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Attendance saved.", ShadowToast.getTextOfLatestToast());

		assertEquals("2", mark(1001, TODAY));
		assertEquals("1", mark(1003, TODAY));
		// Marking a student absent also queues a text message, which the test finds in the
		// server's sms_outbox table.
		assertTrue(records().table("sms_outbox").toString().contains("Aarav Sharma is marked Absent on " + TODAY));
		// After a save the app starts the view screen, and its fragment shows the marks just
		// stored.
		View view = fragment(AppSession.next(), AttendanceTeacherView.class).getView();
		assertEquals(Arrays.asList("Absent", "Present"),
				column((ListView) view.findViewById(R.id.listViewAttendanceData), R.id.textViewStatus));
	}

	@Test
	public void homeworkOfADayAndItsAttachment() {
		HomeWorkNewView homework = fragment(tile("teacher_homework"), HomeWorkNewView.class);
		View view = homework.getView();
		assertEquals(View.VISIBLE, view.findViewById(R.id.imageViewNodata).getVisibility());
		AdapterView<?> days = (AdapterView<?>) view.findViewById(R.id.galaryview);
		// Clicks position 8 of the day strip, so the timeline shows the ninth day and the homework
		// list reloads for it.
		days.performItemClick(null, 8, 8);
		assertEquals("09-12-2026", text(view, R.id.timeline));
		ExpandableListView list = (ExpandableListView) view.findViewById(R.id.lvExp);
		// The day has one homework group, and that group's first child is the title line.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("0.Science / Worksheet /attachment", list.getExpandableListAdapter().getGroup(0));
		assertEquals("Title : Parts of a Plant", list.getExpandableListAdapter().getChild(0, 0));

		// Clicking this row of the expanded list asks to download the attachment; the file is
		// fetched only after yes.
		list.performItemClick(null, 4, 4);
		dialogButton(R.id.btn_yes).performClick();
		AppSession.idle();
		assertTrue(ShadowToast.showedToast("Download  successfully completed."));
		// A length above zero shows that the download wrote content to the school's folder on
		// external storage.
		assertTrue(new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), "plant-worksheet.pdf").length() > 0);
	}

	@Test
	public void homeworkGivenShowsInTheViewTab() {
		View form = fragment(tab(tile("teacher_homework"), 1), HomeworkForm.class).getView();
		// Choosing class index 1 also changes the section spinner, which is checked on the next
		// line.
		select((Spinner) form.findViewById(R.id.className), 1);
		assertEquals("VII-B", ((Spinner) form.findViewById(R.id.sectionName)).getSelectedItem());
		select((Spinner) form.findViewById(R.id.homeworkType), 1);
		((EditText) form.findViewById(R.id.subject)).setText("english");
		((EditText) form.findViewById(R.id.deadlineField)).setText("18/12/2026");
		((EditText) form.findViewById(R.id.description)).setText("Read chapter 5.");
		form.findViewById(R.id.submit).performClick();
		AppSession.idle();
		assertEquals("Homework successfully saved.", ShadowToast.getTextOfLatestToast());

		JSONObject given = records().row("assignments", "description", "Read chapter 5.");
		// The stored ids are joined into one string so that a mismatch shows every field at once;
		// the deadline typed with slashes is stored with dashes.
		assertEquals("21 1 2 31 " + TODAY + " 18-12-2026", given.opt("sectionid") + " " + given.opt("subjectid") + " "
				+ given.opt("assignmenttypeid") + " " + given.opt("employeeid") + " " + given.opt("date") + " " + given.opt("deadlinedate"));
		// The view screen started after the save lists the new homework as its first group.
		View view = fragment(AppSession.next(), HomeWorkNewView.class).getView();
		ExpandableListView list = (ExpandableListView) view.findViewById(R.id.lvExp);
		assertEquals("0.English / Project", list.getExpandableListAdapter().getGroup(0));
	}

	@Test
	public void circularsListSearchDetailAndAttachment() {
		Activity circulars = tile("teacher_circulars");
		ListView list = (ListView) circulars.findViewById(R.id.lvExp);
		// The search field filters by subject without regard to case, and clearing it restores
		// both circulars.
		assertEquals(Arrays.asList("Winter Vacation", "Staff Meeting"), column(list, R.id.circularSub));
		((EditText) circulars.findViewById(R.id.search)).setText("staff");
		assertEquals(Arrays.asList("Staff Meeting"), column(list, R.id.circularSub));
		((EditText) circulars.findViewById(R.id.search)).setText("");

		// Tapping read more on a freshly built row opens the detail dialog, which the next lines
		// read.
		list.getAdapter().getView(0, null, list).findViewById(R.id.readMore).performClick();
		assertEquals("Winter Vacation", text(ShadowAlertDialog.getLatestDialog().findViewById(R.id.lblsub1), R.id.lblsub1));
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.attechment).performClick();
		dialogButton(R.id.btn_yes).performClick();
		AppSession.idle();
		assertTrue(ShadowToast.showedToast("Download  successfully completed."));
		assertTrue(new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), "winter-vacation.pdf").length() > 0);
	}

	@Test
	public void remarksGivenFilteredByType() {
		login();
		View view = fragment(AppSession.openTile(home, "teacher_remarks"), RemarksViewNew.class).getView();
		ListView list = (ListView) view.findViewById(R.id.expViewHomework);
		assertEquals(Arrays.asList("Aarav Sharma", "Kabir Mehta", "Aarav Sharma"), column(list, R.id.studentName));
		// Remark type index 2 matches none of the seeded remarks, so the list is hidden; index 1
		// brings back all three rows and hides the no-remarks note.
		select((Spinner) view.findViewById(R.id.remarkTypeSpinner), 2);
		assertEquals(View.GONE, list.getVisibility());
		select((Spinner) view.findViewById(R.id.remarkTypeSpinner), 1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(View.GONE, view.findViewById(R.id.noRemarks).getVisibility());
	}

	@Test
	public void remarksStillLoadingWhenThePhoneTurnsShowOnTheTurnedScreen() {
		login();
		// setup() runs create, start and resume, and recreate() then tears the activity down and
		// builds it again, as a screen rotation does.
		ActivityController<Remarksmain> screen = Robolectric.buildActivity(Remarksmain.class).setup();
		screen.recreate();
		AppSession.idle();
		ListView list = (ListView) fragment(screen.get(), RemarksViewNew.class).getView().findViewById(R.id.expViewHomework);
		assertEquals(3, list.getAdapter().getCount());

		// the answers of fetches, saves and downloads that had already left when the phone turned
		ActivityController<? extends Activity> homework = Robolectric.buildActivity(AppSession.openTile(home, "teacher_homework").getClass()).setup();
		ActivityController<Attendance_main> attendance = Robolectric.buildActivity(Attendance_main.class).setup();
		ActivityController<TeacherEventCalenderMain> calendar = Robolectric.buildActivity(TeacherEventCalenderMain.class).setup();
		AppSession.idle();
		// Each task is an inner class bound to a fragment of a screen that is recreated below, so
		// its onPostExecute runs against a fragment that no longer has a screen.
		HomeWorkNewView.FetchHomeworkData loading = fragment(homework.get(), HomeWorkNewView.class).new FetchHomeworkData();
		HomeworkForm.SaveHomeworkAsynchTask saving = fragment(homework.get(), HomeworkForm.class).new SaveHomeworkAsynchTask();
		HomeWorkNewView.DownloadAttechmentsynchTask downloading = fragment(homework.get(), HomeWorkNewView.class).new DownloadAttechmentsynchTask();
		AttendanceTeacherCreate.SaveAttendanceAsynchTask marking = fragment(attendance.get(), AttendanceTeacherCreate.class).new SaveAttendanceAsynchTask();
		AttendanceTeacherCreate.AttendanceAsynchTask listing = fragment(attendance.get(), AttendanceTeacherCreate.class).new AttendanceAsynchTask(TODAY);
		AttendanceTeacherView.AttendanceAsynchTask viewing = fragment(attendance.get(), AttendanceTeacherView.class).new AttendanceAsynchTask(TODAY);
		RemarksCreateNew.SaveRemarksAsynchTask remarking = fragment(screen.get(), RemarksCreateNew.class).new SaveRemarksAsynchTask();
		CalendarMain.EventAsynchTask nextMonth = fragment(calendar.get(), CalendarMain.class).new EventAsynchTask();
		// onPreExecute is called by hand on every task so that any progress dialog opens before
		// the screens go away.
		loading.onPreExecute();
		saving.onPreExecute();
		downloading.onPreExecute();
		marking.onPreExecute();
		listing.onPreExecute();
		viewing.onPreExecute();
		remarking.onPreExecute();
		nextMonth.onPreExecute();
		homework.recreate();
		attendance.recreate();
		screen.recreate();
		calendar.recreate();
		// Results mix success and failure so that both branches run on detached fragments; the
		// test passes when none of them throws.
		loading.onPostExecute("success");
		saving.onPostExecute("success");
		downloading.onPostExecute("fail");
		marking.onPostExecute("No");
		listing.onPostExecute("fail");
		viewing.onPostExecute("fail");
		remarking.onPostExecute("fail");
		nextMonth.onPostExecute("fail");
		AppSession.idle();
	}

	@Test
	public void remarkGivenToAStudentShowsInTheList() {
		View form = fragment(tab(tile("teacher_remarks"), 1), RemarksCreateNew.class).getView();
		// The first student is selected by default; index 1 below picks the second, whose id 1003
		// the stored remark must carry.
		assertEquals("Aarav Sharma", ((Spinner) form.findViewById(R.id.studentName)).getSelectedItem());
		select((Spinner) form.findViewById(R.id.studentName), 1);
		select((Spinner) form.findViewById(R.id.categoryName), 1);
		select((Spinner) form.findViewById(R.id.remarkType), 1);
		((EditText) form.findViewById(R.id.remarksContent)).setText("Came late three days this week.");
		form.findViewById(R.id.submit).performClick();
		dialogButton(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Remark successfully saved.", ShadowToast.getTextOfLatestToast());
		JSONObject remark = records().row("remarks", "remarks", "Came late three days this week.");
		assertEquals("1003 2 2 31 " + TODAY, remark.opt("studentid") + " " + remark.opt("categoryid") + " "
				+ remark.opt("remarktypeid") + " " + remark.opt("employeeid") + " " + remark.opt("remarksdate"));

		// Opening the tile again fetches fresh data, and the new remark is listed first.
		Activity again = AppSession.openTile(home, "teacher_remarks");
		ListView list = (ListView) fragment(again, RemarksViewNew.class).getView().findViewById(R.id.expViewHomework);
		assertEquals("Kabir Mehta", column(list, R.id.studentName).get(0));
	}

	@Test
	public void yearlyCalendarListsTheSessionsEvents() {
		View view = fragment(tile("teacher_calendar"), TeacherEventYearWise.class).getView();
		ListView list = (ListView) view.findViewById(R.id.neweventcal);
		// The adapter count equals the number of rows in the local year-wise table, so the list
		// mirrors what was stored.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals(9, new CheckUserDBhandler(list.getContext()).fetchFromYearWiseEventTable().length);
		assertEquals("Independence Day", column(list, R.id.eventname).get(0));
	}

	@Test
	public void monthlyCalendarShowsTheEventsOfADay() {
		CalendarMain month = fragment(tab(tile("teacher_calendar"), 1), CalendarMain.class);
		tapDay(month, "25-December-2026");
		assertEquals("Event on 25 December", text(ShadowAlertDialog.getLatestDialog().findViewById(R.id.eventdate), R.id.eventdate));
		ListView events = (ListView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.modelist);
		assertEquals(Arrays.asList("Event Name:  Christmas"), column(events, R.id.eventname));
	}

	/** Taps the grid cell of a day ("25-December-2026") of the month shown. */
	static void tapDay(CalendarMain month, String day) {
		// Each cell is built from the adapter and matched by its tag, which holds the day in
		// day-monthname-year form.
		android.widget.GridView grid = (android.widget.GridView) month.getView().findViewById(R.id.calendar);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
			if (day.equals(cell.getTag())) {
				cell.performClick();
				return;
			}
		}
		// Reached when the month shown has no cell tagged with that day.
		throw new AssertionError("no day " + day);
	}

	@Test
	public void birthdaysOfTheComingDays() {
		Activity birthdays = tile("teacher_birthday");
		// Birthdays are read from the local table; dates collects the distinct birth dates in
		// stored order, and first collects the names sharing the first row's date.
		BDayBean[] stored = new TSMDBManager(birthdays).fetchBDayInfo();
		List<String> dates = new ArrayList<String>();
		List<String> first = new ArrayList<String>();
		for (BDayBean b : stored) {
			if (!dates.contains(b.getDOB()))
				dates.add(b.getDOB());
			if (b.getDOB().equals(stored[0].getDOB()))
				first.add(b.getStudentname());
		}
		assertEquals(4, stored.length);
		ViewPager pager = (ViewPager) birthdays.findViewById(R.id.pager);
		// Four stored birthdays fall on three dates, so the pager has three pages, titled by the
		// first three distinct dates.
		assertEquals(3, pager.getAdapter().getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(dates.get(i), pager.getAdapter().getPageTitle(i));
		// The Child1 page lists only the students whose birthday is the first date.
		ListView list = (ListView) fragment(birthdays, Child1.class).getView().findViewById(R.id.listviewbdaylist);
		assertEquals(first, column(list, R.id.nameFieldbDay));
	}
}
