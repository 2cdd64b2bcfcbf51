/*
 * Robolectric tests for the teacher's leave screens: deciding students' leave requests, listing
 * and applying for one's own leaves, and deciding team members' leaves. Most tests first call
 * AppSession.server(), which restores the seeded records, and keep the returned ErpServer so they
 * can read the changed rows after acting through the UI. The open helpers find a row's index in
 * the local TSMDBManager table and click that position in the on-screen list, which only works
 * while the list shows rows in the table's order. After a save the app starts another screen,
 * which AppSession.next() returns for further checks.
 */
package com.belbevo.tsmteacher;

import static com.belbevo.tsmteacher.TeacherMessagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.beanclassesteacher.StudentLeavesBean;
import com.belbevo.beanclassesteacher.TchLeavesBean;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmteacher.ApplyLeave;
import com.belbevo.tsmteacher.ApplyLeaveMain;
import com.belbevo.tsmteacher.MyLeaves;
import com.belbevo.tsmteacher.MyLeavesDetail;
import com.belbevo.tsmteacher.MyTeamLeaves;
import com.belbevo.tsmteacher.MyTeamLeavesDetail;
import com.belbevo.tsmteacher.StudentLeaves;
import com.belbevo.tsmteacher.StudentLeavesDetail;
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

/** Teacher jobs: student leave requests, own leaves and applying for one, team leaves */
@RunWith(RobolectricTestRunner.class)
public class TeacherLeavesTest {

	@Test
	public void aStudentLeaveOfTheClassIsApproved() {
		// The server is reset before logging in, so the leave starts with status "1" (New).
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		StudentLeavesDetail detail = openStudentLeave(AppSession.openTile(home, "teacher_leaves"), "Aarav Sharma");
		assertEquals("New", text(detail, R.id.textViewStatus));
		// The update button reveals the remark field and the approve and reject buttons.
		detail.findViewById(R.id.updateStatus).performClick();
		((EditText) detail.findViewById(R.id.remarkEditText)).setText("Enjoy the function.");
		detail.findViewById(R.id.approveimg).performClick();
		AppSession.idle();
		assertEquals("Leave Update successfully.", ShadowToast.getTextOfLatestToast());
		JSONObject leave = s.row("student_leaves", "id", 901);
		// Approving sets status "2", records employee 31 as the approver and stores the remark.
		assertEquals("2", leave.optString("statusid"));
		assertEquals("31", leave.optString("approve_reject_by"));
		assertEquals("Enjoy the function.", leave.optString("approve_reject_remarks"));
		// After the update the app returns to the list screen, whose local table now shows the
		// leave as approved.
		StudentLeaves list = (StudentLeaves) AppSession.next();
		assertEquals("Approved", studentLeave(list, "Aarav Sharma").getStatusname());
	}

	@Test
	public void rejectingNeedsARemarkAndADecidedLeaveOffersNoUpdate() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		Activity list = AppSession.openTile(home, "teacher_leaves");
		StudentLeavesDetail decided = openStudentLeave(list, "Kabir Mehta");
		// A leave that has already been decided hides the update button and shows the remark it
		// was decided with.
		assertEquals(View.GONE, decided.findViewById(R.id.updateStatus).getVisibility());
		assertEquals("Get well soon.", text(decided, R.id.textViewremark));

