package com.sybetix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.sybetix.beanclassesbusattendance.BusRoutesBean;
import com.sybetix.beanclassesbusattendance.BusStopInfoBean;
import com.sybetix.beanclassesbusattendance.PickupDropBean;
import com.sybetix.beanclassesbusattendance.StudentAttStatusListBean;
import com.sybetix.beanclassesbusattendance.StudentListBean;
import com.sybetix.beanclassesbusattendance.TeacherInfoBean;
import com.sybetix.beanclassesbusattendance.VehicleInfoBean;
import com.belbevo.beanclasses.LoginCredentials;

import java.util.ArrayList;

/********************************************************************************************** 
 * Class used as handler for the database operation
 ***********************************************************************************************/

public class SybeTixDBhandler extends SQLiteOpenHelper
{
	/***********************************************************************************
	 *  The name of the local database*/
	
	private static final String DATABASE_NAME = "tsmBusAttDataBase"; 
	
	/**********************************************************************************
	 *  The version number.
	 */
	private static final int DATABASE_VERSION = 20;
	
	/*************************************************************************************
	 *  The sql query to create the table LoginInfo.
	 */
	private final static String createTableLogin = "CREATE TABLE LoginInfo(logingName text, loginpass text, devRegid text)";
	
	/*************************************************************************************
	 *  The sql query to create the table TeacherInfo.
	 */
	private final static String createTableTeacherInfo = "CREATE TABLE TeacherInfo(employeeid text, address text,employeename text, employeeimage text,mobileNo text, emailid text, roureId text, routeName text, vechicleId text, vechicleName text)";
	
	/*************************************************************************************
	 *  The sql query to create the table BusRouteNew.
	 */
	private final static String createTableBusRoute = "CREATE TABLE BusRouteNew(routeId text, routeName text)";
	
	/*********************************************************************************
	 *  The sql query to create the table VehicleInfo.
	 */
	private final static String createTableVehicleInfo = "CREATE TABLE VehicleInfo(vehicleId text, vehicleRegNo text)";
	
	/***************************************************************************
	 *  The sql query to create the table BusStopInfo.
	 */
	private final static String createTableBusStop = "CREATE TABLE BusStopInfo(busStopId text, busStopName text, busStopTime text, busStopStudent text)";
	
	/******************************************************************
	 *  The sql query to create the table PickupDropInfo.
	 */
	private final static String createTablePickupDrop = "CREATE TABLE PickupDropInfo(pickupDropVal text, routeAttId text, uId text, tripStartEndStatus text)";
	
	/****************************************************************************
	 *  The sql query to create the table StdAttStatusInfo.
	 */
	private final static String createTableStudentAttStatus = "CREATE TABLE StdAttStatusInfo(stdRouteAttId text, statusId text)";
	
	/**************************************************************************
	 *  The context
	 */
	Context context;
	
	/**************************************************************************
	 *  The SQLiteDatabase
	 */
	SQLiteDatabase sqLiteDatabase;
	
	/**************************************************************************
	 *  The ContentValues.
	 */
	ContentValues contentValues;
	
	/**************************************************************************
	 *  Constructor
	 * @param context The context object
	 */
	public SybeTixDBhandler(Context context) 
	{
		// Raising DATABASE_VERSION makes the helper call onUpgrade on existing installs, which
		// drops and recreates every table, so all stored login, route, stop and attendance rows
		// are lost.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}
	
	/***************************************************************************
	 * Creates the tables of the local database
	 * @param   db  the SQLiteDatabase object name
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{

		/**    LoginInfo*/
			db.execSQL(createTableLogin);
		/**    TeacherInfo*/
			db.execSQL(createTableTeacherInfo);
		/**    BusRouteNew*/	
			db.execSQL(createTableBusRoute);
		/**    VehicleInfo*/	
			db.execSQL(createTableVehicleInfo);
		/**    BusStopInfo*/	
			db.execSQL(createTableBusStop);
		/**    PickupDropInfo*/	
			db.execSQL(createTablePickupDrop);
		/**    StdAttStatusInfo*/	
			db.execSQL(createTableStudentAttStatus);

	}
	
