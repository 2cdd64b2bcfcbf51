/*
 * Robolectric tests of the admin dashboard's management screens, driven through AppSession from a
 * principal login to each tile's forms, lists and detail screens. The shared search, findStudents
 * and select helpers fill a form, press its button and call AppSession.idle(), so the app's tasks
 * have finished before the result list is read. The homework, staff and student tests use the
 * seeded records. One test empties the departments table and therefore logs in from Splash, since
 * AppSession.login would restore the seed.
 */
package com.belbevo.tsmmanagement;

import static com.belbevo.tsmmanagement.ManagementReportsTest.all;
import static com.belbevo.tsmmanagement.ManagementReportsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.Remarks;
import com.belbevo.Main.Splash;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmmanagement.HomeworkDetail;
import com.belbevo.tsmmanagement.StaffList;
import com.belbevo.tsmmanagement.StaffProfile;
import com.belbevo.tsmmanagement.StdVisitors;
import com.belbevo.tsmmanagement.StudentProfileMoreDetail;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Management jobs from the admin's dashboard: homework monitor, staff and student search, student profile. */
@RunWith(RobolectricTestRunner.class)
public class ManagementDirectoryTest {

	@Test
	public void homeworkOfADayAndItsDetail() throws Exception {
		MainActivity home = AppSession.login("principal", "admin@123");
		Activity list = AppSession.openTile(home, "admin_homeworks");
		// Position 0 of the class-section spinner means every section.
		AdapterView<?> rows = search(list, 0, "09-12-2026");
		assertEquals(1, rows.getAdapter().getCount());
		// A null view is enough for the item click here; AppSession.next() then builds the detail
		// screen the click started.
		rows.performItemClick(null, 0, 0);
		HomeworkDetail detail = (HomeworkDetail) AppSession.next();
		assertEquals("Created by: Suresh Nair", text(detail, R.id.nameTextView));
		assertEquals("Subject: Science", text(detail, R.id.classTextView));
		detail.findViewById(R.id.donloadfile).performClick();
		// The download asks for confirmation first; tapping its yes button and then idling lets
		// the file be written before it is read.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		// The file lands in the school's folder on external storage, which AppSession.start
		// registers with free space.
		File saved = new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), "homework.pdf");
		assertEquals("%PDF-1.1\n% worksheet\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void allClassSectionsOrOne() {
		MainActivity home = AppSession.login("principal", "admin@123");
		// A second assignment on the same day for section 21, so the All choice finds two rows and
		// spinner position 2 finds only one of them.
		AppSession.server().insert("assignments", ErpServer.obj("sectionid", 21, "subjectid", 2, "employeeid", 32,
				"assignmenttypeid", 1, "name", "Fractions", "date", "09-12-2026", "deadlinedate", "10-12-2026", "path", ""));
		Activity list = AppSession.openTile(home, "admin_homeworks");
		assertEquals(2, search(list, 0, "09-12-2026").getAdapter().getCount());
		assertEquals(1, search(list, 2, "09-12-2026").getAdapter().getCount());
	}

	@Test
	public void staffByNameAndDepartmentThenTheProfile() {
		MainActivity home = AppSession.login("principal", "admin@123");
		Activity form = AppSession.openTile(home, "admin_staff");
		// Department position 3, combined with the name part typed next, narrows the list to one
		// staff member.
		select(form, R.id.deparmentspinner, 3);
		((EditText) form.findViewById(R.id.empNameEditText)).setText("nair");
		form.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		StaffList list = (StaffList) AppSession.next();
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.listViewMsg);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		StaffProfile profile = (StaffProfile) AppSession.next();
		assertEquals("Suresh Nair", text(profile, R.id.nameTextView));
		// The profile's subject table lists both the subject and the class-section taught.
		assertTrue(all(profile.findViewById(R.id.subtable)).containsAll(java.util.Arrays.asList("Mathematics", "VII-B")));
	}

	@Test
	public void noDepartmentAndNoNameIsNotAValidSearch() {
		ErpServer s = AppSession.server();
		// Removes the first row until none remain, so the department spinner has nothing to
		// choose.
		while (s.table("departments").length() > 0)
			s.table("departments").remove(0);
		// Logs in from Splash rather than through AppSession.login, which would put the
		// departments back.
		AppSession.start(Splash.class);
		MainActivity home = (MainActivity) AppSession.typeLogin((LoginInfo) AppSession.next(), "principal", "admin@123");
		Activity form = AppSession.openTile(home, "admin_staff");
		// Pressing search with no department and no name must be refused with a toast.
		form.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		assertEquals("Not a valid Department Name", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void studentSearchOpensTheProfileAndItsTiles() {
		MainActivity home = AppSession.login("principal", "admin@123");
		Activity form = AppSession.openTile(home, "admin_studentsdetail");
		// A name part that matches one seeded student.
		AdapterView<?> rows = findStudents(form, "sharma");
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		StudentProfileMoreDetail profile = (StudentProfileMoreDetail) AppSession.next();
		assertEquals("Aarav Sharma", text(profile, R.id.nameTextView));
		assertEquals("V-A.", text(profile, R.id.classTextView));

		AdapterView<?> tiles = (AdapterView<?>) profile.findViewById(R.id.gridViewMore);
		// Grid positions 9 and 7 of the profile's tiles open the visitors list and the remarks
		// screen; idle() lets each click's work finish first.
		tiles.performItemClick(null, 9, 9);
		AppSession.idle();
		StdVisitors visits = (StdVisitors) AppSession.next();
		// Builds the first row's view and checks its texts for the visitor's name.
		assertTrue(all(((AdapterView<?>) visits.findViewById(R.id.listViewMsg)).getAdapter().getView(0, null, null))
				.contains("Visitor : Rajesh Sharma"));
		tiles.performItemClick(null, 7, 7);
		AppSession.idle();
		assertTrue(AppSession.next() instanceof Remarks);
	}

	@Test
	public void aStudentSearchWithNoMatchSaysSo() {
		MainActivity home = AppSession.login("principal", "admin@123");
		Activity form = AppSession.openTile(home, "admin_studentsdetail");
		// The same form is searched twice: a match shows the list, while no match hides it and
		// shows the message view.
		assertEquals(View.VISIBLE, findStudents(form, "sharma").getVisibility());
		assertEquals(View.INVISIBLE, findStudents(form, "nobody").getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.textmsg).getVisibility());
	}

	/** HomeWorkList: picks a class-section (0 = All), types the date, presses Submit; the list. */
	static AdapterView<?> search(Activity list, int section, String date) {
		// select idles after choosing, so whatever the selection loads is in place before the date
		// is typed.
		select(list, R.id.classSectionNameSpinner, section);
		((EditText) list.findViewById(R.id.dateField)).setText(date);
		list.findViewById(R.id.submitViewlist).performClick();
		AppSession.idle();
		// The list view is read after idle(), so its adapter reflects the submitted search.
		return (AdapterView<?>) list.findViewById(R.id.listViewMsg);
	}

	static AdapterView<?> findStudents(Activity form, String name) {
		((EditText) form.findViewById(R.id.empNameEditText)).setText(name);
		form.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		return (AdapterView<?>) form.findViewById(R.id.listViewMsg);
	}

	static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		// Lets the selection's listener, and any task it starts, finish before the caller goes on.
		AppSession.idle();
	}
}
