/*
 * Stores and reads back, in one local SQLite database, the app's login row, a weekly JSON text,
 * theme and colour settings, school lists, event lists, badge counts and several lists of id
 * strings. Every add, fetch, delete and update method opens the database itself, does one job on
 * one table and closes it again, so calls need no set order. Fetch methods that return a single
 * bean walk every row and keep the last one, so they give null when the table is empty. The login
 * and used-school beans are filled and read through static accessors, so their values live on the
 * class and carry from one method to the next. There are no key columns, so adds append rows and
 * only the delete methods remove them.
 */
package com.belbevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.EventTimeBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclasses.TodayNotificationDataBean;
import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Owns the schema through SQLiteOpenHelper: onCreate builds the tables on first open, and
 * onUpgrade rebuilds them whenever the stored version is lower than the one passed to the
 * superclass.
 */
public class CheckUserDBhandler extends SQLiteOpenHelper 
{

	// Database Version
	private static final int datbaseversion = 20;
	// Database Name
	private static final String databasename = "tsmUserDataBase";

	/**
	 * Holds the login values; the update methods rewrite every row here, so it is meant to hold
	 * one row.
	 */
	private static final String createTableLoginType = "CREATE TABLE LoginType(logingName text, loginpass text, devRegid text, loginType text)";

	private static final String createTableWeekDayStatus = "CREATE TABLE WeekDay(weeklyjson text)";

	private static final String createTableThemeValue = "CREATE TABLE ThemeValue(themeval text, viewType text)";

	private static final String createTableColorValue = "CREATE TABLE ColorValue(actionbarBackColor text, newsColor text, textColor text)";

	/**
	 * Same columns as UsedSchoolInfo, plus the three colour columns that only addSchoolInfo fills.
	 */
	private static final String createTableSchoolInfo = "CREATE TABLE SchoolInfo(schoolId text, schoolName text, erpUrl text, schoolUrl text, schoolAbutUrl text, fbUrl text, lat text, lang text, headerColor text, middleColor text, textColor text, forget_pwd_hide text)";

	private static final String createTableUsedSchoolInfo = "CREATE TABLE UsedSchoolInfo(schoolId text, schoolName text, erpUrl text, schoolUrl text, schoolAbutUrl text, fbUrl text, lat text, lang text, forget_pwd_hide text)";

	private static final String createTabletodayEventInfo = "CREATE TABLE todayEventInfo(todayDate text, eventName text)";
	
	private static final String createTableEventTime = "CREATE TABLE EventTime(eventTime text, eventName text)";
	
	/**
	 * count is the only integer column; every other column in this schema is text, except
	 * eventDate.
	 */
	private static final String createTableBadgeCount = "CREATE TABLE BadgeCount(name text, count INTEGER)";

	/**
	 * This and the next six tables share the single column id, which is what lets addAllIds,
	 * fetchBadgeId and deleteFromBadgeId work on any of them by table name.
	 */
	private static final String createTableHomeworkId = "CREATE TABLE Homeworkid(id text)";

	private static final String createTableCircularId = "CREATE TABLE Circularid(id text)";

	private static final String createTableRemarkId = "CREATE TABLE Remarkid(id text)";

	private static final String createTableAchieveId = "CREATE TABLE Achieveid(id text)";

	private static final String createTableCommunicationId = "CREATE TABLE Communicationid(id text)";

	private static final String createTableNewsId = "CREATE TABLE Newsid(id text)";

	private static final String createTableDownloadId = "CREATE TABLE Downloadid(id text)";
	
	/**
	 * eventDate is declared as date, but SQLite stores the yyyy-MM-dd text as text, so ordering on
	 * it compares the strings.
	 */
	private static final String createTableEventYearwise = "CREATE TABLE EventInfoYearwise(eventDate date, isHoliday text, eventname text)";

	private static final String createTableAlertBannerinfo = "CREATE TABLE AlertBannerinfo(htmlresponse text)";

	/**
	 * Each method reassigns this field and contentValues before using them, so neither carries
	 * data from one call to the next.
	 */
	SQLiteDatabase sqLiteDatabase;

	ContentValues contentValues;

	Context context;

