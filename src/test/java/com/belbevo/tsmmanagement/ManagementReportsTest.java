/*
 * Robolectric tests of the principal's report screens: admission, student info, fees, staff
 * attendance and login info. Tests add or delete server rows, open a tile, and compare texts read
 * out of TableLayouts and chart data with counts traced from those rows. day(n) builds dates
 * relative to today, so seeded rows fall inside each screen's current window. Report screens are
 * TabActivities; tab() starts a tab's content activity from the intent in its TabHost spec. row(),
 * find() and all() flatten views into their non-button TextView texts through collect().
 */
package com.belbevo.tsmmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmmanagement.AdmissionMain;
import com.belbevo.tsmmanagement.AttendanceMain;
import com.belbevo.tsmmanagement.FeeMain;
import com.belbevo.tsmmanagement.StudentInfoAdminTableView;
import com.belbevo.tsmmanagement.UserLoginInfoTableView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Management reports from the admin's dashboard, computed by the server from its records. */
@RunWith(RobolectricTestRunner.class)
public class ManagementReportsTest {

	@Test
	public void admissionShowsTodayAndTheWeekFromTheRecords() {
		MainActivity home = AppSession.login("principal", "admin@123");
		ErpServer s = AppSession.server();
		// The rows go in after login but before the tile opens, so the admission screen's first
		// load counts them.
		s.insert("admissions", ErpServer.obj("academicyearid", 3, "stage", "enquiry", "date", day(0)));
		s.insert("admissions", ErpServer.obj("academicyearid", 3, "stage", "enquiry", "date", day(0)));
		s.insert("admissions", ErpServer.obj("academicyearid", 3, "stage", "admission", "date", day(0)));

		AdmissionMain main = (AdmissionMain) AppSession.openTile(home, "admin_admission");
		// Two enquiries and one admission today give 2 in the first cell and 1 in the last; a
		// registration would fill the third cell, as the year check below shows.
		assertEquals("[2, 0, 0, 1]", row((TableLayout) main.findViewById(R.id.maintable), 1).toString());
		LineData week = chart(tab(main, "chart"));
		// The chart's seven x values end on today, so index 6 is today and its enquiry entry is 2.
		assertEquals(day(0), week.getXVals().get(6));
		assertEquals("Enquiries", week.getDataSetByIndex(0).getLabel());
		assertEquals(2f, week.getDataSetByIndex(0).getEntryForXIndex(6).getVal(), 0);

		// This row belongs to academic year 2, so only the year picked below counts it.
		s.insert("admissions", ErpServer.obj("academicyearid", 2, "stage", "registration", "date", day(0)));
		((Spinner) main.findViewById(R.id.spinnerAcademicYear)).setSelection(1);
		AppSession.idle();
		// Picking another academic year restarts the screen as a new AdmissionMain, which
		// AppSession.next() returns.
		AdmissionMain year = (AdmissionMain) AppSession.next();
		assertEquals("2025-2026", ((Spinner) year.findViewById(R.id.spinnerAcademicYear)).getSelectedItem().toString());
		// The one year-2 registration lands in the third cell.
		assertEquals("[0, 0, 1, 0]", row((TableLayout) year.findViewById(R.id.maintable), 1).toString());
	}

	@Test
	public void previousAndNextMoveTheSevenDayWindow() {
		MainActivity home = AppSession.login("principal", "admin@123");
		ErpServer s = AppSession.server();
		// Any seeded rows on that day are removed first, so the day's registration count is
		// exactly 1.
		s.delete("admissions", "date", day(8));
		s.insert("admissions", ErpServer.obj("academicyearid", 3, "stage", "registration", "date", day(8)));
		TabActivity main = (TabActivity) AppSession.openTile(home, "admin_admission");
		Activity table = tab(main, "table");
		Button next = (Button) table.findViewById(R.id.next);
		// The window already ends today, so there is nothing later to step to and next is hidden.
		assertEquals(View.GONE, next.getVisibility());

		((Button) table.findViewById(R.id.privious)).performClick();
		AppSession.idle();
		// The default window runs from day(6) to day(0); one step back gives day(13) to day(7),
		// which contains day(8).
		assertEquals("From : " + day(13) + " To : " + day(7), text(table, R.id.chartheading));
		// The row for day(8) reads date, then counts, with the registration in the third count
		// column.
		assertEquals("[" + day(8) + ", 0, 0, 1, 0]", find((TableLayout) table.findViewById(R.id.tavleviewdata), day(8)).toString());
		assertEquals(View.VISIBLE, next.getVisibility());

		next.performClick();
		AppSession.idle();
		// Next returns to the window ending today and hides itself again.
		assertEquals("From : " + day(6) + " To : " + day(0), text(table, R.id.chartheading));
		assertEquals(View.GONE, next.getVisibility());
	}

