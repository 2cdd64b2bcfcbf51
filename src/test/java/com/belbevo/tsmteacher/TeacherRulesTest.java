/*
 * Checks the rules behind the teacher's jobs: how marked attendance becomes the stored marks,
 * which fields the remark and homework forms demand, and where calendar paging stops. Most tests
 * open tab 1 of a teacher tile through TeacherJobsTest's tile, tab and fragment helpers and work
 * on the fragment's view. They then compare toasts, dialog texts and the server tables that
 * records returns.
 */
package com.belbevo.tsmteacher;

import static com.belbevo.tsmteacher.TeacherJobsTest.TODAY;
import static com.belbevo.tsmteacher.TeacherJobsTest.dialogButton;
import static com.belbevo.tsmteacher.TeacherJobsTest.fragment;
import static com.belbevo.tsmteacher.TeacherJobsTest.mark;
import static com.belbevo.tsmteacher.TeacherJobsTest.records;
import static com.belbevo.tsmteacher.TeacherJobsTest.row;
import static com.belbevo.tsmteacher.TeacherJobsTest.select;
import static com.belbevo.tsmteacher.TeacherJobsTest.tab;
import static com.belbevo.tsmteacher.TeacherJobsTest.tapDay;
import static com.belbevo.tsmteacher.TeacherJobsTest.text;
import static com.belbevo.tsmteacher.TeacherJobsTest.tile;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmteacher.AttendanceTeacherCreate;
import com.belbevo.tsmteacher.CalendarMain;
import com.belbevo.tsmteacher.HomeworkForm;
import com.belbevo.tsmteacher.RemarksCreateNew;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the teacher jobs rest on: the attendance sent, the forms' required fields, the calendar's bound. */
@RunWith(RobolectricTestRunner.class)
public class TeacherRulesTest {

	@Test
	public void attendanceSentIsBuiltFromTheMarks() {
		View create = fragment(tab(tile("teacher_attendance"), 1), AttendanceTeacherCreate.class).getView();
		ListView list = (ListView) create.findViewById(R.id.listViewAttendanceData);
		((CheckBox) create.findViewById(R.id.absentsms)).setChecked(false);
		// Here spinner position 2 on row 0 becomes mark "3" for student 1001, and position 1 on
		// row 1 becomes mark "2" for student 1003.
		select((Spinner) row(list, 0).findViewById(R.id.listViewStatus), 2);
		select((Spinner) row(list, 1).findViewById(R.id.listViewStatus), 1);
		create.findViewById(R.id.submitBtn).performClick();
		// The dialog's texts are read from the root view reached through its header1 view.
		View dialog = ShadowAlertDialog.getLatestDialog().findViewById(R.id.header1).getRootView();
		assertEquals("Total Student 2", text(dialog, R.id.allstudent));
		// The question shows TODAY with its dashes turned into slashes.
		assertEquals("Do you want to update attendance for " + TODAY.replace("-", "/") + " ?", text(dialog, R.id.header1));
		dialogButton(R.id.btn_yes).performClick();
		AppSession.idle();

		assertEquals("3", mark(1001, TODAY));
		assertEquals("2", mark(1003, TODAY));
		assertEquals(0, records().table("sms_outbox").length());
	}

	@Test
	public void remarkFormRequiresAStudentAndItsChoices() {
		// The login screen is launched first so the server data can be changed before sign-in:
		// section 11 loses its students and every remark type is removed.
		LoginInfo login = (LoginInfo) AppSession.launch();
		ErpServer s = records();
		s.delete("students", "sectionid", 11);
		while (s.table("remark_types").length() > 0)
			s.table("remark_types").remove(0);
		MainActivity home = (MainActivity) AppSession.typeLogin(login, "anita.verma", "teach@123");
		View form = fragment(tab(AppSession.openTile(home, "teacher_remarks"), 1), RemarksCreateNew.class).getView();
		((EditText) form.findViewById(R.id.remarksContent)).setText("Well done.");
		int remarks = records().table("remarks").length();

		// Without a student the form stops at the student check; picking class entry 1 then
		// selects Diya Sharma, and with no remark types the next stop is the remark check.
		form.findViewById(R.id.submit).performClick();
		assertEquals("Not a valid student name", ShadowToast.getTextOfLatestToast());
		select((Spinner) form.findViewById(R.id.classSectionNameSpinner), 1);
		assertEquals("Diya Sharma", ((Spinner) form.findViewById(R.id.studentName)).getSelectedItem());
		form.findViewById(R.id.submit).performClick();
		assertEquals("Not a valid remark", ShadowToast.getTextOfLatestToast());
		assertEquals(remarks, records().table("remarks").length());
	}

	@Test
	public void homeworkFormRequiresItsFields() {
		View form = fragment(tab(tile("teacher_homework"), 1), HomeworkForm.class).getView();
		int given = records().table("assignments").length();
		// Each submit stops at the first empty field, in the order subject, due date, description.
		form.findViewById(R.id.submit).performClick();
		assertEquals("Subject field is mandatory.", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.subject)).setText("Art");
		form.findViewById(R.id.submit).performClick();
		assertEquals("Please select a due date.", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.deadlineField)).setText("18/12/2026");
		form.findViewById(R.id.submit).performClick();
		assertEquals("Description field is mandatory.", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.description)).setText("Draw a tree.");
		// With every field filled the request runs, and the server's reply for an unknown subject
		// shows as a toast while assignments keeps its size.
		form.findViewById(R.id.submit).performClick();
		AppSession.idle();
		assertEquals("No subject named Art.", ShadowToast.getTextOfLatestToast());
		assertEquals(given, records().table("assignments").length());
	}

	@Test
	public void calendarMonthsStopAtTheEndOfTheSession() {
		CalendarMain month = fragment(tab(tile("teacher_calendar"), 1), CalendarMain.class);
		View next = month.getView().findViewById(R.id.nextMonth);
		// One step forward reaches January 2027, where 26 January has an event, and two more steps
		// reach March 2027.
		next.performClick();
		AppSession.idle();
		tapDay(month, "26-January-2027");
		assertEquals("Event on 26 January", text(ShadowAlertDialog.getLatestDialog().findViewById(R.id.eventdate), R.id.eventdate));
		next.performClick();
		AppSession.idle();
		next.performClick();
		AppSession.idle();
		assertEquals("March 2027", text(month.getView(), R.id.currentMonth));
		// One more step past March shows the session toast and leaves the month heading at March
		// 2027.
		next.performClick();
		AppSession.idle();
		assertEquals("Event Detail is available for current session only.", ShadowToast.getTextOfLatestToast());
		assertEquals("March 2027", text(month.getView(), R.id.currentMonth));
	}
}
