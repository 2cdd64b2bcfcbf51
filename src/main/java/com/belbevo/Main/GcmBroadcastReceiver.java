package com.belbevo.Main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.database.SchoolManagerDBhandler;

/**
 * GCM push receiver (com.google.android.c2dm.intent.RECEIVE). The message's extra "type" is the
 * notification type GCMNotificationHandlerActivity dispatches on: it is kept in the default shared
 * preferences under "N", the badge count goes up by one, and a notification is posted whose tap
 * opens GCMNotificationHandlerActivity (with the extra "fromdate" for a "Student Event").
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null)
			return;
		// A message without "type" gets an empty title and stores "" under "N". The text defaults
		// to the type.
		String type = extras.getString("type", "");
		String message = extras.getString("message", type);

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// commit() writes synchronously, so the type is stored before the notification can be
		// tapped.
		pref.edit().putString("N", type).commit();

		SchoolManagerDBhandler schoolManagerDBhandler = new SchoolManagerDBhandler(context);
		BadgeCountBean badgeCountBean = schoolManagerDBhandler.fetchFromBadgeCountTable1();
		// The badge row is replaced rather than updated: it is read, incremented, deleted and
		// re-inserted.
		badgeCountBean.setCount(badgeCountBean.getCount() + 1);
		schoolManagerDBhandler.deleteFromBadgeCount1();
		schoolManagerDBhandler.addBadgeCount1(badgeCountBean);
		Splash splash = new Splash();
		splash.addBadge(context, badgeCountBean.getCount());

		Intent notificationIntent = new Intent(context, GCMNotificationHandlerActivity.class);
		if (type.equals("Student Event")) {
			notificationIntent.putExtra("fromdate", extras.getString("fromdate"));
		}
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent. A later message's extras, including "fromdate", therefore replace an
		// earlier one's.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder b = new NotificationCompat.Builder(context);
		b.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL);
		b.setContentTitle(type)
				.setContentText(message)
				.setSmallIcon(R.drawable.logo_notify)
				.setContentIntent(contentIntent);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the fixed id 1, each push replaces the previous notification.
		notificationManager.notify(1, b.build());
	}
}
