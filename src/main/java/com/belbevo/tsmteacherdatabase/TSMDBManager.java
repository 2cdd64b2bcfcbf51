/*
 * Keeps a local SQLite cache of a teacher's school data: login, profile, birthdays, messages,
 * homework, remarks, leaves, library loans, downloads, circulars, news, events and home-screen
 * icon settings. Every column is text and no table has a key. A table is usually refreshed in
 * three steps: a delete method clears it, an add method bulk-inserts beans, and a fetch method
 * reads the rows back as an array or list. Inserting without clearing first therefore leaves
 * duplicate rows. Methods that touch the database open it through the helper, keep the handle in a
 * shared field and, apart from fetchBookTypeRemaining, close it before returning. Any schema
 * version change drops and rebuilds every table, which empties the cache.
 */
package com.belbevo.tsmteacherdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbevo.appglobaldata.UtilityClass;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationBean;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.CommunicationMultiSelectionBean;
import com.belbevo.beanclassesteacher.CommunicationOutboxDataBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.DailyRemarksBean;
import com.belbevo.beanclassesteacher.EventDataBean;
import com.belbevo.beanclassesteacher.HomeWorkBean;
import com.belbevo.beanclassesteacher.HomeWorkTypeBean;
import com.belbevo.beanclassesteacher.LibraryBean;
import com.belbevo.beanclassesteacher.LoginCredentials;
import com.belbevo.beanclassesteacher.RemarksBean;
import com.belbevo.beanclassesteacher.RemarksCategoryBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.beanclassesteacher.StudentLeavesBean;
import com.belbevo.beanclassesteacher.TchLeavesBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeacherObservationBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * SQLiteOpenHelper subclass. The framework calls onCreate when the database file does not exist
 * yet, and onUpgrade when the version stored in the file is lower than the one passed to the
 * constructor. Both run on the first getReadableDatabase or getWritableDatabase call, not at
 * construction.
 */
public class TSMDBManager extends SQLiteOpenHelper {

	/**
	 * Handle shared by all database methods. Each method that uses the database reassigns it from
	 * getWritableDatabase or getReadableDatabase, so its value from an earlier call is never
	 * relied on; most methods close it before returning.
	 */
	SQLiteDatabase sqLiteDatabase;
	/**
	 * Shared buffer for inserts and updates. Each add or update method replaces it with a new
	 * ContentValues before filling it. Inside a loop the same instance is reused for every row, so
	 * each pass must put every key again or the previous row's value carries into the next insert.
	 */
	ContentValues contentValues;
	/**
	 * Every table below stores plain text with no primary key or unique constraint, so the same
	 * data inserted twice gives two rows. LoginTeacher is changed by updates with no WHERE clause,
	 * which rewrite every row it holds.
	 */
	private static final String createTableLogin = "CREATE TABLE LoginTeacher(logingName text, loginpass text, devRegid text, loginType text)";
	private static final String createTableSchoolNews = "CREATE TABLE SchoolNewsInfo(newsId text, newsDate text, newsFilePath text,newsDescription text, newsSubject text, newsFileName text)";
	/**
	 * fetchTeachersInfo only ever returns the first row of TeacherInfo. Calling
	 * deleteFromTeacherInfo before addTeacherInfo keeps the table at one row, so that first row is
	 * the latest profile.
	 */
	private static final String createTableTeacherInfo = "CREATE TABLE TeacherInfo(employeeid text,employeecode text, address text, classsectionid text,employeename text, userid text, state text, classsectionname text, country text, city text, employeeimage text,mobileNo text, emailid text, usertypeid text, currentacademicyearid text, currentacademicyear text, dob text,academicyearfromdate text,academicyeartodate text)";
	private static final String createClassName = "CREATE TABLE ClassNameTable(id text, classname text)";
	private static final String createHomeWorkTypeNameTable = "CREATE TABLE HomeWorkType(id text, homeWorkTypeName text)";
	/**
	 * fetchRemarksData filters on remarkType with an exact text match. The other columns are only
	 * copied back into RemarksBean.
	 */
	private static final String createRemarksTable = "CREATE TABLE RemarksTable(remarks text, category text, remarkType text, remarkDate text, studentname text, sectionname text, classname text, enrollmentno text  )";
	private static final String createClassSectionName = "CREATE TABLE ClassSectionNameTable(id text, classsectionname text)";
	private static final String createTableEvent = "CREATE TABLE EventInfo(eventDate text, isHoliday text, eventname text)";
	private static final String createRenarksCategoryTable = "CREATE TABLE RemarksCategory(id text, name text)";
	private static final String createDailyRemarks = "CREATE  TABLE DailyRemarksTable(id text, name text)";
	private static final String createTableCommunicationData1 = "CREATE TABLE communicationTable3(empName text, subject text, message text, date text, creationDate text, imagePath text, communicationTeacherId text,communicationId text, status text, offLineStatus text, filename text, filepath text)";
	private static final String createTableCommunicationOutboxData = "CREATE TABLE communicationOutboxTable2(empName text, subject text, message text, date text, creationDate text, imagePath text, reMessage text, filename text, filepath text )";
	private static final String createCommunicationType = "CREATE  TABLE CommunicationTypeTable(id text, name text)";
	private static final String createTeachersName = "CREATE  TABLE TeachersNameTable(id text, name text, code text)";
	private static final String createTableObservation = "CREATE TABLE ObservationInfo(inspectionDate text, inspectionType text, inspectionBy text)";
	private static final String createTableBookTypeRemaining = "CREATE TABLE bookTypeDataRemaining(bookName text, issueDate text, dueDate text, returnDate text)";
	private static final String createTableDownloadsData = "CREATE TABLE DownloadDataInfo(downloadId text, downloadDesc text, downloadCategories text, downloadName text, downloadPath text, downloadDate text, webUrl text)";
	/**
	 * The desc column shares its name with the SQL keyword DESC. It works as a column in this
	 * CREATE statement and in ContentValues, but any hand-written query that names it needs it
	 * quoted.
	 */
	private static final String createTableCircular = "CREATE TABLE CircularInfo(id text, date text, name text, desc text, path text, filename text)";
	private static final String createTableHomeIcone = "CREATE TABLE HomeIconeInfo(iconeKey text, iconeName text, iconeVisibility text)";
	private static final String createTableMultiCommStudentId = "CREATE TABLE Multicomm(id text,name text)";
	/**
	 * Filled by addStudentLeavesInfo from StudentLeavesBean. LeaveStatusInfo (next line) is filled
	 * from the same bean type, but from its status_array fields, so the two tables are loaded by
	 * separate add calls.
	 */
	private static final String createTableStudentLeaves = "CREATE TABLE Studentleaves(id text,statusname text,reason text,approve_reject_on text,classname text,fromdate text,sectionname text,approve_reject_by text,approve_reject_remarks text,todate text,studentname text)";
	private static final String createTableLeavesStatus = "CREATE TABLE LeaveStatusInfo(id text, name text)";
	/**
	 * Employeeleaves and EmployeeTeamleaves (next line) have identical columns and both map to
	 * TchLeavesBean. Only the table name in the add, delete and fetch methods tells the two lists
	 * apart.
	 */
	private static final String createTableEmployeeLeaves = "CREATE TABLE Employeeleaves(id text,creation_date_time text,approval_name text,reason text,status text,fromdate text,employee_code text,employee_name text,todate text,remarks text)";
    private static final String createTableEmployeeTeamLeaves = "CREATE TABLE EmployeeTeamleaves(id text,creation_date_time text,approval_name text,reason text,status text,fromdate text,employee_code text,employee_name text,todate text,remarks text)";
	private static final String createTableBookType = "CREATE TABLE bookTypeTable(id text, bookType text)";
	/**
	 * The table name is spelled AttandanceStatus in every statement that uses it. A rename has to
	 * change the CREATE here, the DROP in onUpgrade, deleteFromAttandanceStatus,
	 * addAttendanceStatus and fetchFromAttandanceStatus together.
	 */
	private static final String createTableaAttandanceStatus = "CREATE TABLE AttandanceStatus(id text,name text, shortname text, typeid text)";
	private static final String createAttendanceTable = "CREATE TABLE AttendanceTable(rollno text, attendancestatus text, name text)";
	private static final String createBdayTeacherInfo = "CREATE TABLE BDayTable(studentName text, DOB text, className text,sectionName text)";
	private static final String createTableHomework = "CREATE TABLE HomeworkInfoTable(name text,  subjName text, description text, assignmenttype text, deadlinedate text, date text, pathDownload text, filename text)";
	private static final String createCommunicationTable = "CREATE TABLE CommunicationTable(message text, subject text, date text,studentname text, creationdatetime text)";
	
	
	/**
	 * The file name tsmTeacherDB and schema version 20 are fixed here. Raising the number makes
	 * onUpgrade run on existing installs, which erases every cached table. Lowering it makes
	 * SQLiteOpenHelper's default onDowngrade throw, because that method is not overridden.
	 */
	public TSMDBManager(Context context) {
		super(context, "tsmTeacherDB", null, 20);
	}

