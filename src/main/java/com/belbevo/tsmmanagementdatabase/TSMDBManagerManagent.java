/*
 * Caches a school-management app's server data on the device in one SQLite file,
 * "tsmManagementDB", through Android's SQLiteOpenHelper. The CREATE TABLE strings are run by
 * onCreate, and onUpgrade drops each of those tables and calls onCreate again, so any version
 * change leaves the cache empty. For most tables the class offers three operations: delete every
 * row, append rows copied from one bean or from an array or list of beans, and read rows back into
 * new beans. A few update methods rewrite status or login columns in place. Each call opens its
 * own handle through getWritableDatabase or getReadableDatabase, keeps it in the shared
 * sqLiteDatabase field, and most calls close it before returning. Every column is declared text,
 * so numbers and flags travel as strings, and each fetch method returns whatever its matching add
 * method stored.
 */
package com.belbevo.tsmmanagementdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbevo.appglobaldata.ManagementUtilityClass;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.AdminObservationBean;
import com.belbevo.beanclassesmanagement.AdminStudentInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoBean;
import com.belbevo.beanclassesmanagement.AdmissionInfoTodayBean;
import com.belbevo.beanclassesmanagement.AttendanceInfoBean;
import com.belbevo.beanclassesmanagement.CircularBean;
import com.belbevo.beanclassesmanagement.ClassNameSectionBean;
import com.belbevo.beanclassesmanagement.CommunicationDataBean;
import com.belbevo.beanclassesmanagement.CommunicationOutboxDataBean;
import com.belbevo.beanclassesmanagement.CommunicationTypeBean;
import com.belbevo.beanclassesmanagement.CurrentTripBean;
import com.belbevo.beanclassesmanagement.DepartmentInfoBean;
import com.belbevo.beanclassesmanagement.EventDataBean;
import com.belbevo.beanclassesmanagement.FeeInfoBean;
import com.belbevo.beanclassesmanagement.FeeInfoTodayBean;
import com.belbevo.beanclassesmanagement.GraphDateBean;
import com.belbevo.beanclassesmanagement.HomeWorkBean;
import com.belbevo.beanclassesmanagement.HomeWorkUpdateBean;
import com.belbevo.beanclassesmanagement.LibraryBean;
import com.belbevo.beanclassesmanagement.LoginCredentials;
import com.belbevo.beanclassesmanagement.OtherVisitorBean;
import com.belbevo.beanclassesmanagement.ParentVisitorBean;
import com.belbevo.beanclassesmanagement.SchoolMailInboxBean;
import com.belbevo.beanclassesmanagement.SchoolMailOutboxBean;
import com.belbevo.beanclassesmanagement.SchoolNewsBean;
import com.belbevo.beanclassesmanagement.StaffInfoBean;
import com.belbevo.beanclassesmanagement.TeachersNameBean;
import com.belbevo.beanclassesmanagement.UserLoginInfoBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;

import java.util.LinkedList;
import java.util.List;

public class TSMDBManagerManagent extends SQLiteOpenHelper {
    /**
     * Holds the handle opened by whichever method ran last. Every method assigns it afresh at its
     * start, so no method depends on a handle left behind by another.
     */
    SQLiteDatabase sqLiteDatabase;
    /**
     * Rebuilt at the start of each write method. The loop-based add methods keep one instance for
     * all rows and overwrite the same keys on every pass, so any column put in a loop body must be
     * put for every row. A key put only conditionally would otherwise carry the previous row's
     * value into the next insert.
     */
    ContentValues contentValues;


    //Create table
    public static final String createTableLogin = "CREATE TABLE LoginAdmin(loginName text, loginPass text, devRegid text, loginType text)";
    /**
     * No schema here declares a primary key, unique constraint or index, so inserting the same
     * data twice leaves duplicate rows. Replacing a table's contents therefore means calling the
     * matching deleteFrom method before the add method.
     */
    private static final String createTableAdminInfo = "CREATE TABLE AdminInfo(employeeid text,employeecode text, address text, employeename text, userid text, employeeimage text, mobileNo text, emailid text, currentacademicyearid text, dob text,academicyearfromdate text,academicyeartodate text)";
    /**
     * type_array and class_array are stored and returned as single text values; nothing in this
     * class parses them.
     */
    private static final String createTableStudentInfo = "CREATE TABLE StudentInfo(total_student_count text, inactive_student_count text, type_array text,class_array text,new_student_count text)";
    /**
     * Holds the admission chart text with the two dates that bound it; fetchAdmissiondata folds
     * the table back into a single bean.
     */
    private static final String createTableAdmissionData = "CREATE TABLE AdmissionData(admissionData text, chartDate text, chartNextDate text)";
    private static final String createTableAdmissionTodayData = "CREATE TABLE AdmissionTodayData(admissionTodayData text, currentDate text)";
    /**
     * The fee chart text and its range. The bean getter getFeeTodate feeds the feeToDate column,
     * and fetchFeedata maps it back through setFeeTodate.
     */
    private static final String createTableFeeData = "CREATE TABLE FeeData(feeData text, feeFromDate text, feeToDate text)";
    /**
     * The column is named desc. addCircularData and fetchFromCircularTable pass it as a
     * ContentValues key and a getColumnIndex name rather than writing it in SQL text.
     */
    private static final String createTableCircular = "CREATE TABLE CircularInfo(id text, date text, name text, desc text, path text, filename text)";
    private static final String createTableDepartmentInfo = "CREATE  TABLE DepartmentInfo(id text, name text)";
    /**
     * imgPath holds the path string the bean supplies; no image data is kept in the database.
     */
    private static final String createTableStaffInfo = "CREATE  TABLE StaffInfo(id text, name text, designation text, imgPath text)";
    private static final String createTableFeeTodayData = "CREATE TABLE FeeTodayData(feeTodayData text, currentDate text)";
    private static final String createTableAttendanceData = "CREATE TABLE AttendanceData(attendanceData text, chartDate text, chartNextDate text)";
    /**
     * Written by addCommunicationDetail and read by fetchCommunicationData. offLineStatus is the
     * column CommunicationDataIsEmpty scans for the value "2", and
     * updateCommunicationOffLineStatus rewrites status and offLineStatus, matching rows by
     * communicationTeacherId.
     */
    private static final String createTableCommunicationData1 = "CREATE TABLE communicationTable2(empName text, subject text, message text, date text, creationDate text, imagePath text, communicationTeacherId text,communicationId text, status text, offLineStatus text, filename text, filepath text)";
    /**
     * The outbox carries reMessage instead of the inbox's id and status columns, and no method in
     * this class updates its rows in place.
     */
    private static final String createTableCommunicationOutboxData = "CREATE TABLE communicationOutboxTable1(empName text, subject text, message text, date text, creationDate text, imagePath text, reMessage text, filename text, filepath text)";
    /**
     * Plain id and name pairs; fetchFromCommunicationType returns them in the order the query
     * yields them.
     */
    private static final String createCommunicationType = "CREATE  TABLE CommunicationTypeTable(id text, name text)";
    /**
     * code sits beside id and name and is filled from getTeacherCode in addTeachersName.
     */
    private static final String createTeachersName = "CREATE  TABLE TeachersNameTable(id text, name text, code text)";
    /**
     * is_default is the column fetchFromAcademicYearInfoWhere filters on with the literal text
     * 'true'.
     */
    private static final String createAcademicYearInfo = "CREATE  TABLE AcademicYearInfo(id text, name text, is_default text)";
    /**
     * The class-section pairs. They are kept apart from ClassNameTable, which holds class names
     * alone.
     */
    private static final String createClassSectionName = "CREATE TABLE ClassSectionNameTable(id text, classsectionname text)";
    private static final String createTableUserLoginInfoData = "CREATE TABLE UserLoginInfoData(userLoginInfoData text, chartDate text, chartNextDate text)";
    /**
     * Holds the twelve columns of communicationTable2 plus message_to.
     * updateSchoolMailInboxOffLineStatus and SchoolMailInboxDataIsEmpty use its status columns the
     * way the communication methods use theirs.
     */
    private static final String createTableSchoolMailInbox = "CREATE TABLE SchoolInboxTable(empName text, subject text, message text, date text, creationDate text, imagePath text, communicationTeacherId text,communicationId text, status text, offLineStatus text, filename text, filepath text,message_to text)";
    /**
     * from_name is the only column added to those of communicationOutboxTable1.
     */
    private static final String createTableSchoolMailOutbox = "CREATE TABLE SchoolOutboxTable(empName text, subject text, message text, date text, creationDate text, imagePath text, reMessage text, filename text, filepath text,from_name text)";
    private static final String createTableSchoolNews = "CREATE TABLE SchoolNewsInfo(newsId text, newsDate text, newsFilePath text,newsDescription text, newsSubject text, newsFileName text)";
    /**
     * date stores the creation date from getCreateDate, and pathDownload stores getPath;
     * fetchFromHomeworkTable maps both back through setCreateDate and setPath.
     */
    private static final String createTableHomework = "CREATE TABLE HomeworkInfoTable(id text, name text,  subjName text, description text, assignmenttype text, deadlinedate text, date text, className text, sectionName text, createdByName text, pathDownload text)";
    /**
     * One class-section name with a date per row; fetchFromHomeworkUpdate returns only a single
     * bean.
     */
    private static final String createTableHomeworkUpdate = "CREATE TABLE HomeworkUpdateInfoTable(classSectionName text, todayDate text)";
    /**
     * The name PatentVisitorInfoTable appears in this string, in onUpgrade,
     * deleteFromParentVisitorInfo, addParentVisitorData and fetchFromParentVisitorTable. Renaming
     * it means changing all five, or the calls that miss the change fail with "no such table".
     */
    private static final String createTableParentVisitor = "CREATE TABLE PatentVisitorInfoTable(staffFullName text, name text, address text, studentFullName text, relation text, purpose text, passno text, intime text, outtime text, mobileno text)";
    private static final String createTableOtherVisitor = "CREATE TABLE OtherVisitorInfoTable(staffFullName text, name text, address text, purpose text, passno text, intime text, outtime text, mobileno text)";
    /**
     * Uses the same column list as PatentVisitorInfoTable, so addStdVisitorData and
     * fetchFromStdVisitorTable reuse ParentVisitorBean.
     */
    private static final String createTableStdVisitor = "CREATE TABLE StdVisitorInfoTable(staffFullName text, name text, address text, studentFullName text, relation text, purpose text, passno text, intime text, outtime text, mobileno text)";
    /**
     * eventDate is stored exactly as received; fetchFromEventTable reshapes it when reading, not
     * when inserting.
     */
    private static final String createTableEvent = "CREATE TABLE EventInfo(eventDate text, isHoliday text, eventname text)";
    /**
     * count is text like every other column and comes back from fetchGraphDate as a string.
     */
    private static final String createTableGraphDate = "CREATE TABLE GraphDate(fromdate text, todate text, count text)";
    /**
     * teachercode is filled from getTeacheCode and read back through setTeacheCode.
     */
    private static final String createTableAdminObservation = "CREATE TABLE ObservationInfo(inspectionDate text, inspectionType text, inspectionBy text, teachername text, teachercode text, currentDate text )";
    private static final String createClassName = "CREATE TABLE ClassNameTable(id text, classname text)";
    /**
     * iconeVisibility is text, so the visibility flag comes back as the exact string the bean
     * supplied.
     */
    private static final String createTableHomeIcone = "CREATE TABLE HomeIconeInfo(iconeKey text, iconeName text, iconeVisibility text)";
    private static final String createTableLibrary = "CREATE TABLE LibraryInfo(count text, label text)";
    /**
     * One text column per row. addSaveSms appends one string and fetchSaveSmsData returns every
     * row as a list.
     */
    private static final String createTableSmsNew = "CREATE TABLE SaveSms(sms text)";
    /**
     * Stores the int passed to addAcademicYearPos. The text affinity turns it into its decimal
     * text, and fetchAcademicYearPos parses that back with Integer.parseInt.
     */
    private static final String createTableAcademicYearPosition = "CREATE TABLE AcademicYearPos(pos text)";
    /**
     * fetchAcademicYearId reads only the first row its cursor lands on, so keeping a single id
     * means calling deleteFromAcademicYearId before addAcademicYearId.
     */
    private static final String createTableAcademicYearId = "CREATE TABLE AcademicYearId(id text)";
    /**
     * The id and name of each selected entry, written from and read into
     * CommunicationMultiSelectionBean lists.
     */
    private static final String createTableMultiCommStudentId = "CREATE TABLE Multicomm(id text,name text)";
    /**
     * route_detail_array is kept as one text value. fetchFromCurrentTripDataByRouteName finds rows
     * by route_name, and several rows may share one name.
     */
    private static final String createTableCurrentTrip = "CREATE TABLE CurrentTrip(route_name text, route_detail_array text)";