	/***************************************************************************
	 * overridden for upgrading the database.
	 * @param db the SQLiteDatabase object name
	 * @param oldVersion the database's old version
	 * @param newVersion the database's new version
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		/*** The drop queries to destroy the tables*/
		db.execSQL("DROP TABLE IF EXISTS LoginInfo");
		// Every upgrade, whatever oldVersion is, wipes all seven tables before onCreate rebuilds
		// them. A table added to onCreate must also be dropped here, or the next upgrade fails on
		// its CREATE TABLE because the table already exists.
		db.execSQL("DROP TABLE IF EXISTS TeacherInfo");
		db.execSQL("DROP TABLE IF EXISTS BusRouteNew");
		db.execSQL("DROP TABLE IF EXISTS VehicleInfo");
		db.execSQL("DROP TABLE IF EXISTS BusStopInfo");
		db.execSQL("DROP TABLE IF EXISTS PickupDropInfo");
		db.execSQL("DROP TABLE IF EXISTS StdAttStatusInfo");
		/*** The OnCreate() function is called to create the tables again*/
		onCreate(db);
	}
/**********************************************************************
* Sets LoginInfo Table in database 
* @param loginCredentialsVar  bean class object
*/	
public void addLoginCredential(LoginCredentials loginCredentialsVar)
{
	// Each method opens the database through the helper and closes it before returning;
	// sqLiteDatabase and contentValues are fields shared by all methods and reassigned on every
	// call.
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	loginCredentialsVar.getuName();
	contentValues.put("logingName", loginCredentialsVar.getuName());
	contentValues.put("loginpass", loginCredentialsVar.getuPass());
	contentValues.put("devRegid", loginCredentialsVar.getDevRegId());
	sqLiteDatabase.insert("LoginInfo",null,contentValues);
	sqLiteDatabase.close();
}


/************************************************************************
* Sets TeacherInfo Table in database 
* @param teacherInfoBeanVar Bean class variable
*/	
public void addTeacherInfo(TeacherInfoBean teacherInfoBeanVar)
{
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	// Keys must match the column names in createTableTeacherInfo exactly, including roureId and
	// vechicleId; an unknown column makes insert fail and return -1 without throwing.
	contentValues.put("employeeid", teacherInfoBeanVar.getEmployeeid());
	contentValues.put("address", teacherInfoBeanVar.getAddress());
	contentValues.put("employeename", teacherInfoBeanVar.getEmployeeName());
	contentValues.put("employeeimage", teacherInfoBeanVar.getImagePath());
	contentValues.put("mobileNo", teacherInfoBeanVar.getMobileNo());
	contentValues.put("emailid", teacherInfoBeanVar.getEmailID());
	contentValues.put("roureId", teacherInfoBeanVar.getRouteId());
	contentValues.put("routeName", teacherInfoBeanVar.getRouteName());
	contentValues.put("vechicleId", teacherInfoBeanVar.getVechicaleId());
	contentValues.put("vechicleName", teacherInfoBeanVar.getVechicaleName());
	sqLiteDatabase.insert("TeacherInfo", null, contentValues);
	sqLiteDatabase.close();
	
}

/***********************************************************************
* Sets BusRouteNew Table in database 
* @param busRouteBeanArryVar array of bean class variables
*/	

public void addBusRoutes(BusRoutesBean []busRouteBeanArryVar)
{
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	BusRoutesBean busRouteBeanVar=new BusRoutesBean();
	for (int i = 0; i <busRouteBeanArryVar.length; i++) 
	{
		busRouteBeanVar=busRouteBeanArryVar[i];
		// One ContentValues is reused for every row and each put overwrites the previous row's
		// value, so every key must be put on every pass or a value from an earlier row would be
		// inserted again.
		contentValues.put("routeId", busRouteBeanVar.getRootId());
		contentValues.put("routeName", busRouteBeanVar.getRootName());
		sqLiteDatabase.insert("BusRouteNew", null, contentValues);
	}
	sqLiteDatabase.close();
	
}

