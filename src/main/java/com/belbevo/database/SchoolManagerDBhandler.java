/*
 * Caches a student's school-app data in a local SQLite file, tsmDataBase, with one table per kind
 * of record, managed through Android's SQLiteOpenHelper. Table layouts are CREATE strings held as
 * constants: onCreate runs them, and onUpgrade drops every table and rebuilds, so a version change
 * throws away all cached rows. Most tables come with three methods. An add method copies bean
 * getters into ContentValues and appends rows, a fetch method reads rows back into beans by column
 * name, and a delete method empties the table. Because add only appends, a table's contents are
 * replaced by calling its delete method and then its add method. Each method opens the database
 * through the inherited getters, keeps the handle in the shared sqLiteDatabase field, and most
 * close it before returning.
 */
package com.belbevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.AttendanceInfoBean;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.FamilyListBean;
import com.belbevo.beanclasses.FeeInfoBean;
import com.belbevo.beanclasses.FeeInfoBeanNew;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.beanclasses.GraphDataBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.MealDataBean;
import com.belbevo.beanclasses.OnlineFeeFineBean;
import com.belbevo.beanclasses.OnlineFeeInstallmentBean;
import com.belbevo.beanclasses.OnlineReportBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclasses.StudentAttendarBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.StudentLeavesBean;
import com.belbevo.beanclasses.TransportDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Android decides when the schema is built or rebuilt: the first getReadableDatabase or
 * getWritableDatabase call on a fresh file triggers onCreate, and a stored version below the one
 * given to the constructor triggers onUpgrade. The instance holds no cached records of its own.
 * Every value a caller sees comes from the file at call time, so two instances see the same data.
 */
public class SchoolManagerDBhandler extends SQLiteOpenHelper {

    Context context;
    /**
     * Handle shared by every method. Each method reassigns it at its start from
     * getReadableDatabase or getWritableDatabase, so its value between calls is whatever the last
     * method left, often a database that method already closed.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Scratch row buffer for inserts and updates. Each add or update method replaces it with a new
     * ContentValues. The loops reuse one buffer for all rows because every column key is put again
     * on each pass, which overwrites the previous row's value instead of carrying it forward.
     */
    ContentValues contentValues;
    
    

    /**
     * Login holds the user name, password, device registration id and login type. No table here
     * has a primary key or unique constraint, so every add call appends rows and never replaces
     * one; duplicates are stored as they come.
     */
    private static final String createTableLogin = "CREATE TABLE Login(" +

            "logingName text, " +
            "loginpass text, " +
            "devRegid text, " +
            "loginType text)";

    /**
     * Every UserInfo2 column is declared text, so ids, dates and numbers are stored and returned
     * as strings; SQLite's text affinity turns any numeric value put into these columns into its
     * text form. Columns are addressed only by name, so a rename here must also change the keys in
     * addStudInfo and the lookups in fetchStudentInfo, or the fetch finds no such column.
     */
    private static final String createTableUserInfo = "CREATE TABLE UserInfo2(" +

            "fName text, " +
            "lName text, " +
            "class_name text," +
            "fatherName text, " +
            "motherName text, " +
            "section text, " +
            "classTeacher text, " +

            "streetAdd text, " +
            "city text, " +
            "pin text, " +
            "state text, " +
            "country text, " +
            "email text, " +
            "contactNo text, " +
            "imageURL text, " +
            "classTeacherGender text, " +

            "student_id text, " +
            "studentprofileid text, " +
            "sectionid text, " +
            "classid text, " +
            "academciyearid text, " +

            "admissionNo text, " +
            "teacherMobileNo text," +
            "userid text," +
            "studentTypeId text, " +
            "dob text," +
            "academic_year_todate text," +
            "academic_year_fromdate text)";

    /**
     * eventDate keeps the date text exactly as added; fetchFromEventTable reduces it to a bare
     * number string only when reading it back.
     */
    private static final String createTableEvent = "CREATE TABLE EventInfo(" +

            "eventDate text, " +
            "isHoliday text, " +
            "eventname text)";

    /**
     * Maps a date key to an attendance status. addAttendenceInfo puts Integer keys into the text
     * column date, so a key 7 is stored as the text 7 and fetchAttendence turns it back into an
     * int with Integer.parseInt.
     */
    private static final String createTableAttendence = "CREATE TABLE AttendenceInfo(" +

            "date text, " +
            "status text)";
    /**
     * Monthly and running attendance totals, all stored as text and returned as text by
     * fetchAttendanceSummrey without any arithmetic.
     */
    private static final String createTableAttendanceSummrey= "CREATE TABLE AttendanceInfoSummrey(" +
            "current_month_holiday text, " +
            "current_month_absent_day text, " +
            "current_month_workingday text, " +
            "total_present_day text, " +
            "total_working_day text, " +
            "current_month_leave_day text, " +
            "current_month_present_day text)";


    /**
     * This constant builds RemarksInfo, not a circular table. Remarks and the CircularInfo table
     * from createTableCircular are separate tables, and onCreate runs both statements.
     */
    private static final String createCircular = "CREATE TABLE RemarksInfo(" +

            "id text, " +
            "remarks text, " +
            "remarkType text, " +
            "remarksdate text, " +
            "createdby text, " +
            "category text)";
    
    /**
     * One row per circular, keeping the server path and file name used to open the attachment.
     * fetchFromCircularTable copies every column back into a CircularBean.
     */
    private static final String createTableCircular = "CREATE TABLE CircularInfo(" +

            "id text, " +
            "date text, " +
            "name text, " +
            "desc text, " +
            "path text, " +
            "filename text)";

    /**
     * The date column is what fetchFromHomeworkTableNew filters on, by exact text equality. The
     * text written by addHomeworkData and the text callers pass to that fetch must therefore use
     * the same format.
     */
    private static final String createTableHomework = "CREATE TABLE HomeworkInfoTable(" +

            "id text, " +
            "name text, " +
            " subjName text, " +
            "description text, " +
            "assignmenttype text, " +
            "deadlinedate text, " +
            "date text, " +
            "pathDownload text, " +
            "filename text)";

    /**
     * Id and name pairs for book types, returned in full by fetchBookType.
     */
    private static final String createTableBookType = "CREATE TABLE bookTypeTable(" +
            "id text, " +
            "bookType text)";

    /**
     * Fee amounts in this table stay strings on the way out: fetchFromFeeDat uses getString for
     * each column.
     */
    private static final String createTableFee = "CREATE TABLE FeeInfoTable(" +
            "totalPaidAmount text, " +
            "payableAmount text, " +
            "totalPayableAmount text, " +
            "componentname text, " +
            "asUpdatedOn text)";

    /**
     * Amounts here are declared text, but fetchFromFeeNew reads six of them with getFloat. SQLite
     * converts numeric text such as 1500.50 to 1500.5 on that read, and text with no leading
     * number becomes 0.
     */
    private static final String createTableFeeNew = "CREATE TABLE FeeInfoTableNew(" +
            "totalpaidamount text, " +
            "payableamount text, " +
            "installmentname text, " +
            "fee_installment_array text," +
            "totalpayableamount text, " +
            "asUpdatedOn text," +
            "totalpaidamountcomponent text," +
            "payableamountcomponent text," +
            "totalpayableamountcomponent text," +
            "period_name text," +
            "componentname text," +
            "installment_intimate_date text)";


    /**
     * Read only through fetchBookTypeRemaining, whose caller supplies the whole SQL. These four
     * column names are what that SQL must return for the fetch to fill its beans.
     */
    private static final String createTableBookTypeRemaining = "CREATE TABLE bookTypeDataRemaining(" +
            "bookName text, " +
            "issueDate text, " +
            "dueDate text, " +
            "returnDate text)";

    private static final String createTableCommunicationData = "CREATE TABLE communicationTable(" +

            "empName text, " +
            "subject text, " +
            "message text, " +
            "date text, " +
            "creationDate text)";

    /**
     * communicationStudentId is the column updateCommunicationOffLineStatus matches on.
     * offLineStatus is the value CommunicationDataIsEmpty compares with the text 2.
     */
    private static final String createTableCommunicationData1 = "CREATE TABLE communicationTable2(" +

            "id text, " +
            "empName text, " +
            "subject text, " +
            "message text, " +
            "date text, " +
            "creationDate text, " +
            "imagePath text, " +
            "communicationStudentId text," +
            "communicationId text, " +
            "status text, " +
            "offLineStatus text, " +
            "filepath text, " +
            "filename text)";

    /**
     * Sent-message rows. reMessage, filename and filepath are kept alongside the message text and
     * read back by fetchCommunicationOutboxData.
     */
    private static final String createTableCommunicationOutboxData = "CREATE TABLE communicationOutboxTable1(" +

            "empName text, " +
            "subject text, " +
            "message text, " +
            "date text, " +
            "creationDate text, " +
            "imagePath text, " +
            "reMessage text, " +
            "filename text, " +
            "filepath text)";

    /**
     * Unlike the other tables these columns are REAL, so values keep numeric form. fetchGrpahData
     * reads the percentage columns with getInt, which drops the fraction, so a stored 66.7 comes
     * back as 66.
     */
    private static final String createTableGraphData = "CREATE TABLE graphDataTable(" +

            "present REAL, " +
            "presentPercentage REAL, " +
            "absent REAL, " +
            "absentPercentage REAL, " +
            "leave REAL, " +
            "leavePerecentage REAL)";

    /**
     * Result name and path pairs, read back in full by fetchResultData.
     */
    private static final String createTableResultData = "CREATE TABLE ResultTable(" +

            "resultName text, " +
            "resultPath text)";

    /**
     * Same two columns as ResultTable, but in its own table. addResultOnline fills resultName with
     * the report group name and resultPath with the report array text, and fetchResultDataOnline
     * maps them back the same way.
     */
    private static final String createTableResultDataOnline = "CREATE TABLE ResultTableOnline(" +

            "resultName text, " +

            "resultPath text)";

    /**
     * One row per achievement. imagefilename holds only the stored image reference and is returned
     * as a string.
     */
    private static final String createTableachievements = "CREATE TABLE AchievementInfo1(" +

            "id text, " +
            "activitydate text, " +
            "level text, " +
            "description text, " +
            "activityname text, " +
            "imagefilename text," +
            "position text)";

     /**
      * Gallery groups. groupImgId is the value detail rows carry to say which group they belong
      * to.
      */
     private static final String createTableGalleryGroupImages = "CREATE TABLE GalleryGroupImgInfo(" +

            "groupImgId text, " +
            "gropImgPath text, " +
            "groupName text)";
    /**
     * groupImgId here links each image to a row in GalleryGroupImgInfo. There is no foreign key,
     * so clearing groups leaves these rows in place until deleteFromGalleryDetailImgInfo runs.
     */
    private static final String createTableGalleryDetailImages = "CREATE TABLE GalleryDetailImgInfo(" +

            "groupImgId text, " +
            "detailImgPath text, " +
            "detailImgTitle text," +
            "detailImgDate text)";

     /**
      * News items with an optional attached file, read back whole by fetchFromSchoolNewsInfoTable.
      */
     private static final String createTableSchoolNews = "CREATE TABLE SchoolNewsInfo(" +

            "newsId text, " +
            "newsDate text, " +
            "newsFilePath text,"+
             "newsDescription text, "+
             "newsSubject text, "+
            "newsFileName text)";
    /**
     * Home-screen entries keyed by iconeKey. Visibility is stored as text, so any comparison
     * against it is a string comparison in the caller.
     */
    private static final String createTableHomeIcone = "CREATE TABLE HomeIconeInfo(" +

            "iconeKey text, " +
            "iconeName text, " +
            "iconeVisibility text)";
    /**
     * Meant for one bus-assignment row. fetchFromTransportDetailInfoTable folds all rows into a
     * single bean, so when several rows exist only the last one read reaches the caller.
     */
    private static final String createTableTransportDetail = "CREATE TABLE TransportDetailInfo(" +

            "dropStop text, " +
            "dropRoute text, " +
            "secondInchargeName text, " +
            "driverNamae text, " +
            "conductorContactNo text," +
            "firstInchargeName text, " +

            "conductorName text, " +
            "pickupStop text, " +
            "secondInchargeContactNo text," +
            "firstInchargeContactNo text, " +
            "driverContactNo text, " +
            "pickupRoute text, " +