	public CheckUserDBhandler(Context context)
	{
		// A null cursor factory gives the default cursors; the file is opened only when a
		// get...Database call first needs it.
		super(context, databasename, null, datbaseversion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// The table order here doesn't matter, because no table references another.
		db.execSQL(createTableLoginType);
		db.execSQL(createTableWeekDayStatus);
		db.execSQL(createTableThemeValue);
		db.execSQL(createTableColorValue);
		db.execSQL(createTableSchoolInfo);	
		db.execSQL(createTableUsedSchoolInfo);
		db.execSQL(createTabletodayEventInfo);
		db.execSQL(createTableEventTime);
		db.execSQL(createTableBadgeCount);
		db.execSQL(createTableHomeworkId);
		db.execSQL(createTableCircularId);
		db.execSQL(createTableRemarkId);
		db.execSQL(createTableAchieveId);
		db.execSQL(createTableCommunicationId);
		db.execSQL(createTableNewsId);
		db.execSQL(createTableDownloadId);
		db.execSQL(createTableEventYearwise);
		db.execSQL(createTableAlertBannerinfo);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Each table is dropped before onCreate runs again, since CREATE TABLE without IF NOT
		// EXISTS would fail on a table that is still there.
		db.execSQL("DROP TABLE IF EXISTS LoginType");
		db.execSQL("DROP TABLE IF EXISTS WeekDay");
		db.execSQL("DROP TABLE IF EXISTS ThemeValue");
		db.execSQL("DROP TABLE IF EXISTS ColorValue");
		db.execSQL("DROP TABLE IF EXISTS SchoolInfo");
		db.execSQL("DROP TABLE IF EXISTS UsedSchoolInfo");
		db.execSQL("DROP TABLE IF EXISTS todayEventInfo");
		db.execSQL("DROP TABLE IF EXISTS EventTime");
		db.execSQL("DROP TABLE IF EXISTS BadgeCount");
		db.execSQL("DROP TABLE IF EXISTS Homeworkid");
		db.execSQL("DROP TABLE IF EXISTS Circularid");
		db.execSQL("DROP TABLE IF EXISTS Remarkid");
		db.execSQL("DROP TABLE IF EXISTS Achieveid");
		db.execSQL("DROP TABLE IF EXISTS Communicationid");
		db.execSQL("DROP TABLE IF EXISTS Newsid");
		db.execSQL("DROP TABLE IF EXISTS Downloadid");
		db.execSQL("DROP TABLE IF EXISTS EventInfoYearwise");
		db.execSQL("DROP TABLE IF EXISTS AlertBannerinfo");
		onCreate(db);
	}

	/**
	 * The row is built from LoginCredentials' static getters, not from the loginBean argument, so
	 * it saves whatever was last set on the class.
	 */
	public void addLoginCredential(LoginCredentials loginBean)
	{
		sqLiteDatabase=this.getWritableDatabase();

		contentValues = new ContentValues();
		LoginCredentials.getuName();
		LoginCredentials.getDevRegId();

		contentValues.put("logingName", LoginCredentials.getuName());
		contentValues.put("loginpass", LoginCredentials.getuPass());
		contentValues.put("devRegid", LoginCredentials.getDevRegId());
		contentValues.put("loginType", LoginCredentials.getLoginType());

		// insert appends, so calling this twice without deleteFromLoginTable leaves two rows, and
		// fetchLoginCredential then returns the later one.
		sqLiteDatabase.insert("LoginType", null, contentValues);

		sqLiteDatabase.close();
	}

	/**
	 * Stores the weekly status as one JSON string; fetchWeeklyJson returns the last row added.
	 */
	public void addWeeklyJson(WeeklyDayStatusBean weeklyDayBean)
	{
		sqLiteDatabase=this.getWritableDatabase();

		contentValues = new ContentValues();

		contentValues.put("weeklyjson", weeklyDayBean.getWeeklyJson());

		sqLiteDatabase.insert("WeekDay", null, contentValues);

		sqLiteDatabase.close();
	}

	/**
	 * Saves the theme value together with the view type; updateViewType later changes only
	 * viewType, in every row.
	 */
	public void addThemeValue(ThemeDataBean themeBean)
	{

		sqLiteDatabase=this.getWritableDatabase();

		contentValues = new ContentValues();

		contentValues.put("themeval", themeBean.getThemeValue());

		contentValues.put("viewType", themeBean.getViewType());
		sqLiteDatabase.insert("ThemeValue", null, contentValues);
		sqLiteDatabase.close();
	}

	/**
	 * The bean getters use the spellings Actoinbar and NewsBack, while the columns are
	 * actionbarBackColor and newsColor.
	 */
	public void addColorValue(ColorBean colorBean)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();

		contentValues.put("actionbarBackColor", colorBean.getActoinbarBackColor());
		contentValues.put("newsColor", colorBean.getNewsBackColor());
		contentValues.put("textColor", colorBean.getTextColor());
		sqLiteDatabase.insert("ColorValue", null, contentValues);
		sqLiteDatabase.close();
	}