	@Test
	public void studentInfoCountsEachClassByType() {
		MainActivity home = AppSession.login("principal", "admin@123");
		StudentInfoAdminTableView screen = (StudentInfoAdminTableView) AppSession.openTile(home, "admin_studentinfo");
		assertEquals("Total Students : 4", text(screen, R.id.total_students));
		TableLayout counts = (TableLayout) screen.findViewById(R.id.tavleviewdata);
		assertEquals("[Students, Boys, Girls]", row(counts, 0).toString());
		// Row 1 holds students, boys and girls of the first class, and the last row holds the
		// school totals of 4, 2 and 2.
		assertEquals("[2, 2, 0]", row(counts, 1).toString());
		assertEquals("[4, 2, 2]", row(counts, counts.getChildCount() - 1).toString());
	}

	@Test
	public void feesShowTodayByPaymentType() {
		MainActivity home = AppSession.login("principal", "admin@123");
		ErpServer s = AppSession.server();
		// Two payments today, 1000 in cash and 2000 by cheque, give a total of 3000 with nothing
		// under other.
		s.insert("fee_payments", ErpServer.obj("studentid", 1001, "date", day(0), "amount", 1000, "mode", "Cash"));
		s.insert("fee_payments", ErpServer.obj("studentid", 1002, "date", day(0), "amount", 2000, "mode", "Cheque"));

		FeeMain main = (FeeMain) AppSession.openTile(home, "admin_fee");
		TableLayout today = (TableLayout) main.findViewById(R.id.maintable);
		assertEquals("[Total, Cash, Cheque, Other]", row(today, 0).toString());
		assertEquals("[3000, 1000, 2000, 0]", row(today, 1).toString());
		LineData week = chart(tab(main, "chart"));
		assertEquals("Total Fees", week.getDataSetByIndex(0).getLabel());
		// Index 6 is today in the seven-day chart, so the total-fees entry there is 3000.
		assertEquals(3000f, week.getDataSetByIndex(0).getEntryForXIndex(6).getVal(), 0);
	}

	@Test
	public void staffAttendanceByDepartmentForTheChosenDate() {
		MainActivity home = AppSession.login("principal", "admin@123");
		// One absence today for employee 32 is expected to show under the second department in the
		// chart and by name in the absent table.
		AppSession.server().insert("staff_attendance", ErpServer.obj("employeeid", 32, "date", day(0), "status", "absent"));

		AttendanceMain main = (AttendanceMain) AppSession.openTile(home, "admin_attendance");
		Activity chart = tab(main, "chart");
		BarData data = ((BarChart) chart.findViewById(R.id.chart1)).getData();
		assertEquals("[Primary, Middle School, Administration]", data.getXVals().toString());
		assertEquals("Absent", data.getDataSetByIndex(3).getLabel());
		assertEquals(1f, data.getDataSetByIndex(3).getEntryForXIndex(1).getVal(), 0);
		assertTrue(all(chart.findViewById(R.id.absenttable)).contains("SURESH NAIR"));

		((EditText) chart.findViewById(R.id.dateField)).setText("10-12-2026");
		chart.findViewById(R.id.submitViewlist).performClick();
		AppSession.idle();
		data = ((BarChart) chart.findViewById(R.id.chart1)).getData();
		assertEquals("Half day", data.getDataSetByIndex(2).getLabel());
		assertEquals(1f, data.getDataSetByIndex(2).getEntryForXIndex(0).getVal(), 0);
	}

