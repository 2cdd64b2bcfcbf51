/*
 * Robolectric tests that drive the student app through AppSession: each test seeds or edits
 * records on the server replacement, logs in, taps a dashboard tile, then checks the views, toasts
 * or local badge store the app produced. AppSession.login resets the server to its seed first, so
 * tests that change records before logging in use the local login helper instead. Tests that
 * change records after login call AppSession.server(), which resets and then takes the insert. The
 * select, tile and badge helpers read the screens' state back after the queued work has run.
 */
package com.belbevo.Main;

import static com.belbevo.Main.StudentScreensTest.day;
import static com.belbevo.Main.StudentScreensTest.text;
import static com.belbevo.Main.StudentScreensTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.belbevo.Main.Attendence;
import com.belbevo.Main.Event;
import com.belbevo.Main.EventCalenderMain;
import com.belbevo.Main.LibraryMainActivity;
import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.Remarks;
import com.belbevo.Main.SearchBooks;
import com.belbevo.Main.Splash;
import com.belbevo.adapters.HomeItem;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The rules the student's screens rest on: holidays in the attendance month, the remarks filter, the calendar's session bound, an empty book search, the badges. */
@RunWith(RobolectricTestRunner.class)
public class StudentRulesTest {

	@Test
	public void attendanceMarksUnmarkedHolidaysAndCountsTheSession() {
		// server() puts the records back to the seed; the local login below keeps the edits that
		// follow because it does not reset again.
		ErpServer s = AppSession.server();
		// All seven weekday keys get the same value, so the expected counts below do not depend on
		// which weekdays days 5 and 6 fall on.
		ErpServer.put(s.school(), "weekly_json", ErpServer.obj("1", true, "2", true, "3", true, "4", true, "5", true, "6", true, "7", true));
		// Removes any seeded holiday events, so only the two inserted below are counted.
		s.delete("events", "isholiday", "true");
		s.insert("events", ErpServer.obj("eventdate", day(5), "eventname", "Founders' Day", "isholiday", "true", "classid", 1, "sectionid", ""));
		s.insert("events", ErpServer.obj("eventdate", day(6), "eventname", "Sports Meet", "isholiday", "true", "classid", "", "sectionid", ""));
		// Day 6 gets an attendance record for the student, so the grid shows it as P rather than
		// H, and the holiday count stays at 1 although two holiday events exist.
		s.insert("attendance", ErpServer.obj("studentid", 1003, "date", day(6), "statusid", 1));

		Attendence attendance = (Attendence) AppSession.openTile(login("kabir.mehta", "kabir@123"), "attendance");
		assertEquals("Holiday : 1", text(attendance, R.id.holiday));
		assertEquals("Present : 1", text(attendance, R.id.totalpresent));
		assertEquals("Session : 1 of 1 days present", text(attendance, R.id.totalsession));
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Leading blank cells before day 1 of the month: DAY_OF_WEEK counts Sunday as 1, so a
		// month starting on a Wednesday (4) gives 3 blanks and puts day 5 at index 3 + 4 = 7.
		int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
		GridView grid = (GridView) attendance.findViewById(R.id.calendar);
		assertEquals("H", grid.getAdapter().getItem(blanks + 4));
		assertEquals("P", grid.getAdapter().getItem(blanks + 5));
	}

	@Test
	public void remarksAreFilteredByType() {
		ErpServer s = AppSession.server();
		// Clears the student's seeded remarks so the list holds exactly the three inserted: one of
		// type 11 and two of type 12.
		s.delete("remarks", "studentid", 1003);
		s.insert("remark_types", ErpServer.obj("id", 11, "name", "Positive"));
		s.insert("remark_types", ErpServer.obj("id", 12, "name", "Negative"));
		s.insert("remarks", ErpServer.obj("studentid", 1003, "remarks", "Kind to classmates.", "remarksdate", today(), "remarktypeid", 11, "categoryid", 2, "employeeid", 31));
		s.insert("remarks", ErpServer.obj("studentid", 1003, "remarks", "Late to class.", "remarksdate", today(), "remarktypeid", 12, "categoryid", 2, "employeeid", 31));
		s.insert("remarks", ErpServer.obj("studentid", 1003, "remarks", "Homework missing.", "remarksdate", today(), "remarktypeid", 12, "categoryid", 1, "employeeid", 32));

		Remarks remarks = (Remarks) AppSession.openTile(login("kabir.mehta", "kabir@123"), "remarks");
		ListView list = (ListView) remarks.findViewById(R.id.lvExpRemarks);
		// Before any filter is chosen, all three remarks are listed.
		assertEquals(3, list.getAdapter().getCount());
		// Spinner position 1 keeps the single type-11 remark, position 2 the two type-12 ones, and
		// position 0 brings back all three.
		assertEquals(1, select(remarks, 1).getAdapter().getCount());
		assertEquals(2, select(remarks, 2).getAdapter().getCount());
		assertEquals(3, select(remarks, 0).getAdapter().getCount());
	}

