/*
 * Handles a broadcast by checking whether today is the logged-in user's birthday and, if so,
 * posting a birthday notification. onReceive calls checkUserLogin. That method picks the student,
 * teacher or admin record by login type and stores the date of birth and name in fields. It then
 * calls checkTodayEvent, which reads those fields, so the two must run in that order.
 * checkTodayEvent uses compairDates to match the month and day and treats the today-event rows in
 * CheckUserDBhandler as a per-day marker. It clears those rows during the 23:00 hour so the next
 * day starts fresh.
 */
package com.belbevo.Main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.EventTimeBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.TodayNotificationDataBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyScheduledReceiver extends BroadcastReceiver {

    CheckUserDBhandler checkUserDb;
    CharSequence contentTitle = "Notification from ";
    /**
     * This is the ticker text passed to the Notification constructor in notifyUserEvents and
     * notifyUserDob1.
     */
    CharSequence contentText = "Happy Birthday";
    String dobOfUser;
    String demoDate="";
    String userName;

    StudentInfoBean studentBean;
    TeacherInfoBean teacherBean;
    AdminInfoBean adminBean;

    SchoolManagerDBhandler schoolManagerDBhandler;
    TSMDBManager tsmdbManager;
    TSMDBManagerManagent dbManagerAdmin;

    TodayNotificationDataBean notificationBean;
    TodayNotificationDataBean[] notificationBeanArr;
    LoginCredentials checkUsser;

    String schoolName;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            checkUserLogin(context);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an auto-cancelling notification with the default sound, vibration and lights under the
     * given id. A later call with the same id replaces it.
     */
    public void notifyUserEvents(Context context, int id){
        try{
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context,DobAlertActivity.class);
            intent.putExtra("id",id);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification(R.drawable.logo_notify,contentText, System.currentTimeMillis());
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            mNM.notify(id, notification);
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like notifyUserEvents, but it plays the bundled hbd2 sound and always uses id 10, so
     * repeated calls replace one notification.
     */
    public void notifyUserDob1(Context context){
        try{
            ServerData serverData = new ServerData(context);
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(context,DobAlertActivity.class);
            intent.putExtra("name",userName);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification(R.drawable.logo_notify,contentText, System.currentTimeMillis());
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.sound=Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/raw/" + R.raw.hbd2);
            mNM.notify(10, notification);
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is the notifier checkTodayEvent uses. It always posts with id 1, so a new birthday
     * notification replaces the previous one.
     */
    private void notifyUserDob(Context context){
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // define sound URI, the sound to be played when there's a
        // notification
        Uri soundUri=Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/raw/" + R.raw.hbd2);
        NotificationCompat.Builder b = new NotificationCompat.Builder(context);

        b.setAutoCancel(true).setDefaults(
                Notification.DEFAULT_ALL);
        b.setContentTitle("Happy Birthday ")

                .setSmallIcon(R.drawable.logo_notify)
                .setSound(soundUri);

        Intent intent = new Intent(context,DobAlertActivity.class);
        // The "name" extra carries userName, set by checkUserLogin, to DobAlertActivity when the
        // notification is tapped.
        intent.putExtra("name",userName);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,0);
        // Set pending intent
        b.setContentIntent(contentIntent);

        // Send the notification.
        notificationManager.notify(1, b.build());
    }


    public void checkUserLogin(Context context){
        checkUserDb = new CheckUserDBhandler(context);
        checkUsser = checkUserDb.fetchLoginCredential();

        // A null login type throws here, and onReceive catches the exception. The three checks are
        // independent ifs, so a type matching none leaves dobOfUser unset; checkTodayEvent then
        // throws on it, and the catch below handles that.
        if(LoginCredentials.getLoginType().equalsIgnoreCase("student")){
            schoolManagerDBhandler = new SchoolManagerDBhandler(context);
            studentBean = new StudentInfoBean();
            studentBean = schoolManagerDBhandler.fetchStudentInfo();

            // If fetchStudentInfo returns null, this line throws and the NullPointerException is
            // caught in onReceive.
            dobOfUser= studentBean.getDob();
            userName=studentBean.getfName();

            System.out.println("dobOfUser=="+dobOfUser);
        }
        /*-------------------------------------------------------------*/
        if(LoginCredentials.getLoginType().equalsIgnoreCase("teacher")){
            tsmdbManager = new TSMDBManager(context);
            teacherBean = new TeacherInfoBean();
            teacherBean = tsmdbManager.fetchTeachersInfo();
            dobOfUser= teacherBean.getDob();
            userName=teacherBean.getEmployeeName();
        }
        /*-------------------------------------------------------------*/
        if(LoginCredentials.getLoginType().equalsIgnoreCase("admin")){
            dbManagerAdmin = new TSMDBManagerManagent(context);
            adminBean = new AdminInfoBean();
            adminBean = dbManagerAdmin.fetchAdminInfo();
            dobOfUser= adminBean.getDob();
            userName=adminBean.getEmployeeName();
        }


        try {

            checkTodayEvent(context);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    public void checkTodayEvent(Context context){
        checkUserDb = new CheckUserDBhandler(context);

        // The date of birth is expected as dd/MM/yyyy; slashes become dashes and the time set in
        // the drawer (07:00 when none is stored) is appended to match the "dd-MM-yyyy hh:mm:ss"
        // parser. Example: "14/08/2005" becomes "14-08-2005 07:00:00".
        EventTimeBean eventTime=checkUserDb.fetchEventTime();
        String time=eventTime!=null ? eventTime.getEventTime() : "07:00";
        String birthday=dobOfUser.replace('/','-')+" "+time+":00";

        // A result above 0 means the birth date's month and day are today's, whatever the year. A
        // match during the 00 hour also yields 0 and is skipped.
        if(compairDates(birthday) > 0){

            //Check for birthday
            notificationBeanArr = checkUserDb.fetchTodayEventInfo(UtilityMethods.extractCurrentDate().replace('/','-'));
            System.out.println("bye");
            //First check todays date whether enrty is done or not
            if(notificationBeanArr !=null){
                if(notificationBeanArr.length > 0){

                    // Today's own date always matches, so compairDates returns the current hour.
                    // It equals 23 only from 23:00 to 23:59, when the marker rows are cleared.
                    if(compairDates(UtilityMethods.extractCurrentDate().replace('/','-')+" "+"23:00:00")==23) {
                        checkUserDb.deleteFromtodayEventInfo();
                        System.out.println("hiiiii");
                    }
                }else{
                    System.out.println("hello");

                    // Fires only while the alarm runs in the hour of that time; a row is stored
                    // first so later runs that day take the branch above.
                    if(compairDates(birthday)==Integer.parseInt(time.split(":")[0])){
                        notificationBean = new TodayNotificationDataBean();
                        notificationBean.setEventName("birthday");
                        notificationBean.setTodayEventDate(UtilityMethods.extractCurrentDate().replace('/','-'));
                        checkUserDb.addTodayEventInfo(notificationBean);
                        notifyUserDob(context);
                    }

                }
            }

        }else{
            System.out.println("Local Notification Error Accured");
        }

    }

    // Returns the current hour of day if the given date falls on today's month and day, otherwise 0
    public int compairDates(String givenDateTime){
        // The year and the parsed time are ignored; only the month and day are compared. A parse
        // failure or a null input is caught and gives 0. For example, a birth date with today's
        // day and month, checked at 07:30, returns 7.
        int hourOfday=0;
        Calendar dateToCompare = Calendar.getInstance();
        Calendar dateCurrent = Calendar.getInstance();

        SimpleDateFormat sd = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date date = null;

        try
        {
        date = sd.parse(givenDateTime);
                dateCurrent.setTime(date);
                dateToCompare.setTimeInMillis(System.currentTimeMillis());

                // check month & day of the month
                boolean isDateMatch = (dateCurrent.get(Calendar.MONTH) == dateToCompare.get(Calendar.MONTH)) &&
                                      (dateCurrent.get(Calendar.DAY_OF_MONTH) == dateToCompare.get(Calendar.DAY_OF_MONTH));

                if(isDateMatch){

                    System.out.println("Calendar.HOUR_OF_DAY)=="+dateToCompare.get(Calendar.HOUR_OF_DAY));
                    hourOfday=dateToCompare.get(Calendar.HOUR_OF_DAY);

                }

        }catch (ParseException e){
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return hourOfday;
    }

    /**
     * Returns the current hour (0 to 23) in the device's default time zone.
     */
    public int getHourOfDay(){
        int hourOfday=0;

        Calendar dateCurrent = Calendar.getInstance();
        dateCurrent.setTimeInMillis(System.currentTimeMillis());

        System.out.println("Calendar.HOUR_OF_DAY)=="+dateCurrent.get(Calendar.HOUR_OF_DAY));
        hourOfday=dateCurrent.get(Calendar.HOUR_OF_DAY);

        return hourOfday;
    }
    /**
     * Returns the current minute (0 to 59) in the device's default time zone.
     */
    public int getMinutOfDay(){
        int hourOfday=0;

        Calendar dateCurrent = Calendar.getInstance();
        dateCurrent.setTimeInMillis(System.currentTimeMillis());

        System.out.println("Calendar.MINUTE)=="+dateCurrent.get(Calendar.MINUTE));
        hourOfday=dateCurrent.get(Calendar.MINUTE);

        return hourOfday;
    }
}
