package com.belbevo.Main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.belbevo.Main.DobAlertActivity;
import com.belbevo.Main.MyScheduledReceiver;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.EventTimeBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.testsupport.AppSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/**
 * MyScheduledReceiver (declared in the manifest; MainActivity's alarm sends it this explicit
 * broadcast every 5 minutes, see StudentDailyScreensTest) notifies on the student's date of birth in the
 * 7 o'clock hour (or that of the time set in the drawer), and the notification opens
 * DobAlertActivity. The receiver reads System.currentTimeMillis(), so its class runs on the test's
 * clock; this sandbox runs no server: the student is stored as the login stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belbevo.Main.MyScheduledReceiver")
public class BirthdayReminderTest {

	@Test
	public void onTheBirthdayAtSevenTheNotificationOpensTheWish() throws Exception {
		// Half past seven on the student's birthday is inside the default reminder hour.
		List<Notification> shown = runReceiverAt(7);
		assertEquals(1, shown.size());
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		DobAlertActivity wish = AppSession.start(DobAlertActivity.class, open);
		assertEquals("Happy Birthday Aarav Sharma", ((TextView) wish.findViewById(R.id.wishText)).getText().toString());

		((NotificationManager) wish.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		assertEquals("a second run that day", 0, runReceiverAt(7).size());
	}

	@Test
	public void noNotificationAtAnotherHour() throws Exception {
		// Half past nine falls outside the default hour.
		assertEquals(0, runReceiverAt(9).size());
	}

	@Test
	public void theTimeSetInTheDrawerMovesTheReminderToItsHour() throws Exception {
		EventTimeBean time = new EventTimeBean();
		time.setEventTime("9:15");
		time.setEventName("bday");
		// A stored time of 9:15 moves the reminder to the 9 o'clock hour, so a 7:30 run now posts
		// nothing.
		new CheckUserDBhandler(RuntimeEnvironment.getApplication()).addEventTime(time);
		assertEquals(0, runReceiverAt(7).size());
		assertEquals(1, runReceiverAt(9).size());
	}

	/** The student's login data, the clock at half past that hour on the birthday, the alarm's broadcast. */
	static List<Notification> runReceiverAt(int hour) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(app);
		// The student is stored only if none is stored yet, so calling this several times in one
		// test never adds the student twice.
		if (db.fetchStudentInfo().getfName() == null)
			db.addStudInfo(UtilityMethods.initializeStudentBeanClass(new JSONObject().put("studentname", "Aarav Sharma")
					.put("studentid", "1001").put("dob", "14-12-2015")));
		LoginCredentials.setLoginType("student");
		// Keeps the current year and second; only the month, day, hour and minute are set.
		Calendar birthday = Calendar.getInstance();
		birthday.set(Calendar.MONTH, Calendar.DECEMBER);
		birthday.set(Calendar.DAY_OF_MONTH, 14);
		birthday.set(Calendar.HOUR_OF_DAY, hour);
		birthday.set(Calendar.MINUTE, 30);
		// The receiver reads this clock through System.currentTimeMillis(), which is why its class
		// is instrumented.
		SystemClock.setCurrentTimeMillis(birthday.getTimeInMillis());
		app.sendBroadcast(new Intent(app, MyScheduledReceiver.class));
		AppSession.idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}
}
