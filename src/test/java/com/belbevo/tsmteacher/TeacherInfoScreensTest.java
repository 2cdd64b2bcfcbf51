/*
 * Robolectric tests of a teacher's screens. Each logs in as a teacher, opens a tile, and checks
 * what the screen shows against server rows or the local TSMDBManager tables the screen filled.
 * The birthday test moves the default time zone so that the current time is 07:30 local and sets
 * employee 31's date of birth to today. It then logs in through Splash and LoginInfo and fires the
 * next scheduled alarm twice through send(), expecting one notification and then none. The
 * original zone is restored in finally.
 */
package com.belbevo.tsmteacher;

import static com.belbevo.tsmteacher.TeacherMessagesTest.text;
import static com.belbevo.tsmteacher.TeacherMessagesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.belbevo.Main.LoginInfo;
import com.belbevo.Main.MainActivity;
import com.belbevo.Main.R;
import com.belbevo.Main.SearchedBookData;
import com.belbevo.Main.Splash;
import com.belbevo.beanclassesteacher.LibraryBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.testsupport.AppSession;
import com.belbevo.tsmteacher.SchoolNews;
import com.belbevo.tsmteacher.SearchBooks;
import com.belbevo.tsmteacher.TeacherDownloadsActivity;
import com.belbevo.tsmteacher.TeacherLibrary;
import com.belbevo.tsmteacher.TeacherObservation;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import erpserver.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Teacher jobs: school news, inspections, library and book search, downloads, birthday */
@RunWith(RobolectricTestRunner.class)
public class TeacherInfoScreensTest {

	@Test
	public void schoolNewsShowsTheNewsForTeachers() {
		ErpServer s = AppSession.server();
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		// Rows are added after login but before the tile opens; newsfor 2 is expected to reach
		// teachers, and newsfor 1 is not.
		s.insert("news", ErpServer.obj("news_date", "12-12-2026", "subject", "Staff Meeting", "description", "Staff meet at 3 PM.",
				"file_name", "", "file_path", "", "newsfor", "2"));
		s.insert("news", ErpServer.obj("news_date", "13-12-2026", "subject", "Parents' Day", "description", "For parents.",
				"file_name", "", "file_path", "", "newsfor", "1"));
		SchoolNews news = (SchoolNews) AppSession.openTile(home, "teacher_news");
		List<String> subjects = new ArrayList<String>();
		// The local news table the screen filled holds only the items meant for teachers, and the
		// list shows exactly as many rows.
		for (SchoolNewsBean n : new TSMDBManager(news).fetchFromSchoolNewsInfoTable())
			subjects.add(n.getNewsSubject());
		assertTrue(subjects.contains("Staff Meeting"));
		assertTrue(subjects.contains("Annual Day"));
		assertFalse(subjects.contains("Parents' Day"));
		assertEquals(subjects.size(), ((ListView) news.findViewById(R.id.lvExp)).getAdapter().getCount());
	}

	@Test
	public void inspectionsReceivedAreListedByDate() {
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		TeacherObservation screen = (TeacherObservation) AppSession.openTile(home, "inspection");
		ExpandableListAdapter list = ((ExpandableListView) screen.findViewById(R.id.lvExp)).getExpandableListAdapter();
		// Each inspection is a group, headed by its date, and its details are child strings.
		assertEquals(2, list.getGroupCount());
		assertEquals("Inspection Date: 05-12-2026", texts(list.getGroupView(0, true, null, null)).get(0));
		assertEquals("INSPECTION TYPE: Classroom Teaching", list.getChild(0, 0));
		assertEquals("INSPECTED BY: Dr. Leela Kapoor", list.getChild(0, 1));
	}

	@Test
	public void theLibraryShowsTheBooksIssuedToTheTeacher() {
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		TeacherLibrary library = (TeacherLibrary) AppSession.openTile(home, "teacher_library");
		List<String> books = new ArrayList<String>();
		// The raw query reads the local table the library screen fills, so both books and the list
		// count are checked against what was stored.
		for (LibraryBean b : new TSMDBManager(library).fetchBookTypeRemaining("SELECT  * FROM bookTypeDataRemaining", null))
			books.add(b.getBookname());
		assertTrue(books.contains("Oxford Advanced Learner's Dictionary"));
		assertTrue(books.contains("Malgudi Days"));
		assertEquals(books.size(), ((ListView) library.findViewById(R.id.lvExp)).getAdapter().getCount());
	}