	/**
	 * Inserts one SchoolInfo row per array element in array order; an empty array inserts nothing,
	 * and old rows stay unless deleteFromSchoolInfoTable runs first.
	 */
	public void addSchoolInfo(SchoolInfoBean[] schoolInfoBean)
	{
		sqLiteDatabase=this.getWritableDatabase();
		SchoolInfoBean schoolInfo=new SchoolInfoBean();
		for(int i=0;i<schoolInfoBean.length;i++)
		{
			// The bean created above is replaced on the first pass, so each row comes only from
			// the array element.
			schoolInfo=schoolInfoBean[i];
			contentValues = new ContentValues();
			contentValues.put("schoolName", schoolInfo.getSchoolName());
			contentValues.put("erpUrl", schoolInfo.getErpUrl());
			contentValues.put("schoolUrl", schoolInfo.getSchoolUrl());
			contentValues.put("schoolAbutUrl", schoolInfo.getSchoolAboutUrl());
			contentValues.put("fbUrl", schoolInfo.getFbUrl());
			contentValues.put("lat", schoolInfo.getLat());
			contentValues.put("lang", schoolInfo.getLang());
			contentValues.put("schoolId", schoolInfo.getSchoolId());

			contentValues.put("headerColor", schoolInfo.getHeaderColor());
			contentValues.put("middleColor", schoolInfo.getMiddleColor());
			contentValues.put("textColor", schoolInfo.getTextColor());
			contentValues.put("forget_pwd_hide", schoolInfo.getForget_pwd_hide());

			sqLiteDatabase.insert("SchoolInfo", null, contentValues);
		}


		sqLiteDatabase.close();
	}

	/**
	 * Most fields come from UsedSchoolInfoBean's static getters, so they hold whatever
	 * fetchSchoolInfoByName or fetchUsedSchoolInfo last set; only schoolId and forget_pwd_hide
	 * come from the argument.
	 */
	public void addUsedSchoolInfo(UsedSchoolInfoBean schoolInfoBean)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("schoolName", UsedSchoolInfoBean.getSchoolName());
		contentValues.put("erpUrl", UsedSchoolInfoBean.getErpUrl());
		contentValues.put("schoolUrl", UsedSchoolInfoBean.getSchoolUrl());
		contentValues.put("schoolAbutUrl", UsedSchoolInfoBean.getSchoolAboutUrl());
		contentValues.put("fbUrl", UsedSchoolInfoBean.getFbUrl());
		contentValues.put("lat", UsedSchoolInfoBean.getLat());
		contentValues.put("lang", UsedSchoolInfoBean.getLang());
		// schoolId and forget_pwd_hide are the two values kept on the instance.
		contentValues.put("schoolId", schoolInfoBean.getSchoolId());
		contentValues.put("forget_pwd_hide", schoolInfoBean.getForget_pwd_hide());

		sqLiteDatabase.insert("UsedSchoolInfo", null, contentValues);