/********************************************************************
* Sets VehicleInfo Table in database 
* @param vehicleBeanArryVar  array of bean class variables
*/	

public void addVehicleInfo(VehicleInfoBean []vehicleBeanArryVar)
{
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	VehicleInfoBean vehicleBeanVar=new VehicleInfoBean();
	for(int i=0;i<vehicleBeanArryVar.length;i++)
	{
		vehicleBeanVar=vehicleBeanArryVar[i];
		// Same reuse rule as in addBusRoutes: both keys are put on each pass.
		contentValues.put("vehicleId", vehicleBeanVar.getVehicleId());
		contentValues.put("vehicleRegNo", vehicleBeanVar.getVehicleRegNo());
		sqLiteDatabase.insert("VehicleInfo", null, contentValues);
	}
	sqLiteDatabase.close();
	
}

/*************************************************************************
* Sets BusStopInfo Table in database 
* @param busStopInfoBeanArryVar  array of bean class variables
*/	
public void addBusStopInfo(BusStopInfoBean []busStopInfoBeanArryVar)
{
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	BusStopInfoBean busStopInfoBeanVar=new BusStopInfoBean();
	for(int i=0;i<busStopInfoBeanArryVar.length;i++)
	{
		busStopInfoBeanVar=busStopInfoBeanArryVar[i];
		// Same reuse rule: all four keys are put on each pass.
		contentValues.put("busStopId", busStopInfoBeanVar.getBusStopId());
		contentValues.put("busStopName", busStopInfoBeanVar.getBusStopName());
		contentValues.put("busStopTime", busStopInfoBeanVar.getBusStopTime());
		contentValues.put("busStopStudent", busStopInfoBeanVar.getBusStopStudent());
		sqLiteDatabase.insert("BusStopInfo", null, contentValues);
	}
	sqLiteDatabase.close();
	
}

/*************************************************************************
* Sets PickupDropInfo Table in database 
* @param  pickupDropBeanVar  bean class variable
*/	
public void addPickupDropInfo(PickupDropBean pickupDropBeanVar)
{
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	contentValues.put("pickupDropVal", pickupDropBeanVar.getPickupDropVal());
	contentValues.put("routeAttId", pickupDropBeanVar.getRouteAttId());
	contentValues.put("uId", pickupDropBeanVar.getuId());
	contentValues.put("tripStartEndStatus", pickupDropBeanVar.getTripStartEndStatus());
	sqLiteDatabase.insert("PickupDropInfo", null, contentValues);
	sqLiteDatabase.close();
	
}
/*****************************************************************************
* Sets StdAttStatusInfo Table in database 
* @param  stdAttStatusBeanArry  array of bean class variables
*/	
public void addStudentAttStatusInfo(StudentAttStatusListBean []stdAttStatusBeanArry)
{
	sqLiteDatabase=getWritableDatabase();
	contentValues=new ContentValues();
	StudentAttStatusListBean stdAttStatusBeanVar=new StudentAttStatusListBean();
	
	for(int i=0;i<stdAttStatusBeanArry.length;i++)
	{
		stdAttStatusBeanVar=stdAttStatusBeanArry[i];
		// Same reuse rule: both keys are put on each pass.
		contentValues.put("stdRouteAttId", stdAttStatusBeanVar.getStudentRouteAttId());
		contentValues.put("statusId", stdAttStatusBeanVar.getStatusId());
		sqLiteDatabase.insert("StdAttStatusInfo", null, contentValues);
	}
	sqLiteDatabase.close();
	
}

/*************************************************************************
* Gets LoginInfo Tables Content from database 
* @return LoginCredentials bean class variable
*/	