	@Test
	public void aBookSearchShowsTheMatchesOrSaysThereAreNone() {
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		TeacherLibrary library = (TeacherLibrary) AppSession.openTile(home, "teacher_library");
		library.findViewById(R.id.searchBtn).performClick();
		SearchBooks search = (SearchBooks) AppSession.next();
		((Spinner) search.findViewById(R.id.bookTypeListView)).setSelection(0);
		((EditText) search.findViewById(R.id.bookTitleEditText)).setText("nothing like this");
		search.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		assertEquals("No match found!", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.bookTitleEditText)).setText("jungle");
		search.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		// A match opens SearchedBookData as a new activity, showing a count line and one row per
		// book.
		SearchedBookData found = (SearchedBookData) AppSession.next();
		assertEquals("1 result(s) found based on your search.", text(found, R.id.noOfResultTextView));
		// The row view is built from the adapter with no parent, so its texts can be read without
		// laying out the list.
		assertTrue(texts(((ListView) found.findViewById(R.id.listViewSearchedData)).getAdapter().getView(0, null, null))
				.contains("BOOK TITLE: The Jungle Book"));

		// the publisher alone narrows the search too
		((EditText) search.findViewById(R.id.bookTitleEditText)).setText("");
		((EditText) search.findViewById(R.id.publisherEdittext)).setText("Macmillan");
		search.findViewById(R.id.searchBtn).performClick();
		AppSession.idle();
		assertEquals("1 result(s) found based on your search.", text(AppSession.next(), R.id.noOfResultTextView));
	}

	@Test
	public void downloadsAreListedWhenTheTileIsShown() {
		MainActivity home = AppSession.login("anita.verma", "teach@123");
		TeacherDownloadsActivity downloads = (TeacherDownloadsActivity) AppSession.openTile(home, "teacher_downloads");
		ExpandableListAdapter list = ((ExpandableListView) downloads.findViewById(R.id.lvExp)).getExpandableListAdapter();
		List<String> groups = new ArrayList<String>();
		for (int i = 0; i < list.getGroupCount(); i++)
			groups.add((String) list.getGroup(i));
		// Group titles join the date and the download name into one string, so the whole string is
		// compared.
		assertTrue(groups.contains("Date : 01-04-2026   Download: Holiday List 2026-27 /attachment"));
		assertTrue(groups.contains("Date : 15-09-2026   Download: Class V Syllabus /attachment"));
	}

	@Test
	public void theTeachersBirthdayIsGreetedOnceAtSevenInTheMorning() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// a zone where it is now 07:30, so the receiver's 7 o'clock hour is now
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			// Minutes to add to UTC to make local time 07:30; at 10:00 UTC this is 450 - 600 =
			// -150.
			int offset = 7 * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
			// The offset is folded into the range above -12 hours and up to +12 hours; at 20:00
			// UTC, -750 becomes +690, which is GMT+11:30.
			offset = offset > 12 * 60 ? offset - 24 * 60 : offset <= -12 * 60 ? offset + 24 * 60 : offset;
			// The zone id is built as GMT, then a sign, then hh:mm, so -150 gives GMT-02:30.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
					Math.abs(offset) / 60, Math.abs(offset) % 60)));
			ErpServer s = AppSession.server();
			// The date of birth gets today's day and month in the new zone, with a fixed year.
			ErpServer.put(s.row("employees", "id", 31), "dob", new SimpleDateFormat("dd-MM").format(new java.util.Date()) + "-1984");
			// Login starts from Splash, so the path through LoginInfo and MainActivity sets the
			// alarm, as it would on a real launch.
			AppSession.start(Splash.class);
			AppSession.typeLogin((LoginInfo) AppSession.next(), "anita.verma", "teach@123");

			NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
			// The alarm MainActivity set is the next one scheduled; its PendingIntent is fired
			// directly instead of waiting for the clock.
			PendingIntent alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
			send(alarm);
			List<Notification> shown = shadowOf(notifications).getAllNotifications();
			assertEquals(1, shown.size());
			assertEquals("Happy Birthday ", shadowOf(shown.get(0)).getContentTitle().toString());

			// After the first greeting is cleared, a second firing on the same day must post
			// nothing.
			notifications.cancelAll();
			send(alarm);
			assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** Sends the alarm MainActivity set (the birthday check). */
	static void send(PendingIntent alarm) {
		// The CanceledException is wrapped as unchecked so callers need no throws clause; idling
		// afterwards lets the receiver's work finish.
		try {
			alarm.send();
		} catch (PendingIntent.CanceledException e) {
			throw new IllegalStateException(e);
		}
		AppSession.idle();
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