	@Test
	public void aDayWithoutAbsentStaffListsNoOneAfterADayWithOne() {
		AttendanceMain main = (AttendanceMain) AppSession.openTile(AppSession.login("principal", "admin@123"), "admin_attendance");
		// Both the chart tab and the table tab are checked, each moving from a date with an absent
		// employee to one without.
		for (String view : new String[] { "chart", "table" }) {
			Activity tab = tab(main, view);
			TableLayout absent = (TableLayout) tab.findViewById(R.id.absenttable);
			for (String date : new String[] { "11-12-2026", "10-12-2026" }) {
				((EditText) tab.findViewById(R.id.dateField)).setText(date);
				tab.findViewById(R.id.submitViewlist).performClick();
				AppSession.idle();
				// The tab name is the failure message; the name must show for the first date and
				// be gone after the second.
				assertEquals(view, date.startsWith("11"), all(absent).contains("SURESH NAIR"));
			}
			assertEquals("Absent Status of : 10-12-2026", text(tab, R.id.tableheading));
			// Only the header row may remain, so the previous date's rows have to be cleared
			// rather than kept.
			assertEquals(view + ": the header row alone", 1, absent.getChildCount());
		}
	}

	@Test
	public void loginInfoCountsTeacherAndStudentLoginsPerDay() {
		MainActivity home = AppSession.login("principal", "admin@123");
		ErpServer s = AppSession.server();
		// Existing teacher and student logins are removed so each count is exactly one.
		s.delete("logins", "user_type", "teacher");
		s.delete("logins", "user_type", "student");
		// The teacher login has channel computer and falls nine days back, outside the window
		// ending today.
		s.insert("logins", ErpServer.obj("user_type", "teacher", "channel", "computer", "date", day(9) + " 09:00:00"));
		s.insert("logins", ErpServer.obj("user_type", "student", "date", day(0) + " 18:00:00"));

		UserLoginInfoTableView screen = (UserLoginInfoTableView) AppSession.openTile(home, "admin_userlogininfo");
		// The first window is expected to show its nodata view.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());
		screen.findViewById(R.id.privious).performClick();
		AppSession.idle();
		// One step back covers day(9); the computer login counts in the first count column.
		assertEquals("[" + day(9) + ", 1, 0]", find((TableLayout) screen.findViewById(R.id.tavleviewteacherdata), day(9)).toString());
		screen.findViewById(R.id.next).performClick();
		AppSession.idle();
		// Back in the current window, the student login with no channel counts in the second
		// column.
		assertEquals("[" + day(0) + ", 0, 1]", find((TableLayout) screen.findViewById(R.id.tavleviewstddata), day(0)).toString());
	}

	/** dd-MM-yyyy of the day n days before today. */
	static String day(int n) {
		// The date is in the default time zone; day(0) is today and day(1) yesterday.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -n);
		return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	}

	/** The activity of a TabActivity's tab, started from the tab's content intent as the TabHost starts it. */
	@SuppressWarnings("unchecked")
	static Activity tab(TabActivity main, String tag) {
		// The spec of the tag is read from the shadow TabHost, and its shadow gives back the
		// content intent the tab would start.
		Intent content = Shadows.shadowOf(Shadows.shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		try {
			// The activity class is named by the intent's component; it is started with that
			// intent, so the tab's extras reach it.
			return AppSession.start((Class<Activity>) Class.forName(content.getComponent().getClassName()), content);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static LineData chart(Activity tab) {
		ListView list = (ListView) tab.findViewById(R.id.listView1);
		// The first item the adapter builds for listView1 is the LineChart, and its data is read
		// straight from it.
		return ((LineChart) list.getAdapter().getView(0, null, list)).getData();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of row i of a table. */
	static List<String> row(TableLayout table, int i) {
		List<String> texts = new ArrayList<String>();
		// Child i of the table is the row; its texts are gathered depth first.
		collect(table.getChildAt(i), texts);
		return texts;
	}

	/** The texts of the table row whose first cell is first. */
	static List<String> find(TableLayout table, String first) {
		// Rows are scanned in order and the first match is returned; null means no row starts with
		// that text.
		for (int i = 0; i < table.getChildCount(); i++) {
			List<String> texts = row(table, i);
			if (!texts.isEmpty() && texts.get(0).equals(first))
				return texts;
		}
		return null;
	}

	static List<String> all(View v) {
		List<String> texts = new ArrayList<String>();
		collect(v, texts);
		return texts;
	}

	/**
	 * Button extends TextView, so it is excluded explicitly and button captions stay out of the
	 * texts; the walk is depth first, parent before children.
	 */
	static void collect(View v, List<String> texts) {
		if (v instanceof TextView && !(v instanceof Button))
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}
}