public LoginCredentials fetchLoginCredential()
{
	LoginCredentials loginCredentialsVar=null;
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="select * from LoginInfo";
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
	// On an empty table the loop body never runs and null is returned. With several rows each one
	// replaces the bean, so the last row read is the one returned.
	cursor.moveToFirst();
	for(int i=0;i<cursor.getCount();i++)
	{
		loginCredentialsVar=new LoginCredentials();
		loginCredentialsVar.setuName(cursor.getString(cursor.getColumnIndex("logingName")));
		loginCredentialsVar.setuPass(cursor.getString(cursor.getColumnIndex("loginpass")));
		loginCredentialsVar.setDevRegId(cursor.getString(cursor.getColumnIndex("devRegid")));
		cursor.moveToNext();
	}
	sqLiteDatabase.close();
	return loginCredentialsVar;
}

/*************************************************************************************
* Gets TeacherInfo Table's value in one object from database 
* @return TeacherInfoBean  bean class variable
*/	

public TeacherInfoBean fetchTeachersInfo()
{
	TeacherInfoBean teacherInfoBeanVar=null;
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="select * from TeacherInfo";
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
	// As with LoginInfo: null when TeacherInfo is empty, otherwise the last row read.
	cursor.moveToFirst();
	cursor.getCount();
	for(int i=0;i<cursor.getCount();i++)
	{
		teacherInfoBeanVar=new TeacherInfoBean();
		teacherInfoBeanVar.setAddress(cursor.getString(cursor.getColumnIndex("address")));
		teacherInfoBeanVar.setEmployeeid(cursor.getString(cursor.getColumnIndex("employeeid")));
		teacherInfoBeanVar.setEmployeeName(cursor.getString(cursor.getColumnIndex("employeename")));
		teacherInfoBeanVar.setImagePath(cursor.getString(cursor.getColumnIndex("employeeimage")));
		teacherInfoBeanVar.setEmailID(cursor.getString(cursor.getColumnIndex("emailid")));
		teacherInfoBeanVar.setMobileNo(cursor.getString(cursor.getColumnIndex("mobileNo")));
		// Reads use the same column spellings as the insert; getColumnIndex returns -1 for an
		// unknown name.
		teacherInfoBeanVar.setRouteId(cursor.getString(cursor.getColumnIndex("roureId")));
		teacherInfoBeanVar.setRouteName(cursor.getString(cursor.getColumnIndex("routeName")));
		teacherInfoBeanVar.setVechicaleId(cursor.getString(cursor.getColumnIndex("vechicleId")));
		teacherInfoBeanVar.setVechicaleName(cursor.getString(cursor.getColumnIndex("vechicleName")));
		
		cursor.moveToNext();
	}
	sqLiteDatabase.close();
	return teacherInfoBeanVar;
}

	
/*********************************************************************
* Gets BusRouteNew Table Content from database 
* @return BusRoutesBean[]  array of bean class variable
*/			
	public BusRoutesBean[] fetchBusRoutes()
		{
			sqLiteDatabase=getReadableDatabase();
			String selectQuery="select * from BusRouteNew";
			Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
			// The array is sized to the row count before reading, so an empty table gives a
			// zero-length array, never null.
			BusRoutesBean[] busRouteBeanArry=new BusRoutesBean[cursor.getCount()];
			cursor.moveToFirst();
				for(int i=0;i<cursor.getCount();i++)
				{
					try
					{
							BusRoutesBean busRouteBeanVar=new BusRoutesBean();
							busRouteBeanVar.setRootId(cursor.getString(cursor.getColumnIndex("routeId")));
							busRouteBeanVar.setRootName(cursor.getString(cursor.getColumnIndex("routeName")));
							
							busRouteBeanArry[i]=busRouteBeanVar;
							
							cursor.moveToNext();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			
			sqLiteDatabase.close();
			return busRouteBeanArry;
		}			
	
/*****************************************************************************
* Gets VehicleInfo Table Content from database 
* @return VehicleInfoBean[]  array of bean class variable
*/			
	public VehicleInfoBean[] fetchVehicleInfo()
	{
		sqLiteDatabase=getReadableDatabase();
		String selectQuery="select * from VehicleInfo";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		// Sized to the row count; an empty table gives a zero-length array.
		VehicleInfoBean[] vehicleInfoBeanArry=new VehicleInfoBean[cursor.getCount()];
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			try
			{
				VehicleInfoBean vehicleinfoBeanVar=new VehicleInfoBean();
				vehicleinfoBeanVar.setVehicleId(cursor.getString(cursor.getColumnIndex("vehicleId")));
				vehicleinfoBeanVar.setVehicleRegNo(cursor.getString(cursor.getColumnIndex("vehicleRegNo")));
				
				vehicleInfoBeanArry[i]=vehicleinfoBeanVar;
				cursor.moveToNext();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		sqLiteDatabase.close();
		return vehicleInfoBeanArry;
	}			

/****************************************************************************
* Gets BusStopInfo Table Content from database 
* @return BusStopInfoBean[]  array of bean class variable
*/			
public BusStopInfoBean[] fetchBusStopInfo()
{
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="select * from BusStopInfo";
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
	// Sized to the row count; an empty table gives a zero-length array.
	BusStopInfoBean[] busStopInfoBeanArry=new BusStopInfoBean[cursor.getCount()];
	cursor.moveToFirst();
	for(int i=0;i<cursor.getCount();i++)
	{
		try
		{
			BusStopInfoBean busStopinfoBeanVar=new BusStopInfoBean();
			busStopinfoBeanVar.setBusStopId(cursor.getString(cursor.getColumnIndex("busStopId")));
			busStopinfoBeanVar.setBusStopName(cursor.getString(cursor.getColumnIndex("busStopName")));
			busStopinfoBeanVar.setBusStopTime(cursor.getString(cursor.getColumnIndex("busStopTime")));
			busStopinfoBeanVar.setBusStopStudent(cursor.getString(cursor.getColumnIndex("busStopStudent")));
			
			busStopInfoBeanArry[i]=busStopinfoBeanVar;
			cursor.moveToNext();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	sqLiteDatabase.close();
	return busStopInfoBeanArry;
}	

/*************************************************************************************
* Gets BusStopInfo Table Content in arraylist format from database 
* @return ArrayList<BusStopInfoBean>  ArrayList of bean class variable
*/			
public ArrayList<BusStopInfoBean> fetchBusStopInfoArrayList()
{
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="select * from BusStopInfo";
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
	/**  The count*/
	cursor.getCount();
	ArrayList<BusStopInfoBean> busStopInfoBeanArry=new ArrayList<BusStopInfoBean>();
	cursor.moveToFirst();
	for(int i=0;i<cursor.getCount();i++)
	{
		try
		{
			BusStopInfoBean busStopinfoBeanVar=new BusStopInfoBean();
			busStopinfoBeanVar.setBusStopId(cursor.getString(cursor.getColumnIndex("busStopId")));
			busStopinfoBeanVar.setBusStopName(cursor.getString(cursor.getColumnIndex("busStopName")));
			busStopinfoBeanVar.setBusStopTime(cursor.getString(cursor.getColumnIndex("busStopTime")));
			busStopinfoBeanVar.setBusStopStudent(cursor.getString(cursor.getColumnIndex("busStopStudent")));
			// add(i, ...) appends, since i equals the list size after each row read so far.
			busStopInfoBeanArry.add(i,busStopinfoBeanVar);
			cursor.moveToNext();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	sqLiteDatabase.close();
	return busStopInfoBeanArry;
}

/***********************************************************************************************
* Gets all students details as per the particular bus stop in object format by bus stop id from database 
* @return StudentListBean object
*/			
public StudentListBean fetchStudentInfoFromBusStop(String stopId)
{
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="SELECT  * FROM BusStopInfo where busStopId=?";
	// String.valueOf turns a null stopId into the text "null", so the bound argument is never
	// null.
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(stopId)});
	cursor.getCount();
	StudentListBean stdListBeanVar=new StudentListBean();
	cursor.moveToFirst();
	// Only the first matching row is read. When no row matches, moveToFirst leaves the cursor
	// before any row, getString throws, the exception is caught, and the bean is returned with no
	// student list set.
	try
	{
		stdListBeanVar.setStudentList(cursor.getString(cursor.getColumnIndex("busStopStudent")));
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	sqLiteDatabase.close();
	cursor.close();
	return stdListBeanVar;
}

/*******************************************************************************************************
* Gets all pickupdrop details in object format from database 
* @return PickupDropBean object
*/						
public PickupDropBean fetchPickupDropInfo()
{
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="select * from PickupDropInfo";
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
	/**  The count*/
	cursor.getCount();
	PickupDropBean pickupDropBeanVar=new PickupDropBean();
	cursor.moveToFirst();
	// Only the first row is read. With an empty table the read throws, is caught, and a bean with
	// no fields set is returned, never null.
	try
	{
		pickupDropBeanVar.setPickupDropVal(cursor.getString(cursor.getColumnIndex("pickupDropVal")));
		pickupDropBeanVar.setRouteAttId(cursor.getString(cursor.getColumnIndex("routeAttId")));
		pickupDropBeanVar.setuId(cursor.getString(cursor.getColumnIndex("uId")));
		pickupDropBeanVar.setTripStartEndStatus(cursor.getString(cursor.getColumnIndex("tripStartEndStatus")));
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	sqLiteDatabase.close();
	return pickupDropBeanVar;
}					

/**********************************************************************
* Gets all student attendance statuses from database 
* @return StudentAttStatusListBean[] array of bean class variable
*/		
public StudentAttStatusListBean[] fetchAllStdAttSatusInfo()
	{
		sqLiteDatabase=getReadableDatabase();
		String selectQuery="select * from StdAttStatusInfo";
		Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, null);
		// Sized to the row count; an empty table gives a zero-length array.
		StudentAttStatusListBean[] stdAttStatusBeanArry=new StudentAttStatusListBean[cursor.getCount()];
		cursor.moveToFirst();
			for(int i=0;i<cursor.getCount();i++)
			{
				try
				{
						StudentAttStatusListBean stdAttStatusBean=new StudentAttStatusListBean();
						stdAttStatusBean.setStudentRouteAttId(cursor.getString(cursor.getColumnIndex("stdRouteAttId")));
						stdAttStatusBean.setStatusId(cursor.getString(cursor.getColumnIndex("statusId")));
						stdAttStatusBeanArry[i]=stdAttStatusBean;
						cursor.moveToNext();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		sqLiteDatabase.close();
		return stdAttStatusBeanArry;
	}		

/************************************************************************************************
* Gets all student attendance statuses for the given student route attendance ids from database 
* @return StudentAttStatusListBean[] array of bean class variable
*/			
public StudentAttStatusListBean[] fetchStopWiseStdAttSatusInfo(String stdRouteAttIdArry)
{
	sqLiteDatabase=getReadableDatabase();
	String[] stdRouteAttIds=splitIdList(stdRouteAttIdArry);
	StringBuilder placeholders=new StringBuilder();
	// Builds one "?" per id so every id is bound as a value and never spliced into the SQL text;
	// three ids give "IN(?,?,?)". The placeholder count must stay equal to the length of
	// stdRouteAttIds so each id lines up with one placeholder.
	for(int i=0;i<stdRouteAttIds.length;i++)
	{
		if(i>0)
		{
			placeholders.append(",");
		}
		placeholders.append("?");
	}
	// With no ids the list is "IN()", which SQLite accepts as an empty set, so empty or null input
	// yields zero rows and a zero-length array.
	String selectQuery="SELECT * FROM StdAttStatusInfo WHERE stdRouteAttId IN("+placeholders+")";
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, stdRouteAttIds);
	int count=cursor.getCount();
	System.out.println(count);
	StudentAttStatusListBean[] stdAttStatusBeanArry=new StudentAttStatusListBean[count];
	cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			try
			{
				StudentAttStatusListBean stdAttStatusBean=new StudentAttStatusListBean();
				stdAttStatusBean.setStudentRouteAttId(cursor.getString(cursor.getColumnIndex("stdRouteAttId")));
				stdAttStatusBean.setStatusId(cursor.getString(cursor.getColumnIndex("statusId")));
				stdAttStatusBeanArry[i]=stdAttStatusBean;
				cursor.moveToNext();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	cursor.close();
	sqLiteDatabase.close();
	return stdAttStatusBeanArry;
}

/**********************************************************************
* Splits a comma separated id list into its single ids
* @param idList the comma separated ids, optionally quoted
* @return String[] the single ids
*/
private static String[] splitIdList(String idList)
{
	// Turns a comma separated list into single ids for binding. Surrounding single quotes are
	// stripped and a doubled single quote inside them becomes one, as in an SQL literal;
	// surrounding double quotes are stripped as they stand. Parts that end up empty are dropped,
	// and null input gives an empty array. Example: '12', '3''4' ,"56", , gives the ids 12, 3'4
	// and 56. The text is split on commas before unquoting, so a comma inside quotes splits that
	// id in two.
	ArrayList<String> ids=new ArrayList<String>();
	if(idList!=null)
	{
		for(String part : idList.split(","))
		{
			String id=part.trim();
			if(id.length()>=2 && id.startsWith("'") && id.endsWith("'"))
			{
				id=id.substring(1, id.length()-1).replace("''", "'");
			}
			else if(id.length()>=2 && id.startsWith("\"") && id.endsWith("\""))
			{
				id=id.substring(1, id.length()-1);
			}
			if(id.length()>0)
			{
				ids.add(id);
			}
		}
	}
	return ids.toArray(new String[ids.size()]);
}

/*************************************************************************************
* Gets the student attendance status as per attendance id in object format from database 
* @return StudentAttStatusListBean object
*/		
public StudentAttStatusListBean fetchStudentInfoByAttId(String stdRouteAttendanceId)
{
	sqLiteDatabase=getReadableDatabase();
	String selectQuery="SELECT  * FROM StdAttStatusInfo where stdRouteAttId=?";
	// String.valueOf turns a null id into the text "null", so the bound argument is never null.
	Cursor cursor=sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(stdRouteAttendanceId)});
	cursor.getCount();
	StudentAttStatusListBean stdAttStatusBean=new StudentAttStatusListBean();
	cursor.moveToFirst();
	// Only the first matching row is read; with no match the caught exception leaves statusId
	// unset on the returned bean.
	try
	{
		stdAttStatusBean.setStatusId(cursor.getString(cursor.getColumnIndex("statusId")));
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	sqLiteDatabase.close();
	return stdAttStatusBean;
}
/**************************************************************************************
* It is used to delete all the records of the LoginInfo table
*/	
	public void deleteFromLoginTable()
	{
		sqLiteDatabase = getWritableDatabase();
		// A null where clause deletes every row of the table.
		sqLiteDatabase.delete("LoginInfo", null, null);
		sqLiteDatabase.close();
	}
	
	/*****************************************************************************************
	* It is used to delete all the records of the TeacherInfo table
	*/	
	public void deleteFromTeacherInfo()
	{
		sqLiteDatabase = getWritableDatabase();
		sqLiteDatabase.delete("TeacherInfo", null, null);
		sqLiteDatabase.close();
	}
	
	/*******************************************************************************************
	* It is used to delete all the records of the BusRouteNew table
	*/	
	public void deleteFromBusRoute()
	{
		sqLiteDatabase = getWritableDatabase();
		sqLiteDatabase.delete("BusRouteNew", null, null);
		sqLiteDatabase.close();
	}
	
	/*****************************************************************************************
	* It is used to delete all the records of the VehicleInfo table
	*/	
	public void deleteFromVehicleInfo()
	{
		sqLiteDatabase = getWritableDatabase();
		sqLiteDatabase.delete("VehicleInfo", null, null);
		sqLiteDatabase.close();
	}
	
	/********************************************************************************************
	* It is used to delete all the records of the BusStopInfo table
	*/	
	public void deleteFromBusStopInfo()
	{
		sqLiteDatabase = getWritableDatabase();
		sqLiteDatabase.delete("BusStopInfo", null, null);
		sqLiteDatabase.close();
	}
	
	/*****************************************************************************************
	* It is used to delete all the records of the PickupDropInfo table
	*/	
	public void deleteFromPickupDropInfo()
	{
		sqLiteDatabase = getWritableDatabase();
		sqLiteDatabase.delete("PickupDropInfo", null, null);
		sqLiteDatabase.close();
	}
	
	/**********************************************************************************************
	* It is used to delete all the records of the StdAttStatusInfo table
	*/	
	public void deleteFromStdAttStatusInfo()
	{
		sqLiteDatabase = getWritableDatabase();
		sqLiteDatabase.delete("StdAttStatusInfo", null, null);
		sqLiteDatabase.close();
	}
	
/**********************************************************************************************
* It is used to update devRegid records of the LoginInfo table
* @param newRegID  the new regId
*/			
		public void updateLoginTable(String newRegID)
		{
			sqLiteDatabase=getWritableDatabase();
			contentValues=new ContentValues();
			contentValues.put("devRegid", newRegID);
			// With a null where clause every LoginInfo row gets the new devRegid.
			sqLiteDatabase.update("LoginInfo", contentValues, null, null);
			sqLiteDatabase.close();
		}
		
		
		/**********************************************************************************************
		* It is used to update password records of the LoginInfo table
		* @param newPassword the new password
		*/			
				public void updateLoginTableChangePwd(String newPassword)
				{
					sqLiteDatabase=getWritableDatabase();
					contentValues=new ContentValues();
					contentValues.put("loginpass", newPassword);
					// With a null where clause every LoginInfo row gets the new password.
					sqLiteDatabase.update("LoginInfo", contentValues, null, null);
					sqLiteDatabase.close();
				}
				
     /**********************************************************************************************
		* It is used to update trip status records
		* @param status the  trip status
		*/			
		public void updateTripStatus(String status)
		{
			sqLiteDatabase=getWritableDatabase();
			contentValues=new ContentValues();
			contentValues.put("tripStartEndStatus", status);
			// With a null where clause every PickupDropInfo row gets the new status.
			sqLiteDatabase.update("PickupDropInfo", contentValues, null, null);
			sqLiteDatabase.close();
			
		}
		
		/*************************************************************************
		* Used to execute a sql query
		* @param sql The sql query string
		* @param selectionArgs The selection arguments
		* @return the result cursor, or null if the query failed
		*/
		public Cursor executeSQLQuery(String sql, String []selectionArgs)
		{
			// The database is left open here because the returned cursor still reads from it; the
			// caller owns the cursor and closes it. A failing statement raises SQLiteException,
			// which is shown as a Toast through the constructor's context, and null is returned,
			// so callers check for null.
			Cursor cursor=null;
			sqLiteDatabase=getReadableDatabase();
			
				try
				{
					if(sqLiteDatabase != null)
					{
					  cursor=sqLiteDatabase.rawQuery(sql, selectionArgs);
					}
				}
				catch(SQLiteException sqle)
				{
					Toast.makeText(context, "Unable to execute sql query " + "\n" +sqle.getMessage(), Toast.LENGTH_SHORT).show();
				}
				return cursor;
		}	
				
 }