            "pickupRouteId text, " +
            "dropRouteId text, " +
            "droptime text, " +
            "pickuptime text, " +
            "seateno text, " +
            "remarks text)";
     /**
      * Leave requests and their approval state. updateDone and leaveStatusId are stored as text
      * like every other column.
      */
     private static final String createTableStudentLeaves = "CREATE TABLE StudentLeavesInfo1(" +
            "leaveFromDate text, " +
            "leaveToDate text, " +
            "leaveReasion text," +
            "leaveStatus text, " +
            "leaveAprovedBy text, " +
            "leaveRejectedReasion text, " +
            "leaveStatusId text, " +
            "updateDone text)";


    /**
     * Plain key and value text pairs. No uniqueness is enforced, so the same key may appear more
     * than once.
     */
    private static final String createTableCommunicationToMap = "CREATE TABLE CommunicationToMapInfo(" +

            "CommunicationToMapKey text, " +
            "CommunicationToMapValue text)";
    /**
     * Downloadable items. webUrl is stored beside downloadPath and both are returned as strings.
     */
    private static final String createTableDownloadsData = "CREATE TABLE DownloadDataInfo(" +

            "downloadId text, " +
            "downloadDesc text, " +
            "downloadCategories text, " +
            "downloadName text, " +
            "downloadPath text, " +
            "downloadDate text, " +
            "webUrl text)";
    /**
     * Meal menu rows keyed by frequency and date text.
     */
    private static final String createTableMealData = "CREATE TABLE MealDataInfo(" +

            "frequency text, " +
            "mealdate text, " +
            "mealmenu text)";

    /**
     * One row per family member the login can switch to. Each row carries the ids needed to act as
     * that student.
     */
    private static final String createTableFamilyData = "CREATE TABLE FamilyInfo(" +

            "name text, " +
            "sectionid text, " +
            "userid text, " +
            "studentprofileid text, " +
            "studenttypeid text, " +
            "class_name text, " +
            "academicyearid text, " +
            "section_name text, "+
            "studentid text, "+
            "classid text, "+
            "enrollmentno text, "+
            "familyuserid text)";

    /**
     * People allowed to collect the student, with contact details.
     */
    private static final String createTableStudentAttender = "CREATE TABLE StudentAttenderInfo(" +

            "id text, " +
            "imagepath text, " +
            "name text, " +
            "relationtypename text, " +
            "mobileno text, " +
            "emailid text)";
     /**
      * The one INTEGER column outside graphDataTable, so the badge count keeps numeric form. Only
      * the first row is ever read.
      */
     private static final String createTableBadgeCount1 = "CREATE TABLE BadgeCount1(count INTEGER)";
     /**
      * A single text column holding the whole timetable as one string. fetchFromTimetableData
      * reads only the first row.
      */
     static final String createTableTimeTable = "CREATE TABLE timetable(timetaildetal text)";
    /**
     * Stop coordinates are stored as text rather than REAL, so any numeric use of them needs
     * parsing by whoever reads the beans.
     */
    static final String createTableStopLatLang="CREATE TABLE StopLatLang("+
            "stop_lat text, " +
            "stop_lang text, " +
            "label text, " +
            "stop_time text, " +
            "key text)";
    /**
     * Fine details per fee. finearray is whatever text the bean's getter returns, stored
     * unchanged.
     */
    static  final String createTableFeeFine = "CREATE TABLE FeeFine(" +
            "duedays text, " +
            "finapayable text, " +
            "finepaid text, " +
            "finename text, " +
            "finearray text)";

    /**
     * Installment rows, read back as a List by fetchFromFeeInstallment.
     */
    static final String createTableFeeInstallment  = "CREATE TABLE FeeInstallment(" +
            "installmentName text, " +
            "totalPaidamount text, " +
            "feecycle text)";

    /**
     * Names the file tsmDataBase at schema version 20 with the default cursor factory. Nothing is
     * opened here; the first getReadableDatabase or getWritableDatabase call opens the file, and
     * that is when onCreate or onUpgrade runs. Raising 20 makes existing installs run onUpgrade
     * and lose every cached row.
     */
    public SchoolManagerDBhandler(Context context) {
        super(context, "tsmDataBase", null, 20);
    }