		sqLiteDatabase.close();
	}

	/**
	 * Same fields as addUsedSchoolInfo, but written into SchoolInfo; headerColor, middleColor and
	 * textColor are not set, so they stay NULL, and fetchSchoolInfo returns null colours for such
	 * rows.
	 */
	public void addSingleSchoolInfo(UsedSchoolInfoBean schoolInfoBean)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("schoolName", UsedSchoolInfoBean.getSchoolName());
		contentValues.put("erpUrl", UsedSchoolInfoBean.getErpUrl());
		contentValues.put("schoolUrl", UsedSchoolInfoBean.getSchoolUrl());
		contentValues.put("schoolAbutUrl", UsedSchoolInfoBean.getSchoolAboutUrl());
		contentValues.put("fbUrl", UsedSchoolInfoBean.getFbUrl());
		contentValues.put("lat", UsedSchoolInfoBean.getLat());
		contentValues.put("lang", UsedSchoolInfoBean.getLang());
		contentValues.put("schoolId", schoolInfoBean.getSchoolId());
		contentValues.put("forget_pwd_hide", schoolInfoBean.getForget_pwd_hide());

		sqLiteDatabase.insert("SchoolInfo", null, contentValues);

		sqLiteDatabase.close();
	}

	/**
	 * todayDate is stored as given; fetchTodayEventInfo matches it by exact text, so both calls
	 * need the same date format.
	 */
	public void addTodayEventInfo(TodayNotificationDataBean todayNotificationBean)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		contentValues.put("todayDate", todayNotificationBean.getTodayEventDate());
		contentValues.put("eventName", todayNotificationBean.getEventName());
		sqLiteDatabase.insert("todayEventInfo", null, contentValues);
		sqLiteDatabase.close();
	}
	/**
	 * Appends one row; fetchEventTime returns only the last row, so older rows stay stored but are
	 * no longer returned.
	 */
	public void addEventTime(EventTimeBean timeBean) {
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		contentValues.put("eventTime", timeBean.getEventTime());
		contentValues.put("eventName", timeBean.getEventName());
		sqLiteDatabase.insert("EventTime", null, contentValues);
		sqLiteDatabase.close();
	}
	
	/**
	 * Stores the raw HTML text; fetchAlertBannerInfo returns the last row, or null if none was
	 * added.
	 */
	public void addAlertBannerInfo(String htmlresponse) {
		
		sqLiteDatabase=this.getWritableDatabase();
		contentValues=new ContentValues();
		contentValues.put("htmlresponse", htmlresponse);
		
		sqLiteDatabase.insert("AlertBannerinfo", null, contentValues);
		sqLiteDatabase.close();
		
	}

	/**
	 * Takes event dates as dd-MM-yyyy and stores them reordered as yyyy-MM-dd, so
	 * fetchFromYearWiseEventTable returns dates in the new form, not the form passed in.
	 */
	public void addYarWiseEventData(EventDataBean[] evenDataBeanArr) 
	{
		sqLiteDatabase=this.getWritableDatabase();
		// One ContentValues is reused for every row; this works because each pass puts all three
		// keys again, so no value is left over from the previous event.
		contentValues = new ContentValues();

		EventDataBean eventDataBean=new EventDataBean();
		for(int i=0;i<evenDataBeanArr.length;i++)
		{
			eventDataBean=evenDataBeanArr[i];
			// A new formatter is made on each pass because applyPattern changes it; reused, the
			// second parse would run with yyyy-MM-dd and fail on dd-MM-yyyy input.
			String getDate=eventDataBean.getEventdate();
			// stored as yyyy-MM-dd so that ORDER BY eventDate sorts chronologically
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			Date date;
			try 
			{
				// parse accepts a string that starts with a matching date and ignores any text
				// after it, so those rows are still stored.
				date = df.parse(getDate);
				df.applyPattern("yyyy-MM-dd");
				String stringDate = df.format(date);

				contentValues.put("eventDate", stringDate);
				contentValues.put("eventname", eventDataBean.getEventname());
				contentValues.put("isHoliday", eventDataBean.getIsHoliday());
				sqLiteDatabase.insert("EventInfoYearwise", null, contentValues);

			} 
			catch (ParseException e)
			{
				// A date that doesn't parse skips only that event; the loop goes on to the rest.
				e.printStackTrace();
			}			
		}

	}

	/**
	 * Inserts one row per name and count pair; updateBadgeCount later changes counts by name but
	 * never adds a missing name.
	 */
	public void addBadgeCount(BadgeCountBean[] badgeCountBeanArr)
	{
		sqLiteDatabase=this.getWritableDatabase();
		BadgeCountBean badgeCountBean=new BadgeCountBean();
		for(int i=0;i<badgeCountBeanArr.length;i++)
		{
			badgeCountBean=badgeCountBeanArr[i];
			contentValues = new ContentValues();

			contentValues.put("name", badgeCountBean.getName());
			contentValues.put("count", badgeCountBean.getCount());

			sqLiteDatabase.insert("BadgeCount", null, contentValues);
		}
		
		
		sqLiteDatabase.close();
	}

	/**
	 * tableName goes into the insert as given and must be one of the id tables from onCreate; the
	 * only column written is id.
	 */
	public void addAllIds(BadgeIdBean[] badgeIdBean, String tableName)
	{
		sqLiteDatabase=this.getWritableDatabase();
		BadgeIdBean idBean=new BadgeIdBean();
		for(int i=0;i<badgeIdBean.length;i++)
		{
			idBean=badgeIdBean[i];
			contentValues = new ContentValues();

			contentValues.put("id", idBean.getId());

			sqLiteDatabase.insert(tableName, null, contentValues);
		}
		
		sqLiteDatabase.close();
	}

	/**
	 * Returns null when LoginType is empty; otherwise a new bean, while the values themselves are
	 * written through LoginCredentials' static setters and are read the same way.
	 */
	public LoginCredentials fetchLoginCredential()
	{
		LoginCredentials credBean=null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"LoginType";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		// Each pass overwrites the static fields, so after the loop they hold the last row; with
		// two rows, the second wins.
		for(int i=0;i<cursor.getCount();i++)
		{
			credBean=new LoginCredentials();
			LoginCredentials.setuName(cursor.getString(cursor.getColumnIndex("logingName"))) ;
			LoginCredentials.setuPass(cursor.getString(cursor.getColumnIndex("loginpass"))) ;
			LoginCredentials.setDevRegId(cursor.getString(cursor.getColumnIndex("devRegid")));
			LoginCredentials.setLoginType(cursor.getString(cursor.getColumnIndex("loginType")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return credBean;
	}


	/**
	 * Returns null on an empty table, else a bean holding the last row's JSON.
	 */
	public WeeklyDayStatusBean fetchWeeklyJson()
	{
		WeeklyDayStatusBean weeklyDaybean=null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"WeekDay";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			weeklyDaybean=new WeeklyDayStatusBean();
			weeklyDaybean.setWeeklyJson(cursor.getString(cursor.getColumnIndex("weeklyjson")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return weeklyDaybean;
	}

	/**
	 * The bean is made fresh for each row, so the result holds only the last row's theme and view
	 * type.
	 */
	public ThemeDataBean fetchThemeValue()
	{
		ThemeDataBean themebean=null;
		sqLiteDatabase=this.getReadableDatabase();

		String selectQuery = "select * from "+"ThemeValue";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			themebean=new ThemeDataBean();
			themebean.setThemeValue(cursor.getString(cursor.getColumnIndex("themeval")));
			themebean.setViewType(cursor.getString(cursor.getColumnIndex("viewType")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return themebean;
	}

	/**
	 * Returns null when no colours are stored, else the last inserted row.
	 */
	public ColorBean fetchColorValue()
	{
		ColorBean colorBean=null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"ColorValue";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			colorBean=new ColorBean();
			colorBean.setActoinbarBackColor(cursor.getString(cursor.getColumnIndex("actionbarBackColor")));
			colorBean.setNewsBackColor(cursor.getString(cursor.getColumnIndex("newsColor")));
			colorBean.setTextColor(cursor.getString(cursor.getColumnIndex("textColor")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return colorBean;
	}

	/**
	 * Returns one bean per row in the order SQLite returns them, which has no ORDER BY behind it.
	 */
	public SchoolInfoBean[] fetchSchoolInfo()
	{
		SchoolInfoBean[] schoolInfoBeanArr=null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"SchoolInfo";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		int noOfRowsInTable=cursor.getCount();

		// The array is sized from the row count, so an empty table gives an empty array, never
		// null.
		schoolInfoBeanArr=new SchoolInfoBean[noOfRowsInTable];

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			SchoolInfoBean schoolInfoBeanObj=null;
			schoolInfoBeanObj=new SchoolInfoBean();
			schoolInfoBeanObj.setSchoolName(cursor.getString(cursor.getColumnIndex("schoolName")));
			schoolInfoBeanObj.setErpUrl(cursor.getString(cursor.getColumnIndex("erpUrl")));
			schoolInfoBeanObj.setSchoolUrl(cursor.getString(cursor.getColumnIndex("schoolUrl")));
			schoolInfoBeanObj.setSchoolAboutUrl(cursor.getString(cursor.getColumnIndex("schoolAbutUrl")));
			schoolInfoBeanObj.setFbUrl(cursor.getString(cursor.getColumnIndex("fbUrl")));
			schoolInfoBeanObj.setLat(cursor.getString(cursor.getColumnIndex("lat")));
			schoolInfoBeanObj.setLang(cursor.getString(cursor.getColumnIndex("lang")));
			schoolInfoBeanObj.setSchoolId(cursor.getString(cursor.getColumnIndex("schoolId")));

			schoolInfoBeanObj.setHeaderColor(cursor.getString(cursor.getColumnIndex("headerColor")));
			schoolInfoBeanObj.setMiddleColor(cursor.getString(cursor.getColumnIndex("middleColor")));
			schoolInfoBeanObj.setTextColor(cursor.getString(cursor.getColumnIndex("textColor")));

			schoolInfoBeanObj.setForget_pwd_hide(cursor.getString(cursor.getColumnIndex("forget_pwd_hide")));

			schoolInfoBeanArr[i]=schoolInfoBeanObj;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return schoolInfoBeanArr;
	}
	/**
	 * Finds SchoolInfo rows whose schoolName equals the argument exactly, including letter case;
	 * the values land mostly in UsedSchoolInfoBean's static fields, ready for addUsedSchoolInfo.
	 */
	public UsedSchoolInfoBean fetchSchoolInfoByName(String schoolName)
	{
		
		UsedSchoolInfoBean schoolInfo=null;
		sqLiteDatabase=this.getReadableDatabase();
		
		String selectQuery = "select * from SchoolInfo where schoolName=?" ;
		// The name is passed as a bound argument; String.valueOf turns a null name into the text
		// null, which is then searched for.
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(schoolName)});
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			schoolInfo=new UsedSchoolInfoBean();
			// These setters are static, so with no match they keep the values from the last call,
			// while the method still returns null.
			UsedSchoolInfoBean.setSchoolName(cursor.getString(cursor.getColumnIndex("schoolName")));
			UsedSchoolInfoBean.setErpUrl(cursor.getString(cursor.getColumnIndex("erpUrl")));
			UsedSchoolInfoBean.setSchoolUrl(cursor.getString(cursor.getColumnIndex("schoolUrl")));
			UsedSchoolInfoBean.setSchoolAboutUrl(cursor.getString(cursor.getColumnIndex("schoolAbutUrl")));
			UsedSchoolInfoBean.setFbUrl(cursor.getString(cursor.getColumnIndex("fbUrl")));
			UsedSchoolInfoBean.setLat(cursor.getString(cursor.getColumnIndex("lat")));
			UsedSchoolInfoBean.setLang(cursor.getString(cursor.getColumnIndex("lang")));
			schoolInfo.setSchoolId(cursor.getString(cursor.getColumnIndex("schoolId")));
			schoolInfo.setForget_pwd_hide(cursor.getString(cursor.getColumnIndex("forget_pwd_hide")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();

		return schoolInfo;
	}
	
	/**
	 * Returns the last stored HTML string, or null when AlertBannerinfo has no rows.
	 */
	public String fetchAlertBannerInfo() {
		String htmlresponse=null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"AlertBannerinfo";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			htmlresponse=cursor.getString(cursor.getColumnIndex("htmlresponse"));
			
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return htmlresponse;
	}
	
	
	/**
	 * Reads the used school row into the static fields and returns an instance carrying schoolId
	 * and forget_pwd_hide; null when the table is empty.
	 */
	public UsedSchoolInfoBean fetchUsedSchoolInfo()
	{
		UsedSchoolInfoBean schoolInfo=null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"UsedSchoolInfo";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			schoolInfo=new UsedSchoolInfoBean();
			UsedSchoolInfoBean.setSchoolName(cursor.getString(cursor.getColumnIndex("schoolName")));
			UsedSchoolInfoBean.setErpUrl(cursor.getString(cursor.getColumnIndex("erpUrl")));
			UsedSchoolInfoBean.setSchoolUrl(cursor.getString(cursor.getColumnIndex("schoolUrl")));
			UsedSchoolInfoBean.setSchoolAboutUrl(cursor.getString(cursor.getColumnIndex("schoolAbutUrl")));
			UsedSchoolInfoBean.setFbUrl(cursor.getString(cursor.getColumnIndex("fbUrl")));
			UsedSchoolInfoBean.setLat(cursor.getString(cursor.getColumnIndex("lat")));
			UsedSchoolInfoBean.setLang(cursor.getString(cursor.getColumnIndex("lang")));
			schoolInfo.setSchoolId(cursor.getString(cursor.getColumnIndex("schoolId")));
			schoolInfo.setForget_pwd_hide(cursor.getString(cursor.getColumnIndex("forget_pwd_hide")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();

		return schoolInfo;
	}


	/**
	 * Returns only the events whose todayDate text equals the argument; with no match the array
	 * has length zero.
	 */
	public TodayNotificationDataBean[] fetchTodayEventInfo(String todayDate)
	{
		TodayNotificationDataBean[] todayNotificationBeanArr=null;
		sqLiteDatabase=this.getReadableDatabase();
		// The date is a bound argument, so it is compared as text and not parsed.
		String selectQuery = "select * from "+"todayEventInfo where todayDate=?" ;
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(todayDate)});

		int noOfRowsInTable=cursor.getCount();

		todayNotificationBeanArr=new TodayNotificationDataBean[noOfRowsInTable];

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			TodayNotificationDataBean todayNotificationObj=null;
			todayNotificationObj=new TodayNotificationDataBean();
			todayNotificationObj.setTodayEventDate(cursor.getString(cursor.getColumnIndex("todayDate")));
			todayNotificationObj.setEventName(cursor.getString(cursor.getColumnIndex("eventName")));
			todayNotificationBeanArr[i]=todayNotificationObj;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return todayNotificationBeanArr;
	}
	/**
	 * Gives the last stored time and name pair, or null if EventTime is empty.
	 */
	public EventTimeBean fetchEventTime() {
		EventTimeBean eventTimeBean = null;
		sqLiteDatabase=this.getReadableDatabase();
		String selectQuery = "select * from "+"EventTime";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			eventTimeBean = new EventTimeBean();
			eventTimeBean.setEventTime(cursor.getString(cursor.getColumnIndex("eventTime")));
			eventTimeBean.setEventName(cursor.getString(cursor.getColumnIndex("eventName")));
			
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return eventTimeBean;
	}
	/**
	 * Returns every stored event sorted by date; the yyyy-MM-dd form puts the year first, so text
	 * order matches date order.
	 */
	public EventDataBean[] fetchFromYearWiseEventTable()
	{
		EventDataBean[] evenDataBeanArr=null;
		sqLiteDatabase=this.getReadableDatabase();

		// ASC gives earliest first; rows with the same date come back in no set order.
		String selectQuery1 = "SELECT  * FROM EventInfoYearwise ORDER BY eventDate ASC";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery1, null);
		int noOfRowsInTable=cursor.getCount();
		evenDataBeanArr=new EventDataBean[noOfRowsInTable];

		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			EventDataBean eventDataBeanObj=null;
			eventDataBeanObj=new EventDataBean();
			// The date comes back in yyyy-MM-dd form, as addYarWiseEventData reordered it.
			eventDataBeanObj.setEventdate(cursor.getString(cursor.getColumnIndex("eventDate")));
			eventDataBeanObj.setEventname(cursor.getString(cursor.getColumnIndex("eventname")));
			eventDataBeanObj.setIsHoliday(cursor.getString(cursor.getColumnIndex("isHoliday")));

			evenDataBeanArr[i]=eventDataBeanObj;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();

		return evenDataBeanArr;
	}

	/**
	 * Returns one bean per stored name, as an empty array when there are none.
	 */
	public BadgeCountBean[] fetchBadgeCount()
	{
		BadgeCountBean[] badgeCountBeanArr=null;
		sqLiteDatabase=this.getReadableDatabase();

		String selectQuery = "select * from BadgeCount";
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		int noOfRowsInTable=cursor.getCount();

		badgeCountBeanArr=new BadgeCountBean[noOfRowsInTable];
		cursor.moveToFirst();

		
		for(int i=0;i<cursor.getCount();i++)
		{
			BadgeCountBean badgeCountBean=null;
			badgeCountBean=new BadgeCountBean();
			badgeCountBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			// count is read with getInt; a NULL count comes back as 0.
			badgeCountBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			badgeCountBeanArr[i]=badgeCountBean;
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return badgeCountBeanArr;
	}

	/**
	 * Returns the id column of the named table as a list, empty but not null when the table has no
	 * rows.
	 */
	public List<String>  fetchBadgeId(String tableName)
	{
		List<String>  badgeIdBeanArr=null;
		sqLiteDatabase=this.getReadableDatabase();
		// The table name is joined into the SQL text, not bound, so it must be one of the id
		// tables; others either fail or lack an id column.
		String selectQuery = "select * from "+tableName;
		Cursor cursor =sqLiteDatabase.rawQuery(selectQuery, null);

		cursor.getCount();
		badgeIdBeanArr=new ArrayList<String>();
		cursor.moveToFirst();

		for(int i=0;i<cursor.getCount();i++)
		{
			badgeIdBeanArr.add(cursor.getString(cursor.getColumnIndex("id")));
			cursor.moveToNext();
		}
		sqLiteDatabase.close();
		return badgeIdBeanArr;
	}


	/**
	 * delete with no where clause removes every row but keeps the table; the other delete methods
	 * below follow the same pattern.
	 */
	public void deleteFromLoginTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("LoginType", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromWeekDayTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("WeekDay", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromThemeValueTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("ThemeValue", null, null);
		sqLiteDatabase.close();
	}
	public void deleteFromColorValueTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("ColorValue", null, null);
		sqLiteDatabase.close();
	}
	/**
	 * Clears both the rows from addSchoolInfo and those from addSingleSchoolInfo, since both write
	 * to SchoolInfo.
	 */
	public void deleteFromSchoolInfoTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("SchoolInfo", null, null);
		sqLiteDatabase.close();
	}
	public void deleteFromUsedSchoolInfoTable()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("UsedSchoolInfo", null, null);
		sqLiteDatabase.close();
	}
	
	public void deleteFromAlertBanner() {
		
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("AlertBannerinfo", null, null);
		sqLiteDatabase.close();

	}
	
	public void deleteFromtodayEventInfo()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("todayEventInfo", null, null);
		sqLiteDatabase.close();

	}

	public void  deleteFromEventTime() {
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("EventTime", null, null);
		sqLiteDatabase.close();
	}
	public void deleteFromEventInfoYearWise()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("EventInfoYearwise", null, null);
		sqLiteDatabase.close();
	}

	public void deleteFromBadgeCount()
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete("BadgeCount", null, null);
		sqLiteDatabase.close();
	}
	/**
	 * Empties whichever id table is named; the table itself stays, so addAllIds can refill it.
	 */
	public void deleteFromBadgeId(String tableName)
	{
		sqLiteDatabase=this.getWritableDatabase();
		sqLiteDatabase.delete(tableName, null, null);
		sqLiteDatabase.close();
	}
	
	/**
	 * Sets devRegid in every LoginType row, since no where clause is given; with no rows nothing
	 * is changed or added.
	 */
	public void updateLoginTable(String newRegID) 
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("devRegid", newRegID);
		sqLiteDatabase.update("LoginType", contentValues, null, null);
		sqLiteDatabase.close();
	}
	
	/**
	 * Replaces loginpass in all login rows; an empty table stays empty.
	 */
	public void updateLoginTableChangePwd(String newPassword) 
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("loginpass", newPassword);
		sqLiteDatabase.update("LoginType", contentValues, null, null);
		sqLiteDatabase.close();
	}
	
	/**
	 * Changes viewType in every ThemeValue row and leaves themeval as it is.
	 */
	public void updateViewType(String viewTypeValue)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("viewType", viewTypeValue);
		sqLiteDatabase.update("ThemeValue", contentValues, null, null);
		sqLiteDatabase.close();
	}

	
	/**
	 * Sets the count of the rows whose name matches; the two prints write the new count and the
	 * name to standard output.
	 */
	public void updateBadgeCount(BadgeCountBean badgeBean)
	{
		sqLiteDatabase=this.getWritableDatabase();
		contentValues = new ContentValues();
		contentValues.put("count", badgeBean.getCount());
		System.out.println("badgeBean.getCount in update()==== "+badgeBean.getCount());
		System.out.println("badgeBean.getName in update()==== "+badgeBean.getName());
		// With no matching name, update changes 0 rows and adds none; if the name appears more
		// than once, each of those rows gets the new count.
		sqLiteDatabase.update("BadgeCount", contentValues, "name = ?", new String[]{String.valueOf(badgeBean.getName())});

		sqLiteDatabase.close();
	}
}