    //assign database and version no
    public TSMDBManagerManagent(Context context) {
        // Opens or creates the file "tsmManagementDB" with the default cursor factory (null) at
        // schema version 20. Raising the 20 makes SQLiteOpenHelper call onUpgrade on devices
        // holding an older file, and here that empties every table.
        super(context, "tsmManagementDB", null, 20);
    }

    /**
     * Runs only when the database file does not exist yet. A new table string must be executed
     * here and dropped in onUpgrade, or queries on that table fail with "no such table".
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements may run in any order, because no table references another.
        db.execSQL(createTableLogin);
        db.execSQL(createTableAdminInfo);
        db.execSQL(createTableAcademicYearPosition);
        db.execSQL(createTableAcademicYearId);
        db.execSQL(createTableAdmissionData);
        db.execSQL(createTableAdmissionTodayData);
        db.execSQL(createTableFeeData);
        db.execSQL(createTableCircular);
        db.execSQL(createTableDepartmentInfo);
        db.execSQL(createTableStaffInfo);
        db.execSQL(createTableFeeTodayData);
        db.execSQL(createTableAttendanceData);
        db.execSQL(createTableCommunicationData1);
        db.execSQL(createTableCommunicationOutboxData);
        db.execSQL(createCommunicationType);
        db.execSQL(createTeachersName);
        db.execSQL(createAcademicYearInfo);
        db.execSQL(createClassSectionName);
        db.execSQL(createTableUserLoginInfoData);
        db.execSQL(createTableSchoolMailInbox);
        db.execSQL(createTableSchoolMailOutbox);
        db.execSQL(createTableSchoolNews);
        db.execSQL(createTableHomework);
        db.execSQL(createTableHomeworkUpdate);
        db.execSQL(createTableParentVisitor);
        db.execSQL(createTableOtherVisitor);
        db.execSQL(createTableStdVisitor);
        db.execSQL(createTableEvent);
        db.execSQL(createTableGraphDate);
        db.execSQL(createTableAdminObservation);
        db.execSQL(createClassName);
        db.execSQL(createTableHomeIcone);
        db.execSQL(createTableLibrary);
        db.execSQL(createTableStudentInfo);
        db.execSQL(createTableSmsNew);
        db.execSQL(createTableMultiCommStudentId);
        db.execSQL(createTableCurrentTrip);
    }

    /**
     * Ignores oldVersion and newVersion. Any upgrade, by one step or by many, drops each table
     * that onCreate makes and rebuilds it empty, so all cached rows, the stored login included,
     * are lost and must be fetched again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Delete Table
        db.execSQL("DROP TABLE IF EXISTS LoginAdmin");
        // DROP TABLE IF EXISTS lets the same list run against files from older versions that never
        // had some of these tables.
        db.execSQL("DROP TABLE IF EXISTS AcademicYearPos");
        db.execSQL("DROP TABLE IF EXISTS AcademicYearId");
        db.execSQL("DROP TABLE IF EXISTS AdminInfo");
        db.execSQL("DROP TABLE IF EXISTS AdmissionData");
        db.execSQL("DROP TABLE IF EXISTS AdmissionTodayData");
        db.execSQL("DROP TABLE IF EXISTS FeeData");
        db.execSQL("DROP TABLE IF EXISTS CircularInfo");
        db.execSQL("DROP TABLE IF EXISTS DepartmentInfo");
        db.execSQL("DROP TABLE IF EXISTS StaffInfo");
        db.execSQL("DROP TABLE IF EXISTS FeeTodayData");
        db.execSQL("DROP TABLE IF EXISTS AttendanceData");
        db.execSQL("DROP TABLE IF EXISTS communicationTable2");
        db.execSQL("DROP TABLE IF EXISTS communicationOutboxTable1");
        db.execSQL("DROP TABLE IF EXISTS CommunicationTypeTable");
        db.execSQL("DROP TABLE IF EXISTS TeachersNameTable");
        db.execSQL("DROP TABLE IF EXISTS AcademicYearInfo");
        db.execSQL("DROP TABLE IF EXISTS ClassSectionNameTable");
        db.execSQL("DROP TABLE IF EXISTS UserLoginInfoData");
        db.execSQL("DROP TABLE IF EXISTS SchoolInboxTable");
        db.execSQL("DROP TABLE IF EXISTS SchoolOutboxTable");
        db.execSQL("DROP TABLE IF EXISTS SchoolNewsInfo");
        db.execSQL("DROP TABLE IF EXISTS HomeworkInfoTable");
        db.execSQL("DROP TABLE IF EXISTS HomeworkUpdateInfoTable");
        db.execSQL("DROP TABLE IF EXISTS PatentVisitorInfoTable");
        db.execSQL("DROP TABLE IF EXISTS OtherVisitorInfoTable");
        db.execSQL("DROP TABLE IF EXISTS StdVisitorInfoTable");
        db.execSQL("DROP TABLE IF EXISTS EventInfo");
        db.execSQL("DROP TABLE IF EXISTS GraphDate");
        db.execSQL("DROP TABLE IF EXISTS ObservationInfo");
        db.execSQL("DROP TABLE IF EXISTS ClassNameTable");
        db.execSQL("DROP TABLE IF EXISTS HomeIconeInfo");
        db.execSQL("DROP TABLE IF EXISTS LibraryInfo");
        db.execSQL("DROP TABLE IF EXISTS StudentInfo");
        db.execSQL("DROP TABLE IF EXISTS SaveSms");
        db.execSQL("DROP TABLE IF EXISTS Multicomm");
        db.execSQL("DROP TABLE IF EXISTS CurrentTrip");
        // Must come after the drops. The CREATE TABLE strings have no IF NOT EXISTS, so running
        // them over tables that still exist would throw.
        onCreate(db);
    }


    //Delete from Table
    public void deleteFromLoginTable() {
        // A null where clause with null arguments deletes every row. Like the other deleteFrom
        // methods, this opens a writable handle, deletes and closes the handle before returning.
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("LoginAdmin", null, null);
        sqLiteDatabase.close();
    }

    /**
     * addAdminInfo appends, so replacing the profile means calling this first; otherwise AdminInfo
     * holds several rows.
     */
    public void deleteFromAdminInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AdminInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromStudentInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("StudentInfo", null, null);
        sqLiteDatabase.close();
    }

    /**
     * fetchAdmissiondata reads whatever rows remain, so a refresh pairs this call with a following
     * addAdmissionData.
     */
    public void deleteFromAdmissionData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AdmissionData", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromAdmissionTodayData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AdmissionTodayData", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromFeeData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FeeData", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromCircularInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("CircularInfo", null, null);
        sqLiteDatabase.close();
    }

    /**
     * After this, fetchFromDepartmentInfo returns a zero-length array rather than null.
     */
    public void deleteFromDepartmentInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("DepartmentInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromStaffInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("StaffInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromFeeTodayData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("FeeTodayData", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromAttendanceData() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AttendanceData", null, null);
        sqLiteDatabase.close();
    }

    /**
     * Removes every cached message, including any row whose offLineStatus "2" would make
     * CommunicationDataIsEmpty return true.
     */
    public void deleteFromCommunicationTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("communicationTable2", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromCommunicationOutboxTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("communicationOutboxTable1", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromCommunicationTypeTabel() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("CommunicationTypeTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromTeachersNameTabel() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("TeachersNameTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromAcademicYearInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AcademicYearInfo", null, null);
        sqLiteDatabase.close();
    }

    /**
     * Targets ClassNameTable. ClassSectionNameTable is cleared separately by
     * deleteFromClassSectionTable.
     */
    public void deleteFromClasstable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("ClassNameTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromClassSectionTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("ClassSectionNameTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromUserLoginInfoTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("UserLoginInfoData", null, null);
        sqLiteDatabase.close();
    }

    /**
     * Clears SchoolInboxTable; SchoolMailInboxDataIsEmpty then returns false until new rows
     * arrive.
     */
    public void deleteFromSchoolMailInboxTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SchoolInboxTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromSchoolMailOutboxTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SchoolOutboxTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromSchoolNewsInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SchoolNewsInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromHomeworkInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("HomeworkInfoTable", null, null);
        sqLiteDatabase.close();
    }

    /**
     * After this, fetchFromHomeworkUpdate returns null until addHomeWorkUpdareData writes a row.
     */
    public void deleteFromHomeworkUpdateInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("HomeworkUpdateInfoTable", null, null);
        sqLiteDatabase.close();
    }


    public void deleteFromParentVisitorInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        // The table name keeps the PatentVisitorInfoTable spelling used in
        // createTableParentVisitor.
        sqLiteDatabase.delete("PatentVisitorInfoTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromOtherVisitorInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("OtherVisitorInfoTable", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromStdVisitorInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("StdVisitorInfoTable", null, null);
        sqLiteDatabase.close();
    }

    /**
     * After this, fetchGraphDate returns null until addGraphDate writes a row.
     */
    public void deleteFromGraphDate() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("GraphDate", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromEventInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("EventInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromObservationInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("ObservationInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromAdminHomeIconeInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("HomeIconeInfo", null, null);
        sqLiteDatabase.close();
    }

    public void deleteFromAdminLibraryInfo() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("LibraryInfo", null, null);
        sqLiteDatabase.close();
    }

    /**
     * Discards all saved sms strings; fetchSaveSmsData then returns an empty list.
     */
    public void deleteFromSaveSms() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("SaveSms", null, null);
        sqLiteDatabase.close();
    }

    /**
     * After this, fetchAcademicYearPos has no row to read and throws until addAcademicYearPos
     * writes again.
     */
    public void deleteFromAcademicYearPos() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AcademicYearPos", null, null);
        sqLiteDatabase.close();
    }

    /**
     * fetchAcademicYearId needs a row to read, so this is normally followed by addAcademicYearId.
     */
    public void deleteFromAcademicYearId() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("AcademicYearId", null, null);
        sqLiteDatabase.close();
    }

    /**
     * After this, fetchFromMultiComm returns an empty list.
     */
    public void deleteFromMulticommtable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("Multicomm", null, null);
        sqLiteDatabase.close();
    }

    /**
     * After this, fetchFromCurrentTripDataByRouteName returns null for every route and
     * fetchFromCurrentTripData returns an empty list.
     */
    public void deleteFromCurrentTrip() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("CurrentTrip", null, null);
        sqLiteDatabase.close();
    }

    //Insert Data in to table

    public void addLoginCredential(LoginCredentials loginCredentials) {

        // Copies the four credential fields into a fresh ContentValues. insert appends, so without
        // a prior deleteFromLoginTable the table holds several logins, and fetchLoginCredential
        // returns the one its cursor reaches last.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("loginName", loginCredentials.getuName());
        contentValues.put("loginPass", loginCredentials.getuPass());
        contentValues.put("devRegid", loginCredentials.getDevRegId());
        contentValues.put("loginType", loginCredentials.getLoginType());
        // SQLiteDatabase.insert returns the new row id, or -1 when the write fails, without
        // throwing; this method returns normally in both cases.
        sqLiteDatabase.insert("LoginAdmin", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addAdminInfo(AdminInfoBean adminInfoBean) {

        // Puts twelve profile columns into one row. A getter that returns null is stored as SQL
        // NULL, and fetchAdminInfo hands it back as null.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("userid", adminInfoBean.getUserID());
        contentValues.put("employeeid", adminInfoBean.getEmployeeid());
        contentValues.put("employeecode", adminInfoBean.getEmployeecode());
        contentValues.put("employeename", adminInfoBean.getEmployeeName());
        contentValues.put("address", adminInfoBean.getAddress());
        // The bean's image path goes into the employeeimage column; fetchAdminInfo maps it back
        // through setImagePath.
        contentValues.put("employeeimage", adminInfoBean.getImagePath());
        contentValues.put("mobileNo", adminInfoBean.getMobileNo());
        contentValues.put("emailid", adminInfoBean.getEmailID());
        contentValues.put("currentacademicyearid", adminInfoBean.getCurrentacademicyearid());
        contentValues.put("dob", adminInfoBean.getDob());
        contentValues.put("academicyearfromdate", adminInfoBean.getAcademicyearfromdate());
        contentValues.put("academicyeartodate", adminInfoBean.getAcademicyeartodate());


        sqLiteDatabase.insert("AdminInfo", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addStudentInfo(AdminStudentInfoBean adminStudentInfoBean) {

        // The five student figures go into text columns in one row, and fetchStudentInfoData reads
        // them back with getString.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("total_student_count", adminStudentInfoBean.getTotal_student_count());
        contentValues.put("inactive_student_count", adminStudentInfoBean.getInactive_student_count());
        contentValues.put("type_array", adminStudentInfoBean.getType_array());
        contentValues.put("class_array", adminStudentInfoBean.getClass_array());
        contentValues.put("new_student_count", adminStudentInfoBean.getNew_student_count());
        sqLiteDatabase.insert("StudentInfo", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addAdmissionData(AdmissionInfoBean admissionInfoBean) {

        // Adds one row per call. fetchAdmissiondata walks every row and keeps the last bean it
        // builds, so a table that was not emptied first yields the last row visited.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("admissionData", admissionInfoBean.getAdmissionData());
        contentValues.put("chartDate", admissionInfoBean.getChartDate());
        contentValues.put("chartNextDate", admissionInfoBean.getChartNextDate());
        sqLiteDatabase.insert("AdmissionData", null, contentValues);
        sqLiteDatabase.close();
    }


    public void addAdmissionTodayData(AdmissionInfoTodayBean admissionInfoTodayBean) {
        // The admission text and its current date go into one row; fetchAdmissionTodaydata reads
        // the table back as a single bean.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("admissionTodayData", admissionInfoTodayBean.getAdmissionTodayData());
        contentValues.put("currentDate", admissionInfoTodayBean.getCurrentDate());
        sqLiteDatabase.insert("AdmissionTodayData", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addFeeData(FeeInfoBean feeInfoBean) {
        // Adds one fee row per call; fetchFeedata keeps the bean from the last row it visits.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("feeData", feeInfoBean.getFeeData());
        contentValues.put("feeFromDate", feeInfoBean.getFeeFromDate());
        contentValues.put("feeToDate", feeInfoBean.getFeeTodate());
        sqLiteDatabase.insert("FeeData", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addCircularData(CircularBean[] circularBeans) {
        // Opens the handle once for the whole array and closes it after the loop, so n circulars
        // cost one open and n inserts. An empty array opens and closes without writing, and a null
        // array throws NullPointerException at circularBeans.length.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        CircularBean circularBean = new CircularBean();

        for (int i = 0; i < circularBeans.length; i++) {

            // Each pass overwrites all six keys in the shared ContentValues, so the row written
            // for index i holds only circularBeans[i]'s data.
            circularBean = circularBeans[i];


            contentValues.put("date", circularBean.getDateCircular());
            contentValues.put("name", circularBean.getNameCircular());
            contentValues.put("path", circularBean.getPathCirular());
            contentValues.put("desc", circularBean.getDescriptionCircular());
            contentValues.put("filename", circularBean.getCirularFileName());
            contentValues.put("id", circularBean.getId());

            // No transaction wraps the loop. Each insert commits on its own, so a failure partway
            // through leaves the earlier rows in place.
            sqLiteDatabase.insert("CircularInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addDepartmentInfo(DepartmentInfoBean[] departmentInfoBeansArr) {
        // Inserts one department id and name row per element, in array order.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int count = 0; count < departmentInfoBeansArr.length; count++) {

            DepartmentInfoBean departmentInfoBean = new DepartmentInfoBean();

            departmentInfoBean = departmentInfoBeansArr[count];

            contentValues.put("id", departmentInfoBean.getDeptId());
            contentValues.put("name", departmentInfoBean.getDeptName());

            sqLiteDatabase.insert("DepartmentInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addStaffInfo(StaffInfoBean[] staffInfoBeansArr) {
        // Each element gives id, name, designation and imgPath. The image path is stored as a
        // string and no file is read.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int count = 0; count < staffInfoBeansArr.length; count++) {
            StaffInfoBean staffInfoBean = new StaffInfoBean();

            staffInfoBean = staffInfoBeansArr[count];

            contentValues.put("id", staffInfoBean.getId());
            contentValues.put("name", staffInfoBean.getName());
            contentValues.put("designation", staffInfoBean.getDesignation());
            contentValues.put("imgPath", staffInfoBean.getImgPath());

            sqLiteDatabase.insert("StaffInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addFeeTodayData(FeeInfoTodayBean feeInfoTodayBean) {

        // The fee text and its current date go into one row; fetchfeeTodaydata keeps the bean from
        // the last row it visits.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("feeTodayData", feeInfoTodayBean.getFeeTodayData());
        contentValues.put("currentDate", feeInfoTodayBean.getCurrentDate());
        sqLiteDatabase.insert("FeeTodayData", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addSaveSms(String sms) {
        // Appends one string as a new row; repeated calls build up rows until deleteFromSaveSms
        // runs.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("sms", sms);
        sqLiteDatabase.insert("SaveSms", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addAcademicYearPos(int pos) {
        // The int is autoboxed through ContentValues.put(String, Integer). In the text column 2
        // becomes "2", and fetchAcademicYearPos parses that back to 2.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("pos", pos);
        sqLiteDatabase.insert("AcademicYearPos", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addAcademicYearId(String id) {
        // Appends an academic year id. fetchAcademicYearId reads only the first row its cursor
        // reaches, so delete first to keep exactly one.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("id", id);
        sqLiteDatabase.insert("AcademicYearId", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addLibraryData(LibraryBean[] libraryBeanArr) {


        // count and label are copied into the shared ContentValues for each element and inserted
        // in array order.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        LibraryBean libraryBean = new LibraryBean();

        for (int count = 0; count < libraryBeanArr.length; count++) {

            libraryBean = libraryBeanArr[count];


            contentValues.put("count", libraryBean.getCount());
            contentValues.put("label", libraryBean.getLabel());

            sqLiteDatabase.insert("LibraryInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addAttendanceData(AttendanceInfoBean attendanceInfoBean) {

        // The attendance chart text and its date window go into one row, paired with
        // deleteFromAttendanceData and fetchAttendancedata the way the admission methods are.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("attendanceData", attendanceInfoBean.getAttendanceData());
        contentValues.put("chartDate", attendanceInfoBean.getChartDate());
        contentValues.put("chartNextDate", attendanceInfoBean.getChartNextDate());
        sqLiteDatabase.insert("AttendanceData", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addCommunicationDetail(CommunicationDataBean[] communicationDataBeans) {
        // Writes twelve columns per message. offLineStatus is stored as given and later drives
        // CommunicationDataIsEmpty, which counts rows whose value equals "2".
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < communicationDataBeans.length; i++) {
            CommunicationDataBean communicationDataBean = new CommunicationDataBean();

            communicationDataBean = communicationDataBeans[i];

            contentValues.put("empName", communicationDataBean.getEmpName());
            contentValues.put("subject", communicationDataBean.getSubject());
            contentValues.put("message", communicationDataBean.getMessage());
            contentValues.put("date", communicationDataBean.getDate());
            contentValues.put("creationDate", communicationDataBean.getCreationDate());
            contentValues.put("imagePath", communicationDataBean.getImagePath());
            // communicationTeacherId is the key that updateCommunicationOffLineStatus later
            // matches, so every row sharing one value is updated together.
            contentValues.put("communicationTeacherId", communicationDataBean.getCommunicationTeacherId());
            contentValues.put("communicationId", communicationDataBean.getCommunicationId());
            contentValues.put("status", communicationDataBean.getStatus());
            contentValues.put("offLineStatus", communicationDataBean.getOffLineStatus());
            contentValues.put("filename", communicationDataBean.getFilename());
            contentValues.put("filepath", communicationDataBean.getFilepath());

            sqLiteDatabase.insert("communicationTable2", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    public void addCommunicationOutboxDetail(CommunicationOutboxDataBean[] communicationOutboxDataBeans) {
        // Writes nine outbox columns per element, reMessage included; this table has no status
        // columns to set.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < communicationOutboxDataBeans.length; i++) {
            CommunicationOutboxDataBean communicationOutboxDataBean = new CommunicationOutboxDataBean();

            communicationOutboxDataBean = communicationOutboxDataBeans[i];

            contentValues.put("empName", communicationOutboxDataBean.getEmpName());
            contentValues.put("subject", communicationOutboxDataBean.getSubject());
            contentValues.put("message", communicationOutboxDataBean.getMessage());
            contentValues.put("date", communicationOutboxDataBean.getDate());
            contentValues.put("creationDate", communicationOutboxDataBean.getCreationDate());
            contentValues.put("imagePath", communicationOutboxDataBean.getImagePath());
            contentValues.put("reMessage", communicationOutboxDataBean.getReMessage());
            contentValues.put("filename", communicationOutboxDataBean.getFilename());
            contentValues.put("filepath", communicationOutboxDataBean.getFilepath());

            sqLiteDatabase.insert("communicationOutboxTable1", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addCommunicationType(CommunicationTypeBean[] communicationTypeBeans) {
        // Inserts one communication type id and name row per element, in array order.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for (int count = 0; count < communicationTypeBeans.length; count++) {

            CommunicationTypeBean communicationTypeBean = new CommunicationTypeBean();

            communicationTypeBean = communicationTypeBeans[count];

            contentValues.put("id", communicationTypeBean.getId());
            contentValues.put("name", communicationTypeBean.getName());

            sqLiteDatabase.insert("CommunicationTypeTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addTeachersName(TeachersNameBean[] teacherNameBeans) {
        // getTeacherName feeds the name column and getTeacherCode feeds code, so
        // fetchFromTeachersName maps them back through setTeacherName and setTeacherCode.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for (int count = 0; count < teacherNameBeans.length; count++) {

            TeachersNameBean teacherNameBean = new TeachersNameBean();

            teacherNameBean = teacherNameBeans[count];

            contentValues.put("id", teacherNameBean.getId());
            contentValues.put("name", teacherNameBean.getTeacherName());
            contentValues.put("code", teacherNameBean.getTeacherCode());

            sqLiteDatabase.insert("TeachersNameTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addAcademicYearInfo(AcademicYearInfoBean[] academicYearInfoBeen) {
        // is_default receives the bean's flag as given. fetchFromAcademicYearInfoWhere finds only
        // a row whose is_default text equals 'true'.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for (int count = 0; count < academicYearInfoBeen.length; count++) {

            AcademicYearInfoBean academicYearInfoBean = new AcademicYearInfoBean();

            academicYearInfoBean = academicYearInfoBeen[count];

            contentValues.put("id", academicYearInfoBean.getAcademicYearId());
            contentValues.put("name", academicYearInfoBean.getAcademicYearName());
            contentValues.put("is_default", academicYearInfoBean.getAcademicYearDefault());

            sqLiteDatabase.insert("AcademicYearInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addClassSectionName(ClassNameSectionBean[] classNameSectionBeanArr) {

        // Inserts one class-section id and name row per element.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < classNameSectionBeanArr.length; i++) {

            ClassNameSectionBean classNameSectionBean = new ClassNameSectionBean();

            classNameSectionBean = classNameSectionBeanArr[i];

            contentValues.put("id", classNameSectionBean.getId());
            contentValues.put("classsectionname", classNameSectionBean.getClassSectionName());

            sqLiteDatabase.insert("ClassSectionNameTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    /**
     * ClassNameBean comes from the teacher bean package, but its id and class name are stored here
     * in ClassNameTable.
     */
    public void addClassName(ClassNameBean[] classNameBean) {

        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < classNameBean.length; i++) {

            ClassNameBean classNameBeans = new ClassNameBean();

            classNameBeans = classNameBean[i];

            contentValues.put("id", classNameBeans.getId());
            contentValues.put("classname", classNameBeans.getClassName());

            sqLiteDatabase.insert("ClassNameTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addUserLoginInfoData(UserLoginInfoBean userLoginInfoBean) {

        // The login-statistics chart text and its date window go into one row per call;
        // fetchUserLoginInfoData keeps the last row it visits.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("userLoginInfoData", userLoginInfoBean.getUserLoginInfoData());
        contentValues.put("chartDate", userLoginInfoBean.getChartDate());
        contentValues.put("chartNextDate", userLoginInfoBean.getChartNextDate());
        sqLiteDatabase.insert("UserLoginInfoData", null, contentValues);
        sqLiteDatabase.close();
    }

    public void addSchoolMailInboxDetail(SchoolMailInboxBean[] schoolMailInboxDataBeans) {
        // Writes thirteen columns: the twelve of communicationTable2 plus message_to.
        // offLineStatus feeds SchoolMailInboxDataIsEmpty.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < schoolMailInboxDataBeans.length; i++) {
            SchoolMailInboxBean schoolMailInboxDataBean = new SchoolMailInboxBean();

            schoolMailInboxDataBean = schoolMailInboxDataBeans[i];

            contentValues.put("empName", schoolMailInboxDataBean.getEmpName());
            contentValues.put("subject", schoolMailInboxDataBean.getSubject());
            contentValues.put("message", schoolMailInboxDataBean.getMessage());
            contentValues.put("date", schoolMailInboxDataBean.getDate());
            contentValues.put("creationDate", schoolMailInboxDataBean.getCreationDate());
            contentValues.put("imagePath", schoolMailInboxDataBean.getImagePath());
            contentValues.put("communicationTeacherId", schoolMailInboxDataBean.getCommunicationTeacherId());
            contentValues.put("communicationId", schoolMailInboxDataBean.getCommunicationId());
            contentValues.put("status", schoolMailInboxDataBean.getStatus());
            contentValues.put("message_to", schoolMailInboxDataBean.getMessage_to());
            contentValues.put("offLineStatus", schoolMailInboxDataBean.getOffLineStatus());
            contentValues.put("filename", schoolMailInboxDataBean.getFilename());
            contentValues.put("filepath", schoolMailInboxDataBean.getFilepath());

            sqLiteDatabase.insert("SchoolInboxTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addSchoolMailOutboxDetail(SchoolMailOutboxBean[] schoolMailOutboxBeans) {
        // Writes ten columns including from_name. The order of the puts does not matter, because
        // ContentValues is keyed by column name.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        for (int i = 0; i < schoolMailOutboxBeans.length; i++) {
            SchoolMailOutboxBean schoolMailOutboxBean = new SchoolMailOutboxBean();

            schoolMailOutboxBean = schoolMailOutboxBeans[i];

            contentValues.put("empName", schoolMailOutboxBean.getEmpName());
            contentValues.put("subject", schoolMailOutboxBean.getSubject());
            contentValues.put("from_name", schoolMailOutboxBean.getFrom_name());
            contentValues.put("message", schoolMailOutboxBean.getMessage());
            contentValues.put("date", schoolMailOutboxBean.getDate());
            contentValues.put("creationDate", schoolMailOutboxBean.getCreationDate());
            contentValues.put("imagePath", schoolMailOutboxBean.getImagePath());
            contentValues.put("reMessage", schoolMailOutboxBean.getReMessage());
            contentValues.put("filename", schoolMailOutboxBean.getFilename());
            contentValues.put("filepath", schoolMailOutboxBean.getFilepath());

            sqLiteDatabase.insert("SchoolOutboxTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    public void addSchoolNewsInfo(SchoolNewsBean[] schoolnewsArr) {

        // Writes six news fields per element. newsFilePath and newsFileName are stored only as
        // strings.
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

    public void addHomeworkData(HomeWorkBean[] homeWorkBeans) {

        // Writes eleven homework columns per element. getCreateDate goes into date and getPath
        // into pathDownload.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        HomeWorkBean homeWorkBean = new HomeWorkBean();

        for (int i = 0; i < homeWorkBeans.length; i++) {

            homeWorkBean = homeWorkBeans[i];


            contentValues.put("id", homeWorkBean.getHomeworkId());
            contentValues.put("name", homeWorkBean.getHomeworkname());
            contentValues.put("subjName", homeWorkBean.getSubjectName());
            contentValues.put("date", homeWorkBean.getCreateDate());
            contentValues.put("deadlinedate", homeWorkBean.getHomeworkDeadline());
            contentValues.put("description", homeWorkBean.getDescription());
            contentValues.put("assignmenttype", homeWorkBean.getAssignmentType());
            contentValues.put("className", homeWorkBean.getClassName());
            contentValues.put("sectionName", homeWorkBean.getSectionName());
            contentValues.put("createdByName", homeWorkBean.getCreatedByName());
            contentValues.put("pathDownload", homeWorkBean.getPath());


            sqLiteDatabase.insert("HomeworkInfoTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addHomeWorkUpdareData(HomeWorkUpdateBean homeworkUpdateBean) {

        // One class-section name with a date per call; fetchFromHomeworkUpdate keeps the last row
        // it visits.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("classSectionName", homeworkUpdateBean.getClassSectionName());
        contentValues.put("todayDate", homeworkUpdateBean.getTodayDate());
        sqLiteDatabase.insert("HomeworkUpdateInfoTable", null, contentValues);
        sqLiteDatabase.close();
    }


    public void addParentVisitorData(ParentVisitorBean[] parentVisitorBeanArr) {

        // Writes ten visit columns per element into PatentVisitorInfoTable.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        ParentVisitorBean parentVisitorBean = new ParentVisitorBean();

        for (int i = 0; i < parentVisitorBeanArr.length; i++) {

            parentVisitorBean = parentVisitorBeanArr[i];


            contentValues.put("staffFullName", parentVisitorBean.getStaffFullName());
            contentValues.put("name", parentVisitorBean.getName());
            contentValues.put("address", parentVisitorBean.getAddress());
            contentValues.put("studentFullName", parentVisitorBean.getStudentFullName());
            contentValues.put("relation", parentVisitorBean.getRelation());
            contentValues.put("purpose", parentVisitorBean.getPurpose());
            contentValues.put("passno", parentVisitorBean.getPassno());
            contentValues.put("intime", parentVisitorBean.getIntime());
            contentValues.put("outtime", parentVisitorBean.getOuttime());
            contentValues.put("mobileno", parentVisitorBean.getMobileno());


            sqLiteDatabase.insert("PatentVisitorInfoTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    public void addOtherVisitorData(OtherVisitorBean[] otherVisitorBeanArr) {

        // Other visitors have no studentFullName or relation column, so eight columns are written
        // per element.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        OtherVisitorBean otherVisitorBean = new OtherVisitorBean();

        for (int i = 0; i < otherVisitorBeanArr.length; i++) {

            otherVisitorBean = otherVisitorBeanArr[i];

            contentValues.put("staffFullName", otherVisitorBean.getStaffFullName());
            contentValues.put("name", otherVisitorBean.getName());
            contentValues.put("address", otherVisitorBean.getAddress());

            contentValues.put("purpose", otherVisitorBean.getPurpose());
            contentValues.put("passno", otherVisitorBean.getPassno());
            contentValues.put("intime", otherVisitorBean.getIntime());
            contentValues.put("outtime", otherVisitorBean.getOuttime());
            contentValues.put("mobileno", otherVisitorBean.getMobileno());


            sqLiteDatabase.insert("OtherVisitorInfoTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addStdVisitorData(ParentVisitorBean[] parentVisitorBeanArr) {

        // Makes the same ten puts as addParentVisitorData; only the target table,
        // StdVisitorInfoTable, differs.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        ParentVisitorBean parentVisitorBean = new ParentVisitorBean();

        for (int i = 0; i < parentVisitorBeanArr.length; i++) {

            parentVisitorBean = parentVisitorBeanArr[i];

            contentValues.put("staffFullName", parentVisitorBean.getStaffFullName());
            contentValues.put("name", parentVisitorBean.getName());
            contentValues.put("address", parentVisitorBean.getAddress());

            contentValues.put("studentFullName", parentVisitorBean.getStudentFullName());
            contentValues.put("relation", parentVisitorBean.getRelation());
            contentValues.put("purpose", parentVisitorBean.getPurpose());
            contentValues.put("passno", parentVisitorBean.getPassno());
            contentValues.put("intime", parentVisitorBean.getIntime());
            contentValues.put("outtime", parentVisitorBean.getOuttime());
            contentValues.put("mobileno", parentVisitorBean.getMobileno());


            sqLiteDatabase.insert("StdVisitorInfoTable", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    public void addEventData(EventDataBean[] evenDataBeanArry) {

        // Writes eventDate, eventname and isHoliday per element. The date is stored raw and
        // reshaped only by fetchFromEventTable.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        EventDataBean evenDataBean = new EventDataBean();


        for (int i = 0; i < evenDataBeanArry.length; i++) {

            evenDataBean = evenDataBeanArry[i];

            contentValues.put("eventDate", evenDataBean.getEventdate());
            contentValues.put("eventname", evenDataBean.getEventname());
            contentValues.put("isHoliday", evenDataBean.getIsHoliday());

            sqLiteDatabase.insert("EventInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }

    public void addGraphDate(GraphDateBean graphDateBean) {

        // Adds one date range with its count per call; fetchGraphDate keeps the last row it
        // visits.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("fromdate", graphDateBean.getFromDate());
        contentValues.put("todate", graphDateBean.getToDate());
        contentValues.put("count", graphDateBean.getCount());
        sqLiteDatabase.insert("GraphDate", null, contentValues);
        sqLiteDatabase.close();
    }


    public void addAdminObservationInfo(AdminObservationBean[] AdminobservationBeanArry) {

        // Writes six observation columns per element, getTeacheCode feeding teachercode.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        AdminObservationBean observationInfoBean = new AdminObservationBean();

        for (int i = 0; i < AdminobservationBeanArry.length; i++) {

            observationInfoBean = AdminobservationBeanArry[i];

            contentValues.put("inspectionDate", observationInfoBean.getInspectionDate());
            contentValues.put("inspectionType", observationInfoBean.getInspectionType());
            contentValues.put("inspectionBy", observationInfoBean.getInspectionBy());
            contentValues.put("teachername", observationInfoBean.getTeacherName());
            contentValues.put("teachercode", observationInfoBean.getTeacheCode());
            contentValues.put("currentDate", observationInfoBean.getCurrentDate());
            sqLiteDatabase.insert("ObservationInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    public void addAdminHomeIconeInfo(HomeIconeBean[] IconebeanArry) {

        // Writes iconeKey, iconeName and iconeVisibility for each icon, in array order.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();

        HomeIconeBean homeiconeBean = new HomeIconeBean();

        for (int i = 0; i < IconebeanArry.length; i++) {

            homeiconeBean = IconebeanArry[i];

            contentValues.put("iconeKey", homeiconeBean.getIconeKey());
            contentValues.put("iconeName", homeiconeBean.getIconeName());
            contentValues.put("iconeVisibility", homeiconeBean.getIconevisibility());
            sqLiteDatabase.insert("HomeIconeInfo", null, contentValues);

        }
        sqLiteDatabase.close();
    }


    public void addMulticomm(List<CommunicationMultiSelectionBean> beans) {
        // Takes a List rather than an array and inserts the id and name of each selection in list
        // order. An empty list writes nothing.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for (int count = 0; count < beans.size(); count++) {
            CommunicationMultiSelectionBean bean = new CommunicationMultiSelectionBean();
            bean = beans.get(count);
            contentValues.put("id", bean.getCommunicationStudentId());
            contentValues.put("name", bean.getCommunicationStudentName());
            sqLiteDatabase.insert("Multicomm", null, contentValues);
        }
        sqLiteDatabase.close();
    }

    public void addCurrentTripData(List<CurrentTripBean> beans) {
        // Writes route_name and route_detail_array per trip. Rows that share a route_name are all
        // kept, and fetchFromCurrentTripDataByRouteName returns the last one it visits.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for (int count = 0; count < beans.size(); count++) {
            CurrentTripBean bean = new CurrentTripBean();
            bean = beans.get(count);
            contentValues.put("route_name", bean.getRoute_name());
            contentValues.put("route_detail_array", bean.getRoute_detail_array());

            sqLiteDatabase.insert("CurrentTrip", null, contentValues);
        }
        sqLiteDatabase.close();
    }
    //Fetch data from Table

    public LoginCredentials fetchLoginCredential() {


        // Stays null when LoginAdmin has no rows, and that null is what the method returns.
        LoginCredentials loginCredentials = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from LoginAdmin";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // On an empty table moveToFirst returns false and getCount is 0, so the loop body never
        // reads a column.
        cursor.moveToFirst();


        // Each pass builds a new bean from the current row and moveToNext advances the cursor, so
        // with rows A then B the method returns B's credentials.
        for (int i = 0; i < cursor.getCount(); i++) {

            loginCredentials = new LoginCredentials();

            // getColumnIndex returns -1 for a name the table lacks, and getString then throws, so
            // these names must match the createTableLogin columns.
            loginCredentials.setuName(cursor.getString(cursor.getColumnIndex("loginName")));
            loginCredentials.setuPass(cursor.getString(cursor.getColumnIndex("loginPass")));
            loginCredentials.setDevRegId(cursor.getString(cursor.getColumnIndex("devRegid")));
            loginCredentials.setLoginType(cursor.getString(cursor.getColumnIndex("loginType")));


            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return loginCredentials;
    }


    public AdminInfoBean fetchAdminInfo() {


        // Null when AdminInfo holds no rows.
        AdminInfoBean adminInfoBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AdminInfo";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        int j = cursor.getCount();

        for (int i = 0; i < cursor.getCount(); i++) {

            adminInfoBean = new AdminInfoBean();

            // The names read here must match createTableAdminInfo; employeeimage maps back through
            // setImagePath.
            adminInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            adminInfoBean.setEmployeeid(cursor.getString(cursor.getColumnIndex("employeeid")));
            adminInfoBean.setEmployeecode(cursor.getString(cursor.getColumnIndex("employeecode")));
            adminInfoBean.setEmployeeName(cursor.getString(cursor.getColumnIndex("employeename")));
            adminInfoBean.setImagePath(cursor.getString(cursor.getColumnIndex("employeeimage")));
            adminInfoBean.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
            adminInfoBean.setEmailID(cursor.getString(cursor.getColumnIndex("emailid")));
            adminInfoBean.setMobileNo(cursor.getString(cursor.getColumnIndex("mobileNo")));
            adminInfoBean.setCurrentacademicyearid(cursor.getString(cursor.getColumnIndex("currentacademicyearid")));
            adminInfoBean.setDob(cursor.getString(cursor.getColumnIndex("dob")));
            adminInfoBean.setAcademicyearfromdate(cursor.getString(cursor.getColumnIndex("academicyearfromdate")));
            adminInfoBean.setAcademicyeartodate(cursor.getString(cursor.getColumnIndex("academicyeartodate")));

        }

        sqLiteDatabase.close();
        return adminInfoBean;
    }

    public AdminStudentInfoBean fetchStudentInfoData() {


        // Null when StudentInfo is empty; otherwise the bean built from the last row visited.
        AdminStudentInfoBean adminStudentInfoBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from StudentInfo";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        for (int i = 0; i < cursor.getCount(); i++) {

            adminStudentInfoBean = new AdminStudentInfoBean();

            adminStudentInfoBean.setTotal_student_count(cursor.getString(cursor.getColumnIndex("total_student_count")));
            adminStudentInfoBean.setInactive_student_count(cursor.getString(cursor.getColumnIndex("inactive_student_count")));
            adminStudentInfoBean.setType_array(cursor.getString(cursor.getColumnIndex("type_array")));
            adminStudentInfoBean.setClass_array(cursor.getString(cursor.getColumnIndex("class_array")));
            adminStudentInfoBean.setNew_student_count(cursor.getString(cursor.getColumnIndex("new_student_count")));


            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return adminStudentInfoBean;
    }


    public AdmissionInfoBean fetchAdmissiondata() {


        // Null when AdmissionData is empty; with several rows each pass replaces the bean, so the
        // last row visited wins.
        AdmissionInfoBean admissionInfoBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AdmissionData";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            admissionInfoBean = new AdmissionInfoBean();

            admissionInfoBean.setAdmissionData(cursor.getString(cursor.getColumnIndex("admissionData")));
            admissionInfoBean.setChartDate(cursor.getString(cursor.getColumnIndex("chartDate")));
            admissionInfoBean.setChartNextDate(cursor.getString(cursor.getColumnIndex("chartNextDate")));


            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return admissionInfoBean;
    }


    public AdmissionInfoTodayBean fetchAdmissionTodaydata() {


        // Same single-bean pattern: null on an empty table, otherwise the last row visited.
        AdmissionInfoTodayBean admissionInfoTodayBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AdmissionTodayData";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            admissionInfoTodayBean = new AdmissionInfoTodayBean();

            admissionInfoTodayBean.setAdmissionTodayData(cursor.getString(cursor.getColumnIndex("admissionTodayData")));
            admissionInfoTodayBean.setCurrentDate(cursor.getString(cursor.getColumnIndex("currentDate")));


            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return admissionInfoTodayBean;
    }


    public FeeInfoBean fetchFeedata() {


        // Null when FeeData is empty. feeToDate is mapped back through setFeeTodate to mirror
        // addFeeData.
        FeeInfoBean feeInfoBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from FeeData";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            feeInfoBean = new FeeInfoBean();

            feeInfoBean.setFeeData(cursor.getString(cursor.getColumnIndex("feeData")));
            feeInfoBean.setFeeFromDate(cursor.getString(cursor.getColumnIndex("feeFromDate")));
            feeInfoBean.setFeeTodate(cursor.getString(cursor.getColumnIndex("feeToDate")));
            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return feeInfoBean;
    }


    public CircularBean[] fetchFromCircularTable() {
        CircularBean circularBean;
        sqLiteDatabase = this.getReadableDatabase();
        // "SELECT  * ..." with two spaces is valid SQL, because whitespace between tokens is
        // ignored.
        String selectQuery = "SELECT  * FROM CircularInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // The array length comes from getCount, which does not depend on the cursor's position. An
        // empty table gives a zero-length array, not null.
        CircularBean[] circularBeansArra = new CircularBean[cursor.getCount()];
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            circularBean = new CircularBean();
            circularBean.setNameCircular(cursor.getString(cursor.getColumnIndex("name")));
            circularBean.setDateCircular(cursor.getString(cursor.getColumnIndex("date")));
            circularBean.setDescriptionCircular(cursor.getString(cursor.getColumnIndex("desc")));
            circularBean.setPathCirular(cursor.getString(cursor.getColumnIndex("path")));
            circularBean.setCirularFileName(cursor.getString(cursor.getColumnIndex("filename")));
            circularBean.setId(cursor.getString(cursor.getColumnIndex("id")));


            // Slot i matches cursor position i, so the array keeps the order in which the query
            // yields rows.
            circularBeansArra[i] = circularBean;

            cursor.moveToNext();

        }


        sqLiteDatabase.close();

        return circularBeansArra;

    }


    public DepartmentInfoBean[] fetchFromDepartmentInfo() {

        sqLiteDatabase = this.getReadableDatabase();
        // SQL keywords are case-insensitive, so "SELECt" runs like SELECT.
        String selectQuery = "SELECt * FROM DepartmentInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        DepartmentInfoBean departmentInfoBean;
        // Sized to the row count before the first move, so the loop fills every slot from 0 to
        // count minus 1.
        DepartmentInfoBean[] departmentInfoBeansArr = new DepartmentInfoBean[cursor.getCount()];
        cursor.moveToFirst();


        for (int count = 0; count < cursor.getCount(); count++) {

            departmentInfoBean = new DepartmentInfoBean();

            departmentInfoBean.setDeptId((cursor.getString(cursor.getColumnIndex("id"))));
            departmentInfoBean.setDeptName((cursor.getString(cursor.getColumnIndex("name"))));

            departmentInfoBeansArr[count] = departmentInfoBean;


            cursor.moveToNext();

        }
        return departmentInfoBeansArr;

    }

    public StaffInfoBean[] fetchFromStaffInfo() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECt * FROM StaffInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        StaffInfoBean staffInfoBean;
        // Each staff bean gets id, name, designation and imgPath from the same-named columns, in
        // query order.
        StaffInfoBean[] staffInfoBeansArr = new StaffInfoBean[cursor.getCount()];
        cursor.moveToFirst();


        for (int count = 0; count < cursor.getCount(); count++) {

            staffInfoBean = new StaffInfoBean();

            staffInfoBean.setId((cursor.getString(cursor.getColumnIndex("id"))));
            staffInfoBean.setName((cursor.getString(cursor.getColumnIndex("name"))));
            staffInfoBean.setDesignation((cursor.getString(cursor.getColumnIndex("designation"))));
            staffInfoBean.setImgPath((cursor.getString(cursor.getColumnIndex("imgPath"))));
            staffInfoBeansArr[count] = staffInfoBean;


            cursor.moveToNext();

        }
        return staffInfoBeansArr;


    }

    public FeeInfoTodayBean fetchfeeTodaydata() {


        // Null when FeeTodayData is empty; otherwise the bean from the last row visited.
        FeeInfoTodayBean feeInfoTodayBean = null;
        /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from FeeTodayData";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            feeInfoTodayBean = new FeeInfoTodayBean();

            feeInfoTodayBean.setFeeTodayData(cursor.getString(cursor.getColumnIndex("feeTodayData")));
            feeInfoTodayBean.setCurrentDate(cursor.getString(cursor.getColumnIndex("currentDate")));


            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return feeInfoTodayBean;
    }

    public List<String> fetchSaveSmsData() {

        // Rows are added in cursor order. An empty table yields an empty list, not null.
        List<String> smsDataBeans = new LinkedList<>();
        String smsData;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from SaveSms";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {


            // A NULL sms value comes back from getString as null and is added to the list as a
            // null element.
            smsData = cursor.getString(cursor.getColumnIndex("sms"));

            smsDataBeans.add(smsData);

            cursor.moveToNext();

        }

        sqLiteDatabase.close();


        return smsDataBeans;

    }


    public int fetchAcademicYearPos() {

        int pos = 0;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AcademicYearPos";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // AcademicYearPos must hold a row: with none, moveToFirst returns false and reading the
        // column throws. Only the first row the cursor reaches is read, and its text must parse as
        // an int; "3" gives 3.
        cursor.moveToFirst();
        pos = Integer.parseInt(cursor.getString(cursor.getColumnIndex("pos")));

        sqLiteDatabase.close();


        return pos;
    }


    public String fetchAcademicYearId() {

        String pos = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AcademicYearId";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Makes the same single-row read as fetchAcademicYearPos but returns the text without
        // parsing. The table must hold a row.
        cursor.moveToFirst();
        pos = cursor.getString(cursor.getColumnIndex("id"));

        sqLiteDatabase.close();


        return pos;
    }


    public LibraryBean[] fetchAdminLibrarydata() {


        LibraryBean libraryBean;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from LibraryInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // Sized to the row count; an empty LibraryInfo yields a zero-length array.
        LibraryBean[] libraryBeanArr = new LibraryBean[cursor.getCount()];
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            libraryBean = new LibraryBean();

            libraryBean.setCount(cursor.getString(cursor.getColumnIndex("count")));
            libraryBean.setLabel(cursor.getString(cursor.getColumnIndex("label")));

            libraryBeanArr[i] = libraryBean;

            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return libraryBeanArr;
    }

    public AttendanceInfoBean fetchAttendancedata() {


        // Null when AttendanceData is empty; otherwise the bean from the last row visited.
        AttendanceInfoBean attendanceInfoBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from AttendanceData";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            attendanceInfoBean = new AttendanceInfoBean();

            attendanceInfoBean.setAttendanceData(cursor.getString(cursor.getColumnIndex("attendanceData")));
            attendanceInfoBean.setChartDate(cursor.getString(cursor.getColumnIndex("chartDate")));
            attendanceInfoBean.setChartNextDate(cursor.getString(cursor.getColumnIndex("chartNextDate")));
            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return attendanceInfoBean;
    }


    public CommunicationDataBean[] fetchCommunicationData() {
        CommunicationDataBean communicationDataBean;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM communicationTable2";

          /*creating cursor to run a query*/

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // One slot per message row, filled in query order with all twelve columns written by
        // addCommunicationDetail.
        CommunicationDataBean[] communicationDataBeans = new CommunicationDataBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            communicationDataBean = new CommunicationDataBean();

            communicationDataBean.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
            communicationDataBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            communicationDataBean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            communicationDataBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
            communicationDataBean.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
            communicationDataBean.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            communicationDataBean.setCommunicationTeacherId(cursor.getString(cursor.getColumnIndex("communicationTeacherId")));
            communicationDataBean.setCommunicationId(cursor.getString(cursor.getColumnIndex("communicationId")));
            communicationDataBean.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            communicationDataBean.setOffLineStatus(cursor.getString(cursor.getColumnIndex("offLineStatus")));
            communicationDataBean.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
            communicationDataBean.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));

            communicationDataBeans[i] = communicationDataBean;

            cursor.moveToNext();

        }

        return communicationDataBeans;
    }


    public CommunicationOutboxDataBean[] fetchCommunicationOutboxData() {
        CommunicationOutboxDataBean communicationOutboxDataBean;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM communicationOutboxTable1";

          /*creating cursor to run a query*/

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // One slot per outbox row; reMessage is read back through setReMessage.
        CommunicationOutboxDataBean[] communicationOutboxDataBeans = new CommunicationOutboxDataBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            communicationOutboxDataBean = new CommunicationOutboxDataBean();

            communicationOutboxDataBean.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
            communicationOutboxDataBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            communicationOutboxDataBean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            communicationOutboxDataBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
            communicationOutboxDataBean.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
            communicationOutboxDataBean.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            communicationOutboxDataBean.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
            communicationOutboxDataBean.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));
            communicationOutboxDataBean.setReMessage(cursor.getString(cursor.getColumnIndex("reMessage")));


            communicationOutboxDataBeans[i] = communicationOutboxDataBean;

            cursor.moveToNext();

        }

        return communicationOutboxDataBeans;
    }


    public CommunicationTypeBean[] fetchFromCommunicationType() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECt * FROM CommunicationTypeTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        CommunicationTypeBean communicationTypeBean;
        // Sized to the row count; each slot receives one id and name pair.
        CommunicationTypeBean[] communicationTypeBeans = new CommunicationTypeBean[cursor.getCount()];
        cursor.moveToFirst();


        for (int count = 0; count < cursor.getCount(); count++) {

            communicationTypeBean = new CommunicationTypeBean();

            communicationTypeBean.setId((cursor.getString(cursor.getColumnIndex("id"))));
            communicationTypeBean.setName((cursor.getString(cursor.getColumnIndex("name"))));

            communicationTypeBeans[count] = communicationTypeBean;


            cursor.moveToNext();

        }
        return communicationTypeBeans;

    }

    public TeachersNameBean[] fetchFromTeachersName() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECt * FROM TeachersNameTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        TeachersNameBean teacherNameBean;
        // name maps to setTeacherName and code to setTeacherCode, mirroring addTeachersName.
        TeachersNameBean[] teacherNameBeans = new TeachersNameBean[cursor.getCount()];
        cursor.moveToFirst();


        for (int count = 0; count < cursor.getCount(); count++) {

            teacherNameBean = new TeachersNameBean();

            teacherNameBean.setId((cursor.getString(cursor.getColumnIndex("id"))));
            teacherNameBean.setTeacherName((cursor.getString(cursor.getColumnIndex("name"))));
            teacherNameBean.setTeacherCode((cursor.getString(cursor.getColumnIndex("code"))));

            teacherNameBeans[count] = teacherNameBean;


            cursor.moveToNext();

        }
        return teacherNameBeans;

    }

    public AcademicYearInfoBean[] fetchFromAcademicYearInfo() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM AcademicYearInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        AcademicYearInfoBean academicYearInfoBean;
        // Returns every academic year row, including the one marked as default.
        AcademicYearInfoBean[] academicYearInfoBeen = new AcademicYearInfoBean[cursor.getCount()];
        cursor.moveToFirst();


        for (int count = 0; count < cursor.getCount(); count++) {

            academicYearInfoBean = new AcademicYearInfoBean();

            academicYearInfoBean.setAcademicYearId((cursor.getString(cursor.getColumnIndex("id"))));
            academicYearInfoBean.setAcademicYearName((cursor.getString(cursor.getColumnIndex("name"))));
            academicYearInfoBean.setAcademicYearDefault((cursor.getString(cursor.getColumnIndex("is_default"))));

            academicYearInfoBeen[count] = academicYearInfoBean;


            cursor.moveToNext();

        }
        return academicYearInfoBeen;

    }

    /**
     * Returns the first row whose is_default text is exactly 'true'. SQLite compares text
     * case-sensitively by default, so 'True' or '1' would not match. The bean is created before
     * any read, so the method returns a bean or throws; with no matching row, moveToFirst finds
     * nothing and the column reads throw.
     */
    public AcademicYearInfoBean fetchFromAcademicYearInfoWhere() {

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM AcademicYearInfo where is_default='true'";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        AcademicYearInfoBean academicYearInfoBean = new AcademicYearInfoBean();
        cursor.moveToFirst();

        academicYearInfoBean.setAcademicYearId((cursor.getString(cursor.getColumnIndex("id"))));
        academicYearInfoBean.setAcademicYearName((cursor.getString(cursor.getColumnIndex("name"))));
        academicYearInfoBean.setAcademicYearDefault((cursor.getString(cursor.getColumnIndex("is_default"))));
        return academicYearInfoBean;

    }

    public ClassNameSectionBean[] fetchClassSectionName() {
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from ClassSectionNameTable";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Sized to the row count; an empty ClassSectionNameTable yields a zero-length array.
        ClassNameSectionBean[] allClassNameSection = new ClassNameSectionBean[cursor.getCount()];

        ClassNameSectionBean classNameSectionBean;

        cursor.moveToFirst();
        // j caches the row count for the loop bound; it equals getCount on each pass, because the
        // cursor's row set does not change.
        int j = cursor.getCount();
        for (int i = 0; i < j; i++) {
            classNameSectionBean = new ClassNameSectionBean();

            classNameSectionBean.setId(cursor.getString(cursor.getColumnIndex("id")));
            classNameSectionBean.setClassSectionName(cursor.getString(cursor.getColumnIndex("classsectionname")));

            allClassNameSection[i] = classNameSectionBean;
            cursor.moveToNext();
        }
        sqLiteDatabase.close();
        return allClassNameSection;
    }

    public UserLoginInfoBean fetchUserLoginInfoData() {


        // Null when UserLoginInfoData is empty; otherwise the bean from the last row visited.
        UserLoginInfoBean userLoginInfoBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from UserLoginInfoData";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            userLoginInfoBean = new UserLoginInfoBean();

            userLoginInfoBean.setUserLoginInfoData(cursor.getString(cursor.getColumnIndex("userLoginInfoData")));
            userLoginInfoBean.setChartDate(cursor.getString(cursor.getColumnIndex("chartDate")));
            userLoginInfoBean.setChartNextDate(cursor.getString(cursor.getColumnIndex("chartNextDate")));

            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return userLoginInfoBean;
    }

    public SchoolMailInboxBean[] fetchSchoolMailInboxData() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM SchoolInboxTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        SchoolMailInboxBean schoolMailInboxDataBean;
        // One slot per inbox row, each filled with all thirteen columns including message_to.
        SchoolMailInboxBean[] schoolMailInboxDataBeans = new SchoolMailInboxBean[cursor.getCount()];
        cursor.moveToFirst();


        for (int count = 0; count < cursor.getCount(); count++) {

            schoolMailInboxDataBean = new SchoolMailInboxBean();

            schoolMailInboxDataBean.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
            schoolMailInboxDataBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            schoolMailInboxDataBean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            schoolMailInboxDataBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
            schoolMailInboxDataBean.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
            schoolMailInboxDataBean.setMessage_to(cursor.getString(cursor.getColumnIndex("message_to")));
            schoolMailInboxDataBean.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            schoolMailInboxDataBean.setCommunicationTeacherId(cursor.getString(cursor.getColumnIndex("communicationTeacherId")));
            schoolMailInboxDataBean.setCommunicationId(cursor.getString(cursor.getColumnIndex("communicationId")));
            schoolMailInboxDataBean.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            schoolMailInboxDataBean.setOffLineStatus(cursor.getString(cursor.getColumnIndex("offLineStatus")));
            schoolMailInboxDataBean.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
            schoolMailInboxDataBean.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));

            schoolMailInboxDataBeans[count] = schoolMailInboxDataBean;


            cursor.moveToNext();

        }
        return schoolMailInboxDataBeans;

    }


    public SchoolMailOutboxBean[] fetchSchoolOutboxData() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM SchoolOutboxTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        SchoolMailOutboxBean schoolMailOutboxBean;

        // One slot per outbox row, each filled with all ten columns including from_name.
        SchoolMailOutboxBean[] schoolMailOutboxBeans = new SchoolMailOutboxBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            schoolMailOutboxBean = new SchoolMailOutboxBean();

            schoolMailOutboxBean.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
            schoolMailOutboxBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
            schoolMailOutboxBean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            schoolMailOutboxBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
            schoolMailOutboxBean.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
            schoolMailOutboxBean.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            schoolMailOutboxBean.setReMessage(cursor.getString(cursor.getColumnIndex("reMessage")));
            schoolMailOutboxBean.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
            schoolMailOutboxBean.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));
            schoolMailOutboxBean.setFrom_name(cursor.getString(cursor.getColumnIndex("from_name")));

            schoolMailOutboxBeans[i] = schoolMailOutboxBean;

            cursor.moveToNext();

        }

        return schoolMailOutboxBeans;
    }

    public SchoolNewsBean[] fetchFromSchoolNewsInfoTable() {

        SchoolNewsBean schoolnewsBean;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM SchoolNewsInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        SchoolNewsBean[] schoolnewsBeansArr = new SchoolNewsBean[cursor.getCount()];

        cursor.moveToFirst();

        // The try block sits inside the loop, so an exception on one row is printed and the loop
        // goes on; slot i then stays null, and callers must tolerate null entries.
        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                schoolnewsBean = new SchoolNewsBean();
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

    public ClassNameBean[] fetchClassName() {

        /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from ClassNameTable";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Sized to the row count; each slot gets the id and class name from ClassNameTable.
        ClassNameBean[] allClassName = new ClassNameBean[cursor.getCount()];

        ClassNameBean classNameBean;

        cursor.moveToFirst();
        int j = cursor.getCount();
        for (int i = 0; i < j; i++) {
            classNameBean = new ClassNameBean();

            classNameBean.setId(cursor.getString(cursor.getColumnIndex("id")));
            classNameBean.setClassName(cursor.getString(cursor.getColumnIndex("classname")));

            allClassName[i] = classNameBean;
            cursor.moveToNext();
        }
        sqLiteDatabase.close();
        return allClassName;
    }

    public HomeWorkBean[] fetchFromHomeworkTable() {

        HomeWorkBean homeWorkBean;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM HomeworkInfoTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        HomeWorkBean[] homeWorkBeansArr = new HomeWorkBean[cursor.getCount()];



        cursor.moveToFirst();

        // A row whose read throws is printed and leaves its slot null, and the loop continues.
        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                homeWorkBean = new HomeWorkBean();

                homeWorkBean.setHomeworkId(cursor.getString(cursor.getColumnIndex("id")));
                homeWorkBean.setHomeworkname(cursor.getString(cursor.getColumnIndex("name")));
                homeWorkBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                homeWorkBean.setCreateDate(cursor.getString(cursor.getColumnIndex("date")));
                homeWorkBean.setSubjectName(cursor.getString(cursor.getColumnIndex("subjName")));
                homeWorkBean.setAssignmentType(cursor.getString(cursor.getColumnIndex("assignmenttype")));
                homeWorkBean.setPath(cursor.getString(cursor.getColumnIndex("pathDownload")));
                homeWorkBean.setHomeworkDeadline(cursor.getString(cursor.getColumnIndex("deadlinedate")));
                homeWorkBean.setClassName(cursor.getString(cursor.getColumnIndex("className")));
                homeWorkBean.setSectionName(cursor.getString(cursor.getColumnIndex("sectionName")));
                homeWorkBean.setCreatedByName(cursor.getString(cursor.getColumnIndex("createdByName")));
                homeWorkBeansArr[i] = homeWorkBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sqLiteDatabase.close();
        return homeWorkBeansArr;
    }

    public HomeWorkUpdateBean fetchFromHomeworkUpdate() {

        // Null when HomeworkUpdateInfoTable is empty; otherwise the bean from the last row
        // visited.
        HomeWorkUpdateBean homeworkUpdateBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from HomeworkUpdateInfoTable";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            homeworkUpdateBean = new HomeWorkUpdateBean();

            homeworkUpdateBean.setClassSectionName(cursor.getString(cursor.getColumnIndex("classSectionName")));
            homeworkUpdateBean.setTodayDate(cursor.getString(cursor.getColumnIndex("todayDate")));
            cursor.moveToNext();

        }

        sqLiteDatabase.close();

        return homeworkUpdateBean;
    }


    public ParentVisitorBean[] fetchFromParentVisitorTable() {

        ParentVisitorBean parentVisitorBean;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM PatentVisitorInfoTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Sized to the row count; a row whose read throws leaves its slot null, as in the other
        // try-wrapped fetch loops.
        ParentVisitorBean[] parentVisitorBeansArr = new ParentVisitorBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                parentVisitorBean = new ParentVisitorBean();

                parentVisitorBean.setStaffFullName(cursor.getString(cursor.getColumnIndex("staffFullName")));
                parentVisitorBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                parentVisitorBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                parentVisitorBean.setStudentFullName(cursor.getString(cursor.getColumnIndex("studentFullName")));

                parentVisitorBean.setRelation(cursor.getString(cursor.getColumnIndex("relation")));
                parentVisitorBean.setPurpose(cursor.getString(cursor.getColumnIndex("purpose")));
                parentVisitorBean.setPassno(cursor.getString(cursor.getColumnIndex("passno")));
                parentVisitorBean.setIntime(cursor.getString(cursor.getColumnIndex("intime")));
                parentVisitorBean.setOuttime(cursor.getString(cursor.getColumnIndex("outtime")));
                parentVisitorBean.setMobileno(cursor.getString(cursor.getColumnIndex("mobileno")));
                parentVisitorBeansArr[i] = parentVisitorBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sqLiteDatabase.close();
        return parentVisitorBeansArr;
    }


    public OtherVisitorBean[] fetchFromOtherVisitorTable() {

        OtherVisitorBean otherVisitorBean;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM OtherVisitorInfoTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Reads eight columns per row; this table has no studentFullName or relation column to
        // fill.
        OtherVisitorBean[] otherVisitorBeansArr = new OtherVisitorBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                otherVisitorBean = new OtherVisitorBean();

                otherVisitorBean.setStaffFullName(cursor.getString(cursor.getColumnIndex("staffFullName")));
                otherVisitorBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                otherVisitorBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                otherVisitorBean.setPurpose(cursor.getString(cursor.getColumnIndex("purpose")));
                otherVisitorBean.setPassno(cursor.getString(cursor.getColumnIndex("passno")));
                otherVisitorBean.setIntime(cursor.getString(cursor.getColumnIndex("intime")));
                otherVisitorBean.setOuttime(cursor.getString(cursor.getColumnIndex("outtime")));
                otherVisitorBean.setMobileno(cursor.getString(cursor.getColumnIndex("mobileno")));
                otherVisitorBeansArr[i] = otherVisitorBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sqLiteDatabase.close();
        return otherVisitorBeansArr;
    }

    public ParentVisitorBean[] fetchFromStdVisitorTable() {

        ParentVisitorBean parentVisitorBean;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM StdVisitorInfoTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Student visitors are read back into ParentVisitorBean using the same ten columns as
        // parent visitors.
        ParentVisitorBean[] parentVisitorBeansArr = new ParentVisitorBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                parentVisitorBean = new ParentVisitorBean();

                parentVisitorBean.setStaffFullName(cursor.getString(cursor.getColumnIndex("staffFullName")));
                parentVisitorBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                parentVisitorBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                parentVisitorBean.setStudentFullName(cursor.getString(cursor.getColumnIndex("studentFullName")));

                parentVisitorBean.setRelation(cursor.getString(cursor.getColumnIndex("relation")));
                parentVisitorBean.setPurpose(cursor.getString(cursor.getColumnIndex("purpose")));
                parentVisitorBean.setPassno(cursor.getString(cursor.getColumnIndex("passno")));
                parentVisitorBean.setIntime(cursor.getString(cursor.getColumnIndex("intime")));
                parentVisitorBean.setOuttime(cursor.getString(cursor.getColumnIndex("outtime")));
                parentVisitorBean.setMobileno(cursor.getString(cursor.getColumnIndex("mobileno")));
                parentVisitorBeansArr[i] = parentVisitorBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sqLiteDatabase.close();
        return parentVisitorBeansArr;
    }

    public EventDataBean[] fetchFromEventTable() {

        EventDataBean eventDataBean;

        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery1 = "SELECT  * FROM EventInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, null);

        EventDataBean[] eventDataBeans = new EventDataBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            eventDataBean = new EventDataBean();
            // eventDate passes through ManagementUtilityClass.SplitMyString and then formateNumber
            // before reaching the bean. formateNumber parses its input as an int, so a non-empty
            // split result must be digits with an optional sign; "05" becomes "5", and anything
            // else throws NumberFormatException out of this method, since this loop has no catch.
            String sDate = cursor.getString(cursor.getColumnIndex("eventDate"));
            sDate = ManagementUtilityClass.SplitMyString(sDate);
            sDate = formateNumber(sDate);
            eventDataBean.setEventdate(sDate);


            eventDataBean.setEventname(cursor.getString(cursor.getColumnIndex("eventname")));
            // isHoliday is returned as the stored text, with no conversion to a boolean.
            eventDataBean.setIsHoliday(cursor.getString(cursor.getColumnIndex("isHoliday")));
            eventDataBeans[i] = eventDataBean;

            cursor.moveToNext();

        }
        sqLiteDatabase.close();
        return eventDataBeans;
    }

    public GraphDateBean fetchGraphDate() {


        // Null when GraphDate is empty; otherwise the bean from the last row visited.
        GraphDateBean graphDateBean = null;
          /*creating a query*/
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "select * from GraphDate";

          /*creating cursor to run a query*/
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            graphDateBean = new GraphDateBean();
            graphDateBean.setFromDate(cursor.getString(cursor.getColumnIndex("fromdate")));
            graphDateBean.setToDate(cursor.getString(cursor.getColumnIndex("todate")));
            graphDateBean.setCount(cursor.getString(cursor.getColumnIndex("count")));

            cursor.moveToNext();

        }

        sqLiteDatabase.close();
        return graphDateBean;
    }

    public AdminObservationBean[] fetchFromAdminObservationInfoTable() {

        AdminObservationBean adminObservationBean;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM ObservationInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Sized to the row count; teachercode maps back through setTeacheCode.
        AdminObservationBean[] adminObservationBeansArr = new AdminObservationBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                adminObservationBean = new AdminObservationBean();
                adminObservationBean.setInspectionDate(cursor.getString(cursor.getColumnIndex("inspectionDate")));
                adminObservationBean.setInspectionType(cursor.getString(cursor.getColumnIndex("inspectionType")));
                adminObservationBean.setInspectionBy(cursor.getString(cursor.getColumnIndex("inspectionBy")));
                adminObservationBean.setTeacherName(cursor.getString(cursor.getColumnIndex("teachername")));

                adminObservationBean.setTeacheCode(cursor.getString(cursor.getColumnIndex("teachercode")));
                adminObservationBean.setCurrentDate(cursor.getString(cursor.getColumnIndex("currentDate")));
                adminObservationBeansArr[i] = adminObservationBean;

                cursor.moveToNext();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sqLiteDatabase.close();
        return adminObservationBeansArr;
    }

    public List<CommunicationMultiSelectionBean> fetchFromMultiComm() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery1 = "SELECT * FROM Multicomm";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, null);

        // A fresh LinkedList filled in cursor order; an empty Multicomm table gives an empty list.
        List<CommunicationMultiSelectionBean> beans = new LinkedList<>();

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            CommunicationMultiSelectionBean bean = new CommunicationMultiSelectionBean();

            bean.setCommunicationStudentId(cursor.getString(cursor.getColumnIndex("id")));
            bean.setCommunicationStudentName(cursor.getString(cursor.getColumnIndex("name")));

            beans.add(bean);
            cursor.moveToNext();
        }
        sqLiteDatabase.close();

        return beans;
    }

    public List<CurrentTripBean> fetchFromCurrentTripData() {
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery1 = "SELECT * FROM CurrentTrip";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, null);

        // Returns every trip row in cursor order, including rows that share a route_name.
        List<CurrentTripBean> beans = new LinkedList<>();

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            CurrentTripBean bean = new CurrentTripBean();

            bean.setRoute_name(cursor.getString(cursor.getColumnIndex("route_name")));
            bean.setRoute_detail_array(cursor.getString(cursor.getColumnIndex("route_detail_array")));


            beans.add(bean);
            cursor.moveToNext();
        }
        sqLiteDatabase.close();

        return beans;
    }

    public CurrentTripBean fetchFromCurrentTripDataByRouteName(String routename) {
        sqLiteDatabase = this.getReadableDatabase();
        // The route name is bound through the ? placeholder instead of being joined into the SQL,
        // so quotes in it are matched literally. String.valueOf turns a null argument into the
        // text "null".
        String selectQuery1 = "SELECT * FROM CurrentTrip where route_name=?";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, new String[]{String.valueOf(routename)});

        // Stays null when no row has that route_name; with several matches the last one visited is
        // returned.
        CurrentTripBean bean = null;

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            bean = new CurrentTripBean();

            bean.setRoute_name(cursor.getString(cursor.getColumnIndex("route_name")));
            bean.setRoute_detail_array(cursor.getString(cursor.getColumnIndex("route_detail_array")));


            cursor.moveToNext();
        }
        sqLiteDatabase.close();

        return bean;
    }

    //updating
    public void updateLoginTable(String regId) {
        // A null where clause updates every LoginAdmin row, replacing devRegid in each while the
        // other columns stay as they were.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("devRegid", regId);

        sqLiteDatabase.update("LoginAdmin", contentValues, null, null);
        sqLiteDatabase.close();

    }

    /**
     * Replaces loginPass in every LoginAdmin row and leaves the other columns untouched.
     */
    public void updateLoginTableChangePwd(String newPassword) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("loginPass", newPassword);

        sqLiteDatabase.update("LoginAdmin", contentValues, null, null);
        sqLiteDatabase.close();
    }


    /**
     * Writes only status and offLineStatus. Rows are chosen by communicationTeacherId, so every
     * row sharing that value changes, and a null id becomes the text "null" through String.valueOf
     * and matches only rows holding that text.
     */
    public void updateCommunicationOffLineStatus(CommunicationDataBean communicationDataBean) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("status", communicationDataBean.getStatus());
        contentValues.put("offLineStatus", communicationDataBean.getOffLineStatus());

        sqLiteDatabase.update("communicationTable2", contentValues, "communicationTeacherId = ?", new String[]{String.valueOf(communicationDataBean.getCommunicationTeacherId())});

        sqLiteDatabase.close();

    }

    /**
     * Returns true when at least one communicationTable2 row has offLineStatus "2", and false
     * otherwise, including when the table is empty. For statuses "1", "2", "2" the counter ends at
     * 2 and the result is true. Each offLineStatus must be non-null, because equals is called on
     * the column value.
     */
    public Boolean CommunicationDataIsEmpty() {

        Boolean isEmpty = false;
        int counter = 0;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM communicationTable2";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int j = cursor.getCount();
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            String offLineStatusOfCommunication = cursor.getString(cursor.getColumnIndex("offLineStatus"));

            if (offLineStatusOfCommunication.equals("2")) {
                counter++;
            }
            cursor.moveToNext();
        }
        // Both branches close the handle; only the counter decides the result.
        if (counter > 0) {
            isEmpty = true;
            sqLiteDatabase.close();
        } else {
            isEmpty = false;
            sqLiteDatabase.close();
        }
        return isEmpty;
    }


    /**
     * Rewrites status and offLineStatus in SchoolInboxTable for every row whose
     * communicationTeacherId matches, the same way updateCommunicationOffLineStatus does.
     */
    public void updateSchoolMailInboxOffLineStatus(SchoolMailInboxBean schoolMailInboxDataBean) {
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        contentValues.put("status", schoolMailInboxDataBean.getStatus());
        contentValues.put("offLineStatus", schoolMailInboxDataBean.getOffLineStatus());

        sqLiteDatabase.update("SchoolInboxTable", contentValues, "communicationTeacherId = ?", new String[]{String.valueOf(schoolMailInboxDataBean.getCommunicationTeacherId())});

        sqLiteDatabase.close();

    }

    /**
     * Returns true when at least one SchoolInboxTable row has offLineStatus "2", and false for an
     * empty table or when no row has it. A null offLineStatus throws when equals is called on it.
     */
    public Boolean SchoolMailInboxDataIsEmpty() {
        Boolean isEmpty = false;
        int counter = 0;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM SchoolInboxTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int j = cursor.getCount();
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {

            String offLineStatusOfMail = cursor.getString(cursor.getColumnIndex("offLineStatus"));

            if (offLineStatusOfMail.equals("2")) {
                counter++;
            }
            cursor.moveToNext();
        }
        if (counter > 0) {
            isEmpty = true;
            sqLiteDatabase.close();
        } else {
            isEmpty = false;
            sqLiteDatabase.close();
        }
        return isEmpty;
    }


    public HomeIconeBean[] fetchFromAdminHomeIconeInfoTable() {

        HomeIconeBean homeiconeBean;
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM HomeIconeInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // Sized to the row count; a row whose read throws leaves its slot null and the loop
        // continues.
        HomeIconeBean[] homeiconeBeansArr = new HomeIconeBean[cursor.getCount()];

        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            try {
                homeiconeBean = new HomeIconeBean();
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


    /**
     * Strips leading zeros from a numeric string by parsing it to an int and printing it back, so
     * "05" becomes "5" and "12" stays "12". An empty string is returned as it is; otherwise the
     * input must hold only an optional sign and digits within int range, or parseInt throws
     * NumberFormatException.
     */
    public String formateNumber(String strTemp) {
        if (strTemp.isEmpty()) {
            return strTemp;
        }
        {

            // parseInt accepts a leading '+' or '-', so "+07" gives 7 and "-007" gives -7, which
            // Integer.toString prints as "7" and "-7".
            int i = Integer.parseInt(strTemp);

            String strNew = Integer.toString(i);
            System.out.println();


            return strNew;
        }
    }
}