    /**
     * Runs once, when the file has no schema yet. None of the CREATE statements use IF NOT EXISTS,
     * so each assumes its table is absent; onUpgrade meets that by dropping every table before
     * calling this.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createTableLogin);
        db.execSQL(createTableUserInfo);
        db.execSQL(createTableEvent);
        db.execSQL(createTableAttendence);
        db.execSQL(createTableCircular);
        db.execSQL(createCircular);
        db.execSQL(createTableHomework);
        db.execSQL(createTableBookType);
        db.execSQL(createTableFee);
        db.execSQL(createTableFeeNew);
        db.execSQL(createTableBookTypeRemaining);
        db.execSQL(createTableCommunicationData1);
        db.execSQL(createTableCommunicationOutboxData);
        db.execSQL(createTableGraphData);
        db.execSQL(createTableResultData);
        db.execSQL(createTableResultDataOnline);
        db.execSQL(createTableachievements);
        db.execSQL(createTableGalleryGroupImages);
        db.execSQL(createTableGalleryDetailImages);
        db.execSQL(createTableSchoolNews);
        db.execSQL(createTableHomeIcone);
        db.execSQL(createTableTransportDetail);
        db.execSQL(createTableStudentLeaves);
        db.execSQL(createTableCommunicationToMap);
        db.execSQL(createTableDownloadsData);
        db.execSQL(createTableMealData);
        db.execSQL(createTableFamilyData);
        db.execSQL(createTableStudentAttender);
        db.execSQL(createTableBadgeCount1);
        db.execSQL(createTableStopLatLang);
        db.execSQL(createTableFeeFine);
        db.execSQL(createTableFeeInstallment);
        db.execSQL(createTableTimeTable);
        db.execSQL(createTableAttendanceSummrey);
    }

    /**
     * Ignores both version numbers: whatever the jump, every table is dropped and recreated, so
     * cached data is lost and must be downloaded again. A table added to onCreate needs a matching
     * DROP here. Otherwise the onCreate call at the end fails on the table that survived, because
     * its CREATE has no IF NOT EXISTS.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Login");
        db.execSQL("DROP TABLE IF EXISTS UserInfo2");
        db.execSQL("DROP TABLE IF EXISTS AttendenceInfo");
        db.execSQL("DROP TABLE IF EXISTS EventInfo");
        db.execSQL("DROP TABLE IF EXISTS CircularInfo");
        db.execSQL("DROP TABLE IF EXISTS RemarksInfo");

        db.execSQL("DROP TABLE IF EXISTS HomeworkInfoTable");
        db.execSQL("DROP TABLE IF EXISTS FeeInfoTable");
        db.execSQL("DROP TABLE IF EXISTS FeeInfoTableNew");
        db.execSQL("DROP TABLE IF EXISTS bookTypeTable");
        db.execSQL("DROP TABLE IF EXISTS bookTypeDataRemaining");
        db.execSQL("DROP TABLE IF EXISTS communicationTable2");
        db.execSQL("DROP TABLE IF EXISTS communicationOutboxTable1");
        db.execSQL("DROP TABLE IF EXISTS graphDataTable");
        db.execSQL("DROP TABLE IF EXISTS ResultTable");
        db.execSQL("DROP TABLE IF EXISTS ResultTableOnline");
        db.execSQL("DROP TABLE IF EXISTS AchievementInfo1");
        db.execSQL("DROP TABLE IF EXISTS GalleryGroupImgInfo");
        db.execSQL("DROP TABLE IF EXISTS GalleryDetailImgInfo");
        db.execSQL("DROP TABLE IF EXISTS SchoolNewsInfo");
        db.execSQL("DROP TABLE IF EXISTS HomeIconeInfo");
        db.execSQL("DROP TABLE IF EXISTS TransportDetailInfo");
        db.execSQL("DROP TABLE IF EXISTS StudentLeavesInfo1");
        db.execSQL("DROP TABLE IF EXISTS CommunicationToMapInfo");
        db.execSQL("DROP TABLE IF EXISTS DownloadDataInfo");
        db.execSQL("DROP TABLE IF EXISTS MealDataInfo");
        db.execSQL("DROP TABLE IF EXISTS FamilyInfo");
        db.execSQL("DROP TABLE IF EXISTS StudentAttenderInfo");
        db.execSQL("DROP TABLE IF EXISTS BadgeCount1");
        db.execSQL("DROP TABLE IF EXISTS StopLatLang");
        db.execSQL("DROP TABLE IF EXISTS FeeFine");
        db.execSQL("DROP TABLE IF EXISTS FeeInstallment");
        db.execSQL("DROP TABLE IF EXISTS timetable");
        db.execSQL("DROP TABLE IF EXISTS AttendanceInfoSummrey");
         // Rebuilds the schema on the handle the framework passed in; the framework records the
         // new version once this returns without throwing.
         onCreate(db);
    }

    /*add data*/
    public void addLoginCredential(LoginCredentials loginCre) {
        // Opens for writing. If the file does not exist yet, this is the call that triggers
        // onCreate.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        String st = loginCre.getuName();
        st = loginCre.getDevRegId();
        // Each getter result goes into a text column. Values the bean returns as null are stored
        // as SQL NULL and come back as null strings from fetchLoginCredential.
        contentValues.put("logingName", loginCre.getuName());
        contentValues.put("loginpass", loginCre.getuPass());
        contentValues.put("devRegid", loginCre.getDevRegId());
        contentValues.put("loginType", loginCre.getLoginType());
        // Appends. Any earlier Login row stays, and fetchLoginCredential returns whichever row its
        // cursor yields last, so deleteFromLoginTable beforehand is what keeps a single login.
        sqLiteDatabase.insert("Login", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addStudInfo(StudentInfoBean stuInfo) {
        // Writes one UserInfo2 row. fetchStudentInfo folds all rows into one bean, so after a
        // second call without deleteFromUserInfo the newer row is the one that normally wins.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        contentValues.put("fName", stuInfo.getfName());
        contentValues.put("lName", stuInfo.getlName());
        contentValues.put("class_name", stuInfo.getClassName());
        contentValues.put("fatherName", stuInfo.getFatherName());
        contentValues.put("motherName", stuInfo.getMotherName());
        contentValues.put("section", stuInfo.getSectionName());
        contentValues.put("classTeacher", stuInfo.getClassTeacherName());
        contentValues.put("streetAdd", stuInfo.getStreetAdd());
        contentValues.put("city", stuInfo.getCityName());
        contentValues.put("pin", stuInfo.getPin());
        contentValues.put("state", stuInfo.getStateName());
        contentValues.put("country", stuInfo.getCountry());
        contentValues.put("email", stuInfo.getEmail());
        contentValues.put("contactNo", stuInfo.getContactNo());
        contentValues.put("imageURL", stuInfo.getImageURL());
        contentValues.put("classTeacherGender", stuInfo.getClassTeacherGender());
        // admissionNo is written between the profile columns and the id columns. Column order in
        // the ContentValues does not matter, since insert names each column.
        contentValues.put("admissionNo", stuInfo.getAdmissionNo());

        contentValues.put("student_id", stuInfo.getStudent_id());
        contentValues.put("studentprofileid", stuInfo.getStudentprofileid());
        contentValues.put("sectionid", stuInfo.getSectionid());
        contentValues.put("classid", stuInfo.getClassid());
        contentValues.put("academciyearid", stuInfo.getAcademciyearid());
        contentValues.put("teacherMobileNo", stuInfo.getClassTeacherMobileNo());
        contentValues.put("userid", stuInfo.getUserId());
        contentValues.put("studentTypeId", stuInfo.getStudentTypeId());
        contentValues.put("dob", stuInfo.getDob());
        contentValues.put("academic_year_fromdate", stuInfo.getAcademicyearfromdate());
        contentValues.put("academic_year_todate", stuInfo.getAcademicyeartodate());

        // A single insert per call; there is no loop because one student's profile is one bean.
        sqLiteDatabase.insert("UserInfo2", null, contentValues);
        sqLiteDatabase.close();
    }
    /**
     * Appends one summary row. fetchAttendanceSummrey overwrites one bean with each row it reads,
     * so with several rows it returns the last one.
     */
    public void addAttendanceInfoSummrey(AttendanceInfoBean attendanceInfoBean) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        contentValues.put("current_month_holiday", attendanceInfoBean.getCurrent_month_holiday());
        contentValues.put("current_month_absent_day", attendanceInfoBean.getCurrent_month_absent_day());
        contentValues.put("current_month_workingday", attendanceInfoBean.getCurrent_month_workingday());
        contentValues.put("total_present_day", attendanceInfoBean.getTotal_present_day());
        contentValues.put("total_working_day", attendanceInfoBean.getTotal_working_day());
        contentValues.put("current_month_leave_day", attendanceInfoBean.getCurrent_month_leave_day());
        contentValues.put("current_month_present_day", attendanceInfoBean.getCurrent_month_present_day());
        sqLiteDatabase.insert("AttendanceInfoSummrey", null, contentValues);
        sqLiteDatabase.close();
    }
    /**
     * Inserts one AttendenceInfo row per map entry, in the map's own iteration order. An empty map
     * inserts nothing, and a null map throws NullPointerException at entrySet.
     */
    public void addAttendenceInfo(Map<Integer, String> resultMap) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();


        for (Map.Entry<Integer, String> entry : resultMap.entrySet()) {
            // Unboxing the key throws NullPointerException if an entry's key is null; the int is
            // then stored as text by the column's affinity.
            int myKey = entry.getKey();
            String myValue = entry.getValue();
            // Both keys are put again on every pass, so the shared ContentValues never carries one
            // entry's status into the next row.
            contentValues.put("date", myKey);
            contentValues.put("status", myValue);
            sqLiteDatabase.insert("AttendenceInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One EventInfo row per array element. A zero-length array inserts nothing, and a null array
     * throws at the length check.
     */
    public void addEventData(EventDataBean[] evenDataBeanArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        EventDataBean eventDataBean = new EventDataBean();

        for (int i = 0; i < evenDataBeanArr.length; i++) {
            eventDataBean = evenDataBeanArr[i];

            // The raw date is stored. Splitting on the hyphen and stripping leading zeros happen
            // only on the way out, in fetchFromEventTable.
            contentValues.put("eventDate", eventDataBean.getEventdate());
            contentValues.put("eventname", eventDataBean.getEventname());
            contentValues.put("isHoliday", eventDataBean.getIsHoliday());

            sqLiteDatabase.insert("EventInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One CircularInfo row per array element, in array order. Rows already in the table are kept.
     */
    public void addCircularData(CircularBean[] circularBeans) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        CircularBean circularBean = new CircularBean();

        for (int i = 0; i < circularBeans.length; i++) {
            circularBean = circularBeans[i];

            // All six columns are put on each pass, overwriting the previous circular's values in
            // the reused buffer.
            contentValues.put("date", circularBean.getDateCircular());
            contentValues.put("name", circularBean.getNameCircular());
            contentValues.put("path", circularBean.getPathCirular());
            contentValues.put("desc", circularBean.getDescriptionCircular());
            contentValues.put("filename", circularBean.getCirularFileName());
            contentValues.put("id", circularBean.getId());

            sqLiteDatabase.insert("CircularInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One RemarksInfo row per array element. remarkType is the value
     * fetchFromRemarksInfoTableWhere filters on, so its text must match what callers later pass
     * in, apart from the special value All.
     */
    public void addReamrksInfo(RemarksBean[] remarksArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        RemarksBean remarksBean = new RemarksBean();

        for (int i = 0; i < remarksArr.length; i++) {
            remarksBean = remarksArr[i];

            contentValues.put("remarks", remarksBean.getRemarks());
            contentValues.put("remarkType", remarksBean.getRemarkType());
            contentValues.put("remarksdate", remarksBean.getRemarksDate());
            contentValues.put("createdby", remarksBean.getCreatedby());
            contentValues.put("category", remarksBean.getCategory());
            contentValues.put("id", remarksBean.getId());
            sqLiteDatabase.insert("RemarksInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One AchievementInfo1 row per array element. Bean getters map to columns whose names differ:
     * date goes to activitydate and name to activityname.
     */
    public void addAchievementsInfo(AchievementBean[] achievementArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        AchievementBean achievementsBean = new AchievementBean();

        for (int i = 0; i < achievementArr.length; i++) {
            achievementsBean = achievementArr[i];

            contentValues.put("activitydate", achievementsBean.getAchievementDate());
            contentValues.put("level", achievementsBean.getAchievementLevel());
            contentValues.put("description", achievementsBean.getAchievementDescription());
            contentValues.put("activityname", achievementsBean.getAchievementName());
            contentValues.put("imagefilename", achievementsBean.getAchievementImage());
            contentValues.put("position", achievementsBean.getPosition());

            contentValues.put("id", achievementsBean.getId());
            sqLiteDatabase.insert("AchievementInfo1", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One StudentAttenderInfo row per array element. Getter names and column names differ (the
     * image goes to imagepath, the relation to relationtypename), and
     * fetchFromStudentAttenderInfoTable mirrors that mapping.
     */
    public void addStudentAttenderInfo(StudentAttendarBean[] stuAttendarBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        StudentAttendarBean studentAttendarBean = new StudentAttendarBean();

        for (int i = 0; i < stuAttendarBeansArr.length; i++) {
            studentAttendarBean = stuAttendarBeansArr[i];

            contentValues.put("id", studentAttendarBean.getId());
            contentValues.put("imagepath", studentAttendarBean.getAttendarImage());
            contentValues.put("name", studentAttendarBean.getAttendarName());

            contentValues.put("relationtypename", studentAttendarBean.getAttendarRelationTypeName());
            contentValues.put("mobileno", studentAttendarBean.getAttendarMobileNo());
            contentValues.put("emailid", studentAttendarBean.getAttendarEmailId());

            sqLiteDatabase.insert("StudentAttenderInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One GalleryGroupImgInfo row per group. The group image path is written to the column spelled
     * gropImgPath, and the fetch reads the same spelling.
     */
    public void addGalleryGroupImgInfo(GalleryGroupImageBean[] gallerygroupimgArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        GalleryGroupImageBean gallerygroupimgBean = new GalleryGroupImageBean();

        for (int i = 0; i < gallerygroupimgArr.length; i++) {
            gallerygroupimgBean = gallerygroupimgArr[i];

            contentValues.put("groupImgId", gallerygroupimgBean.getGroupId());
            contentValues.put("gropImgPath", gallerygroupimgBean.getGroupImgPath());
            contentValues.put("groupName", gallerygroupimgBean.getGroupName());
            sqLiteDatabase.insert("GalleryGroupImgInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One GalleryDetailImgInfo row per image.
     */
    public void addGalleryDetailImgInfo(GalleryDetailImageBean[] gallerydetailimgArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        GalleryDetailImageBean gallerydetailimageBean = new GalleryDetailImageBean();

        for (int i = 0; i < gallerydetailimgArr.length; i++) {
            gallerydetailimageBean = gallerydetailimgArr[i];

            // groupImgId must hold exactly the same text as the parent group's id, because
            // fetchFromGalleryDetailImgInfoTable selects detail rows by equality on it.
            contentValues.put("groupImgId", gallerydetailimageBean.getGroupId());
            contentValues.put("detailImgPath", gallerydetailimageBean.getDetailImgPath());
            contentValues.put("detailImgTitle", gallerydetailimageBean.getDetailImgTitle());
            contentValues.put("detailImgDate", gallerydetailimageBean.getDetailImgDate());

            sqLiteDatabase.insert("GalleryDetailImgInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One SchoolNewsInfo row per news item, in array order.
     */
    public void addSchoolNewsInfo(SchoolNewsBean[] schoolnewsArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        SchoolNewsBean schoolnewsBean = new SchoolNewsBean();

        for (int i = 0; i < schoolnewsArr.length; i++) {
            schoolnewsBean = schoolnewsArr[i];

            contentValues.put("newsId", schoolnewsBean.getNewsId());
            contentValues.put("newsDate", schoolnewsBean.getNewsDate());
            contentValues.put("newsFilePath", schoolnewsBean.getNewsFilePath());
            contentValues.put("newsDescription", schoolnewsBean.getNewsDescription());
            contentValues.put("newsSubject", schoolnewsBean.getNewsSubject());

            contentValues.put("newsFileName", schoolnewsBean.getNewsFileName());

            sqLiteDatabase.insert("SchoolNewsInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One HomeIconeInfo row per icon entry.
     */
    public void addHomeIconeInfo(HomeIconeBean[] homeiconeArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        HomeIconeBean homeiconeBean = new HomeIconeBean();

        for (int i = 0; i < homeiconeArr.length; i++) {
            homeiconeBean = homeiconeArr[i];

            contentValues.put("iconeKey", homeiconeBean.getIconeKey());
            contentValues.put("iconeName", homeiconeBean.getIconeName());
            contentValues.put("iconeVisibility", homeiconeBean.getIconevisibility());

            sqLiteDatabase.insert("HomeIconeInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * Appends key and value rows. Duplicate keys are stored as separate rows, since nothing here
     * checks for an existing key.
     */
    public void addCommunicationToMapInfo(CommunicationToMapBean[] communicationToMapArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        // A null array skips the loop entirely, so nothing is inserted.
        if(communicationToMapArr!=null) {
            CommunicationToMapBean communicationToMapBean = new CommunicationToMapBean();

            for (int i = 0; i < communicationToMapArr.length; i++) {
                communicationToMapBean = communicationToMapArr[i];
                contentValues.put("CommunicationToMapKey", communicationToMapBean.getCommunicationToMapKey());
                contentValues.put("CommunicationToMapValue", communicationToMapBean.getCommunicationToMapValue());
                sqLiteDatabase.insert("CommunicationToMapInfo", null, contentValues);
            }
            sqLiteDatabase.close();
        }
    }

    /**
     * Takes a single bean and writes exactly one TransportDetailInfo row.
     */
    public void addTransportDetail(TransportDetailBean transportArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        TransportDetailBean transportDetailBean = new TransportDetailBean();
        transportDetailBean = transportArr;

        // Every column is put explicitly. A null getter result becomes SQL NULL and reads back as
        // a null string in the transport fetch.
        contentValues.put("dropStop", transportDetailBean.getDropStop());
        contentValues.put("dropRoute", transportDetailBean.getDropRoute());
        contentValues.put("secondInchargeName", transportDetailBean.getSecondInchargeName());
        contentValues.put("driverNamae", transportDetailBean.getDriverNamae());
        contentValues.put("conductorContactNo", transportDetailBean.getConductorContactNo());
        contentValues.put("firstInchargeName", transportDetailBean.getFirstInchargeName());

        contentValues.put("conductorName", transportDetailBean.getConductorName());
        contentValues.put("pickupStop", transportDetailBean.getPickupStop());
        contentValues.put("secondInchargeContactNo", transportDetailBean.getSecondInchargeContactNo());
        contentValues.put("firstInchargeContactNo", transportDetailBean.getFirstInchargeContactNo());
        contentValues.put("driverContactNo", transportDetailBean.getDriverContactNo());
        contentValues.put("pickupRoute", transportDetailBean.getPickupRoute());

        contentValues.put("pickupRouteId", transportDetailBean.getPickupRouteId());
        contentValues.put("dropRouteId", transportDetailBean.getDropRouteId());
        contentValues.put("droptime", transportDetailBean.getDroptime());
        contentValues.put("pickuptime", transportDetailBean.getPickuptime());
        contentValues.put("seateno", transportDetailBean.getSeateno());
        contentValues.put("remarks", transportDetailBean.getRemarks());

        // Only one insert per call. Repeated calls append further rows, and the fetch then keeps
        // only the last one it reads.
        sqLiteDatabase.insert("TransportDetailInfo", null, contentValues);

        sqLiteDatabase.close();
    }

    /**
     * One StopLatLang row per stop, in array order. The fetch returns rows in table order, so stop
     * ordering depends on the order given here.
     */
    public void addStopLatLang(StopLatLang[] stopLatLangBean) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        StopLatLang stopLatLang = new StopLatLang();

        for (int i = 0; i < stopLatLangBean.length; i++) {
            stopLatLang = stopLatLangBean[i];

            // Coordinates go into text columns, so whatever the getters return is stored as text.
            contentValues.put("stop_lat", stopLatLang.getStop_lat());
            contentValues.put("stop_lang", stopLatLang.getStop_lang());
            contentValues.put("label", stopLatLang.getLabel());
            contentValues.put("stop_time", stopLatLang.getStop_time());
            contentValues.put("key", stopLatLang.getKey());

            sqLiteDatabase.insert("StopLatLang", null, contentValues);
        }

        sqLiteDatabase.close();
    }
    /**
     * One FeeFine row per bean. finearray is stored as the getter's text without interpretation.
     */
    public void addFeeFine(OnlineFeeFineBean[] feeFineBeanArr){
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        OnlineFeeFineBean feeFineBean  = new OnlineFeeFineBean();

        for (int i = 0; i < feeFineBeanArr.length; i++) {
            feeFineBean = feeFineBeanArr[i];
            contentValues.put("duedays", feeFineBean.getDuedays());
            contentValues.put("finapayable", feeFineBean.getFinapayable());
            contentValues.put("finepaid", feeFineBean.getFinepaid());
            contentValues.put("finename", feeFineBean.getFinename());
            contentValues.put("finearray", feeFineBean.getFinearray());

            sqLiteDatabase.insert("FeeFine", null, contentValues);
        }

        sqLiteDatabase.close();

    }
    /**
     * One FeeInstallment row per bean.
     */
    public void addFeeInstallment(OnlineFeeInstallmentBean[] feeBeanArr){
            sqLiteDatabase = this.getWritableDatabase();
            contentValues = new ContentValues();
        OnlineFeeInstallmentBean feeBean  = new OnlineFeeInstallmentBean();

            for (int i = 0; i < feeBeanArr.length; i++) {
                feeBean = feeBeanArr[i];
                // All three keys are rewritten each pass, so the reused buffer never mixes two
                // installments.
                contentValues.put("installmentName", feeBean.getInstallmentName());
                contentValues.put("totalPaidamount", feeBean.getTotalPaidamount());
                contentValues.put("feecycle", feeBean.getFeecycle());


                sqLiteDatabase.insert("FeeInstallment", null, contentValues);
            }

            sqLiteDatabase.close();

    }
     /**
      * One HomeworkInfoTable row per assignment.
      */
     public void addHomeworkData(HomeWorkBean[] homeWorkBeans) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        HomeWorkBean homeWorkBean = new HomeWorkBean();

        for (int i = 0; i < homeWorkBeans.length; i++) {
            homeWorkBean = homeWorkBeans[i];

            contentValues.put("name", homeWorkBean.getName());
            contentValues.put("subjName", homeWorkBean.getSubjectName());
            // The date is stored as given. fetchFromHomeworkTableNew later compares this exact
            // text for equality, so no normalising happens in between.
            contentValues.put("date", homeWorkBean.getDate());
            contentValues.put("deadlinedate", homeWorkBean.getDeadline());
            contentValues.put("description", homeWorkBean.getDescription());
            contentValues.put("assignmenttype", homeWorkBean.getAssignmentType());
            // The getter named getPath fills the column pathDownload, and the fetch methods read
            // it back through setPath.
            contentValues.put("pathDownload", homeWorkBean.getPath());
            contentValues.put("filename", homeWorkBean.getHomeworkFileName());
            contentValues.put("id", homeWorkBean.getId());


            sqLiteDatabase.insert("HomeworkInfoTable", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One FeeInfoTable row per fee component.
     */
    public void addFeeData(FeeInfoBean[] feeInfoBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < feeInfoBeansArr.length; i++) {
            // A fresh local per element; the values still go through the shared ContentValues,
            // whose five keys are all replaced each pass.
            FeeInfoBean feeInfoBean = feeInfoBeansArr[i];
            contentValues.put("payableAmount", feeInfoBean.getPayableAmount());
            contentValues.put("totalPaidAmount", feeInfoBean.getTotalPaidAmount());
            contentValues.put("totalPayableAmount", feeInfoBean.getTotalPayableAmount());
            contentValues.put("asUpdatedOn", feeInfoBean.getUpdatedOn());
            contentValues.put("componentname", feeInfoBean.getComponentName());

            sqLiteDatabase.insert("FeeInfoTable", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One FeeInfoTableNew row per element, holding both installment-level and component-level
     * amounts in the same row.
     */
    public void addFeeDataNew(FeeInfoBeanNew[] feeInfoBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < feeInfoBeansArr.length; i++) {
            FeeInfoBeanNew feeInfoBean = feeInfoBeansArr[i];
            // Whatever Java type these getters return, SQLite stores the value as text because of
            // the column's affinity. fetchFromFeeNew reads six of these back with getFloat.
            contentValues.put("totalpaidamount", feeInfoBean.getTotalpaidfee());
            contentValues.put("payableamount", feeInfoBean.getPayablefee());
            contentValues.put("installmentname", feeInfoBean.getInstallmentname());
            contentValues.put("totalpayableamount", feeInfoBean.getTotalpayablefee());
            contentValues.put("asUpdatedOn", feeInfoBean.getUpdatedOn());
            contentValues.put("installment_intimate_date", feeInfoBean.getInstallment_intimate_date());
            // The installment array is stored as the getter's text without parsing, and
            // fetchFromFeeNew returns it unchanged.
            contentValues.put("fee_installment_array", feeInfoBean.getFeeinstallmentarray());
            contentValues.put("totalpaidamountcomponent", feeInfoBean.getTotalpaidfeeComponent());
            contentValues.put("payableamountcomponent", feeInfoBean.getPayablefeeComponent());
            contentValues.put("totalpayableamountcomponent", feeInfoBean.getTotalpayablefeeComponent());
            contentValues.put("period_name", feeInfoBean.getPeriod_name());
            contentValues.put("componentname", feeInfoBean.getComponentname());

            sqLiteDatabase.insert("FeeInfoTableNew", null, contentValues);
        }
        sqLiteDatabase.close();

    }

    /**
     * One bookTypeTable row per book type.
     */
    public void addBookType(BookTypeBean[] bookTypeBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        BookTypeBean bookTypeBean = new BookTypeBean();

        for (int i = 0; i < bookTypeBeansArr.length; i++) {
            bookTypeBean = bookTypeBeansArr[i];

            contentValues.put("id", bookTypeBean.getId());
            contentValues.put("bookType", bookTypeBean.getBookType());

            sqLiteDatabase.insert("bookTypeTable", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One bookTypeDataRemaining row per issued book. Dates are stored as given, so the SQL a
     * caller passes to fetchBookTypeRemaining must compare them as text.
     */
    public void addBookTypeRemaining(BookTypeDataRemaining[] bookTypeDataRemainings) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < bookTypeDataRemainings.length; i++) {
            BookTypeDataRemaining bookTypeDataRemaining = bookTypeDataRemainings[i];
            contentValues.put("bookName", bookTypeDataRemaining.getBookname());
            contentValues.put("dueDate", bookTypeDataRemaining.getDueDate());
            contentValues.put("issueDate", bookTypeDataRemaining.getIssueDate());
            contentValues.put("returnDate", bookTypeDataRemaining.getReturnDate());
            sqLiteDatabase.insert("bookTypeDataRemaining", null, contentValues);

        }
        sqLiteDatabase.close();

    }

    /**
     * One communicationTable2 row per received message, keeping both the server status and the
     * local offLineStatus.
     */
    public void addCommunicationDetail(CommunicationDataBean[] communicationDataBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        CommunicationDataBean communicationDataBean = new CommunicationDataBean();

        for (int i = 0; i < communicationDataBeansArr.length; i++) {
            communicationDataBean = communicationDataBeansArr[i];
            contentValues.put("empName", communicationDataBean.getEmpName());
            contentValues.put("subject", communicationDataBean.getSubject());
            contentValues.put("message", communicationDataBean.getMessage());
            contentValues.put("date", communicationDataBean.getDate());
            contentValues.put("creationDate", communicationDataBean.getCreationDate());
            contentValues.put("imagePath", communicationDataBean.getImagePath());
            contentValues.put("communicationStudentId", communicationDataBean.getCommunicationStudentId());
            contentValues.put("communicationId", communicationDataBean.getCommunicationId());
            contentValues.put("status", communicationDataBean.getStatus());
            // offLineStatus is stored as given. CommunicationDataIsEmpty counts rows where it
            // equals the text 2, and updateCommunicationOffLineStatus may change it afterwards.
            contentValues.put("offLineStatus", communicationDataBean.getOffLineStatus());
            contentValues.put("filepath", communicationDataBean.getFilePath());
            contentValues.put("filename", communicationDataBean.getFileName());
            contentValues.put("id", communicationDataBean.getId());
            sqLiteDatabase.insert("communicationTable2", null, contentValues);

        }
        sqLiteDatabase.close();

    }

    /**
     * One communicationOutboxTable1 row per sent message.
     */
    public void addCommunicationOutboxDetail(CommunicationOutboxDataBean[] communicationOutboxDataBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        CommunicationOutboxDataBean communicationOutboxDataBean = new CommunicationOutboxDataBean();

        for (int i = 0; i < communicationOutboxDataBeansArr.length; i++) {
            communicationOutboxDataBean = communicationOutboxDataBeansArr[i];
            contentValues.put("empName", communicationOutboxDataBean.getEmpName());
            contentValues.put("subject", communicationOutboxDataBean.getSubject());
            contentValues.put("message", communicationOutboxDataBean.getMessage());
            contentValues.put("date", communicationOutboxDataBean.getDate());
            contentValues.put("creationDate", communicationOutboxDataBean.getCreationDate());
            contentValues.put("imagePath", communicationOutboxDataBean.getImagePath());
            contentValues.put("reMessage", communicationOutboxDataBean.getReMessage());
            contentValues.put("filename", communicationOutboxDataBean.getFilename());
            contentValues.put("filepath", communicationOutboxDataBean.getFilePath());
            sqLiteDatabase.insert("communicationOutboxTable1", null, contentValues);

        }
        sqLiteDatabase.close();

    }

    /**
     * One graphDataTable row per bean.
     */
    public void addGraphData(GraphDataBean[] graphDataBeansArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        GraphDataBean graphDataBean = new GraphDataBean();

        for (int i = 0; i < graphDataBeansArr.length; i++) {
            graphDataBean = graphDataBeansArr[i];
            // These columns are REAL, so numbers keep numeric form rather than being turned into
            // text as in the other tables.
            contentValues.put("present", graphDataBean.getPresent());
            contentValues.put("absent", graphDataBean.getAbsent());
            contentValues.put("leave", graphDataBean.getLeave());
            contentValues.put("presentPercentage", graphDataBean.getPresentpercentage());
            contentValues.put("absentPercentage", graphDataBean.getAbsentpercentage());
            contentValues.put("leavePerecentage", graphDataBean.getLeavepercentage());
            sqLiteDatabase.insert("graphDataTable", null, contentValues);
        }
        sqLiteDatabase.close();

    }

    /**
     * One ResultTable row per result file.
     */
    public void addResult(ResultBean[] resultBeansAr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        ResultBean resultBean = new ResultBean();

        for (int i = 0; i < resultBeansAr.length; i++) {
            resultBean = resultBeansAr[i];
            contentValues.put("resultName", resultBean.getResultName());
            contentValues.put("resultPath", resultBean.getResultPath());
            sqLiteDatabase.insert("ResultTable", null, contentValues);
        }
        sqLiteDatabase.close();

    }
    /**
     * Stores report rows in ResultTableOnline, reusing the ResultTable column layout.
     */
    public void addResultOnline(OnlineReportBean[] resultBeansAr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        OnlineReportBean resultBean = new OnlineReportBean();

        for (int i = 0; i < resultBeansAr.length; i++) {
            resultBean = resultBeansAr[i];
            // The group name goes into resultName and the report array text into resultPath.
            // fetchResultDataOnline reverses exactly this mapping.
            contentValues.put("resultName", resultBean.getReport_group_name());
            contentValues.put("resultPath", resultBean.getReport_array());
            sqLiteDatabase.insert("ResultTableOnline", null, contentValues);
        }
        sqLiteDatabase.close();

    }


    /**
     * One StudentLeavesInfo1 row per leave request.
     */
    public void addStudentLeavesInfo(StudentLeavesBean[] studentLeaveArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        StudentLeavesBean studentLeaveBean = new StudentLeavesBean();

        for (int i = 0; i < studentLeaveArr.length; i++) {
            studentLeaveBean = studentLeaveArr[i];

            contentValues.put("leaveFromDate", studentLeaveBean.getLeaveFromDate());
            contentValues.put("leaveToDate", studentLeaveBean.getLeaveToDate());
            contentValues.put("leaveReasion", studentLeaveBean.getLeaveReasion());
            contentValues.put("leaveStatus", studentLeaveBean.getLeaveStatus());
            contentValues.put("leaveAprovedBy", studentLeaveBean.getLeaveAprovedBy());
            contentValues.put("leaveRejectedReasion", studentLeaveBean.getLeaveRejectedReasion());
            contentValues.put("leaveStatusId", studentLeaveBean.getLeaveStatusId());
            contentValues.put("updateDone", studentLeaveBean.getUpdateDone());

            sqLiteDatabase.insert("StudentLeavesInfo1", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One DownloadDataInfo row per item.
     */
    public void addDownloadDataInfo(DownloasDataBean[] downloadDataArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        DownloasDataBean downloadDataBean = new DownloasDataBean();

        for (int i = 0; i < downloadDataArr.length; i++) {
            downloadDataBean = downloadDataArr[i];

            contentValues.put("downloadId", downloadDataBean.getDownloadId());
            contentValues.put("downloadDesc", downloadDataBean.getDownloadDesc());
            contentValues.put("downloadCategories", downloadDataBean.getDownloadCategories());
            contentValues.put("downloadName", downloadDataBean.getDownloadName());
            contentValues.put("downloadPath", downloadDataBean.getDownloadPath());
            contentValues.put("downloadDate", downloadDataBean.getDownloadDate());
            contentValues.put("webUrl", downloadDataBean.getWebUrl());
            sqLiteDatabase.insert("DownloadDataInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    /**
     * One MealDataInfo row per menu entry. The getter spelled getFequency fills the frequency
     * column.
     */
    public void addMealDataInfo(MealDataBean[] mealDataArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        MealDataBean mealDataBean = new MealDataBean();

        for (int i = 0; i < mealDataArr.length; i++) {
            mealDataBean = mealDataArr[i];

            contentValues.put("frequency", mealDataBean.getFequency());
            contentValues.put("mealdate", mealDataBean.getMealDate());
            contentValues.put("mealmenu", mealDataBean.getMealMenu());

            sqLiteDatabase.insert("MealDataInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * One FamilyInfo row per family member.
     */
    public void addFamilyInfo(FamilyListBean[] familyListBeanArr) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        FamilyListBean familyListBean = new FamilyListBean();

        for (int i = 0; i < familyListBeanArr.length; i++) {
            familyListBean = familyListBeanArr[i];

            contentValues.put("name", familyListBean.getName());
            contentValues.put("sectionid", familyListBean.getSectionid());
            contentValues.put("userid", familyListBean.getUserid());
            contentValues.put("studentprofileid", familyListBean.getStudentprofileid());
            contentValues.put("studenttypeid", familyListBean.getStudenttypeid());
            contentValues.put("studenttypeid", familyListBean.getStudenttypeid());
            contentValues.put("class_name", familyListBean.getClass_name());
            contentValues.put("academicyearid", familyListBean.getAcademicyearid());
            contentValues.put("section_name", familyListBean.getSection_name());
            contentValues.put("studentid", familyListBean.getStudentid());
            contentValues.put("classid", familyListBean.getClassid());
            contentValues.put("enrollmentno", familyListBean.getEnrollmentno());
            // The bean's getFamily_userid value goes into familyuserid, which
            // fetchFromFamilyInfoTable reads back through setFamily_userid.
            contentValues.put("familyuserid", familyListBean.getFamily_userid());

            sqLiteDatabase.insert("FamilyInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    /**
     * Appends one count row. fetchFromBadgeCountTable1 reads only the first row, so a new count
     * replaces the old one for readers only after deleteFromBadgeCount1 has cleared the table.
     */
    public void addBadgeCount1(BadgeCountBean badgeCountBean) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        BadgeCountBean badgeCountBean1 = new BadgeCountBean();
        badgeCountBean1 = badgeCountBean;

        contentValues.put("count", badgeCountBean1.getCount());
        // Writes the count to standard output, which on Android goes to logcat.
        System.out.println("badgeCountBean.getCount()"+badgeCountBean.getCount());

        sqLiteDatabase.insert("BadgeCount1", null, contentValues);

        sqLiteDatabase.close();
    }

    /**
     * Stores the whole timetable as one string in one row. Because fetchFromTimetableData reads
     * only the first row, a new timetable is seen only after deleteFromTimeTableData clears the
     * old one.
     */
    public void addTimeTableData(String timeTableData)
    {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues=new ContentValues();

        contentValues.put("timetaildetal",timeTableData);
        sqLiteDatabase.insert("timetable",null,contentValues);
        sqLiteDatabase.close();
    }

    /**
     * Fetching data from database
     */
    public LoginCredentials fetchLoginCredential() {
        // Starts as null, so an empty Login table makes the method return null rather than an
        // empty bean.
        LoginCredentials loginCre = null;
        String selectQuery = "select * from Login";
        sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // moveToFirst on an empty cursor returns false and the loop body never runs, since
        // getCount is 0.
        cursor.moveToFirst();
        // Each pass builds a new bean and replaces the previous one, so with two rows the second
        // row read is returned.
        for (int i = 0; i < cursor.getCount(); i++) {
            loginCre = new LoginCredentials();

            loginCre.setuName(cursor.getString(cursor.getColumnIndex("logingName")));
            loginCre.setuPass(cursor.getString(cursor.getColumnIndex("loginpass")));
            loginCre.setDevRegId(cursor.getString(cursor.getColumnIndex("devRegid")));
            loginCre.setLoginType(cursor.getString(cursor.getColumnIndex("loginType")));
            cursor.moveToNext();

        }
        sqLiteDatabase.close();

        return loginCre;
    }

    public StudentInfoBean fetchStudentInfo() {
        // Created before the query, so an empty UserInfo2 yields a bean with no fields set rather
        // than null.
        StudentInfoBean stuInfoObj = new StudentInfoBean();

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from UserInfo2";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int i = cursor.getCount();
        // Every row writes into the same bean, so the last row's values are the ones returned.
        for (int j = 0; j < cursor.getCount(); j++) {
            stuInfoObj.setfName(cursor.getString(cursor.getColumnIndex("fName")));
            stuInfoObj.setlName(cursor.getString(cursor.getColumnIndex("lName")));
            stuInfoObj.setClassName(cursor.getString(cursor.getColumnIndex("class_name")));
            stuInfoObj.setMotherName(cursor.getString(cursor.getColumnIndex("motherName")));
            stuInfoObj.setFatherName(cursor.getString(cursor.getColumnIndex("fatherName")));
            stuInfoObj.setSectionName(cursor.getString(cursor.getColumnIndex("section")));
            stuInfoObj.setClassTeacherName(cursor.getString(cursor.getColumnIndex("classTeacher")));
            stuInfoObj.setStreetAdd(cursor.getString(cursor.getColumnIndex("streetAdd")));
            stuInfoObj.setCityName(cursor.getString(cursor.getColumnIndex("city")));
            stuInfoObj.setPin(cursor.getString(cursor.getColumnIndex("pin")));
            stuInfoObj.setStateName(cursor.getString(cursor.getColumnIndex("state")));
            stuInfoObj.setCountry(cursor.getString(cursor.getColumnIndex("country")));
            stuInfoObj.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            stuInfoObj.setContactNo(cursor.getString(cursor.getColumnIndex("contactNo")));
            stuInfoObj.setImageURL(cursor.getString(cursor.getColumnIndex("imageURL")));
            stuInfoObj.setClassTeacherGender(cursor.getString(cursor.getColumnIndex("classTeacherGender")));
            stuInfoObj.setAcademciyearid(cursor.getString(cursor.getColumnIndex("academciyearid")));
            stuInfoObj.setClassid(cursor.getString(cursor.getColumnIndex("classid")));
            stuInfoObj.setStudent_id(cursor.getString(cursor.getColumnIndex("student_id")));
            stuInfoObj.setStudentprofileid(cursor.getString(cursor.getColumnIndex("studentprofileid")));
            stuInfoObj.setSectionid(cursor.getString(cursor.getColumnIndex("sectionid")));
            stuInfoObj.setAdmissionNo(cursor.getString(cursor.getColumnIndex("admissionNo")));
            stuInfoObj.setClassTeacherMobileNo(cursor.getString(cursor.getColumnIndex("teacherMobileNo")));
            stuInfoObj.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            stuInfoObj.setStudentTypeId(cursor.getString(cursor.getColumnIndex("studentTypeId")));
            stuInfoObj.setDob(cursor.getString(cursor.getColumnIndex("dob")));
            stuInfoObj.setAcademicyearfromdate(cursor.getString(cursor.getColumnIndex("academic_year_fromdate")));
            stuInfoObj.setAcademicyeartodate(cursor.getString(cursor.getColumnIndex("academic_year_todate")));

            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();

        return  stuInfoObj;
    }
    public AttendanceInfoBean fetchAttendanceSummrey() {
        // Created up front, so an empty summary table returns a bean with nothing set; with
        // several rows the last row read wins.
        AttendanceInfoBean attendanceInfoBean = new AttendanceInfoBean();

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AttendanceInfoSummrey";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int i = cursor.getCount();
        for (int j = 0; j < cursor.getCount(); j++) {
            attendanceInfoBean.setCurrent_month_holiday(cursor.getString(cursor.getColumnIndex("current_month_holiday")));
            attendanceInfoBean.setCurrent_month_absent_day(cursor.getString(cursor.getColumnIndex("current_month_absent_day")));
            attendanceInfoBean.setCurrent_month_workingday(cursor.getString(cursor.getColumnIndex("current_month_workingday")));
            attendanceInfoBean.setTotal_present_day(cursor.getString(cursor.getColumnIndex("total_present_day")));
            attendanceInfoBean.setTotal_working_day(cursor.getString(cursor.getColumnIndex("total_working_day")));
            attendanceInfoBean.setCurrent_month_leave_day(cursor.getString(cursor.getColumnIndex("current_month_leave_day")));
            attendanceInfoBean.setCurrent_month_present_day(cursor.getString(cursor.getColumnIndex("current_month_present_day")));

            cursor.moveToNext();
        }
        cursor.close();
        sqLiteDatabase.close();

        return  attendanceInfoBean;
    }
    public Map<Integer, String> fetchAttendence() {
        Map<Integer, String> myAttendenceMap = null;
        int keyInt;
        String selectQuery = "select * from AttendenceInfo";
        sqLiteDatabase = this.getReadableDatabase();
        // A TreeMap keeps the days in ascending numeric order. Stored keys 10 and 2 come back as 2
        // then 10, whereas sorting the raw text would put 10 first.
        myAttendenceMap = new TreeMap<Integer, String>();
        Cursor c = sqLiteDatabase.rawQuery(selectQuery, null);
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            String key = c.getString(c.getColumnIndex("date"));
            // Integer.parseInt throws NumberFormatException if a stored date is not a plain
            // integer, which ends the whole fetch. If the same date appears twice, the status from
            // the later row overwrites the earlier one.
            keyInt = Integer.parseInt(key);
            String value = c.getString(c.getColumnIndex("status"));
            myAttendenceMap.put(keyInt, value);
            c.moveToNext();
        }
        sqLiteDatabase.close();
        return myAttendenceMap;
    }

    public EventDataBean[] fetchFromEventTable() {
        EventDataBean eventDataBeans;
        EventDataBean[] eventDataBeanArra;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM EventInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        int count = cursor.getCount();
        // Sized from the row count before reading, so the array has exactly one slot per row and
        // is empty, not null, for an empty table.
        eventDataBeanArra = new EventDataBean[count];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            eventDataBeans = new EventDataBean();
            String sDate = cursor.getString(cursor.getColumnIndex("eventDate"));
            // Keeps the text before the first hyphen and drops leading zeros: a stored 09-x
            // becomes 09 and then 9. A stored *** or empty date becomes an empty string. A first
            // part that is not an integer makes formateNumber throw.
            sDate = SplitMyString(sDate);
            sDate = formateNumber(sDate);
            eventDataBeans.setEventdate(sDate);
            eventDataBeans.setEventname(cursor.getString(cursor.getColumnIndex("eventname")));
            eventDataBeans.setIsHoliday(cursor.getString(cursor.getColumnIndex("isHoliday")));
            eventDataBeanArra[i] = eventDataBeans;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return eventDataBeanArra;
    }

    public CircularBean[] fetchFromCircularTable() {
        CircularBean circularBeans;
        CircularBean[] circularBeansArra;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM CircularInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        int count = cursor.getCount();
        // One slot per row. There is no try block here, so a failure reading any row ends the
        // method with the exception.
        circularBeansArra = new CircularBean[count];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            circularBeans = new CircularBean();
            circularBeans.setNameCircular(cursor.getString(cursor.getColumnIndex("name")));
            circularBeans.setDateCircular(cursor.getString(cursor.getColumnIndex("date")));
            circularBeans.setDescriptionCircular(cursor.getString(cursor.getColumnIndex("desc")));
            circularBeans.setPathCirular(cursor.getString(cursor.getColumnIndex("path")));
            circularBeans.setCirularFileName(cursor.getString(cursor.getColumnIndex("filename")));
            circularBeans.setId(cursor.getString(cursor.getColumnIndex("id")));

            circularBeansArra[i] = circularBeans;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return circularBeansArra;
    }
    public RemarksBean[] fetchFromRemarksInfoTable() {
        RemarksBean[] remarksBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM RemarksInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        remarksBeansArr = new RemarksBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            // If reading a row throws, the trace is printed and the loop goes on, leaving that
            // slot null. Code that walks the returned array must allow null elements.
            try {
                RemarksBean remarksBean = new RemarksBean();
                remarksBean.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                remarksBean.setRemarkType(cursor.getString(cursor.getColumnIndex("remarkType")));
                remarksBean.setRemarksDate(cursor.getString(cursor.getColumnIndex("remarksdate")));
                remarksBean.setCreatedby(cursor.getString(cursor.getColumnIndex("createdby")));
                remarksBean.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                remarksBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                remarksBeansArr[i] = remarksBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return remarksBeansArr;
    }
    public RemarksBean[] fetchFromRemarksInfoTableWhere( String remarktype) {
        RemarksBean[] remarksBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery;
        String[] selectionArgs = null;
        // All, in any letter case, returns every remark. Any other value filters on remarkType
        // through a bound placeholder, so the value is compared as data and never parsed as SQL. A
        // null remarktype throws NullPointerException here.
        if(remarktype.equalsIgnoreCase("All"))
        {  selectQuery  = "SELECT  * FROM RemarksInfo";}
        else
        {
            selectQuery  = "SELECT  * FROM RemarksInfo where remarkType=?";
            selectionArgs = new String[]{remarktype};
        }

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, selectionArgs);
        int count = cursor.getCount();
        // With a filter that matches nothing, this is a zero-length array, not null.
        remarksBeansArr = new RemarksBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                RemarksBean remarksBean = new RemarksBean();
                remarksBean.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
                remarksBean.setRemarkType(cursor.getString(cursor.getColumnIndex("remarkType")));
                remarksBean.setRemarksDate(cursor.getString(cursor.getColumnIndex("remarksdate")));
                remarksBean.setCreatedby(cursor.getString(cursor.getColumnIndex("createdby")));
                remarksBean.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                remarksBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                remarksBeansArr[i] = remarksBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return remarksBeansArr;
    }

    public AchievementBean[] fetchFromAchievementInfoTable() {
        AchievementBean[] achievementBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM AchievementInfo1";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per AchievementInfo1 row. Getter-to-column names differ from the add side, and
        // these setters mirror addAchievementsInfo's mapping.
        achievementBeansArr = new AchievementBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                AchievementBean achievementsBean = new AchievementBean();
                achievementsBean.setAchievementDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                achievementsBean.setAchievementLevel(cursor.getString(cursor.getColumnIndex("level")));
                achievementsBean.setAchievementDescription(cursor.getString(cursor.getColumnIndex("description")));
                achievementsBean.setAchievementName(cursor.getString(cursor.getColumnIndex("activityname")));
                achievementsBean.setAchievementImage(cursor.getString(cursor.getColumnIndex("imagefilename")));
                achievementsBean.setPosition(cursor.getString(cursor.getColumnIndex("position")));
                achievementsBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                achievementBeansArr[i] = achievementsBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return achievementBeansArr;
    }

    public StudentAttendarBean[] fetchFromStudentAttenderInfoTable() {
        StudentAttendarBean[] studentAttendarBeans = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM StudentAttenderInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per attender row. A row whose read throws leaves its slot null, as in the other
        // try-wrapped fetches.
        studentAttendarBeans = new StudentAttendarBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                StudentAttendarBean attendarBean = new StudentAttendarBean();

                attendarBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                attendarBean.setAttendarImage(cursor.getString(cursor.getColumnIndex("imagepath")));
                attendarBean.setAttendarName(cursor.getString(cursor.getColumnIndex("name")));
                attendarBean.setAttendarRelationTypeName(cursor.getString(cursor.getColumnIndex("relationtypename")));
                attendarBean.setAttendarMobileNo(cursor.getString(cursor.getColumnIndex("mobileno")));
                attendarBean.setAttendarEmailId(cursor.getString(cursor.getColumnIndex("emailid")));
                studentAttendarBeans[i] = attendarBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return studentAttendarBeans;
    }

    public GalleryGroupImageBean[] fetchFromGalleryGroupImgInfoTable() {
        GalleryGroupImageBean[] galleryGroupimageBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM GalleryGroupImgInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per gallery group, in table order, which is the order groups were added.
        galleryGroupimageBeansArr = new GalleryGroupImageBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                GalleryGroupImageBean gallerygroupimageBean = new GalleryGroupImageBean();
                gallerygroupimageBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupImgId")));
                gallerygroupimageBean.setGroupImgPath(cursor.getString(cursor.getColumnIndex("gropImgPath")));
                gallerygroupimageBean.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
                galleryGroupimageBeansArr[i] = gallerygroupimageBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return galleryGroupimageBeansArr;
    }

    public GalleryDetailImageBean[] fetchFromGalleryDetailImgInfoTable(String groupId) {
        GalleryDetailImageBean[] gallerydetailimageBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM GalleryDetailImgInfo where groupImgId=?";
        // String.valueOf turns a null groupId into the text null, which then matches only rows
        // whose groupImgId is literally that text. An unknown id gives an empty array.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(groupId)});
        int count = cursor.getCount();
        gallerydetailimageBeansArr = new GalleryDetailImageBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                GalleryDetailImageBean gallerydetailimageBean = new GalleryDetailImageBean();
                gallerydetailimageBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupImgId")));
                gallerydetailimageBean.setDetailImgPath(cursor.getString(cursor.getColumnIndex("detailImgPath")));
                gallerydetailimageBean.setDetailImgTitle(cursor.getString(cursor.getColumnIndex("detailImgTitle")));
                gallerydetailimageBean.setDetailImgDate(cursor.getString(cursor.getColumnIndex("detailImgDate")));
                gallerydetailimageBeansArr[i] = gallerydetailimageBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return gallerydetailimageBeansArr;
    }
    public SchoolNewsBean[] fetchFromSchoolNewsInfoTable() {
        SchoolNewsBean[] schoolnewsBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM SchoolNewsInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per news row; the news file name and path are returned as stored.
        schoolnewsBeansArr = new SchoolNewsBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                SchoolNewsBean schoolnewsBean = new SchoolNewsBean();
                schoolnewsBean.setNewsId(cursor.getString(cursor.getColumnIndex("newsId")));
                schoolnewsBean.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
                schoolnewsBean.setNewsFilePath(cursor.getString(cursor.getColumnIndex("newsFilePath")));
                schoolnewsBean.setNewsDescription(cursor.getString(cursor.getColumnIndex("newsDescription")));
                schoolnewsBean.setNewsSubject(cursor.getString(cursor.getColumnIndex("newsSubject")));
                schoolnewsBean.setNewsFileName(cursor.getString(cursor.getColumnIndex("newsFileName")));
                schoolnewsBeansArr[i] = schoolnewsBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return schoolnewsBeansArr;
    }
    public HomeIconeBean[] fetchFromHomeIconeInfoTable() {
        HomeIconeBean[] homeiconeBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM HomeIconeInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per icon row. Visibility comes back as the stored text.
        homeiconeBeansArr = new HomeIconeBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                HomeIconeBean homeiconeBean = new HomeIconeBean();
                homeiconeBean.setIconeKey(cursor.getString(cursor.getColumnIndex("iconeKey")));
                homeiconeBean.setIconeName(cursor.getString(cursor.getColumnIndex("iconeName")));
                homeiconeBean.setIconevisibility(cursor.getString(cursor.getColumnIndex("iconeVisibility")));
                homeiconeBeansArr[i] = homeiconeBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return homeiconeBeansArr;
    }

    public CommunicationToMapBean[] fetchFromCommunicationToMapInfoTable() {
        CommunicationToMapBean[] communicationToMapBeanArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM CommunicationToMapInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // Duplicate keys written by addCommunicationToMapInfo come back as separate elements;
        // nothing here merges them.
        communicationToMapBeanArr = new CommunicationToMapBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                CommunicationToMapBean communicationToMapBean = new CommunicationToMapBean();
                communicationToMapBean.setCommunicationToMapKey(cursor.getString(cursor.getColumnIndex("CommunicationToMapKey")));
                communicationToMapBean.setCommunicationToMapValue(cursor.getString(cursor.getColumnIndex("CommunicationToMapValue")));
                communicationToMapBeanArr[i] = communicationToMapBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return communicationToMapBeanArr;
    }

    public TransportDetailBean fetchFromTransportDetailInfoTable() {
        TransportDetailBean transportdetailBean = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM TransportDetailInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // Created before the loop, so an empty table returns a bean with every field unset. With
        // several rows each one overwrites the fields, and the last one read is returned.
        transportdetailBean = new TransportDetailBean();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {

                transportdetailBean.setDropStop(cursor.getString(cursor.getColumnIndex("dropStop")));
                transportdetailBean.setDropRoute(cursor.getString(cursor.getColumnIndex("dropRoute")));
                transportdetailBean.setSecondInchargeName(cursor.getString(cursor.getColumnIndex("secondInchargeName")));
                transportdetailBean.setDriverNamae(cursor.getString(cursor.getColumnIndex("driverNamae")));
                transportdetailBean.setConductorContactNo(cursor.getString(cursor.getColumnIndex("conductorContactNo")));
                transportdetailBean.setFirstInchargeName(cursor.getString(cursor.getColumnIndex("firstInchargeName")));
                transportdetailBean.setConductorName(cursor.getString(cursor.getColumnIndex("conductorName")));
                transportdetailBean.setPickupStop(cursor.getString(cursor.getColumnIndex("pickupStop")));
                transportdetailBean.setSecondInchargeContactNo(cursor.getString(cursor.getColumnIndex("secondInchargeContactNo")));
                transportdetailBean.setFirstInchargeContactNo(cursor.getString(cursor.getColumnIndex("firstInchargeContactNo")));
                transportdetailBean.setDriverContactNo(cursor.getString(cursor.getColumnIndex("driverContactNo")));
                transportdetailBean.setPickupRoute(cursor.getString(cursor.getColumnIndex("pickupRoute")));
                transportdetailBean.setPickupRouteId(cursor.getString(cursor.getColumnIndex("pickupRouteId")));
                transportdetailBean.setDropRouteId(cursor.getString(cursor.getColumnIndex("dropRouteId")));
                transportdetailBean.setDroptime(cursor.getString(cursor.getColumnIndex("droptime")));
                transportdetailBean.setPickuptime(cursor.getString(cursor.getColumnIndex("pickuptime")));
                transportdetailBean.setSeateno(cursor.getString(cursor.getColumnIndex("seateno")));
                transportdetailBean.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return transportdetailBean;
    }

    public StopLatLang[] fetchFromStopLatLangTable() {
        StopLatLang[] stopLatLangArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM StopLatLang";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per stop, in table order, with coordinates still as text.
        stopLatLangArr = new StopLatLang[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {

                StopLatLang stopLatLang=new StopLatLang();

                stopLatLang.setStop_lat(cursor.getString(cursor.getColumnIndex("stop_lat")));
                stopLatLang.setStop_lang(cursor.getString(cursor.getColumnIndex("stop_lang")));
                stopLatLang.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                stopLatLang.setStop_time(cursor.getString(cursor.getColumnIndex("stop_time")));
                stopLatLang.setKey(cursor.getString(cursor.getColumnIndex("key")));

                stopLatLangArr[i] = stopLatLang;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return stopLatLangArr;
    }
    public List<OnlineFeeFineBean> fetchFromFeeFine(){
        List<OnlineFeeFineBean> feeFineBeanArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM FeeFine";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // A growing ArrayList rather than a pre-sized array, so a row that throws is simply
        // missing from the list instead of leaving a null slot.
        feeFineBeanArr = new ArrayList<>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                 OnlineFeeFineBean feeFineBean = new OnlineFeeFineBean();

                feeFineBean.setDuedays(cursor.getString(cursor.getColumnIndex("duedays")));
                feeFineBean.setFinapayable(cursor.getString(cursor.getColumnIndex("finapayable")));
                feeFineBean.setFinename(cursor.getString(cursor.getColumnIndex("finename")));
                feeFineBean.setFinepaid(cursor.getString(cursor.getColumnIndex("finepaid")));
                feeFineBean.setFinearray(cursor.getString(cursor.getColumnIndex("finearray")));

                feeFineBeanArr.add(feeFineBean);

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return feeFineBeanArr;
    }
    public List<OnlineFeeInstallmentBean> fetchFromFeeInstallment(){
        List<OnlineFeeInstallmentBean> feeBeanArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM FeeInstallment";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // As with the fine list, only rows that were read without an exception are added.
        feeBeanArr = new ArrayList<>();
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                OnlineFeeInstallmentBean feeBean = new OnlineFeeInstallmentBean();

                feeBean.setInstallmentName(cursor.getString(cursor.getColumnIndex("installmentName")));
                feeBean.setTotalPaidamount(cursor.getString(cursor.getColumnIndex("totalPaidamount")));
                feeBean.setFeecycle(cursor.getString(cursor.getColumnIndex("feecycle")));


                feeBeanArr.add(feeBean);

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return feeBeanArr;
    }


    public HomeWorkBean[] fetchFromHomeworkTable() {
        HomeWorkBean[] homeWorkBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM HomeworkInfoTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        int count = cursor.getCount();
        // One slot per homework row, every row regardless of date.
        homeWorkBeansArr = new HomeWorkBean[count];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                HomeWorkBean homeWorkBeans = new HomeWorkBean();

                homeWorkBeans.setName(cursor.getString(cursor.getColumnIndex("name")));
                homeWorkBeans.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                homeWorkBeans.setDate(cursor.getString(cursor.getColumnIndex("date")));
                homeWorkBeans.setSubjectName(cursor.getString(cursor.getColumnIndex("subjName")));
                homeWorkBeans.setAssignmentType(cursor.getString(cursor.getColumnIndex("assignmenttype")));
                homeWorkBeans.setPath(cursor.getString(cursor.getColumnIndex("pathDownload")));
                homeWorkBeans.setDeadline(cursor.getString(cursor.getColumnIndex("deadlinedate")));
                homeWorkBeans.setHomeworkFileName(cursor.getString(cursor.getColumnIndex("filename")));
                homeWorkBeans.setId(cursor.getString(cursor.getColumnIndex("id")));

                homeWorkBeansArr[i] = homeWorkBeans;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return homeWorkBeansArr;
    }
    public HomeWorkBean[] fetchFromHomeworkTableNew(String dateposition) {
        HomeWorkBean[] homeWorkBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM HomeworkInfoTable where date=?";
        // Matches rows whose date text equals dateposition exactly. No date parsing happens, so a
        // stored 5 and a query for 05 do not match. A null argument becomes the text null through
        // String.valueOf.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(dateposition)});

        int count = cursor.getCount();
        homeWorkBeansArr = new HomeWorkBean[count];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                HomeWorkBean homeWorkBeans = new HomeWorkBean();

                homeWorkBeans.setName(cursor.getString(cursor.getColumnIndex("name")));
                homeWorkBeans.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                homeWorkBeans.setDate(cursor.getString(cursor.getColumnIndex("date")));
                homeWorkBeans.setSubjectName(cursor.getString(cursor.getColumnIndex("subjName")));
                homeWorkBeans.setAssignmentType(cursor.getString(cursor.getColumnIndex("assignmenttype")));
                homeWorkBeans.setPath(cursor.getString(cursor.getColumnIndex("pathDownload")));
                homeWorkBeans.setHomeworkFileName(cursor.getString(cursor.getColumnIndex("filename")));
                homeWorkBeans.setDeadline(cursor.getString(cursor.getColumnIndex("deadlinedate")));

                homeWorkBeansArr[i] = homeWorkBeans;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return homeWorkBeansArr;
    }

    public FeeInfoBean[] fetchFromFeeDat() {
        FeeInfoBean[] feeInfoBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM FeeInfoTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // Sized directly from getCount. With no try block, any failing row ends the method with an
        // exception.
        feeInfoBeansArr = new FeeInfoBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            FeeInfoBean feeInfoBean = new FeeInfoBean();
            feeInfoBean.setComponentName(cursor.getString(cursor.getColumnIndex("componentname")));
            feeInfoBean.setPayableAmount(cursor.getString(cursor.getColumnIndex("payableAmount")));
            feeInfoBean.setTotalPaidAmount(cursor.getString(cursor.getColumnIndex("totalPaidAmount")));
            feeInfoBean.setTotalPayableAmount(cursor.getString(cursor.getColumnIndex("totalPayableAmount")));
            feeInfoBean.setUpdatedOn(cursor.getString(cursor.getColumnIndex("asUpdatedOn")));

            feeInfoBeansArr[i] = feeInfoBean;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return feeInfoBeansArr;
    }

    public FeeInfoBeanNew[] fetchFromFeeNew() {
        FeeInfoBeanNew[] feeInfoBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM FeeInfoTableNew";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        feeInfoBeansArr = new FeeInfoBeanNew[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            FeeInfoBeanNew feeInfoBean = new FeeInfoBeanNew();
            // getFloat converts the stored text to a number. Text with no leading number, or an
            // empty or NULL value, reads as 0, so a blank amount shows as 0.0 instead of failing.
            feeInfoBean.setTotalpaidfee(cursor.getFloat(cursor.getColumnIndex("totalpaidamount")));
            feeInfoBean.setPayablefee(cursor.getFloat(cursor.getColumnIndex("payableamount")));
            feeInfoBean.setInstallmentname(cursor.getString(cursor.getColumnIndex("installmentname")));
            // The installment array stays text; parsing it is left to whoever uses the bean.
            feeInfoBean.setFeeinstallmentarray(cursor.getString(cursor.getColumnIndex("fee_installment_array")));
            feeInfoBean.setUpdatedOn(cursor.getString(cursor.getColumnIndex("asUpdatedOn")));
            feeInfoBean.setTotalpayablefee(cursor.getFloat(cursor.getColumnIndex("totalpayableamount")));
            feeInfoBean.setTotalpaidfeeComponent(cursor.getFloat(cursor.getColumnIndex("totalpaidamountcomponent")));
            feeInfoBean.setPayablefeeComponent(cursor.getFloat(cursor.getColumnIndex("payableamountcomponent")));
            feeInfoBean.setTotalpayablefeeComponent(cursor.getFloat(cursor.getColumnIndex("totalpayableamountcomponent")));
            feeInfoBean.setPeriod_name(cursor.getString(cursor.getColumnIndex("period_name")));
            feeInfoBean.setComponentname(cursor.getString(cursor.getColumnIndex("componentname")));
            feeInfoBean.setInstallment_intimate_date(cursor.getString(cursor.getColumnIndex("installment_intimate_date")));


            feeInfoBeansArr[i] = feeInfoBean;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return feeInfoBeansArr;
    }

    public BookTypeBean[] fetchBookType() {
        BookTypeBean[] bookTypeBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM bookTypeTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // One slot per book type, in table order.
        bookTypeBeansArr = new BookTypeBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            BookTypeBean bookTypeBean = new BookTypeBean();

            bookTypeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
            bookTypeBean.setBookType(cursor.getString(cursor.getColumnIndex("bookType")));

            bookTypeBeansArr[i] = bookTypeBean;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return bookTypeBeansArr;
    }

    public BookTypeDataRemaining[] fetchBookTypeRemaining(String queryString, String[] whereArgs) {
        BookTypeDataRemaining[] bookTypeBeansArr;

        sqLiteDatabase = this.getReadableDatabase();

        String selectQuery = queryString;

        // Runs whatever SQL the caller passes, binding whereArgs to its placeholders in order. The
        // result must include bookName, dueDate, issueDate and returnDate, because getColumnIndex
        // returns -1 for a missing column and the getString that follows then throws.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery,whereArgs);
        bookTypeBeansArr = new BookTypeDataRemaining[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            BookTypeDataRemaining bookTypeDataRemaining = new BookTypeDataRemaining();


            bookTypeDataRemaining.setBookname(cursor.getString(cursor.getColumnIndex("bookName")));
            bookTypeDataRemaining.setDueDate(cursor.getString(cursor.getColumnIndex("dueDate")));
            bookTypeDataRemaining.setIssueDate(cursor.getString(cursor.getColumnIndex("issueDate")));
            bookTypeDataRemaining.setReturnDate(cursor.getString(cursor.getColumnIndex("returnDate")));

            bookTypeBeansArr[i] = bookTypeDataRemaining;
            cursor.moveToNext();

        }
        return bookTypeBeansArr;
    }

    public CommunicationDataBean[] fetchCommunicationData() {
        CommunicationDataBean[] communicationDataBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM communicationTable2";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // One slot per message row, unfiltered by status.
        communicationDataBeansArr = new CommunicationDataBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            CommunicationDataBean communicationDataBeans = new CommunicationDataBean();
            communicationDataBeans.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
            communicationDataBeans.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            communicationDataBeans.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            communicationDataBeans.setDate(cursor.getString(cursor.getColumnIndex("date")));
            communicationDataBeans.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
            communicationDataBeans.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            communicationDataBeans.setCommunicationStudentId(cursor.getString(cursor.getColumnIndex("communicationStudentId")));
            communicationDataBeans.setCommunicationId(cursor.getString(cursor.getColumnIndex("communicationId")));
            communicationDataBeans.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            communicationDataBeans.setOffLineStatus(cursor.getString(cursor.getColumnIndex("offLineStatus")));
            communicationDataBeans.setFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
            communicationDataBeans.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
            communicationDataBeans.setId(cursor.getString(cursor.getColumnIndex("id")));

            communicationDataBeansArr[i] = communicationDataBeans;
            cursor.moveToNext();

        }
        return communicationDataBeansArr;
    }

    public CommunicationOutboxDataBean[] fetchCommunicationOutboxData() {
        CommunicationOutboxDataBean[] communicationOutboxDataBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM communicationOutboxTable1";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // One slot per sent message, in table order.
        communicationOutboxDataBeansArr = new CommunicationOutboxDataBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            CommunicationOutboxDataBean communicationOutboxDataBeans = new CommunicationOutboxDataBean();
            communicationOutboxDataBeans.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
            communicationOutboxDataBeans.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            communicationOutboxDataBeans.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            communicationOutboxDataBeans.setDate(cursor.getString(cursor.getColumnIndex("date")));
            communicationOutboxDataBeans.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
            communicationOutboxDataBeans.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            communicationOutboxDataBeans.setReMessage(cursor.getString(cursor.getColumnIndex("reMessage")));
            communicationOutboxDataBeans.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
            communicationOutboxDataBeans.setFilePath(cursor.getString(cursor.getColumnIndex("filepath")));

            communicationOutboxDataBeansArr[i] = communicationOutboxDataBeans;
            cursor.moveToNext();

        }
        return communicationOutboxDataBeansArr;
    }

    public GraphDataBean[] fetchGrpahData() {
        GraphDataBean[] graDataBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM graphDataTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        graDataBeansArr = new GraphDataBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            GraphDataBean graphDataBean = new GraphDataBean();
            // getInt on a REAL column drops the fraction: a stored 33.3 becomes 33, so the three
            // percentages may sum to less than 100.
            graphDataBean.setAbsentpercentage(cursor.getInt(cursor.getColumnIndex("absentPercentage")));
            graphDataBean.setPresentpercentage(cursor.getInt(cursor.getColumnIndex("presentPercentage")));
            graphDataBean.setLeavepercentage(cursor.getInt(cursor.getColumnIndex("leavePerecentage")));

            graDataBeansArr[i] = graphDataBean;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return graDataBeansArr;
    }

    public ResultBean[] fetchResultData() {
        ResultBean[] resultBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM ResultTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // One slot per result row.
        resultBeansArr = new ResultBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            ResultBean resultBean = new ResultBean();
            resultBean.setResultName(cursor.getString(cursor.getColumnIndex("resultName")));
            resultBean.setResultPath(cursor.getString(cursor.getColumnIndex("resultPath")));

            resultBeansArr[i] = resultBean;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return resultBeansArr;
    }
    public OnlineReportBean[] fetchResultDataOnline() {
        OnlineReportBean[] resultBeansArr;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM ResultTableOnline";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        resultBeansArr = new OnlineReportBean[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            OnlineReportBean resultBean = new OnlineReportBean();
            // resultName holds the report group name and resultPath the report array text,
            // mirroring addResultOnline.
            resultBean.setReport_group_name(cursor.getString(cursor.getColumnIndex("resultName")));
            resultBean.setReport_array(cursor.getString(cursor.getColumnIndex("resultPath")));

            resultBeansArr[i] = resultBean;
            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return resultBeansArr;
    }

    public StudentLeavesBean[] fetchFromStudentLeaveInfoTable() {

        StudentLeavesBean[] studentLeaveBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM StudentLeavesInfo1";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per leave row. Status and approval fields are returned exactly as stored.
        studentLeaveBeansArr = new StudentLeavesBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                StudentLeavesBean studentLeaveBean = new StudentLeavesBean();
                studentLeaveBean.setLeaveFromDate(cursor.getString(cursor.getColumnIndex("leaveFromDate")));
                studentLeaveBean.setLeaveToDate(cursor.getString(cursor.getColumnIndex("leaveToDate")));
                studentLeaveBean.setLeaveReasion(cursor.getString(cursor.getColumnIndex("leaveReasion")));
                studentLeaveBean.setLeaveStatus(cursor.getString(cursor.getColumnIndex("leaveStatus")));
                studentLeaveBean.setLeaveAprovedBy(cursor.getString(cursor.getColumnIndex("leaveAprovedBy")));
                studentLeaveBean.setLeaveRejectedReasion(cursor.getString(cursor.getColumnIndex("leaveRejectedReasion")));
                studentLeaveBean.setLeaveStatusId(cursor.getString(cursor.getColumnIndex("leaveStatusId")));
                studentLeaveBean.setUpdateDone(cursor.getString(cursor.getColumnIndex("updateDone")));


                studentLeaveBeansArr[i] = studentLeaveBean;
                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return studentLeaveBeansArr;
    }

    public DownloasDataBean[] fetchFromDownloadDataInfoTable() {
        DownloasDataBean[] downloadDataBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM DownloadDataInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per download row; webUrl and downloadPath are both returned.
        downloadDataBeansArr = new DownloasDataBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                DownloasDataBean downloadDataBean = new DownloasDataBean();
                downloadDataBean.setDownloadId(cursor.getString(cursor.getColumnIndex("downloadId")));
                downloadDataBean.setDownloadDesc(cursor.getString(cursor.getColumnIndex("downloadDesc")));
                downloadDataBean.setDownloadCategories(cursor.getString(cursor.getColumnIndex("downloadCategories")));
                downloadDataBean.setDownloadName(cursor.getString(cursor.getColumnIndex("downloadName")));
                downloadDataBean.setDownloadPath(cursor.getString(cursor.getColumnIndex("downloadPath")));
                downloadDataBean.setDownloadDate(cursor.getString(cursor.getColumnIndex("downloadDate")));
                downloadDataBean.setWebUrl(cursor.getString(cursor.getColumnIndex("webUrl")));


                downloadDataBeansArr[i] = downloadDataBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return downloadDataBeansArr;
    }

    public MealDataBean[] fetchFromMeaalDataInfoTable() {
        MealDataBean[] mealDataBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM MealDataInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per meal row.
        mealDataBeansArr = new MealDataBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                MealDataBean meaalDataBean = new MealDataBean();

                meaalDataBean.setFequency(cursor.getString(cursor.getColumnIndex("frequency")));
                meaalDataBean.setMealDate(cursor.getString(cursor.getColumnIndex("mealdate")));
                meaalDataBean.setMealMenu(cursor.getString(cursor.getColumnIndex("mealmenu")));

                mealDataBeansArr[i] = meaalDataBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return mealDataBeansArr;
    }
    public FamilyListBean[] fetchFromFamilyInfoTable() {
        FamilyListBean[] familyListBeansArr = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM FamilyInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        // One slot per family member, with each member's ids returned as text.
        familyListBeansArr = new FamilyListBean[count];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i = i + 1) {
            try {
                FamilyListBean familyListBean = new FamilyListBean();

                familyListBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                familyListBean.setSectionid(cursor.getString(cursor.getColumnIndex("sectionid")));
                familyListBean.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
                familyListBean.setStudentprofileid(cursor.getString(cursor.getColumnIndex("studentprofileid")));
                familyListBean.setClass_name(cursor.getString(cursor.getColumnIndex("class_name")));
                familyListBean.setAcademicyearid(cursor.getString(cursor.getColumnIndex("academicyearid")));
                familyListBean.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                familyListBean.setStudentid(cursor.getString(cursor.getColumnIndex("studentid")));
                familyListBean.setClassid(cursor.getString(cursor.getColumnIndex("classid")));
                familyListBean.setEnrollmentno(cursor.getString(cursor.getColumnIndex("enrollmentno")));
                familyListBean.setFamily_userid(cursor.getString(cursor.getColumnIndex("familyuserid")));

                familyListBeansArr[i] = familyListBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return familyListBeansArr;
    }
    public BadgeCountBean fetchFromBadgeCountTable1()
    {
        BadgeCountBean countBean = null;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM BadgeCount1";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        int count = cursor.getCount();

        // Created before the check, so an empty table returns a bean on which setCount was never
        // called.
        countBean = new BadgeCountBean();

        cursor.moveToFirst();
        // Only the first row is read, even when addBadgeCount1 has added several since the last
        // delete.
        if( count > 0) {
            try {
                countBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));

            } catch (Exception e) {
                e.printStackTrace();
            }



        }
        sqLiteDatabase.close();
        return countBean;

    }
    public String fetchFromTimetableData()
    {
        String data=null;
        sqLiteDatabase=this.getReadableDatabase();
        String selectQuery="SELECT * FROM timetable";
        Cursor cursor=sqLiteDatabase.rawQuery(selectQuery,null);
        int count=cursor.getCount();
        cursor.moveToFirst();
        // On an empty table moveToFirst leaves the cursor before the first row. The getString then
        // throws CursorIndexOutOfBoundsException, the catch prints it, and null is returned.
        try {

            data=(cursor.getString(cursor.getColumnIndex("timetaildetal")));
        }
        catch (Exception e)

        {
            e.printStackTrace();
        }
        sqLiteDatabase.close();
        return data;

    }

     /*-- delete--*/

    public void deleteFromLoginTable() {
        // delete with a null where clause removes every row but keeps the table, so the matching
        // add method can refill it straight away.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("Login", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromUserInfo() {
        // Clears the profile so the next addStudInfo leaves a single row for fetchStudentInfo to
        // return.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("UserInfo2", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromAttendInfo() {
        // Empties the day-to-status table that fetchAttendence turns into its sorted map.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AttendenceInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromEventInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("EventInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromCircularInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("CircularInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromRemarksInfo() {
        // Removes remarks of every type; there is no per-type delete.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("RemarksInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromAchievementsInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AchievementInfo1", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromStudentAttenderInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("StudentAttenderInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromGalleryGroupImgInfo()
    {
        sqLiteDatabase = this.getWritableDatabase();
        // Removes all groups but no detail rows; deleteFromGalleryDetailImgInfo clears those
        // separately.
        sqLiteDatabase.delete("GalleryGroupImgInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromGalleryDetailImgInfo()
    {
        sqLiteDatabase = this.getWritableDatabase();
        // Removes detail images for every group at once, since no group filter is applied.
        sqLiteDatabase.delete("GalleryDetailImgInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromHomeworkInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("HomeworkInfoTable", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromSchoolNewsInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SchoolNewsInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromHomeIconeInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("HomeIconeInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromCommunicationToMapInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("CommunicationToMapInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromTransportDetailInfo() {
        // Clearing this before addTransportDetail leaves one row, so the fetch returns that row
        // and not an older one.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("TransportDetailInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromFeeInfo() {
        // FeeInfoTable and FeeInfoTableNew are separate tables, each cleared only by its own
        // method.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FeeInfoTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromFeeNewInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FeeInfoTableNew", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromBookType() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("bookTypeTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromBookTypeRemaining() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("bookTypeDataRemaining", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromCommunicationTable() {
        // Removes every received message, including their offLineStatus values, so
        // CommunicationDataIsEmpty then returns false.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("communicationTable2", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromCommunicationOutboxTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("communicationOutboxTable1", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromGraphTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("graphDataTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromResultTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("ResultTable", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromResultTableOnline() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("ResultTableOnline", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromStudentLeaveInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("StudentLeavesInfo1", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromDownloadData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("DownloadDataInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromMealData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("MealDataInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromFamilyInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FamilyInfo", null, null);
        sqLiteDatabase.close();
    }
    public void deleteFromBadgeCount1() {
        // Clearing before addBadgeCount1 is what lets the new count be the first row that
        // fetchFromBadgeCountTable1 reads.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("BadgeCount1", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromTimeTableData()
    {
        // Clearing before addTimeTableData is what makes a new timetable the first and only row
        // the fetch reads.
        sqLiteDatabase =this.getWritableDatabase();
        sqLiteDatabase.delete("timetable",null,null);
        sqLiteDatabase.close();
    }

    public void deleteFromStopLatLang()
    {
        sqLiteDatabase =this.getWritableDatabase();
        sqLiteDatabase.delete("StopLatLang",null,null);
        sqLiteDatabase.close();
    }
    public void deleteFromAttendanceInfoSummrey()
    {
        sqLiteDatabase =this.getWritableDatabase();
        sqLiteDatabase.delete("AttendanceInfoSummrey",null,null);
        sqLiteDatabase.close();
    }
    public void deleteFromFeeFine()
    {
        sqLiteDatabase =this.getWritableDatabase();
        sqLiteDatabase.delete("FeeFine",null,null);
        sqLiteDatabase.close();
    }
    public void deleteFromFeeInstallment()
    {
        sqLiteDatabase =this.getWritableDatabase();
        sqLiteDatabase.delete("FeeInstallment",null,null);
        sqLiteDatabase.close();
    }



    /**
     * Returns the text before the first hyphen, or the whole string if it has none: 3-x gives 3, 3
     * gives 3, a leading hyphen gives the empty string, and the empty string and *** both give the
     * empty string. str must not be null, since equals is called on it first.
     */
    public String SplitMyString(String str) {
        String ss = "";

        if (!str.equals("") && str != null && !str.equals("***")) {
            String strTemp[] = str.split("-");
            ss = strTemp[0];
        }
        return ss;
    }

    /**
     * Normalises a numeric string by round-tripping it through int: 09 becomes 9 and +5 becomes 5.
     * Empty input is returned unchanged. Any other non-integer text, or a value outside int range,
     * throws NumberFormatException.
     */
    public String formateNumber(String strTemp) {
        String str = null;
        if (strTemp.isEmpty()) {
            return strTemp;
        }
        int i = Integer.parseInt(strTemp);
        str = Integer.toString(i);
        System.out.println();

        return str;

    }

    /**
     * No where clause, so every Login row gets the new registration id. The table is named login
     * here and Login in the schema; SQLite matches table names regardless of case, so both reach
     * the same table.
     */
    public void updateLoginTable(String newRegID) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("devRegid", newRegID);
        sqLiteDatabase.update("login", contentValues, null, null);
        sqLiteDatabase.close();
    }

    /**
     * Likewise replaces loginpass on every Login row at once.
     */
    public void updateLoginTableChangePwd(String newPassword) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("loginpass", newPassword);
        sqLiteDatabase.update("login", contentValues, null, null);
        sqLiteDatabase.close();
    }

    /**
     * Updates status and offLineStatus on every communicationTable2 row whose
     * communicationStudentId equals the bean's; if none match, nothing changes. A null id becomes
     * the text null through String.valueOf.
     */
    public void updateCommunicationOffLineStatus(CommunicationDataBean communicationDataBean) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("status", communicationDataBean.getStatus());
        contentValues.put("offLineStatus", communicationDataBean.getOffLineStatus());
        sqLiteDatabase.update("communicationTable2", contentValues, "communicationStudentId = ?", new String[]{String.valueOf(communicationDataBean.getCommunicationStudentId())});
        sqLiteDatabase.close();
    }

    /**
     * Returns true when at least one message row has offLineStatus 2, and false otherwise,
     * including for an empty table. Statuses 1, 2 and 1 give a counter of 1 and therefore true.
     */
    public Boolean CommunicationDataIsEmpty() {
        Boolean b = false;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM communicationTable2";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int len = cursor.getCount();

        int counter = 0;
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i = i + 1) {

            // The status is compared as text, so a row holding 02 does not count. A null
            // offLineStatus makes equals throw NullPointerException.
            if (cursor.getString(cursor.getColumnIndex("offLineStatus")).equals("2")) {
                ++counter;
            }
            cursor.moveToNext();

        }


        // Both branches close the database; only the returned flag differs.
        if (counter > 0) {
            b = true;
            sqLiteDatabase.close();
        } else {
            b = false;
            sqLiteDatabase.close();
        }

        return b;
    }


}
