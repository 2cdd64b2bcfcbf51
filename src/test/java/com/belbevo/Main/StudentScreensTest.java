/*
 * Opens each student screen from its dashboard tile after logging in, and one report screen as the
 * parent. Some tests first edit ErpServer tables so the data lands in the current month or day.
 * They check what the screen shows, what it stores in the local database and what it starts, such
 * as a dialer, a browser or a file viewer. Downloads follow one sequence: register free space with
 * storage(), tap the attachment, press yes in the confirmation dialog, idle, then
 * assertDownloaded. The date helpers build dd-MM-yyyy strings from the current clock, and fragment
 * finds a fragment of a given type inside the calendar screen.
 */
package com.belbevo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.Main.AchievmentNew;
import com.belbevo.Main.Attendence;
import com.belbevo.Main.Circular;
import com.belbevo.Main.Event;
import com.belbevo.Main.EventCalenderMain;
import com.belbevo.Main.EventYearWise;
import com.belbevo.Main.FeeDetail1;
import com.belbevo.Main.FeesNew1;
import com.belbevo.Main.HomeWorkNewView;
import com.belbevo.Main.ImageGallery;
import com.belbevo.Main.ImageGridFragment;
import com.belbevo.Main.LibraryMainActivity;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.MyProfile;
import com.belbevo.Main.OnlineReports;
import com.belbevo.Main.R;
import com.belbevo.Main.Remarks;
import com.belbevo.Main.ResultNew;
import com.belbevo.Main.SchoolNews;
import com.belbevo.Main.SearchBooks;
import com.belbevo.Main.SearchedBookData;
import com.belbevo.Main.SingleImgActivity;
import com.belbevo.adapters.SimpleFragmentResult;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.testsupport.AppSession;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The student's screens, each opened from the dashboard and filled from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreensTest {

	@Test
	public void profileShowsTheLoginDetailsAndDialsTheClassTeacher() {
		MyProfile profile = (MyProfile) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "my_profile");
		assertEquals("Aarav Sharma", text(profile, R.id.nameTextView));
		assertEquals("V-A.", text(profile, R.id.classsectiontext));
		assertEquals("Mr. Rajesh Sharma", text(profile, R.id.fathername));
		// The class teacher line joins the teacher's name and mobile number in one text.
		assertEquals("Anita Verma Ma'am. Mobile No:9820000031", text(profile, R.id.classteachertext));

		// Tapping the teacher line starts an ACTION_DIAL intent with a tel: URI; that opens the
		// dialer without placing a call.
		profile.findViewById(R.id.classteachertext).performClick();
		Intent dial = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9820000031", dial.getDataString());
	}

	@Test
	public void attendanceCountsTheMonthsDaysByStatus() {
		MainActivity home = AppSession.login("kabir.mehta", "kabir@123");
		ErpServer s = AppSession.server();
		// Days 1 to 4 of this month get statuses 1, 1, 2 and 3, which the screen must count as two
		// present, one absent and one leave.
		int[] statuses = { 1, 1, 2, 3 };
		for (int d = 0; d < statuses.length; d++)
			s.insert("attendance", ErpServer.obj("studentid", 1003, "date", day(d + 1), "statusid", statuses[d]));

		// The rows are inserted after login but before the tile opens, so the screen's fetch sees
		// them.
		Attendence attendance = (Attendence) AppSession.openTile(home, "attendance");
		assertEquals("Present : 2", text(attendance, R.id.totalpresent));
		assertEquals("Absent : 1", text(attendance, R.id.totalabsent));
		assertEquals("Leave : 1", text(attendance, R.id.totalleave));
		assertEquals("A", new SchoolManagerDBhandler(attendance).fetchAttendence().get(3));
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// The grid has one blank cell per weekday before the 1st, then one per day; a month
		// starting on Wednesday (DAY_OF_WEEK 4) with 31 days gives 3 + 31 = 34 cells.
		int cells = first.get(Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(Calendar.DAY_OF_MONTH);
		assertEquals(cells, ((GridView) attendance.findViewById(R.id.calendar)).getAdapter().getCount());
	}

	@Test
	public void homeworkOfTheDayIsListedAndItsAttachmentDownloaded() {
		MainActivity home = AppSession.login("kabir.mehta", "kabir@123");
		// A homework for section 11, dated and due today and with an attachment, is inserted
		// before the tile opens.
		AppSession.server().insert("assignments", ErpServer.obj("sectionid", 11, "subjectid", 3, "employeeid", 32,
				"assignmenttypeid", 3, "name", "Food Chains", "date", today(), "deadlinedate", today(),
				"description", "Draw two food chains.", "path", "homework/plant-worksheet.pdf", "filename", "food-chains.pdf"));
		storage();

		HomeWorkNewView homework = (HomeWorkNewView) AppSession.openTile(home, "homework");
		ExpandableListView list = (ExpandableListView) homework.findViewById(R.id.lvExp);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		// The group label carries an index prefix, the subject and the homework type, ending in a
		// marker that it has an attachment.
		assertEquals("0.Science / Worksheet /attachment", list.getExpandableListAdapter().getGroup(0));
		assertEquals("Title : Food Chains", list.getExpandableListAdapter().getChild(0, 0));

		list.performItemClick(null, 4, 4); // the group's last row: the attachment
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertEquals("Download  successfully completed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void circularsAreSearchedAndTheAttachmentDownloaded() {
		Circular circular = (Circular) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "circulars");
		ListView list = (ListView) circular.findViewById(R.id.lvExp);
		assertEquals(2, list.getAdapter().getCount());
		((EditText) circular.findViewById(R.id.search)).setText("winter");
		assertEquals(1, list.getAdapter().getCount());

		storage();
		// A row view for position 0 is built from the adapter and its attachment icon is clicked
		// directly.
		list.getAdapter().getView(0, null, list).findViewById(R.id.attachImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertDownloaded("winter-vacation.pdf");
	}

	@Test
	public void aCircularsAttachmentWithoutRoomIsNotDownloaded() {
		Circular circular = (Circular) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "circulars");
		ListView list = (ListView) circular.findViewById(R.id.lvExp);
		// No free space is registered after the screen opens, just before the attachment is
		// requested.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
		list.getAdapter().getView(0, null, list).findViewById(R.id.attachImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertTrue(ShadowToast.showedToast("Seems, you don't have sufficient storage to download/view this file."));
		// With no room the download is refused after the confirmation: only the storage warning
		// appears.
		assertFalse(ShadowToast.showedToast("Download  successfully completed."));
	}

	@Test
	public void remarksListTheStudentsRemarksNewestFirst() {
		Remarks remarks = (Remarks) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "remarks");
		ListView list = (ListView) remarks.findViewById(R.id.lvExpRemarks);
		assertEquals(3, list.getAdapter().getCount());
		// The local remarks table read with filter "All" returns the newest remark first.
		assertEquals("12-12-2026", new SchoolManagerDBhandler(remarks).fetchFromRemarksInfoTableWhere("All")[0].getRemarksDate());
	}

	@Test
	public void calendarListsTheYearAndShowsADaysEvents() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		// An event for today is inserted so the month view has something to show on today's cell.
		AppSession.server().insert("events", ErpServer.obj("eventdate", today(), "eventname", "Parent Orientation",
				"isholiday", "false", "classid", "", "sectionid", ""));

		EventCalenderMain calendar = (EventCalenderMain) AppSession.openTile(home, "event_calender");
		View year = fragment(calendar, EventYearWise.class).getView();
		ListView events = (ListView) year.findViewById(R.id.neweventcal);
		assertTrue(events.getAdapter().getCount() > 0);

		View month = fragment(calendar, Event.class).getView();
		GridView grid = (GridView) month.findViewById(R.id.calendar);
		int todayCell = 0;
		// The month grid's items are strings, and today's cell is the one marked "-BLUE-"; if none
		// is, getItem eventually runs past the adapter and the test fails.
		while (!grid.getAdapter().getItem(todayCell).toString().contains("-BLUE-"))
			todayCell++;
		// Clicking the day cell opens a dialog listing that day's events.
		grid.getAdapter().getView(todayCell, null, grid).findViewById(R.id.calendar_day_gridcell).performClick();
		ListView dayEvents = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.modelist);
		View row = dayEvents.getAdapter().getView(0, null, dayEvents);
		assertEquals("Event Name:  Parent Orientation", ((TextView) row.findViewById(R.id.eventname)).getText().toString());
	}

	@Test
	public void feesSumTheInstallmentsAndPageThroughThem() {
		FeesNew1 fees = (FeesNew1) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "fee");
		assertEquals("48000.00", text(fees, R.id.totalfeeamount));
		assertEquals("12500.00", text(fees, R.id.paidfeeamount));
		// Due and next due are summed, so the test holds however the 35500 = 48000 − 12500 still
		// owed is split between them.
		assertEquals(35500f, Float.parseFloat(text(fees, R.id.duefeeamount)) + Float.parseFloat(text(fees, R.id.nextdueamount)), 0);

		fees.findViewById(R.id.moredetail).performClick();
		FeeDetail1 detail = (FeeDetail1) AppSession.next();
		// One page per installment, four in all.
		assertEquals(4, ((ViewPager) detail.findViewById(R.id.container)).getAdapter().getCount());
	}

	@Test
	public void feesOpenWhenAnInstallmentHasNoDate() {
		MainActivity home = AppSession.login("aarav.sharma", "aarav@123");
		// Installment 4 gets an empty intimate date before the tile opens.
		ErpServer.put(AppSession.server().row("fee_installments", "id", 4), "intimate_date", "");
		FeesNew1 fees = (FeesNew1) AppSession.openTile(home, "fee");
		assertEquals("48000.00", text(fees, R.id.totalfeeamount));

		fees.findViewById(R.id.moredetail).performClick();
		ViewPager pages = (ViewPager) AppSession.next().findViewById(R.id.container);
		// Paging through every page must not throw, and it ends on the last page, index 3.
		for (int i = 0; i < pages.getAdapter().getCount(); i++)
			pages.setCurrentItem(i);
		assertEquals(3, pages.getCurrentItem());
	}

	@Test
	public void libraryListsTheIssuedBooks() {
		LibraryMainActivity library = (LibraryMainActivity) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "library");
		ListView list = (ListView) library.findViewById(R.id.lvExp);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Book Name: The Jungle Book", ((TextView) first.findViewById(R.id.bookname)).getText().toString());
		// A book still issued is shown as "Not yet returned" instead of a date.
		assertEquals("Return Date: Not yet returned", ((TextView) first.findViewById(R.id.returndate)).getText().toString());
		assertEquals(View.VISIBLE, library.findViewById(R.id.searchBtn).getVisibility());
	}

	@Test
	public void bookSearchShowsTheMatches() {
		LibraryMainActivity library = (LibraryMainActivity) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "library");
		library.findViewById(R.id.searchBtn).performClick();
		SearchBooks search = (SearchBooks) AppSession.next();
		((EditText) search.findViewById(R.id.bookTitleEditText)).setText("jungle book");
		search.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();

		SearchedBookData found = (SearchedBookData) AppSession.next();
		assertEquals("1 result(s) found based on your search.", text(found, R.id.noOfResultTextView));
		// The row view is built with a null parent.
		View row = ((ListView) found.findViewById(R.id.listViewSearchedData)).getAdapter().getView(0, null, null);
		assertEquals("BOOK AVAILABILITY: Not Available", ((TextView) row.findViewById(R.id.issueTypeTextView)).getText().toString());
	}

	@Test
	public void resultsArePagedAndTheReportDownloaded() throws Exception {
		ResultNew results = (ResultNew) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "results");
		// Two result pages; the first page's fragment is index 0 of the FragmentManager's list.
		assertEquals(2, ((ViewPager) results.findViewById(R.id.container)).getAdapter().getCount());

		storage();
		View page = results.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals("Click here to view your result for Periodic Test 1", ((TextView) page.findViewById(R.id.resultname)).getText().toString());
		page.findViewById(R.id.resultname).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertDownloaded("result.pdf");

		// without room on the card the report is kept in the app's own directory, and the viewer is handed it readable
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		page.findViewById(R.id.resultname).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The viewer gets a content URI, not a file path.
		assertEquals("content", viewer.getData().getScheme());
		// Opening and reading one byte that is not -1 shows that the URI resolves to a readable,
		// non-empty file.
		assertTrue(results.getContentResolver().openInputStream(viewer.getData()).read() >= 0);

		// a download whose answer comes after the phone turned reaches a fragment without a screen
		ActivityController<ResultNew> turned = Robolectric.buildActivity(ResultNew.class).setup();
		// The task belongs to a result fragment of the first instance, which the recreate below
		// leaves without a screen.
		SimpleFragmentResult.DownloadPDFAsynchTask downloading = ((SimpleFragmentResult) turned.get().getSupportFragmentManager().getFragments().get(0)).new DownloadPDFAsynchTask();
		// onPreExecute and onPostExecute are protected in AsyncTask, so they are found there and
		// made accessible; invoking them still runs the subclass's overrides.
		Method before = AsyncTask.class.getDeclaredMethod("onPreExecute"), after = AsyncTask.class.getDeclaredMethod("onPostExecute", Object.class);
		before.setAccessible(true);
		after.setAccessible(true);
		before.invoke(downloading);
		turned.recreate();
		// The late "success" result reaches the detached fragment, and the test passes only if
		// that does not throw.
		after.invoke(downloading, "success");
	}

	@Test
	public void otherReportsShowGroupsAndOpenTheLinks() {
		// The parent account opens the report screen, whose rows are built at run time inside the
		// ll layout.
		OnlineReports reports = (OnlineReports) AppSession.openTile(AppSession.login("rajesh.sharma", "parent@123"), "onlinereport");
		ViewGroup rows = (ViewGroup) reports.findViewById(R.id.ll);
		// Five rows: group headings and their links mixed, with row 0 being the health group's
		// heading.
		assertEquals(5, rows.getChildCount());
		TextView group = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		assertEquals("Health Reports", group.getText().toString());

		((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
		assertEquals("http://www.greenfield-school.example/reports/health/1001", shadowOf(reports).getNextStartedActivity().getDataString());
	}

	@Test
	public void achievementsArePaged() {
		AchievmentNew achievements = (AchievmentNew) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "achievements");
		assertEquals(2, ((ViewPager) achievements.findViewById(R.id.container)).getAdapter().getCount());
		// The first page's fragment view holds the first achievement's title.
		View page = achievements.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals("Inter-school Chess", ((TextView) page.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void galleryOpensAnAlbumAndOneImage() {
		ImageGallery gallery = (ImageGallery) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "image_gallary");
		GridView albums = (GridView) gallery.findViewById(R.id.gridView);
		assertEquals(2, albums.getAdapter().getCount());

		// Album 0 opens ImageGridFragment, which is an activity, with that album's name and its
		// two images.
		albums.performItemClick(null, 0, 0);
		ImageGridFragment album = (ImageGridFragment) AppSession.next();
		assertEquals("Annual Day 2026", text(album, R.id.group_name));
		GridView images = (GridView) album.findViewById(R.id.grid);
		assertEquals(2, images.getAdapter().getCount());

		// Tapping image 1 opens the pager already on that image, index 1.
		images.performItemClick(null, 1, 1);
		SingleImgActivity image = (SingleImgActivity) AppSession.next();
		assertEquals(1, ((ViewPager) image.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void newsForStudentsIsListedAndTheAttachmentDownloaded() {
		SchoolNews news = (SchoolNews) AppSession.openTile(AppSession.login("aarav.sharma", "aarav@123"), "school_news");
		ListView list = (ListView) news.findViewById(R.id.lvExp);
		// Four news items are listed for students.
		assertEquals(4, list.getAdapter().getCount());

		storage();
		list.getAdapter().getView(0, null, list).findViewById(R.id.attachImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		AppSession.idle();
		assertDownloaded("schoolnews.pdf");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** dd-MM-yyyy of a day of the current month. */
	static String day(int dayOfMonth) {
		// The current time with only the day changed; a day past the month's end would roll into
		// the next month, but callers pass 1 to 4.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	}

	static String today() {
		return new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
	}

	/**
	 * Unlike the leave screen's helper, this one returns null when no fragment of the type exists,
	 * and the caller then throws on use.
	 */
	static Fragment fragment(EventCalenderMain calendar, Class<?> type) {
		for (Fragment f : calendar.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f;
		return null;
	}

	/** The file came from the server into the school's folder (external storage). */
	static void assertDownloaded(String fileName) {
		assertTrue(ShadowToast.showedToast("Download  successfully completed."));
		// The file must exist under the school's folder on external storage and be non-empty; a
		// missing file has length 0.
		assertTrue(new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), fileName).length() > 0);
	}

	/** The device has room for downloads. */
	static void storage() {
		// 1000 blocks, all free and available, on both the external and the data directory, so
		// every free-space check passes.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
	}
}