	@Test
	public void calendarMonthsStayInTheAcademicYear() {
		ErpServer s = AppSession.server();
		Calendar last = Calendar.getInstance();
		// Moves this calendar to the current month's last day, whose number becomes the academic
		// year's end below.
		last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
		// The default academic year now spans only the current month, so both the previous and the
		// next month lie outside the session.
		ErpServer.put(s.row("academic_years", "is_default", "true"), "fromdate", day(1));
		ErpServer.put(s.row("academic_years", "is_default", "true"), "todate", day(last.get(Calendar.DAY_OF_MONTH)));

		EventCalenderMain calendar = (EventCalenderMain) AppSession.openTile(login("aarav.sharma", "aarav@123"), "event_calender");
		View month = StudentScreensTest.fragment(calendar, Event.class).getView();
		String shown = ((android.widget.Button) month.findViewById(R.id.currentMonth)).getText().toString();
		month.findViewById(R.id.prevMonth).performClick();
		assertEquals("Event Detail is available for current session only.", ShadowToast.getTextOfLatestToast());
		// Clears the toast record so the next assertion sees a toast raised by the next-month tap,
		// not the one left from the previous-month tap.
		ShadowToast.reset();
		month.findViewById(R.id.nextMonth).performClick();
		assertEquals("Event Detail is available for current session only.", ShadowToast.getTextOfLatestToast());
		// Neither refused tap changed the month label.
		assertEquals(shown, ((android.widget.Button) month.findViewById(R.id.currentMonth)).getText().toString());
	}

	@Test
	public void aSearchWithoutMatchesSaysSo() {
		// Uses AppSession.login, so the search runs against the seeded book records.
		LibraryMainActivity library = (LibraryMainActivity) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "library");
		library.findViewById(R.id.searchBtn).performClick();
		// The search button opens a separate SearchBooks screen, which next() builds and resumes.
		SearchBooks search = (SearchBooks) AppSession.next();
		((EditText) search.findViewById(R.id.bookTitleEditText)).setText("Harry Potter");
		search.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		assertEquals("No match found!", ShadowToast.getTextOfLatestToast());
		// A search with no matches starts no result screen.
		assertNull(AppSession.next());
	}

	@Test
	public void aNewCircularBadgesTheTileUntilItIsOpened() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		// The tile is opened before the insert, so the circular added next is the one new since
		// the last visit.
		AppSession.openTile(home, "circulars");
		AppSession.server().insert("circulars", ErpServer.obj("date", today(), "name", "Science Week", "description", "Projects are due on Friday.",
				"path", "", "filename", "", "audience", "student", "classid", ""));

		// Refresh starts a new MainActivity, which is built and read below in place of the old
		// home screen.
		home.findViewById(R.id.refresh).performClick();
		AppSession.idle();
		MainActivity refreshed = (MainActivity) AppSession.next();
		// The refreshed dashboard's tile carries a badge of 1 for the one new circular.
		assertEquals(1, tile(refreshed, "circulars").getBadgecount());
		AppSession.openTile(refreshed, "circulars");
		// Opening the tile again sets the stored circulars badge back to 0 in the app's local
		// badge table.
		assertEquals(0, badge(refreshed, "circulars"));
	}

	/** Splash -> LoginInfo -> login, with the records as the test set them (AppSession.login starts from the seed). */
	private static MainActivity login(String user, String password) {
		// Starts straight from Splash, skipping AppSession.launch and its server reset.
		AppSession.start(Splash.class);
		return (MainActivity) AppSession.typeLogin((LoginInfo) AppSession.next(), user, password);
	}

	private static ListView select(Remarks remarks, int position) {
		Spinner spinner = (Spinner) remarks.findViewById(R.id.remarkTypeSpinner);
		// The selection's handling, and any task it starts, runs in idle() before the list is read
		// back.
		spinner.setSelection(position);
		AppSession.idle();
		return (ListView) remarks.findViewById(R.id.lvExpRemarks);
	}

	/**
	 * Scans the dashboard adapter for the item with that id; returns null when no tile matches.
	 */
	private static HomeItem tile(MainActivity home, String id) {
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
			HomeItem item = (HomeItem) grid.getAdapter().getItem(pos);
			if (item != null && item.getItemId().equals(id))
				return item;
		}
		return null;
	}

	/**
	 * Reads the badge counts the app stored on the device, not the tile itself; -1 tells a missing
	 * entry apart from a count of 0.
	 */
	private static int badge(MainActivity home, String name) {
		for (BadgeCountBean b : new CheckUserDBhandler(home).fetchBadgeCount())
			if (b.getName().equals(name))
				return b.getCount();
		return -1;
	}
}