	/**
	 * Runs once on a new file, inside the transaction SQLiteOpenHelper opens for it, and creates
	 * 29 tables. Each table created here must also be dropped in onUpgrade, or a version bump
	 * would fail with "table already exists" when onUpgrade calls back into onCreate.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableLogin);
		db.execSQL(createTableTeacherInfo);
		db.execSQL(createBdayTeacherInfo);
		db.execSQL(createCommunicationTable);
		db.execSQL(createClassName);
		db.execSQL(createHomeWorkTypeNameTable);
		db.execSQL(createTableHomework);
		db.execSQL(createRemarksTable);
		db.execSQL(createRenarksCategoryTable);
		db.execSQL(createClassSectionName);
		db.execSQL(createTableEvent);
		db.execSQL(createDailyRemarks);
		db.execSQL(createTableCommunicationData1);
		db.execSQL(createTableCommunicationOutboxData);
		db.execSQL(createCommunicationType);
		db.execSQL(createTeachersName);
		db.execSQL(createTableSchoolNews);
		db.execSQL(createTableObservation);
		db.execSQL(createTableBookTypeRemaining);
		db.execSQL(createTableDownloadsData);
		db.execSQL(createTableCircular);
		db.execSQL(createTableHomeIcone);
		db.execSQL(createTableMultiCommStudentId);
		db.execSQL(createTableStudentLeaves);
		db.execSQL(createTableLeavesStatus);
		db.execSQL(createTableEmployeeLeaves);
        db.execSQL(createTableEmployeeTeamLeaves);
		db.execSQL(createTableBookType);
		db.execSQL(createTableaAttandanceStatus);
	}
	/**
	 * Ignores oldVersion and newVersion. Any upgrade drops the 29 tables created in onCreate and
	 * rebuilds them empty, so the stored login and all downloaded data are gone until the app
	 * loads them again. IF EXISTS keeps a DROP from failing on a file where that table was never
	 * created.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS LoginTeacher");
		db.execSQL("DROP TABLE IF EXISTS TeacherInfo");
		db.execSQL("DROP TABLE IF EXISTS BDayTable");
		db.execSQL("DROP TABLE IF EXISTS CommunicationTable");
		db.execSQL("DROP TABLE IF EXISTS ClassNameTable");
		db.execSQL("DROP TABLE IF EXISTS HomeWorkType");
		db.execSQL("DROP TABLE IF EXISTS HomeworkInfoTable");
		db.execSQL("DROP TABLE IF EXISTS RemarksTable");
		db.execSQL("DROP TABLE IF EXISTS RemarksCategory");
		db.execSQL("DROP TABLE IF EXISTS ClassSectionNameTable");
		db.execSQL("DROP TABLE IF EXISTS EventInfo");	
		db.execSQL("DROP TABLE IF EXISTS DailyRemarksTable");
		db.execSQL("DROP TABLE IF EXISTS communicationTable3");
		db.execSQL("DROP TABLE IF EXISTS communicationOutboxTable2");
		db.execSQL("DROP TABLE IF EXISTS CommunicationTypeTable");
		db.execSQL("DROP TABLE IF EXISTS TeachersNameTable");
		db.execSQL("DROP TABLE IF EXISTS SchoolNewsInfo");
		db.execSQL("DROP TABLE IF EXISTS ObservationInfo");
		db.execSQL("DROP TABLE IF EXISTS bookTypeDataRemaining");
		db.execSQL("DROP TABLE IF EXISTS DownloadDataInfo");
		db.execSQL("DROP TABLE IF EXISTS CircularInfo");
		db.execSQL("DROP TABLE IF EXISTS HomeIconeInfo");
		db.execSQL("DROP TABLE IF EXISTS Multicomm");
		db.execSQL("DROP TABLE IF EXISTS Studentleaves");
		db.execSQL("DROP TABLE IF EXISTS LeaveStatusInfo");
		db.execSQL("DROP TABLE IF EXISTS Employeeleaves");
        db.execSQL("DROP TABLE IF EXISTS EmployeeTeamleaves");
		db.execSQL("DROP TABLE IF EXISTS bookTypeTable");
		db.execSQL("DROP TABLE IF EXISTS AttandanceStatus");
		// Rebuilding through onCreate keeps the DROP list and the CREATE list in one place each;
		// both lists must name the same tables.
		onCreate(db);
	}

	/**
	 *******************************************************************************
	 * deleting related data
	 */
	public void deleteFromLoginTable() {
		// delete with a null WHERE clause removes every row of the table and keeps the table
		// itself. After this call fetchLoginCredential returns null until addLoginCredential runs
		// again. Each delete method below follows the same open, delete-all, close pattern on a
		// single table.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("LoginTeacher", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromLeaveStatusTable() {
		// Clears the id/name pairs that addLeaveStatusInfo stores. The leave records themselves
		// are in Studentleaves, which has its own delete method.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("LeaveStatusInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromStudentLeaveTable() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("Studentleaves", null, null);
		sqLiteDatabase.close();
	}
	public void deleteFromEmployeeLeaveTable() {
		// Clears only the employee leave list. The team list in EmployeeTeamleaves is cleared
		// separately by deleteFromEmployeeTeamLeaveTable.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("Employeeleaves", null, null);
		sqLiteDatabase.close();
	}
    public void deleteFromEmployeeTeamLeaveTable() {
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("EmployeeTeamleaves", null, null);
        sqLiteDatabase.close();
    }
	public void deleteFromTeacherInfo() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("TeacherInfo", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromBDayInfo() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("BDayTable", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromCommunicationData() {
		// Clears CommunicationTable, which addCommunicationDetail(CommunicationBean[]) fills.
		// deleteFromCommunicationTable further down clears a different table, communicationTable3.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("CommunicationTable", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromMulticommtable() {
		// Empties the Multicomm list, so fetchFromMultiComm returns an empty list afterwards.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("Multicomm", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromAttandanceStatus() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("AttandanceStatus", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromClasstable() {
		// Clears the class list. Class sections are in ClassSectionNameTable and are cleared by
		// deleteFromClassSectionTable.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("ClassNameTable", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromHomeWorkType() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("HomeWorkType", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromBookType() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("bookTypeTable", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromHomeWork() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("HomeworkInfoTable", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromRemarksTable() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("RemarksTable", null, null);
		sqLiteDatabase.close();
	}
	public void deleteFromEventTable() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("EventInfo", null, null);
		sqLiteDatabase.close();
	}
	public void deleteFromClassSectionTable() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("ClassSectionNameTable", null, null);
		sqLiteDatabase.close();	
	}
	