		StudentLeavesDetail detail = openStudentLeave(list, "Aarav Sharma");
		detail.findViewById(R.id.updateStatus).performClick();
		// Rejecting with an empty remark only sets a hint on the field; the server row keeps
		// status "1".
		detail.findViewById(R.id.rejectimg).performClick();
		AppSession.idle();
		assertEquals("Pls Write Something..!!", ((EditText) detail.findViewById(R.id.remarkEditText)).getHint().toString());
		assertEquals("1", s.row("student_leaves", "id", 901).optString("statusid"));
		((EditText) detail.findViewById(R.id.remarkEditText)).setText("Exams are on those days.");
		detail.findViewById(R.id.rejectimg).performClick();
		AppSession.idle();
		// Once a remark is written, rejection is sent and the status becomes "3".
		assertEquals("3", s.row("student_leaves", "id", 901).optString("statusid"));
	}

	@Test
	public void aDecisionTheServerRefusesIsNotReportedAsDone() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		StudentLeavesDetail detail = openStudentLeave(AppSession.openTile(home, "teacher_leaves"), "Aarav Sharma");
		// The server row is changed after the detail screen has loaded it, so the app still offers
		// a decision that the server then refuses.
		ErpServer.put(s.row("student_leaves", "id", 901), "statusid", 3);
		detail.findViewById(R.id.updateStatus).performClick();
		((EditText) detail.findViewById(R.id.remarkEditText)).setText("Enjoy the function.");
		detail.findViewById(R.id.approveimg).performClick();
		AppSession.idle();
		assertEquals("Seems server is busy or internet not available..", ShadowToast.getTextOfLatestToast());
		// On refusal the detail screen stays open and the server keeps the status it already had.
		assertFalse(detail.isFinishing());
		assertEquals("3", s.row("student_leaves", "id", 901).optString("statusid"));
	}

	@Test
	public void myLeavesAreListedWithTheirDetail() {
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		ApplyLeaveMain main = (ApplyLeaveMain) AppSession.openTile(home, "teacherself_leaves");
		Fragment mine = fragment(main, MyLeaves.class);
		TchLeavesBean[] rows = new TSMDBManager(main).fetchFromEmployeeLeaveInfoTable();
		assertEquals(2, rows.length);
		// The two rows are not in a fixed order, so the row whose reason matches is picked by its
		// index in the local table.
		int pos = rows[0].getReason().equals("Medical appointment.") ? 0 : 1;
		((AdapterView<?>) mine.getView().findViewById(R.id.listViewMsg)).performItemClick(null, pos, pos);
		MyLeavesDetail detail = (MyLeavesDetail) AppSession.next();
		assertEquals("Medical appointment.", text(detail, R.id.textViewMsg));
		assertEquals("Approved", text(detail, R.id.subTextView));
		assertEquals("Dr. Leela Kapoor", text(detail, R.id.textViewEmpName));
	}

	/** The tabs' fetches still running when the phone turns: their answers reach fragments without a screen. */
	@Test
	public void leavesStillLoadingWhenThePhoneTurnsAreDroppedQuietly() {
		AppSession.login("anita.verma", "teach@123");
		ActivityController<ApplyLeaveMain> screen = Robolectric.buildActivity(ApplyLeaveMain.class).setup();
		AppSession.idle();
		MyLeaves mine = (MyLeaves) fragment(screen.get(), MyLeaves.class);
		MyTeamLeaves team = (MyTeamLeaves) fragment(screen.get(), MyTeamLeaves.class);
		// Inner task classes bound to fragments that are replaced by recreate() below; their
		// results arrive after the old fragments have lost their screen.
		MyLeaves.fetchMyLeavesDataAsynchTask mineLoading = mine.new fetchMyLeavesDataAsynchTask();
		MyTeamLeaves.fetchMyLeavesDataAsynchTask teamLoading = team.new fetchMyLeavesDataAsynchTask();
		mineLoading.onPreExecute();
		teamLoading.onPreExecute();
		screen.recreate();
		mineLoading.onPostExecute("success");
		teamLoading.onPostExecute("fail");
		AppSession.idle();
		// The recreated screen still lists both leaves, which shows that the stale results did not
		// disturb it.
		assertEquals(2, ((AdapterView<?>) fragment(screen.get(), MyLeaves.class).getView().findViewById(R.id.listViewMsg)).getCount());
	}

	@Test
	public void aLeaveApplicationIsStoredAndListed() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		ApplyLeave form = openForm((ApplyLeaveMain) AppSession.openTile(home, "teacherself_leaves"));
		// Dates are typed with slashes; the server row stores the from date with dashes.
		fill(form, "28/12/2026", "29/12/2026", "Family wedding.");
		form.findViewById(R.id.btnSend).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Your Leave Request has been sent successfully.", ShadowToast.getTextOfLatestToast());
		JSONObject leave = s.row("staff_leaves", "reason", "Family wedding.");
		assertEquals("28-12-2026", leave.optString("fromdate"));
		assertEquals("31", leave.optString("employeeid"));
		ApplyLeaveMain main = (ApplyLeaveMain) AppSession.next();
		// The screen started after sending refreshes its local table from two leaves to three.
		assertEquals(3, new TSMDBManager(main).fetchFromEmployeeLeaveInfoTable().length);
	}

	@Test
	public void theLeaveFormChecksItsFieldsAndShowsTheServersAnswer() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		ApplyLeave form = openForm((ApplyLeaveMain) AppSession.openTile(home, "teacherself_leaves"));
		// The row count is kept so that the end of the test can show that nothing was added.
		int before = s.table("staff_leaves").length();
		// send() presses no confirmation, so each of these messages comes from checks that run
		// before the dialog appears.
		assertEquals("From date field is mandatory.", send(form, "", "29/12/2026", "Family wedding."));
		assertEquals("To date field is mandatory.", send(form, "28/12/2026", "", "Family wedding."));
		assertEquals("Please enter valid Reason", send(form, "28/12/2026", "29/12/2026", ""));

		// A to date before the from date passes those checks and is refused only after yes is
		// pressed.
		fill(form, "29/12/2026", "28/12/2026", "Family wedding.");
		form.findViewById(R.id.btnSend).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("To date can not be before from date", ShadowToast.getTextOfLatestToast());
		assertEquals(before, s.table("staff_leaves").length());
		assertTrue(!form.isFinishing());
	}

	@Test
	public void aTeamLeaveIsApprovedAndThenOffersNoMoreDecision() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		ApplyLeaveMain main = (ApplyLeaveMain) AppSession.openTile(home, "teacherself_leaves");
		MyTeamLeavesDetail detail = openTeamLeave(main);
		assertEquals("Suresh Nair", text(detail, R.id.empName));
		// Approving without a remark sends nothing, so the status stays "1".
		detail.findViewById(R.id.approveimg).performClick();
		AppSession.idle();
		assertEquals("1", s.row("staff_leaves", "id", 903).optString("statusid"));
		((EditText) detail.findViewById(R.id.remarkEditText)).setText("Approved, arrange a substitute.");
		detail.findViewById(R.id.approveimg).performClick();
		AppSession.idle();
		assertEquals("Leave Update successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("2", s.row("staff_leaves", "id", 903).optString("statusid"));
		// The decision records employee 31 in decided_by.
		assertEquals("31", s.row("staff_leaves", "id", 903).optString("decided_by"));

		// The list screen started after the decision reloads, and reopening the leave shows it
		// approved with no approve button.
		MyTeamLeavesDetail again = openTeamLeave((ApplyLeaveMain) AppSession.next());
		assertEquals(View.GONE, again.findViewById(R.id.approveimg).getVisibility());
		assertEquals("Approved", text(again, R.id.subTextView));
	}

	@Test
	public void aTeamLeaveCanBeRejected() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		MyTeamLeavesDetail detail = openTeamLeave((ApplyLeaveMain) AppSession.openTile(home, "teacherself_leaves"));
		((EditText) detail.findViewById(R.id.remarkEditText)).setText("Exams week.");
		detail.findViewById(R.id.rejectimg).performClick();
		AppSession.idle();
		assertEquals("3", s.row("staff_leaves", "id", 903).optString("statusid"));
	}

	static StudentLeavesBean studentLeave(Activity list, String student) {
		// Returns the first local row with that student's name, or fails the test if there is
		// none.
		for (StudentLeavesBean row : new TSMDBManager(list).fetchFromStudentLeaveInfoTable())
			if (row.getStudentname().equals(student))
				return row;
		throw new AssertionError("no leave of " + student);
	}

	static StudentLeavesDetail openStudentLeave(Activity list, String student) {
		StudentLeavesBean[] rows = new TSMDBManager(list).fetchFromStudentLeaveInfoTable();
		// The table index i is used as the list position, relying on the list showing rows in
		// table order.
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].getStudentname().equals(student)) {
				((AdapterView<?>) list.findViewById(R.id.listViewMsg)).performItemClick(null, i, i);
				return (StudentLeavesDetail) AppSession.next();
			}
		}
		throw new AssertionError("no leave of " + student);
	}

	/** The team tab's only leave (Suresh Nair's), opened. */
	static MyTeamLeavesDetail openTeamLeave(ApplyLeaveMain main) {
		Fragment team = fragment(main, MyTeamLeaves.class);
		// Checking for exactly one team leave makes position 0 that leave.
		assertEquals(1, new TSMDBManager(main).fetchFromEmployeeTeamLeaveInfoTable().length);
		((AdapterView<?>) team.getView().findViewById(R.id.listViewMsg)).performItemClick(null, 0, 0);
		return (MyTeamLeavesDetail) AppSession.next();
	}

	/**
	 * Matches a type with isInstance and returns a plain Fragment, so callers cast the result; no
	 * match fails the test.
	 */
	static Fragment fragment(AppCompatActivity a, Class<?> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f;
		throw new AssertionError("no tab " + type.getSimpleName());
	}

	static ApplyLeave openForm(ApplyLeaveMain main) {
		// The apply button on the own-leaves tab starts the form screen, which next() returns.
		fragment(main, MyLeaves.class).getView().findViewById(R.id.applyleave).performClick();
		return (ApplyLeave) AppSession.next();
	}

	static void fill(ApplyLeave form, String from, String to, String reason) {
		((EditText) form.findViewById(R.id.fromdateField)).setText(from);
		((EditText) form.findViewById(R.id.todateField)).setText(to);
		((EditText) form.findViewById(R.id.textMsgData)).setText(reason);
	}

	/**
	 * Clicks send without answering any dialog and returns the latest toast, which is the
	 * validation message when a check fails.
	 */
	static String send(ApplyLeave form, String from, String to, String reason) {
		fill(form, from, to, reason);
		form.findViewById(R.id.btnSend).performClick();
		AppSession.idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
