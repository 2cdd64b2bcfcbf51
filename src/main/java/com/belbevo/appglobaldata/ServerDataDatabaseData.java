/*
 * Holds a second set of fixed group constants together with static school settings that the
 * constructor fills from the local user database. Every new instance overwrites these static
 * values for the whole app. Until one is built, serverUrl, SchoolNameDir, LAT, LNG and the three
 * URL fields are null.
 */
package com.belbevo.appglobaldata;

import android.content.Context;

import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.database.CheckUserDBhandler;

public class ServerDataDatabaseData {

    public static final String GLOBAL_URL = "http://samplegroup.school-erp.example/";

    public static final String SCHOOL_GROUP_ID = "samplegroup";
    public static final String SCHOOL_GROUP_Name = "Sample Public School";

    public static final String userType = "management";

    public static String app_version= "Ver 5.0";
    /**
     * This version number is separate from the one in MyDataBaseData. Each constant is read only
     * by code that references its own class.
     */
    public static final int DATABASE_VERSION = 1;

    public static String serverUrl;
    public static String SchoolNameDir;
    public static String LAT;
    public static String LNG;

    public static String SCHOOL_URL_ABOUT_US;
    public static String FACEBOOK_SCHOOL_URL;
    public static String SCHOOL_URL;

    CheckUserDBhandler dbhandler;
    UsedSchoolInfoBean schoolInfoBean;

    public ServerDataDatabaseData(Context context) {
        dbhandler=new CheckUserDBhandler(context);
        // The database fetch comes first. All seven static fields are then read through
        // UsedSchoolInfoBean's static getters, in the same order as in ServerData.
        schoolInfoBean=dbhandler.fetchUsedSchoolInfo();
        serverUrl= UsedSchoolInfoBean.getErpUrl();
        SchoolNameDir=UsedSchoolInfoBean.getSchoolName();

        SCHOOL_URL=UsedSchoolInfoBean.getSchoolUrl();
        SCHOOL_URL_ABOUT_US=UsedSchoolInfoBean.getSchoolAboutUrl();
        FACEBOOK_SCHOOL_URL=UsedSchoolInfoBean.getFbUrl();

        LAT=UsedSchoolInfoBean.getLat();
        LNG=UsedSchoolInfoBean.getLang();
    }
}