	public void deleteFromRemarksCategoryTable() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("RemarksCategory", null, null);
		sqLiteDatabase.close();	
	}
	
	public void deleteFromDailyRemarksTabel() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("DailyRemarksTable", null, null);
		sqLiteDatabase.close();	
	}
	
	public void deleteFromCommunicationTable() {
		// Clears communicationTable3, including the status and offLineStatus values written by
		// updateCommunicationOffLineStatus. Afterwards CommunicationDataIsEmpty returns false
		// until matching rows are added again.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("communicationTable3", null, null);
		sqLiteDatabase.close();	
	}
	
	public void deleteFromCommunicationOutboxTable() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("communicationOutboxTable2", null, null);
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
	public void deleteFromSchoolNewsInfo() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("SchoolNewsInfo", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromObservationInfo() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("ObservationInfo", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromBookTypeRemaining() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("bookTypeDataRemaining", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromDownloadData() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("DownloadDataInfo", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromCircularInfo() {
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("CircularInfo", null, null);
		sqLiteDatabase.close();	
	}
	public void deleteFromTeacherHomeIconeInfo() {
		// Removes all home-icon rows, so fetchFromTeacherHomeIconeInfoTable returns an empty array
		// until addTeacherHomeIconeInfo runs again.
		sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete("HomeIconeInfo", null, null);
		sqLiteDatabase.close();	
	}

	/**
	 *******************************************************************************
	 * adding related data
	 */
	
	public void addLoginCredential(LoginCredentials loginCredentials) {
		// The four columns are read from LoginCredentials' static getters, the same class-wide
		// fields that fetchLoginCredential writes into. The stored row is therefore whatever was
		// last set on the class. The row is appended, so callers clear LoginTeacher with
		// deleteFromLoginTable first; the update methods later rewrite every row.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		LoginCredentials.getuName();
		contentValues.put("logingName", LoginCredentials.getuName());
		contentValues.put("loginpass", LoginCredentials.getuPass());
		contentValues.put("devRegid", LoginCredentials.getDevRegId());
		contentValues.put("loginType", LoginCredentials.getLoginType());
		// SQLiteDatabase.insert reports an SQL error by returning -1 instead of throwing. The add
		// methods in this class do not read that return value.
		sqLiteDatabase.insert("LoginTeacher", null, contentValues);
		sqLiteDatabase.close();
	}

	public void addTeacherInfo(TeacherInfoBean teacherInfoBean) {
		// Copies 19 getters into the 19 TeacherInfo columns. Some names differ: getImagePath goes
		// to employeeimage and getClassctionName goes to classsectionname, and fetchTeachersInfo
		// maps them back the same way. A getter that returns null stores SQL NULL in that column.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("userid", teacherInfoBean.getUserID());
		contentValues.put("employeeid", teacherInfoBean.getEmployeeid());
		contentValues.put("employeecode", teacherInfoBean.getEmployeecode());
		contentValues.put("employeename", teacherInfoBean.getEmployeeName());
		contentValues.put("classsectionname", teacherInfoBean.getClassctionName());
		contentValues.put("state", teacherInfoBean.getState());
		contentValues.put("address", teacherInfoBean.getAddress());
		contentValues.put("city", teacherInfoBean.getCity());
		contentValues.put("country", teacherInfoBean.getCountry());
		contentValues.put("classsectionid", teacherInfoBean.getClassSectionID());
		contentValues.put("employeeimage", teacherInfoBean.getImagePath());
		contentValues.put("mobileNo", teacherInfoBean.getMobileNo());
		contentValues.put("emailid", teacherInfoBean.getEmailID());
		contentValues.put("usertypeid", teacherInfoBean.getUserTypeID());
		contentValues.put("currentacademicyear", teacherInfoBean.getCurrentacademicyear());
		contentValues.put("currentacademicyearid", teacherInfoBean.getCurrentacademicyearid());
		contentValues.put("dob", teacherInfoBean.getDob());
		contentValues.put("academicyearfromdate", teacherInfoBean.getAcademicyearfromdate());
		contentValues.put("academicyeartodate", teacherInfoBean.getAcademicyeartodate());
		sqLiteDatabase.insert("TeacherInfo", null, contentValues);
		sqLiteDatabase.close();
	}

	public void addBDayDat(BDayBean[] bDayBean) {
		// One ContentValues serves every row. All four keys are put on each pass, so each insert
		// carries only the current bean's values. An empty array inserts nothing and just opens
		// and closes the database. A null array throws at length before anything is written.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for(int i = 0; i< bDayBean.length; i++) {
			BDayBean bDaybeans = new BDayBean();
			bDaybeans = bDayBean[i];
			contentValues.put("className", bDaybeans.getClassName());
			contentValues.put("DOB", bDaybeans.getDOB());
			contentValues.put("sectionName", bDaybeans.getSectionName());
			contentValues.put("studentName", bDaybeans.getStudentname());
			sqLiteDatabase.insert("BDayTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	public void addMulticomm(List<CommunicationMultiSelectionBean> beans) {
		// Appends one Multicomm row per list element, in list order, with the student id and name
		// from each bean. An empty list inserts nothing.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for(int count = 0; count < beans.size(); count++) {
        	CommunicationMultiSelectionBean communicationMultiSelectionBean = new CommunicationMultiSelectionBean();
        	communicationMultiSelectionBean = beans.get(count);
        	contentValues.put("id", communicationMultiSelectionBean.getCommunicationStudentId());
        	contentValues.put("name",communicationMultiSelectionBean.getCommunicationStudentName());
        	sqLiteDatabase.insert("Multicomm", null, contentValues);  
        }
		sqLiteDatabase.close();
	}
	
	public void addAttendanceStatus(List<AttendanceStatusBean> beans) {
		// Stores id, name, short name and type id for each status. fetchFromAttandanceStatus reads
		// them back in the same column layout as an ArrayList.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for(int count = 0; count < beans.size(); count++) {
        	AttendanceStatusBean attendanceStatusBean = new AttendanceStatusBean();
        	attendanceStatusBean = beans.get(count);
        	contentValues.put("id", attendanceStatusBean.getId());
        	contentValues.put("name",attendanceStatusBean.getName());
        	contentValues.put("shortname",attendanceStatusBean.getShortName());
        	contentValues.put("typeid",attendanceStatusBean.getTypeid());
        	sqLiteDatabase.insert("AttandanceStatus", null, contentValues);
        }
		sqLiteDatabase.close();
	}

	public void addCommunicationDetail(CommunicationBean[] communicationBeans) {
		// Overloaded with the CommunicationDataBean[] version further down, and the array type
		// decides the table. This version writes CommunicationTable; the other writes
		// communicationTable3. getCreationDatenTime goes to the creationdatetime column and
		// getMessageData to message.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < communicationBeans.length; i++) {
			CommunicationBean communicationDatabeans = new CommunicationBean();
			communicationDatabeans = communicationBeans[i];
			contentValues.put("date", communicationDatabeans.getDate());
			contentValues.put("creationdatetime", communicationDatabeans.getCreationDatenTime());
			contentValues.put("message", communicationDatabeans.getMessageData());
			contentValues.put("subject", communicationDatabeans.getSubject());
			contentValues.put("studentname", communicationDatabeans.getStudentName());
			sqLiteDatabase.insert("CommunicationTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}

	public void addClassName(ClassNameBean[] className) {
		// Writes one id/classname row per bean into ClassNameTable. fetchClassName returns them as
		// ClassNameBean objects.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < className.length; i++) {
			ClassNameBean classNameBean = new ClassNameBean();
			classNameBean = className[i];
			contentValues.put("id", classNameBean.getId());
			contentValues.put("classname", classNameBean.getClassName());
			sqLiteDatabase.insert("ClassNameTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	public void addClassSectionName(ClassNameSectionBean[] className) {
		// Same shape as addClassName, but it writes ClassSectionNameTable and stores
		// getClassSectionName in the classsectionname column.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < className.length; i++) {
			ClassNameSectionBean classNameBean = new ClassNameSectionBean();
			classNameBean = className[i];
			contentValues.put("id", classNameBean.getId());
			contentValues.put("classsectionname", classNameBean.getClassSectionName());
			sqLiteDatabase.insert("ClassSectionNameTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}

	public void addHomeworkData(HomeWorkBean[] homeWorkBeans) {
		// The bean getters do not match the column names: getHomeWorkName goes to name,
		// getSubjectName to subjName, getPath to pathDownload and getHomeworkFileName to filename.
		// Both fetch methods for this table map the columns back to the matching setters.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		HomeWorkBean homeWorkBean = new HomeWorkBean();
		for (int i = 0; i < homeWorkBeans.length; i++) {
			homeWorkBean = homeWorkBeans[i];
			contentValues.put("name", homeWorkBean.getHomeWorkName());
			contentValues.put("subjName", homeWorkBean.getSubjectName());
			// The date column stores the text exactly as the bean gives it.
			// fetchFromHomeworkTableNew compares against this exact text, so a change in date
			// format here changes which rows it finds.
			contentValues.put("date", homeWorkBean.getDate());
			contentValues.put("deadlinedate", homeWorkBean.getDeadLineDate());
			contentValues.put("description", homeWorkBean.getDescription());
			contentValues.put("assignmenttype", homeWorkBean.getAsignmentType());
			contentValues.put("pathDownload",homeWorkBean.getPath());
			contentValues.put("filename", homeWorkBean.getHomeworkFileName());
			sqLiteDatabase.insert("HomeworkInfoTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}

	public void addHomeWorkTypeName(HomeWorkTypeBean[] typeBeans) {
		// Stores each homework type's id and name. The name goes into the homeWorkTypeName column.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < typeBeans.length; i++) {
			HomeWorkTypeBean homeWorkTypeBean = new HomeWorkTypeBean();
			homeWorkTypeBean = typeBeans[i];
			contentValues.put("id", homeWorkTypeBean.getId());
			contentValues.put("homeWorkTypeName", homeWorkTypeBean.getHomeWorkType());
			sqLiteDatabase.insert("HomeWorkType", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	public void addEventData(EventDataBean[] evenDataBeans) {
        // eventDate is stored unchanged. Reformatting through UtilityClass.SplitMyString and
        // formateNumber happens only on read, in fetchFromEventTable.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        EventDataBean eventDataBean = new EventDataBean();
        for (int i = 0; i < evenDataBeans.length ; i++) {
            eventDataBean = evenDataBeans[i];            
            contentValues.put("eventDate", eventDataBean.getEventdate());
            contentValues.put("eventname", eventDataBean.getEventname());
            contentValues.put("isHoliday", eventDataBean.getIsHoliday());
            sqLiteDatabase.insert("EventInfo", null, contentValues);
        }
        sqLiteDatabase.close();
    }
	public void addRemarksData(RemarksBean[] remarksBeans) {
		// remarkType is stored as given. fetchRemarksData later compares it with an exact,
		// case-sensitive match for any filter value other than "All".
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i< remarksBeans.length; i++) {
			RemarksBean remarksBean = new RemarksBean();
			remarksBean = remarksBeans[i];
			contentValues.put("remarks", remarksBean.getRemarks());
			contentValues.put("category ", remarksBean.getCategory());
			contentValues.put("remarkType", remarksBean.getRemarkType());
			contentValues.put("remarkDate", remarksBean.getRemarksDate());
			contentValues.put("studentname", remarksBean.getStudentName());
			contentValues.put("sectionname", remarksBean.getSectionName());
			contentValues.put("classname", remarksBean.getClassName());
			contentValues.put("enrollmentno ", remarksBean.getEnrollnmentNo());
			sqLiteDatabase.insert("RemarksTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	public void addRemarksCategory(RemarksCategoryBean[] beans) {
		// Fills RemarksCategory with id/name pairs, which fetchFromRemarksCategory returns in the
		// same order SQLite yields them.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int count = 0; count < beans.length; count++) {
			RemarksCategoryBean remarksCategoryBean = new RemarksCategoryBean();
			remarksCategoryBean = beans[count];	
			contentValues.put("id", remarksCategoryBean.getId());
			contentValues.put("name", remarksCategoryBean.getName());
			sqLiteDatabase.insert("RemarksCategory", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
    public void addDailyCategory(DailyRemarksBean[] beans) {
    	// Writes DailyRemarksTable with the same id/name layout as RemarksCategory, but from
    	// DailyRemarksBean.
    	sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int count = 0; count < beans.length; count++) {
			DailyRemarksBean remarksCategoryBean = new DailyRemarksBean();
			remarksCategoryBean = beans[count];	
			contentValues.put("id", remarksCategoryBean.getId());
			contentValues.put("name", remarksCategoryBean.getName());
			sqLiteDatabase.insert("DailyRemarksTable", null, contentValues);
		}
		sqLiteDatabase.close();	
    }
    
	public void addCommunicationDetail(CommunicationDataBean[] communicationDataBeans) {
		// Writes communicationTable3 with 12 columns. Two of them, status and offLineStatus, are
		// later rewritten in place by updateCommunicationOffLineStatus. CommunicationDataIsEmpty
		// reads offLineStatus and calls equals on it, so rows stored with a null offLineStatus
		// make that method throw.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < communicationDataBeans.length; i++) {
			CommunicationDataBean communicationDatabeans = new CommunicationDataBean();
			communicationDatabeans = communicationDataBeans[i];
			contentValues.put("empName", communicationDatabeans.getEmpName());
			contentValues.put("subject", communicationDatabeans.getSubject());
			contentValues.put("message", communicationDatabeans.getMessage());
			contentValues.put("date", communicationDatabeans.getDate());
			contentValues.put("creationDate", communicationDatabeans.getCreationDate());
			contentValues.put("imagePath", communicationDatabeans.getImagePath());
			contentValues.put("communicationTeacherId", communicationDatabeans.getCommunicationTeacherId());
			contentValues.put("communicationId", communicationDatabeans.getCommunicationId());
			contentValues.put("status", communicationDatabeans.getStatus());
			contentValues.put("offLineStatus", communicationDatabeans.getOffLineStatus());
			contentValues.put("filename", communicationDatabeans.getFilename());
			contentValues.put("filepath", communicationDatabeans.getFilepath());
			sqLiteDatabase.insert("communicationTable3", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	public void addCommunicationOutboxDetail(CommunicationOutboxDataBean[] communicationOutboxDataBeans) {
		// Outbox rows add a reMessage column to the common message fields. They are read back by
		// fetchCommunicationOutboxData and cleared by deleteFromCommunicationOutboxTable.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < communicationOutboxDataBeans.length; i++) {
			CommunicationOutboxDataBean communicationOutboxDatabeans = new CommunicationOutboxDataBean();
			communicationOutboxDatabeans = communicationOutboxDataBeans[i];
			contentValues.put("empName", communicationOutboxDatabeans.getEmpName());
			contentValues.put("subject", communicationOutboxDatabeans.getSubject());
			contentValues.put("message", communicationOutboxDatabeans.getMessage());
			contentValues.put("date", communicationOutboxDatabeans.getDate());
			contentValues.put("creationDate", communicationOutboxDatabeans.getCreationDate());
			contentValues.put("imagePath", communicationOutboxDatabeans.getImagePath());
			contentValues.put("reMessage", communicationOutboxDatabeans.getReMessage());
			contentValues.put("filename", communicationOutboxDatabeans.getFilename());
			contentValues.put("filepath", communicationOutboxDatabeans.getFilepath());
			sqLiteDatabase.insert("communicationOutboxTable2", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	public void addCommunicationType(CommunicationTypeBean[] beans) {
		// Stores id/name pairs in CommunicationTypeTable. fetchFromCommunicationType returns them
		// as CommunicationTypeBean objects.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int count = 0; count < beans.length; count++) {
			CommunicationTypeBean communicationTypeBean = new CommunicationTypeBean();
			communicationTypeBean = beans[count];	
			contentValues.put("id", communicationTypeBean.getId());
			contentValues.put("name", communicationTypeBean.getName());
			sqLiteDatabase.insert("CommunicationTypeTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	public void addTeachersName(TeachersNameBean[] beans) {
		// Stores each teacher's id, name and code. getTeacherName goes to name and getTeacherCode
		// to code.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int count = 0; count < beans.length; count++) {
			TeachersNameBean teachersNameBean = new TeachersNameBean();
			teachersNameBean = beans[count];	
			contentValues.put("id", teachersNameBean.getId());
			contentValues.put("name", teachersNameBean.getTeacherName());
			contentValues.put("code", teachersNameBean.getTeacherCode());
			sqLiteDatabase.insert("TeachersNameTable", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	public void addSchoolNewsInfo(SchoolNewsBean[] schoolnewsBeans) {		
		// Copies six news fields per bean into SchoolNewsInfo, one row per bean. The local bean
		// variable is overwritten on each pass.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        SchoolNewsBean schoolnewsBean = new SchoolNewsBean();
        for (int i = 0; i < schoolnewsBeans.length; i++) {
            schoolnewsBean = schoolnewsBeans[i];            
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
	public void addBookType(BookTypeBean[] bookTypeBeans) {		
		// Stores id/bookType pairs in bookTypeTable, which fetchBookType reads back.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        BookTypeBean bookTypeBean = new BookTypeBean();
        for (int i = 0; i < bookTypeBeans.length; i++) {
            bookTypeBean = bookTypeBeans[i];            
            contentValues.put("id", bookTypeBean.getId());
            contentValues.put("bookType", bookTypeBean.getBookType());            
            sqLiteDatabase.insert("bookTypeTable", null, contentValues);
        }
        sqLiteDatabase.close();
	}
	public void addObservationInfo(TeacherObservationBean[] observationBeans) {		
		// Stores three inspection fields per bean: date, type and who inspected.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        TeacherObservationBean observationBean = new TeacherObservationBean();
        for (int i = 0; i < observationBeans.length; i++) {
        	observationBean = observationBeans[i];            
            contentValues.put("inspectionDate", observationBean.getInspectionDate());
            contentValues.put("inspectionType", observationBean.getInspectionType());
            contentValues.put("inspectionBy", observationBean.getInspectionBy());            
            sqLiteDatabase.insert("ObservationInfo", null, contentValues);
        }
        sqLiteDatabase.close();
	}

	public void addBookTypeRemaining(LibraryBean[] bookTypeDataRemainings) {		
		// Rows of bookTypeDataRemaining are only read back through fetchBookTypeRemaining, whose
		// caller supplies the query. The column names written here are the ones that query's
		// result must contain.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();       
        for (int i = 0; i < bookTypeDataRemainings.length; i++) {
        	LibraryBean bookTypeDataRemaining = bookTypeDataRemainings[i];    
        	contentValues.put("bookName", bookTypeDataRemaining.getBookname());
            contentValues.put("dueDate", bookTypeDataRemaining.getDueDate());
            contentValues.put("issueDate", bookTypeDataRemaining.getIssueDate());  
            contentValues.put("returnDate", bookTypeDataRemaining.getReturnDate());
            sqLiteDatabase.insert("bookTypeDataRemaining", null, contentValues);
        }
        sqLiteDatabase.close();
	}
	
	public void addDownloadDataInfo(DownloasDataBean[] downloadDataBeans) {		
		// Writes seven download fields per bean, including webUrl, into DownloadDataInfo.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        DownloasDataBean downloadDataBean = new DownloasDataBean();
        for (int i = 0; i < downloadDataBeans.length; i++) {
        	downloadDataBean = downloadDataBeans[i];            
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
	
	public void addCircularData(CircularBean[] circularBeans) {		
		// Writes six circular fields per bean. getCircularFileName goes to the filename column.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        CircularBean circularBean = new CircularBean();
        for (int i = 0; i < circularBeans.length; i++) {
            circularBean = circularBeans[i];            
            contentValues.put("date", circularBean.getDate());
            contentValues.put("name", circularBean.getName());
            contentValues.put("path", circularBean.getPath());
            contentValues.put("desc", circularBean.getDesc());
            contentValues.put("filename", circularBean.getCircularFileName());
            contentValues.put("id", circularBean.getId());
            sqLiteDatabase.insert("CircularInfo", null, contentValues);
        }
        sqLiteDatabase.close();
	}
	
	public void addStudentLeavesInfo(StudentLeavesBean[] studentLeaveBeans) {
		// Writes 11 columns per leave record. The status_array fields of the same bean type are
		// not stored here; addLeaveStatusInfo stores them in LeaveStatusInfo.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < studentLeaveBeans.length; i++) {
			StudentLeavesBean studentLeaveBean = new StudentLeavesBean();
			studentLeaveBean = studentLeaveBeans[i];
			contentValues.put("id", studentLeaveBean.getId());
			contentValues.put("statusname", studentLeaveBean.getStatusname());
			contentValues.put("reason", studentLeaveBean.getReason());
			contentValues.put("approve_reject_on", studentLeaveBean.getApprove_reject_on());
			contentValues.put("approve_reject_remarks", studentLeaveBean.getApprove_reject_remarks());
			contentValues.put("classname", studentLeaveBean.getClassname());
			contentValues.put("fromdate", studentLeaveBean.getFromdate());
			contentValues.put("sectionname", studentLeaveBean.getSectionname());
			contentValues.put("approve_reject_by", studentLeaveBean.getApprove_reject_by());
			contentValues.put("todate", studentLeaveBean.getTodate());
			contentValues.put("studentname", studentLeaveBean.getStudentname());
			sqLiteDatabase.insert("Studentleaves", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	public void addEmployeeLeavesInfo(TchLeavesBean[] studentLeaveBeans) {
		// getRemark goes to the remarks column. Apart from the target table, this method and
		// addEmployeeTeamLeavesInfo below do the same mapping.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < studentLeaveBeans.length; i++) {
			TchLeavesBean studentLeaveBean = new TchLeavesBean();
			studentLeaveBean = studentLeaveBeans[i];
			contentValues.put("id", studentLeaveBean.getId());
			contentValues.put("creation_date_time", studentLeaveBean.getCreation_date_time());
			contentValues.put("approval_name", studentLeaveBean.getApproval_name());
			contentValues.put("reason", studentLeaveBean.getReason());
			contentValues.put("status", studentLeaveBean.getStatus());
			contentValues.put("fromdate", studentLeaveBean.getFromdate());
			contentValues.put("employee_code", studentLeaveBean.getEmployee_code());
			contentValues.put("employee_name", studentLeaveBean.getEmployee_name());
			contentValues.put("todate", studentLeaveBean.getTodate());
			contentValues.put("remarks", studentLeaveBean.getRemark());
			sqLiteDatabase.insert("Employeeleaves", null, contentValues);
		}
		sqLiteDatabase.close();
	}
    public void addEmployeeTeamLeavesInfo(TchLeavesBean[] studentLeaveBeans) {
        // Same TchLeavesBean mapping as addEmployeeLeavesInfo, but into EmployeeTeamleaves. This
        // keeps the team list separate from the teacher's own leaves.
        sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        for (int i = 0; i < studentLeaveBeans.length; i++) {
            TchLeavesBean studentLeaveBean = new TchLeavesBean();
            studentLeaveBean = studentLeaveBeans[i];
            contentValues.put("id", studentLeaveBean.getId());
            contentValues.put("creation_date_time", studentLeaveBean.getCreation_date_time());
            contentValues.put("approval_name", studentLeaveBean.getApproval_name());
            contentValues.put("reason", studentLeaveBean.getReason());
            contentValues.put("status", studentLeaveBean.getStatus());
            contentValues.put("fromdate", studentLeaveBean.getFromdate());
            contentValues.put("employee_code", studentLeaveBean.getEmployee_code());
            contentValues.put("employee_name", studentLeaveBean.getEmployee_name());
            contentValues.put("todate", studentLeaveBean.getTodate());
            contentValues.put("remarks", studentLeaveBean.getRemark());
            sqLiteDatabase.insert("EmployeeTeamleaves", null, contentValues);
        }
        sqLiteDatabase.close();
    }
	
	public void addLeaveStatusInfo(StudentLeavesBean[] studentLeaveBeans) {
		// Uses only getStatus_array_Id and getStatus_array_Name of each StudentLeavesBean.
		// fetchFromLeaveStatusInfoTable puts them back into the same two fields.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		for (int i = 0; i < studentLeaveBeans.length; i++) {
			StudentLeavesBean studentLeaveBean = new StudentLeavesBean();
			studentLeaveBean = studentLeaveBeans[i];
			contentValues.put("id", studentLeaveBean.getStatus_array_Id());
			contentValues.put("name", studentLeaveBean.getStatus_array_Name());
			sqLiteDatabase.insert("LeaveStatusInfo", null, contentValues);
		}
		sqLiteDatabase.close();
	}
	
	public void addTeacherHomeIconeInfo(HomeIconeBean[] homeiconeBeans) {		
		// Stores each icon's key, name and visibility as text. The values are passed through as
		// given.
		sqLiteDatabase = this.getWritableDatabase();
        contentValues = new ContentValues();
        HomeIconeBean homeiconeBean = new HomeIconeBean();
        for (int i = 0; i < homeiconeBeans.length; i++) {
        	homeiconeBean = homeiconeBeans[i];            
            contentValues.put("iconeKey", homeiconeBean.getIconeKey());
            contentValues.put("iconeName", homeiconeBean.getIconeName());
            contentValues.put("iconeVisibility", homeiconeBean.getIconevisibility());
            sqLiteDatabase.insert("HomeIconeInfo", null, contentValues);
        }
        sqLiteDatabase.close();
	}


	/**
	 *******************************************************************************
	 * fetching related data
	 */

	public LoginCredentials fetchLoginCredential() {
		// Returns null when LoginTeacher is empty. For each row a new LoginCredentials is created,
		// but the values go through static setters into class-wide fields. After the loop those
		// fields hold the last row's values, and callers read them through the static getters.
		LoginCredentials loginCredentials = null;
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "select * from LoginTeacher";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			loginCredentials = new LoginCredentials();
			LoginCredentials.setuName(cursor.getString(cursor.getColumnIndex("logingName")));
			LoginCredentials.setuPass(cursor.getString(cursor.getColumnIndex("loginpass")));
			LoginCredentials.setDevRegId(cursor.getString(cursor.getColumnIndex("devRegid")));
			LoginCredentials.setLoginType(cursor.getString(cursor.getColumnIndex("loginType")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return loginCredentials;
	}

	public TeacherInfoBean fetchTeachersInfo() {

		TeacherInfoBean teacherInfoBean = null;
		// Returns null for an empty table. Otherwise the loop never moves the cursor past the
		// first row, so the result always holds the first row's values, whatever the row count.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "select * from TeacherInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		int lenghtOfCursor = cursor.getCount();
		for (int i = 0; i < cursor.getCount(); i++) {
			teacherInfoBean = new TeacherInfoBean();
			teacherInfoBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			teacherInfoBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
			teacherInfoBean.setClassctionName(cursor.getString(cursor.getColumnIndex("classsectionname")));
			teacherInfoBean.setClassSectionID(cursor.getString(cursor.getColumnIndex("classsectionid")));
			teacherInfoBean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
			teacherInfoBean.setEmployeeid(cursor.getString(cursor.getColumnIndex("employeeid")));
			teacherInfoBean.setEmployeecode(cursor.getString(cursor.getColumnIndex("employeecode")));
			teacherInfoBean.setEmployeeName(cursor.getString(cursor.getColumnIndex("employeename")));
			teacherInfoBean.setImagePath(cursor.getString(cursor.getColumnIndex("employeeimage")));
			teacherInfoBean.setState(cursor.getString(cursor.getColumnIndex("state")));
			teacherInfoBean.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
			teacherInfoBean.setEmailID(cursor.getString(cursor.getColumnIndex("emailid")));
			teacherInfoBean.setMobileNo(cursor.getString(cursor.getColumnIndex("mobileNo")));
			teacherInfoBean.setUserTypeID(cursor.getString(cursor.getColumnIndex("usertypeid")));
			teacherInfoBean.setCurrentacademicyearid(cursor.getString(cursor.getColumnIndex("currentacademicyearid")));
			teacherInfoBean.setCurrentacademicyear(cursor.getString(cursor.getColumnIndex("currentacademicyear")));	
			teacherInfoBean.setDob(cursor.getString(cursor.getColumnIndex("dob")));
			teacherInfoBean.setAcademicyearfromdate(cursor.getString(cursor.getColumnIndex("academicyearfromdate")));
			teacherInfoBean.setAcademicyeartodate(cursor.getString(cursor.getColumnIndex("academicyeartodate")));
		}
		sqLiteDatabase.close();
		return teacherInfoBean;
	}

	public BDayBean[] fetchBDayInfo() {
		// The array is sized from getCount. On an empty table moveToFirst returns false, the loop
		// runs zero times and an empty array comes back. There is no ORDER BY, so rows come in
		// whatever order SQLite returns them.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "select * from BDayTable";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		BDayBean[] bDayBeans = new BDayBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			BDayBean bDayBean = new BDayBean();
			bDayBean.setClassName(cursor.getString(cursor.getColumnIndex("className")));
			bDayBean.setStudentname(cursor.getString(cursor.getColumnIndex("studentName")));
			bDayBean.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
			bDayBean.setSectionName(cursor.getString(cursor.getColumnIndex("sectionName")));
			bDayBeans[i] = bDayBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return bDayBeans;
	}

	public BDayBean[] fetchBDayInfoWhere(String dobTemp, String dobTemp1, boolean statusOfDate,String selectQuery2) {
		// Chooses between two queries from its arguments and returns the matching birthday rows as
		// an array. It returns an empty array when neither query runs.
		sqLiteDatabase = this.getReadableDatabase();
		Cursor cursor = null;
		// When statusOfDate is false, the caller's SQL runs with dobTemp as its only bound
		// argument. selectQuery2 must therefore contain exactly one ? placeholder, or rawQuery
		// throws.
		if(statusOfDate==false){
			String selectQuery = selectQuery2;
			cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{dobTemp});	
		}
		// A non-empty dobTemp1 replaces any cursor from the branch above with a query that
		// excludes rows whose DOB contains either value. For example, dobTemp "A" and dobTemp1 "B"
		// bind "%A%" and "%B%". dobTemp1 must be non-null because equals is called on it.
		if(!dobTemp1.equals("")){
			 cursor = sqLiteDatabase.rawQuery("SELECT * FROM BDayTable where DOB not like ? and DOB not like ?", new String[]{"%" + dobTemp + "%", "%" + dobTemp1 + "%"});
		}	
		// Reached only when statusOfDate is true and dobTemp1 is empty. Neither query ran, so an
		// empty array is returned.
		if(cursor == null){
			sqLiteDatabase.close();
			return new BDayBean[0];
		}
		int lenghtOfCursor = cursor.getCount();
		BDayBean[] bDayBeans = new BDayBean[lenghtOfCursor];
		cursor.moveToFirst();
		if(bDayBeans.length>0){
			for (int i = 0; i < cursor.getCount(); i++) {
				BDayBean bDayBean = new BDayBean();
				bDayBean.setClassName(cursor.getString(cursor.getColumnIndex("className")));
				bDayBean.setStudentname(cursor.getString(cursor.getColumnIndex("studentName")));
				bDayBean.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
				bDayBean.setSectionName(cursor.getString(cursor.getColumnIndex("sectionName")));
				bDayBeans[i] = bDayBean;
				cursor.moveToNext();
			}
		}	
		
		sqLiteDatabase.close();
		return bDayBeans;
	}

	public CommunicationBean[] fetchCommunication() {
		// Reads CommunicationTable, the table filled by the CommunicationBean[] overload of
		// addCommunicationDetail. communicationTable3 is read by fetchCommunicationData.
		sqLiteDatabase = this.getReadableDatabase();
		String string = "SELECT * from CommunicationTable";
		Cursor cursor = sqLiteDatabase.rawQuery(string, null);
		int lenghtOfCursor = cursor.getCount();
		CommunicationBean[] CommunicationBeans = new CommunicationBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CommunicationBean communicationBean = null;
			// If reading a row throws, the stack trace is printed, that slot stays null and
			// moveToNext is skipped for that pass. Callers of fetch methods wrapped this way must
			// handle null entries.
			try {
				communicationBean = new CommunicationBean();
				communicationBean.setCreationDatenTime(cursor.getString(cursor.getColumnIndex("creationdatetime")));
				communicationBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
				communicationBean.setMessageData(cursor.getString(cursor.getColumnIndex("message")));
				communicationBean.setStudentName(cursor.getString(cursor.getColumnIndex("studentname")));
				communicationBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
				CommunicationBeans[i] = communicationBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return CommunicationBeans;
	}

	public ClassNameBean[] fetchClassName() {
		// Reads every row in order into an array of the same length. Each bean gets the id and
		// classname columns.
		sqLiteDatabase = this.getReadableDatabase();
		String string = "select * from ClassNameTable";
		Cursor cursor = sqLiteDatabase.rawQuery(string, null);
		int legthOfCursor = cursor.getCount();
		ClassNameBean[] classNameBeans = new ClassNameBean[legthOfCursor];
		cursor.moveToFirst();
		int lenghtOfCursor = cursor.getCount();
		for (int i = 0; i < lenghtOfCursor; i++) {
			ClassNameBean classNameBean = new ClassNameBean();
			classNameBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			classNameBean.setClassName(cursor.getString(cursor.getColumnIndex("classname")));
			classNameBeans[i] = classNameBean;

			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return classNameBeans;
	}
	
	public ClassNameSectionBean[] fetchClassSectionName() {
		// Same pattern as fetchClassName, over ClassSectionNameTable and its classsectionname
		// column.
		sqLiteDatabase = this.getReadableDatabase();
		String string = "select * from ClassSectionNameTable";
		Cursor cursor = sqLiteDatabase.rawQuery(string, null);
		int legthOfCursor = cursor.getCount();
		ClassNameSectionBean[] classNameSectionBeans = new ClassNameSectionBean[legthOfCursor];
		cursor.moveToFirst();
		int lenghtOfCursor = cursor.getCount();
		for (int i = 0; i < lenghtOfCursor; i++) {
			ClassNameSectionBean classNameBean = new ClassNameSectionBean();
			classNameBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			classNameBean.setClassSectionName(cursor.getString(cursor.getColumnIndex("classsectionname")));
			classNameSectionBeans[i] = classNameBean;

			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return classNameSectionBeans;
	}

	public HomeWorkBean[] fetchFromHomeworkTable() {
		// Returns every homework row regardless of date. Each column is mapped back to the setter
		// matching the getter addHomeworkData read it from.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM HomeworkInfoTable";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		HomeWorkBean[] homeWorkBeans = new HomeWorkBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			HomeWorkBean homeWorkBean = null;
			try {
				homeWorkBean = new HomeWorkBean();
				homeWorkBean.setHomeWorkName(cursor.getString(cursor.getColumnIndex("name")));
				homeWorkBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				homeWorkBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
				homeWorkBean.setSubjectName(cursor.getString(cursor.getColumnIndex("subjName")));
				homeWorkBean.setAsignmentType(cursor.getString(cursor.getColumnIndex("assignmenttype")));
				homeWorkBean.setPath(cursor.getString(cursor.getColumnIndex("pathDownload")));
				homeWorkBean.setDeadLineDate(cursor.getString(cursor.getColumnIndex("deadlinedate")));
				homeWorkBean.setHomeworkFileName(cursor.getString(cursor.getColumnIndex("filename")));
				homeWorkBeans[i] = homeWorkBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return homeWorkBeans;
	}
	
	public HomeWorkBean[] fetchFromHomeworkTableNew(String dateposition) {
		// Exact text match on the date column, so dateposition must be in the same format
		// addHomeworkData stored. String.valueOf turns a null argument into the text "null", which
		// matches only a row whose stored date is that literal.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM HomeworkInfoTable where date=?";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(dateposition)});
		int lenghtOfCursor = cursor.getCount();
		HomeWorkBean[] homeWorkBeans = new HomeWorkBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			HomeWorkBean homeWorkBean = null;
			try {
				homeWorkBean = new HomeWorkBean();
				homeWorkBean.setHomeWorkName(cursor.getString(cursor.getColumnIndex("name")));
				homeWorkBean.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				homeWorkBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
				homeWorkBean.setSubjectName(cursor.getString(cursor.getColumnIndex("subjName")));
				homeWorkBean.setAsignmentType(cursor.getString(cursor.getColumnIndex("assignmenttype")));
				homeWorkBean.setPath(cursor.getString(cursor.getColumnIndex("pathDownload")));
				homeWorkBean.setDeadLineDate(cursor.getString(cursor.getColumnIndex("deadlinedate")));
				homeWorkBean.setHomeworkFileName(cursor.getString(cursor.getColumnIndex("filename")));
				homeWorkBeans[i] = homeWorkBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return homeWorkBeans;
	}

	public HomeWorkTypeBean[] fetchHomeWorkTypeName() {
		// Returns id/homeWorkTypeName pairs as HomeWorkTypeBean objects. The array is empty when
		// the table is.
		sqLiteDatabase = this.getReadableDatabase();
		String string = "select * from HomeWorkType";
		Cursor cursor = sqLiteDatabase.rawQuery(string, null);
		int legthOfCursor = cursor.getCount();
		HomeWorkTypeBean[] homeWorkTypeBeans = new HomeWorkTypeBean[legthOfCursor];
		cursor.moveToFirst();
		int lenghtOfCursor = cursor.getCount();
		for (int i = 0; i < lenghtOfCursor; i++) {
			HomeWorkTypeBean homeWorkTypeBean = new HomeWorkTypeBean();
			homeWorkTypeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			homeWorkTypeBean.setHomeWorkType(cursor.getString(cursor.getColumnIndex("homeWorkTypeName")));
			homeWorkTypeBeans[i] = homeWorkTypeBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return homeWorkTypeBeans;
	}
	
	public RemarksBean[] fetchRemarksData(String remarkType) {
		// "All" in any letter case, for example "ALL", returns every row. Any other value is bound
		// to remarkType=? and matched exactly and case-sensitively under SQLite's default
		// collation. A null remarkType throws at equalsIgnoreCase.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "";
		String[] selectionArgs = null;
		if(remarkType.equalsIgnoreCase("All")){
			selectQuery = "select  * from RemarksTable";
		}else{
			selectQuery = "select * from RemarksTable where remarkType=?";
			selectionArgs = new String[]{remarkType};
		}
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, selectionArgs);
		int lenghtOfCursor = cursor.getCount();
		RemarksBean[] remarksBeans = new RemarksBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < lenghtOfCursor; i++) {
			RemarksBean remarksBean = new RemarksBean();
			remarksBean.setCategory(cursor.getString(cursor.getColumnIndex("category")));
			remarksBean.setClassName(cursor.getString(cursor.getColumnIndex("classname")));
			remarksBean.setEnrollnmentNo(cursor.getString(cursor.getColumnIndex("enrollmentno")));
			remarksBean.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
			remarksBean.setRemarksDate(cursor.getString(cursor.getColumnIndex("remarkDate")));
			remarksBean.setRemarkType(cursor.getString(cursor.getColumnIndex("remarkType")));
			remarksBean.setSectionName(cursor.getString(cursor.getColumnIndex("sectionname")));
			remarksBean.setStudentName(cursor.getString(cursor.getColumnIndex("studentname")));
			remarksBeans[i] = remarksBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return remarksBeans;
    }
    public EventDataBean[] fetchFromEventTable(){
        // Reads every event and rewrites its date text on the way out. isHoliday and eventname are
        // copied unchanged.
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery1 = "SELECT  * FROM EventInfo";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, null);
        int lenghtOfCursor = cursor.getCount();
        EventDataBean[] eventDataBeans = new EventDataBean[lenghtOfCursor];
        cursor.moveToFirst();
        for (int i = 0; i < lenghtOfCursor; i++) {
            EventDataBean eventDataBean = new EventDataBean();
            String sDate  = cursor.getString(cursor.getColumnIndex("eventDate"));
        	// The stored date is passed through UtilityClass.SplitMyString and then formateNumber,
        	// so the split result must be empty or a decimal integer. For example, "07" becomes
        	// "7". Anything else makes parseInt throw NumberFormatException, which nothing here
        	// catches.
        	sDate = UtilityClass.SplitMyString(sDate);
			sDate = formateNumber(sDate);
        	eventDataBean.setEventdate(sDate);
            eventDataBean.setEventname(cursor.getString(cursor.getColumnIndex("eventname")));
            eventDataBean.setIsHoliday(cursor.getString(cursor.getColumnIndex("isHoliday")));
            eventDataBeans[i] = eventDataBean;
            cursor.moveToNext();
        }
        sqLiteDatabase.close();
        return eventDataBeans;
    }
    
    public BookTypeBean[] fetchBookType(){
        // Returns id/bookType pairs from bookTypeTable, in the order SQLite yields them.
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM bookTypeTable";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int lenghtOfCursor = cursor.getCount();
        BookTypeBean[] bookTypeBeans = new BookTypeBean[lenghtOfCursor];
        cursor.moveToFirst();
        for (int i = 0; i < lenghtOfCursor; i++) {
            BookTypeBean bookTypeBean = new BookTypeBean();
        	bookTypeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
        	bookTypeBean.setBookType(cursor.getString(cursor.getColumnIndex("bookType")));
        	bookTypeBeans[i] = bookTypeBean;
            cursor.moveToNext();
        }
        sqLiteDatabase.close();
        return bookTypeBeans;
    }
	public RemarksCategoryBean[] fetchFromRemarksCategory() {
		// SQL keywords are case-insensitive, so "SELECt" runs as SELECT. The same spelling in the
		// next few fetch methods behaves the same way.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECt * FROM RemarksCategory";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		RemarksCategoryBean[] remarksCategoryBeans = new RemarksCategoryBean[lenghtOfCursor];
		cursor.moveToFirst();
		int lenghtOfCursor1 = cursor.getCount();
		for (int count = 0; count < lenghtOfCursor1; count++) {
			RemarksCategoryBean remarksCategoryBean = new RemarksCategoryBean();
			remarksCategoryBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			remarksCategoryBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			remarksCategoryBeans[count] = remarksCategoryBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return remarksCategoryBeans;
	}
		
	public DailyRemarksBean[] fetchFromDailyRemarks() {
		// Returns DailyRemarksTable as id/name beans. An empty table gives an empty array.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECt * FROM DailyRemarksTable";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		DailyRemarksBean[] dailyRemarksBeans = new DailyRemarksBean[lenghtOfCursor];
		cursor.moveToFirst();
		
		for (int count = 0; count < lenghtOfCursor; count++) {
			DailyRemarksBean dailyRemarksBean = new DailyRemarksBean();
			dailyRemarksBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			dailyRemarksBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			dailyRemarksBeans[count] = dailyRemarksBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return dailyRemarksBeans;
	}
	
	public CommunicationDataBean[] fetchCommunicationData() {
		// Reads all 12 columns of communicationTable3, including the status and offLineStatus
		// values that updateCommunicationOffLineStatus may have changed since insert.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM communicationTable3";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		CommunicationDataBean[] communicationDataBeans = new CommunicationDataBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < lenghtOfCursor; i++) {
			CommunicationDataBean communicationDataBeans1 = new CommunicationDataBean();		
			communicationDataBeans1.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
			communicationDataBeans1.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			communicationDataBeans1.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			communicationDataBeans1.setDate(cursor.getString(cursor.getColumnIndex("date")));
			communicationDataBeans1.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
			communicationDataBeans1.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
			communicationDataBeans1.setCommunicationTeacherId(cursor.getString(cursor.getColumnIndex("communicationTeacherId")));
			communicationDataBeans1.setCommunicationId(cursor.getString(cursor.getColumnIndex("communicationId")));
			communicationDataBeans1.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			communicationDataBeans1.setOffLineStatus(cursor.getString(cursor.getColumnIndex("offLineStatus")));
			communicationDataBeans1.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
			communicationDataBeans1.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));
			communicationDataBeans[i] = communicationDataBeans1;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return communicationDataBeans;
	}
	
	public CommunicationOutboxDataBean[] fetchCommunicationOutboxData() {
		// Reads back the nine outbox columns written by addCommunicationOutboxDetail, reMessage
		// among them.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM communicationOutboxTable2";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		CommunicationOutboxDataBean[] communicationOutboxDataBeans = new CommunicationOutboxDataBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < lenghtOfCursor; i++) {
			CommunicationOutboxDataBean communicationOutboxDataBeans1 = new CommunicationOutboxDataBean();		
			communicationOutboxDataBeans1.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
			communicationOutboxDataBeans1.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
			communicationOutboxDataBeans1.setMessage(cursor.getString(cursor.getColumnIndex("message")));
			communicationOutboxDataBeans1.setDate(cursor.getString(cursor.getColumnIndex("date")));
			communicationOutboxDataBeans1.setCreationDate(cursor.getString(cursor.getColumnIndex("creationDate")));
			communicationOutboxDataBeans1.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
			communicationOutboxDataBeans1.setReMessage(cursor.getString(cursor.getColumnIndex("reMessage")));
			communicationOutboxDataBeans1.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
			communicationOutboxDataBeans1.setFilepath(cursor.getString(cursor.getColumnIndex("filepath")));
			communicationOutboxDataBeans[i] = communicationOutboxDataBeans1;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return communicationOutboxDataBeans;
	}
	
	public CommunicationTypeBean[] fetchFromCommunicationType() {
		// Returns communication types as id/name beans.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECt * FROM CommunicationTypeTable";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		CommunicationTypeBean[] communicationTypeBeans = new CommunicationTypeBean[lenghtOfCursor];
		cursor.moveToFirst();
		
		for (int count = 0; count < lenghtOfCursor; count++) {
			CommunicationTypeBean communicationTypeBean = new CommunicationTypeBean();
			communicationTypeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			communicationTypeBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			communicationTypeBeans[count] = communicationTypeBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return communicationTypeBeans;
	}
	public TeachersNameBean[] fetchFromTeachersName() {
		// Returns teachers with id, name and code. Name and code go through setTeacherName and
		// setTeacherCode.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECt * FROM TeachersNameTable";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		TeachersNameBean[] teacherNameBeans = new TeachersNameBean[lenghtOfCursor];
		cursor.moveToFirst();	
		for (int count = 0; count < lenghtOfCursor; count++) {
			TeachersNameBean teacherNameBean = new TeachersNameBean();
			teacherNameBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			teacherNameBean.setTeacherName(cursor.getString(cursor.getColumnIndex("name")));
			teacherNameBean.setTeacherCode(cursor.getString(cursor.getColumnIndex("code")));
			teacherNameBeans[count] = teacherNameBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return teacherNameBeans;
	}
	public StudentLeavesBean[] fetchFromStudentLeaveInfoTable() {
		// Builds StudentLeavesBean objects from the 11 Studentleaves columns. Their status_array
		// fields are left unset; those come from fetchFromLeaveStatusInfoTable.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM Studentleaves";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		StudentLeavesBean[] studentLeaveBeans = new StudentLeavesBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			StudentLeavesBean studentLeaveBean = null;
			try {
				studentLeaveBean = new StudentLeavesBean();
				studentLeaveBean.setId(cursor.getString(cursor.getColumnIndex("id")));
				studentLeaveBean.setStatusname(cursor.getString(cursor.getColumnIndex("statusname")));
				studentLeaveBean.setReason(cursor.getString(cursor.getColumnIndex("reason")));
				studentLeaveBean.setApprove_reject_on(cursor.getString(cursor.getColumnIndex("approve_reject_on")));
				studentLeaveBean.setApprove_reject_remarks(cursor.getString(cursor.getColumnIndex("approve_reject_remarks")));
				studentLeaveBean.setApprove_reject_by(cursor.getString(cursor.getColumnIndex("approve_reject_by")));
				studentLeaveBean.setClassname(cursor.getString(cursor.getColumnIndex("classname")));
				studentLeaveBean.setFromdate(cursor.getString(cursor.getColumnIndex("fromdate")));
				studentLeaveBean.setSectionname(cursor.getString(cursor.getColumnIndex("sectionname")));
				studentLeaveBean.setTodate(cursor.getString(cursor.getColumnIndex("todate")));
				studentLeaveBean.setStudentname(cursor.getString(cursor.getColumnIndex("studentname")));
				studentLeaveBeans[i] = studentLeaveBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return studentLeaveBeans;
	}

	public TchLeavesBean[] fetchFromEmployeeLeaveInfoTable() {
		// Reads the teacher's own leaves. The remarks column goes into setRemark.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM Employeeleaves";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		TchLeavesBean[] studentLeaveBeans = new TchLeavesBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			TchLeavesBean studentLeaveBean = null;
			try {
				studentLeaveBean = new TchLeavesBean();
				studentLeaveBean.setId(cursor.getString(cursor.getColumnIndex("id")));
				studentLeaveBean.setCreation_date_time(cursor.getString(cursor.getColumnIndex("creation_date_time")));
				studentLeaveBean.setReason(cursor.getString(cursor.getColumnIndex("reason")));
				studentLeaveBean.setApproval_name(cursor.getString(cursor.getColumnIndex("approval_name")));
				studentLeaveBean.setStatus(cursor.getString(cursor.getColumnIndex("status")));
				studentLeaveBean.setEmployee_code(cursor.getString(cursor.getColumnIndex("employee_code")));
				studentLeaveBean.setEmployee_name(cursor.getString(cursor.getColumnIndex("employee_name")));
				studentLeaveBean.setFromdate(cursor.getString(cursor.getColumnIndex("fromdate")));
				studentLeaveBean.setTodate(cursor.getString(cursor.getColumnIndex("todate")));
				studentLeaveBean.setRemark(cursor.getString(cursor.getColumnIndex("remarks")));
				studentLeaveBeans[i] = studentLeaveBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return studentLeaveBeans;
	}

    public TchLeavesBean[] fetchFromEmployeeTeamLeaveInfoTable() {
        // Same mapping as fetchFromEmployeeLeaveInfoTable, but over EmployeeTeamleaves.
        sqLiteDatabase = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM EmployeeTeamleaves";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        int lenghtOfCursor = cursor.getCount();
        TchLeavesBean[] studentLeaveBeans = new TchLeavesBean[lenghtOfCursor];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            TchLeavesBean studentLeaveBean = null;
            try {
                studentLeaveBean = new TchLeavesBean();
                studentLeaveBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                studentLeaveBean.setCreation_date_time(cursor.getString(cursor.getColumnIndex("creation_date_time")));
                studentLeaveBean.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                studentLeaveBean.setApproval_name(cursor.getString(cursor.getColumnIndex("approval_name")));
                studentLeaveBean.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                studentLeaveBean.setEmployee_code(cursor.getString(cursor.getColumnIndex("employee_code")));
                studentLeaveBean.setEmployee_name(cursor.getString(cursor.getColumnIndex("employee_name")));
                studentLeaveBean.setFromdate(cursor.getString(cursor.getColumnIndex("fromdate")));
                studentLeaveBean.setTodate(cursor.getString(cursor.getColumnIndex("todate")));
                studentLeaveBean.setRemark(cursor.getString(cursor.getColumnIndex("remarks")));
                studentLeaveBeans[i] = studentLeaveBean;
                cursor.moveToNext();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        sqLiteDatabase.close();
        return studentLeaveBeans;
    }

	public StudentLeavesBean[] fetchFromLeaveStatusInfoTable() {
		// Fills only the status_array id and name of each StudentLeavesBean. The other fields stay
		// at their defaults.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM LeaveStatusInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		StudentLeavesBean[] studentLeaveBeans = new StudentLeavesBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			StudentLeavesBean studentLeaveBean = null;
			try {
				studentLeaveBean = new StudentLeavesBean();
				studentLeaveBean.setStatus_array_Id(cursor.getString(cursor.getColumnIndex("id")));	
				studentLeaveBean.setStatus_array_Name(cursor.getString(cursor.getColumnIndex("name")));
				studentLeaveBeans[i] = studentLeaveBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return studentLeaveBeans;
	}
	public SchoolNewsBean[] fetchFromSchoolNewsInfoTable() {
		// Returns every news row with all six fields.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM SchoolNewsInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		SchoolNewsBean[] schoolnewsBeans = new SchoolNewsBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			SchoolNewsBean schoolnewsBean = null;
			try {
				schoolnewsBean = new SchoolNewsBean();
				schoolnewsBean.setNewsId(cursor.getString(cursor.getColumnIndex("newsId")));
				schoolnewsBean.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
				schoolnewsBean.setNewsFilePath(cursor.getString(cursor.getColumnIndex("newsFilePath")));
				schoolnewsBean.setNewsDescription(cursor.getString(cursor.getColumnIndex("newsDescription")));
				schoolnewsBean.setNewsSubject(cursor.getString(cursor.getColumnIndex("newsSubject")));
				schoolnewsBean.setNewsFileName(cursor.getString(cursor.getColumnIndex("newsFileName")));
				schoolnewsBeans[i] = schoolnewsBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		
		return schoolnewsBeans;
	}
	public List<CommunicationMultiSelectionBean> fetchFromMultiComm() {
		// Returns a LinkedList, not an array. An empty table gives an empty list, never null.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery1 = "SELECT * FROM Multicomm";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, null);
		List<CommunicationMultiSelectionBean> beans = new LinkedList<CommunicationMultiSelectionBean>();
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CommunicationMultiSelectionBean communicationMultiSelectionBean = new CommunicationMultiSelectionBean();
			communicationMultiSelectionBean.setCommunicationStudentId(cursor.getString(cursor.getColumnIndex("id")));
			communicationMultiSelectionBean.setCommunicationStudentName(cursor.getString(cursor.getColumnIndex("name")));
			beans.add(communicationMultiSelectionBean);
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return beans;
	}
	
	public ArrayList<AttendanceStatusBean> fetchFromAttandanceStatus() {
		// Returns an ArrayList in the order SQLite yields the rows. An empty table gives an empty
		// list.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery1 = "SELECT * FROM AttandanceStatus";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, null);
		ArrayList<AttendanceStatusBean> beans = new ArrayList<AttendanceStatusBean>();
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			AttendanceStatusBean attendanceStatusBean = new AttendanceStatusBean();
			attendanceStatusBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			attendanceStatusBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			attendanceStatusBean.setShortName(cursor.getString(cursor.getColumnIndex("shortname")));
			attendanceStatusBean.setTypeid(cursor.getString(cursor.getColumnIndex("typeid")));
			beans.add(attendanceStatusBean);
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return beans;
	}

	public TeacherObservationBean[] fetchFromObservationInfoTable() {
		// Returns inspection date, type and who inspected for each observation row.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM ObservationInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		TeacherObservationBean[] observationBeans = new TeacherObservationBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			TeacherObservationBean observationBean = null;
			try {
				observationBean = new TeacherObservationBean();
				observationBean.setInspectionDate(cursor.getString(cursor.getColumnIndex("inspectionDate")));
				observationBean.setInspectionType(cursor.getString(cursor.getColumnIndex("inspectionType")));
				observationBean.setInspectionBy(cursor.getString(cursor.getColumnIndex("inspectionBy")));
				observationBeans[i] = observationBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return observationBeans;
	}
	
	public LibraryBean[] fetchBookTypeRemaining(String selectQuery, String[] bookName) {
		// The caller supplies the whole SQL and its bound arguments. The number of ? placeholders
		// must equal bookName's length, or bookName must be null when there are none. Result rows
		// must expose bookName, dueDate, issueDate and returnDate, because getColumnIndex returns
		// -1 for a missing name and getString then throws.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery1 = selectQuery;
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery1, bookName);
		int lenghtOfCursor = cursor.getCount();
		LibraryBean[] bookTypeDataRemainings = new LibraryBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			LibraryBean bookTypeDataRemaining = new LibraryBean();
			bookTypeDataRemaining.setBookname(cursor.getString(cursor.getColumnIndex("bookName")));
			bookTypeDataRemaining.setDueDate(cursor.getString(cursor.getColumnIndex("dueDate")));
			bookTypeDataRemaining.setIssueDate(cursor.getString(cursor.getColumnIndex("issueDate")));
			bookTypeDataRemaining.setReturnDate(cursor.getString(cursor.getColumnIndex("returnDate")));
			bookTypeDataRemainings[i] = bookTypeDataRemaining;
			cursor.moveToNext();
		}
		return bookTypeDataRemainings;
	}
	
	public DownloasDataBean[] fetchFromDownloadDataInfoTable() {
		// Returns all seven download fields per row, webUrl included.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM DownloadDataInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		DownloasDataBean[] downloadDataBeans = new DownloasDataBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			DownloasDataBean downloadDataBean = null;
			try {
				downloadDataBean = new DownloasDataBean();
				downloadDataBean.setDownloadId(cursor.getString(cursor.getColumnIndex("downloadId")));
				downloadDataBean.setDownloadDesc(cursor.getString(cursor.getColumnIndex("downloadDesc")));
				downloadDataBean.setDownloadCategories(cursor.getString(cursor.getColumnIndex("downloadCategories")));
				downloadDataBean.setDownloadName(cursor.getString(cursor.getColumnIndex("downloadName")));
				downloadDataBean.setDownloadPath(cursor.getString(cursor.getColumnIndex("downloadPath")));
				downloadDataBean.setDownloadDate(cursor.getString(cursor.getColumnIndex("downloadDate")));
				downloadDataBean.setWebUrl(cursor.getString(cursor.getColumnIndex("webUrl")));				
				downloadDataBeans[i] = downloadDataBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return downloadDataBeans;
	}
	
	public CircularBean[] fetchFromCircularTable() {
		// Returns each circular's id, date, name, description, path and file name.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM CircularInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		CircularBean[] circularBeansArra = new CircularBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			CircularBean circularBean = new CircularBean();
			circularBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			circularBean.setDate(cursor.getString(cursor.getColumnIndex("date")));
			circularBean.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
			circularBean.setPath(cursor.getString(cursor.getColumnIndex("path")));
			circularBean.setCircularFileName(cursor.getString(cursor.getColumnIndex("filename")));
			circularBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			circularBeansArra[i] = circularBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return circularBeansArra;
	}
	public HomeIconeBean[] fetchFromTeacherHomeIconeInfoTable() {
		// Returns the icon key, name and visibility text for each row, exactly as stored.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM HomeIconeInfo";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		int lenghtOfCursor = cursor.getCount();
		HomeIconeBean[] homeiconeBeans = new HomeIconeBean[lenghtOfCursor];
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			HomeIconeBean homeiconeBean = null;
			try {
				homeiconeBean = new HomeIconeBean();
				homeiconeBean.setIconeKey(cursor.getString(cursor.getColumnIndex("iconeKey")));
				homeiconeBean.setIconeName(cursor.getString(cursor.getColumnIndex("iconeName")));
				homeiconeBean.setIconevisibility(cursor.getString(cursor.getColumnIndex("iconeVisibility")));		
				homeiconeBeans[i] = homeiconeBean;
				cursor.moveToNext();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return homeiconeBeans;
	}
	public String formateNumber(String strTemp) {
		// Removes leading zeros by parsing and printing the number again. For example, "007"
		// becomes 7 and then "7", "-05" becomes "-5", and "" is returned unchanged. A null
		// argument throws at isEmpty. Non-digits or values beyond int range throw
		// NumberFormatException. Each successful call also prints a blank line to standard output.
		if (strTemp.isEmpty()) {
			return strTemp;
		}
		int iTemp = Integer.parseInt(strTemp);
		strTemp = Integer.toString(iTemp);
		System.out.println();
		return strTemp;
	}

	/**
	 *******************************************************************************
	 * updating  related data
	 */
	
	public void updateLoginTable(String devRegId) {
		// There is no WHERE clause, so devRegid is overwritten on every LoginTeacher row. On an
		// empty table nothing changes and no row is created, so addLoginCredential must have run
		// first.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("devRegid", devRegId);
		sqLiteDatabase.update("LoginTeacher", contentValues, null, null);
		sqLiteDatabase.close();
	}
	
	
	public void updateLoginTableChangePwd(String changeLoginPwd) {
		// Like updateLoginTable, this rewrites loginpass on every row and does nothing on an empty
		// table. The next fetchLoginCredential returns the new value.
		sqLiteDatabase = this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("loginpass", changeLoginPwd);
		sqLiteDatabase.update("LoginTeacher", contentValues, null, null);
		sqLiteDatabase.close();
	}
	
	 public void updateCommunicationOffLineStatus(CommunicationDataBean databean){
		 // Changes only status and offLineStatus, on every communicationTable3 row whose
		 // communicationTeacherId equals the bean's. If no row matches, nothing changes. Writing
		 // offLineStatus "2" makes CommunicationDataIsEmpty return true while that row remains.
		 sqLiteDatabase = this.getWritableDatabase();
		 contentValues = new ContentValues();
		 	contentValues.put("status", databean.getStatus());
		 	contentValues.put("offLineStatus", databean.getOffLineStatus());
	        sqLiteDatabase.update("communicationTable3", contentValues, "communicationTeacherId = ?", new String[] { String.valueOf(databean.getCommunicationTeacherId()) });
	        sqLiteDatabase.close();
	    }
	 
	 public Boolean CommunicationDataIsEmpty() {
		// Returns true when at least one communicationTable3 row has offLineStatus exactly "2",
		// and false otherwise, including for an empty table. For example, three rows where two
		// hold "2" give a count of 2 and return true. A row with NULL offLineStatus throws at
		// equals.
		sqLiteDatabase = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM communicationTable3";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
		Boolean status;
		int offLineCount = 0;
		int lenghtOfCursor = cursor.getCount();
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			if (cursor.getString(cursor.getColumnIndex("offLineStatus")).equals("2"))
				offLineCount++;
			cursor.moveToNext();
		}
		// Both branches close the database before returning. Only the boolean differs.
		if(offLineCount>0){
			sqLiteDatabase.close();
			
			status=true;
		}else {
			sqLiteDatabase.close();
			status=false;		
		}
		return status;
	}

	



}
