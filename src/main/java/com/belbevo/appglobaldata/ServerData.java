/*
 * Holds fixed server and app constants plus static school settings that every constructor call
 * reloads from the local user database. Because the fields are static, each new instance
 * overwrites the values seen by all readers. Until the first instance is built they stay null.
 */
package com.belbevo.appglobaldata;

import android.content.Context;

import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.database.CheckUserDBhandler;

public class ServerData {

	public static final String GLOBAL_URL = "http://demo.school-erp.example/";

    public static final String SCHOOL_GROUP_ID = "examplegroup";
	
	public static final String userType = "management";
	public static String GettingData = "Getting Data ...";

	public static String SCHOOL_URL;
	public static String SCHOOL_URL_ABOUT_US;
	public static String FACEBOOK_SCHOOL_URL;
	
	public static String app_version= "Ver 7.1";
	public static String serverUrl;
	public static String SchoolNameDir;
	public static String LAT;
	public static String LNG;

    CheckUserDBhandler dbhandler;
    UsedSchoolInfoBean schoolInfoBean;

	 public ServerData(Context context) {
         dbhandler=new CheckUserDBhandler(context);
         // fetchUsedSchoolInfo runs before the values are read. They are then taken from
         // UsedSchoolInfoBean's static getters, not from the returned instance.
         schoolInfoBean=dbhandler.fetchUsedSchoolInfo();
         serverUrl= UsedSchoolInfoBean.getErpUrl();
         SchoolNameDir=UsedSchoolInfoBean.getSchoolName();

         SCHOOL_URL=UsedSchoolInfoBean.getSchoolUrl();
         SCHOOL_URL_ABOUT_US=UsedSchoolInfoBean.getSchoolAboutUrl();
         FACEBOOK_SCHOOL_URL=UsedSchoolInfoBean.getFbUrl();

		 // The longitude is read through getLang.
		 LAT=UsedSchoolInfoBean.getLat();
		 LNG=UsedSchoolInfoBean.getLang();

     }
}
