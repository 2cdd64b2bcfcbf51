/*
 * Builds the lists that drive a home-screen grid and a navigation drawer for student, teacher and
 * admin logins, and holds the lookup tables those lists share. Each grid builder opens a
 * CheckUserDBhandler on the given Activity and reads the stored badge rows. It then appends
 * HomeItem entries whose key string is turned into a count by getInitialBadgeCount. The drawer
 * builder instead reads school info and the login type to decide which optional entries appear.
 * Built lists are kept in static fields as well as returned, so every call replaces what the
 * previous call left there. yellowImages gives a second set of drawable ids keyed by the same
 * strings, and the two enums spell those strings as constants.
 */
package com.belbevo.appglobaldata;

import android.app.Activity;

import com.belbevo.Main.R;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.adapters.HomeItem;
import com.belbevo.adapters.NavDrawerItem;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.database.CheckUserDBhandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static, so nothing here depends on an instance, and the mutable statics are
 * shared by every caller in the process.
 */
public class DashboardData {
	
	
	
	
	/**
	 * Student-role names, 24 entries. The array reference is final, but its elements are not, so
	 * any caller can still overwrite an entry in place.
	 */
	public final static String [] StudentBadgeCountNameArr = {"my_profile","attendance","homework","circulars","remarks","event_calender","fee","library","results","achievements","image_gallary","communication","school_news","transport","timetable","student_leaves","downloads","meal_menu","bustraking","attender","onlinereport","facebook","web","location"}; 
	
	/**
	 * Teacher-role names, 17 entries, in the same order as getTeacherGridArr adds its tiles. The
	 * profile key is spelled teachr_profile here and in the grid, the enum and yellowImages alike.
	 */
	public final static String [] teacherBadgeCountNameArr = {"teachr_profile","teacher_attendance","teacher_homework","teacher_circulars","teacher_remarks","teacher_calendar","teacher_birthday","teacher_communicate","teacher_leaves", "teacherself_leaves","teacher_news","inspection","teacher_library","teacher_downloads","facebook","web","location"};
	
	/**
	 * Admin-role names, 21 entries over two source lines. They hold the same keys in the same
	 * order as getAdminGridArr adds its tiles, one name per tile.
	 */
	public final static String [] adminBadgeCountNameArr = {"admin_admission","admin_studentinfo","admin_fee","admin_userlogininfo","admin_attendance","admin_homeworks","admin_staff",
		"admin_studentsdetail","admin_communication","admin_schoolmailbox","admin_smsportal","admin_calendar","admin_circular","admin_libary","admin_school_news","admin_inspection","admin_visitors","lattitude_langtitude","facebook","web","location"};
	
	/**
	 * Reassigned by every grid builder. getDawerGridArr declares a local of the same name, so the
	 * drawer path leaves this field as it was.
	 */
	public static CheckUserDBhandler checkUserDBhandler;
	
	public static BadgeCountBean badgeCountBean;
	
	/**
	 * Badge rows from the most recent grid build. Each builder reassigns this before adding any
	 * item, so all counts in one list come from a single read.
	 */
	public static BadgeCountBean[] badgeCountBeanArr;
	
	/**
	 * Points at the list most recently built by any of the six grid builders. Each call allocates
	 * a new ArrayList rather than clearing this one, so a caller holding an earlier returned list
	 * keeps that separate list unchanged.
	 */
	public static ArrayList<HomeItem> gridArray;
	
	/**
	 * Replaced with a new list on each getDawerGridArr call, in the same way as gridArray.
	 */
	public static ArrayList<NavDrawerItem> drawerArray;
	
	/**
	 * Constant names match the keys passed to HomeItem, such as bustraking1 and
	 * lattitude_langtitude, so Homeitems.valueOf(key) maps a key back to a constant. valueOf is
	 * case-sensitive, unlike getInitialBadgeCount, and throws IllegalArgumentException for a
	 * string with no constant. Declaration order here differs from grid order, so ordinal() is not
	 * a grid position.
	 */
	public enum Homeitems {my_profile,attendance,homework,circulars,remarks,event_calender,fee,library,results,onlinereport,web,location,communication,transport,achievements,image_gallary,school_news,student_leaves,downloads,
		bustraking1,meal_menu,attender,facebook, timetable,
		teachr_profile,teacher_attendance,teacher_homework,teacher_circulars,teacher_remarks,teacher_calendar,teacher_birthday,teacher_communicate,teacher_news,inspection,teacher_library,teacher_downloads,teacher_leaves, teacherself_leaves,
		admin_admission, admin_studentinfo, admin_fee, admin_circular, admin_libary, admin_staff, admin_attendance, admin_communication,
		admin_userlogininfo, admin_schoolmailbox, admin_school_news, admin_homeworks, admin_visitors,admin_calendar,admin_inspection,admin_studentsdetail, admin_smsportal,lattitude_langtitude,vechicle_location,current_trip
	};
	
	/**
	 * Constant names match the tag passed as the third NavDrawerItem argument in getDawerGridArr,
	 * for example switchs and online_fee_pay, so the same valueOf mapping applies to drawer tags.
	 */
	public enum DrawerHomeitems{ dashboard,refresh,switchs,  change_theme, view_type, change_school, change_password,settime, about, logout, online_fee_pay};
	
	/**
	 * Builds a fresh map on every call, so a caller may change the result without affecting later
	 * calls. Keys use the same strings as the grid builders. get on an absent key returns null,
	 * and unboxing that into an int throws NullPointerException, so check containsKey or keep the
	 * value as Integer.
	 */
	public static HashMap<String, Integer> yellowImages(){
		
		HashMap<String, Integer> mString =new HashMap<String, Integer>();
		
		// Several keys share one drawable id. about_icon1 serves both profile keys, and
		// applyleave1 serves student_leaves, teacher_leaves and teacherself_leaves, so changing
		// one resource changes every key mapped to it.
		mString.put("my_profile", R.drawable.about_icon1);
		mString.put("attendance", R.drawable.attendance_icon1);
		mString.put("homework", R.drawable.homework_icon1);
		mString.put("circulars", R.drawable.circular_icon1);
		mString.put("remarks", R.drawable.remarks_1_icon1);
		mString.put("event_calender", R.drawable.calendar_icon1);
		mString.put("fee", R.drawable.fee_icon1);
		mString.put("library", R.drawable.library_icon1);
		mString.put("results", R.drawable.result_icon1);
		mString.put("onlinereport", R.drawable.onlinereport1);
		mString.put("web", R.drawable.building_icon1);
		mString.put("location", R.drawable.locate_us_icon1);
		mString.put("communication", R.drawable.communicationicon1);
		mString.put("transport", R.drawable.transportation_icon1);
		mString.put("achievements", R.drawable.achiv1);
		mString.put("image_gallary", R.drawable.gallery_icon1);
		mString.put("school_news", R.drawable.news_icon1);
		mString.put("student_leaves", R.drawable.applyleave1);
		mString.put("downloads", R.drawable.download_icon1);
		mString.put("bustraking1", R.drawable.vehicletracking_icon1);
		mString.put("meal_menu", R.drawable.meal_icon);
		mString.put("attender", R.drawable.attendant_icon);
		mString.put("facebook", R.drawable.facebook_icon1);
		
		mString.put("timetable", R.drawable.timetable_icon);
		
		mString.put("teachr_profile", R.drawable.about_icon1);
		mString.put("teacher_attendance", R.drawable.attendance_icon1);
		mString.put("teacher_homework", R.drawable.homework_icon1);
		mString.put("teacher_circulars", R.drawable.circular_icon1);
		mString.put("teacher_remarks", R.drawable.remarks_1_icon1);
		mString.put("teacher_calendar", R.drawable.calendar_icon1);
		mString.put("teacher_birthday", R.drawable.bday1);
		mString.put("teacher_communicate", R.drawable.communicationicon1);
		mString.put("teacher_news", R.drawable.news_icon1);
		mString.put("teacher_library", R.drawable.library_icon1);
		mString.put("inspection", R.drawable.inspection_icon1);
		mString.put("teacher_downloads", R.drawable.download_icon1);
		mString.put("teacher_leaves", R.drawable.applyleave1);
		mString.put("teacherself_leaves", R.drawable.applyleave1);
		
		// Admin keys reuse the student and teacher ids where the feature name matches (fee,
		// circular, attendance, calendar, news, homework). admin_libary, however, maps to
		// library_icon_stu rather than library_icon1.
		mString.put("admin_admission", R.drawable.admission_icon1);
        mString.put("admin_studentinfo", R.drawable.student_info_icon);
        mString.put("admin_fee", R.drawable.fee_icon1);
        mString.put("admin_circular", R.drawable.circular_icon1);
        mString.put("admin_libary", R.drawable.library_icon_stu);
        mString.put("admin_staff", R.drawable.staff_icon1);
        mString.put("admin_attendance", R.drawable.attendance_icon1);
        mString.put("admin_communication", R.drawable.communicationicon1);
        mString.put("admin_userlogininfo", R.drawable.login_info_icon1);
        mString.put("admin_schoolmailbox", R.drawable.email_icon);
        mString.put("admin_school_news", R.drawable.news_icon1);
        mString.put("admin_homeworks", R.drawable.homework_icon1);
        mString.put("admin_visitors", R.drawable.visitor_icon1);
        mString.put("admin_calendar", R.drawable.calendar_icon1);
        mString.put("admin_inspection", R.drawable.inspection_icon1);
        mString.put("admin_studentsdetail", R.drawable.student_detailsicon1);
        mString.put("admin_smsportal", R.drawable.mailboxicon1);
        // lattitude_langtitude maps to the same vehicle-tracking drawable as the student key
        // bustraking1.
        mString.put("lattitude_langtitude", R.drawable.vehicletracking_icon1);
		
		return mString;
	}
	
	/**
	 * Reads the school rows and the login type on each call, so the drawer follows the current
	 * database state. The handler created here is a local and does not replace the static
	 * checkUserDBhandler field.
	 */
	public static ArrayList<NavDrawerItem> getDawerGridArr(Activity  mActivity){
			 CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(mActivity);
			 // schoolinfobean may be null. The null check before Change Branch guards only that
			 // one use.
			 SchoolInfoBean[] schoolinfobean = checkUserDBhandler.fetchSchoolInfo();
			 LoginCredentials loginCredentials = new LoginCredentials();
			 // The returned instance is kept in a local. The role checks below call the static
			 // LoginCredentials.getLoginType() instead.
			 loginCredentials = checkUserDBhandler.fetchLoginCredential();
			drawerArray = new ArrayList<NavDrawerItem>();
	         
	   		drawerArray.add(new NavDrawerItem("Dashboard", R.drawable.d_dashboard,"dashboard"));
	   		drawerArray.add(new NavDrawerItem("Refresh", R.drawable.d_refresh, "refresh"));
	   		
	   		// equalsIgnoreCase is called on the login type itself, so a null type throws
	   		// NullPointerException here. Any type other than student or parent skips both role
	   		// blocks, so Student and STUDENT behave the same.
	   		if(LoginCredentials.getLoginType().equalsIgnoreCase("student")){
	   			
	   			drawerArray.add(new NavDrawerItem("Online Fee Payment",R.drawable.d_online_fee_icon, "online_fee_pay"));
	   			
	   		}
	   		
	   		// A parent gets Switch wards before Online Fee Payment, so the fee entry sits one
	   		// position later for a parent than for a student.
	   		if(LoginCredentials.getLoginType().equalsIgnoreCase("parent")){
	   			
	   			drawerArray.add(new NavDrawerItem("Switch wards", R.drawable.d_switch, "switchs"));
	   			drawerArray.add(new NavDrawerItem("Online Fee Payment",R.drawable.d_online_fee_icon, "online_fee_pay"));
	   		}
	   		
	   		
	   		drawerArray.add(new NavDrawerItem("Change Theme", R.drawable.d_theme_icon, "change_theme"));
	   		drawerArray.add(new NavDrawerItem("View Type", R.drawable.d_viewtype,"view_type"));
	   		
	   		// Change Branch needs more than one school row; a null array, or one of length 0 or 1,
	   		// leaves it out. Example: a parent with 2 schools gets 10 entries (Dashboard, Refresh,
	   		// Switch wards, Online Fee Payment, Change Theme, View Type, Change Branch, Change
	   		// Password, About, Logout). A student with 1 school gets 8, and any other login type
	   		// with no school rows gets 7.
	   		if(schoolinfobean != null && schoolinfobean.length > 1)
	   		drawerArray.add(new NavDrawerItem("Change Branch", R.drawable.d_change_branch,"change_school"));
	   		// Added for every login type. The brace-less if above covers only the single Change
	   		// Branch add before this line.
	   		drawerArray.add(new NavDrawerItem("Change Password", R.drawable.d_changepassword,"change_password"));
	   		drawerArray.add(new NavDrawerItem("About",R.drawable.d_about, "about"));
	   		drawerArray.add(new NavDrawerItem("Logout",R.drawable.d_logout, "logout"));
		 
		// Returns the same list object now held in drawerArray.
		return drawerArray;
		 
	}
	
	
	/**
	 * Student grid, 24 tiles in fixed order. It reassigns the three shared statics first, then
	 * resolves each tile's badge with a full scan of badgeCountBeanArr, 24 scans per call.
	 * fetchBadgeCount must return a non-null array whose rows have non-null names, because
	 * getInitialBadgeCount dereferences both.
	 */
	public static ArrayList<HomeItem> getStudentGridArr(Activity  mActivity){
		
		checkUserDBhandler = new CheckUserDBhandler(mActivity);
		// Read once per call, so a badge row changed in the database after this line shows only on
		// the next builder call.
		badgeCountBeanArr = checkUserDBhandler.fetchBadgeCount();
		gridArray = new ArrayList<HomeItem>();
	    		
		// The same key string goes both to HomeItem and to getInitialBadgeCount. Renaming a key
		// means changing both places on the line and the names returned by fetchBadgeCount.
		gridArray.add(new HomeItem(R.drawable.about_icon,"My Profile","my_profile",getInitialBadgeCount(badgeCountBeanArr,"my_profile")));
	   		gridArray.add(new HomeItem(R.drawable.attendance_icon,"Attendance","attendance",getInitialBadgeCount(badgeCountBeanArr,"attendance")));
	   		gridArray.add(new HomeItem(R.drawable.homework_icon,"Homework","homework",getInitialBadgeCount(badgeCountBeanArr,"homework")));
	   		gridArray.add(new HomeItem(R.drawable.circular_icon,"Circulars","circulars",getInitialBadgeCount(badgeCountBeanArr,"circulars")));
	   		gridArray.add(new HomeItem(R.drawable.remarks_1_icon,"Remarks","remarks",getInitialBadgeCount(badgeCountBeanArr,"remarks")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.calendar_icon_1,"Calendar","event_calender",getInitialBadgeCount(badgeCountBeanArr,"event_calender")));
	   		gridArray.add(new HomeItem(R.drawable.fee_icon, "Fees", "fee", getInitialBadgeCount(badgeCountBeanArr,"fee")));
	   		gridArray.add(new HomeItem(R.drawable.library_icon, "Library", "library", getInitialBadgeCount(badgeCountBeanArr,"library")));
	    	gridArray.add(new HomeItem(R.drawable.result_icon, "Results", "results", getInitialBadgeCount(badgeCountBeanArr,"results")));
	    	
	    	gridArray.add(new HomeItem(R.drawable.achiv, "Achievement", "achievements", getInitialBadgeCount(badgeCountBeanArr,"achievements")));
	    	gridArray.add(new HomeItem(R.drawable.gallery_icon,"Image Gallery","image_gallary",getInitialBadgeCount(badgeCountBeanArr,"image_gallary")));
	   		gridArray.add(new HomeItem(R.drawable.communicationicon,"Communicate","communication",getInitialBadgeCount(badgeCountBeanArr,"communication")));
	   		gridArray.add(new HomeItem(R.drawable.news_icon, "School News", "school_news",  getInitialBadgeCount(badgeCountBeanArr,"school_news")));
	   		gridArray.add(new HomeItem(R.drawable.transportation_icon, "Transport", "transport",  getInitialBadgeCount(badgeCountBeanArr,"transport")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.timetable_icon1, "Time Table", "timetable",  getInitialBadgeCount(badgeCountBeanArr,"timetable")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.applyleave,"Apply Leave","student_leaves",getInitialBadgeCount(badgeCountBeanArr,"student_leaves")));
	   		gridArray.add(new HomeItem(R.drawable.download_icon, "Downloads", "downloads", getInitialBadgeCount(badgeCountBeanArr,"downloads")));
	   		gridArray.add(new HomeItem(R.drawable.mealmenu_icon, "Daily Meal","meal_menu",getInitialBadgeCount(badgeCountBeanArr,"meal_menu")));
	   		// The key here is bustraking1, matching the Homeitems constant and the yellowImages
	   		// key of the same spelling.
	   		gridArray.add(new HomeItem(R.drawable.vehicletracking_icon, "Vehicle Tracking","bustraking1",getInitialBadgeCount(badgeCountBeanArr,"bustraking1")));
	   		gridArray.add(new HomeItem(R.drawable.icon_attendant_new, "Attender", "attender",getInitialBadgeCount(badgeCountBeanArr,"attender")));
	   		gridArray.add(new HomeItem(R.drawable.onlinereport, "Other Reports", "onlinereport",getInitialBadgeCount(badgeCountBeanArr,"onlinereport")));
	   		// facebook, web and location close every role's grid under the same keys. A single
	   		// badge row named web therefore feeds the web tile in the student, teacher and admin
	   		// grids alike.
	   		gridArray.add(new HomeItem(R.drawable.facebook_icon, "facebook", "facebook", getInitialBadgeCount(badgeCountBeanArr,"facebook")));
	   		gridArray.add(new HomeItem(R.drawable.building_1, "www", "web", getInitialBadgeCount(badgeCountBeanArr,"web")));
	   		gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location","location",getInitialBadgeCount(badgeCountBeanArr,"location")));
	   		
	   		return gridArray;
		
	}
	
	
	
	
	
	/**
	 * Teacher grid, 17 tiles. It shares the handler, badge array and list fields with the student
	 * and admin builders, so building this grid replaces whatever another role's build left in
	 * those fields.
	 */
	public static ArrayList<HomeItem> getTeacherGridArr(Activity  mActivity){
		
		checkUserDBhandler = new CheckUserDBhandler(mActivity);
		badgeCountBeanArr = checkUserDBhandler.fetchBadgeCount();
		gridArray = new ArrayList<HomeItem>();
	    		
		gridArray.add(new HomeItem(R.drawable.about_icon,"My Profile","teachr_profile",getInitialBadgeCount(badgeCountBeanArr,"teachr_profile")));
		gridArray.add(new HomeItem(R.drawable.attendance_icon,"Attendance","teacher_attendance",getInitialBadgeCount(badgeCountBeanArr,"teacher_attendance")));
	   		gridArray.add(new HomeItem(R.drawable.homework_icon,"Homework","teacher_homework",getInitialBadgeCount(badgeCountBeanArr,"teacher_homework")));
	   		gridArray.add(new HomeItem(R.drawable.circular_icon,"Circulars","teacher_circulars",getInitialBadgeCount(badgeCountBeanArr,"teacher_circulars")));
	   		gridArray.add(new HomeItem(R.drawable.remarks_1_icon,"Remarks","teacher_remarks",getInitialBadgeCount(badgeCountBeanArr,"teacher_remarks")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.calendar_icon_1,"Calendar","teacher_calendar",getInitialBadgeCount(badgeCountBeanArr,"teacher_calendar")));
	   		// teacher_birthday has no student or admin counterpart. It uses the bday drawable, and
	   		// yellowImages maps it to bday1.
	   		gridArray.add(new HomeItem(R.drawable.bday,"Birthday","teacher_birthday",getInitialBadgeCount(badgeCountBeanArr,"teacher_birthday")));
	   		
	   		
	   		gridArray.add(new HomeItem(R.drawable.communicationicon,"Communicate","teacher_communicate",getInitialBadgeCount(badgeCountBeanArr,"teacher_communicate")));
	   		// This tile and the next share the applyleave drawable and differ in key and in the
	   		// string before it. Each gets its own badge lookup, teacher_leaves and
	   		// teacherself_leaves.
	   		gridArray.add(new HomeItem(R.drawable.applyleave,"Student Leave","teacher_leaves",getInitialBadgeCount(badgeCountBeanArr,"teacher_leaves")));
	   		gridArray.add(new HomeItem(R.drawable.applyleave,"My Leave","teacherself_leaves",getInitialBadgeCount(badgeCountBeanArr,"teacherself_leaves")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.news_icon, "School News", "teacher_news",  getInitialBadgeCount(badgeCountBeanArr,"teacher_news")));
	    	// inspection has no teacher_ prefix, unlike most teacher keys. Matching ignores only
	    	// case, so a row named admin_inspection does not feed this tile.
	    	gridArray.add(new HomeItem(R.drawable.inspection_icon, "Inspection", "inspection", getInitialBadgeCount(badgeCountBeanArr,"inspection")));
	    	
	    	gridArray.add(new HomeItem(R.drawable.library_icon, "Library", "teacher_library", getInitialBadgeCount(badgeCountBeanArr,"teacher_library")));
	    	gridArray.add(new HomeItem(R.drawable.download_icon, "Downloads", "teacher_downloads", getInitialBadgeCount(badgeCountBeanArr,"teacher_downloads")));
	    	
	    	gridArray.add(new HomeItem(R.drawable.facebook_icon, "facebook", "facebook", getInitialBadgeCount(badgeCountBeanArr,"facebook")));
	    	gridArray.add(new HomeItem(R.drawable.building_1, "www", "web", getInitialBadgeCount(badgeCountBeanArr,"web")));
	    	gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location","location",getInitialBadgeCount(badgeCountBeanArr,"location")));
	   		
	   		return gridArray;
		
	}
	
	
	
	/**
	 * Admin grid, 21 tiles, in the same order as adminBadgeCountNameArr with one tile per name. It
	 * overwrites the same shared statics as the other builders.
	 */
	public static ArrayList<HomeItem> getAdminGridArr(Activity  mActivity){

		checkUserDBhandler = new CheckUserDBhandler(mActivity);
		badgeCountBeanArr = checkUserDBhandler.fetchBadgeCount();
		gridArray = new ArrayList<HomeItem>();
			
		
		gridArray.add(new HomeItem(R.drawable.admission_icon, "Admission","admin_admission",getInitialBadgeCount(badgeCountBeanArr,"admin_admission")));
        gridArray.add(new HomeItem(R.drawable.icon_student_info_new, "Student Info","admin_studentinfo",getInitialBadgeCount(badgeCountBeanArr,"admin_studentinfo")));
        gridArray.add(new HomeItem(R.drawable.fee_icon, "Fees", "admin_fee",getInitialBadgeCount(badgeCountBeanArr,"admin_fee")));
        gridArray.add(new HomeItem(R.drawable.login_info_icon, "Login Info","admin_userlogininfo",getInitialBadgeCount(badgeCountBeanArr,"admin_userlogininfo")));
        gridArray.add(new HomeItem(R.drawable.attendance_icon, "Attendance", "admin_attendance",getInitialBadgeCount(badgeCountBeanArr,"admin_attendance")));
        gridArray.add(new HomeItem(R.drawable.homework_icon, "Homeworks","admin_homeworks",getInitialBadgeCount(badgeCountBeanArr,"admin_homeworks")));
        gridArray.add(new HomeItem(R.drawable.staff_icon, "Staff Detail","admin_staff",getInitialBadgeCount(badgeCountBeanArr,"admin_staff")));
        gridArray.add(new HomeItem(R.drawable.student_detailsicon, "Students Detail", "admin_studentsdetail",getInitialBadgeCount(badgeCountBeanArr,"admin_studentsdetail")));
        gridArray.add(new HomeItem(R.drawable.communicationicon, "Communicate","admin_communication",getInitialBadgeCount(badgeCountBeanArr,"admin_communication")));
        gridArray.add(new HomeItem(R.drawable.icon_email, "School Mails", "admin_schoolmailbox",getInitialBadgeCount(badgeCountBeanArr,"admin_schoolmailbox")));
        gridArray.add(new HomeItem(R.drawable.mailboxicon, "Send SMS", "admin_smsportal",getInitialBadgeCount(badgeCountBeanArr,"admin_smsportal")));
        gridArray.add(new HomeItem(R.drawable.calendar_icon_1, "Calendar", "admin_calendar",getInitialBadgeCount(badgeCountBeanArr,"admin_calendar")));
        gridArray.add(new HomeItem(R.drawable.circular_icon, "Circulars","admin_circular",getInitialBadgeCount(badgeCountBeanArr,"admin_circular")));
        // admin_libary is spelled this way in the key, the name array, the enum and the
        // yellowImages map, so all four must change together.
        gridArray.add(new HomeItem(R.drawable.icon_library_new, "Library Info","admin_libary",getInitialBadgeCount(badgeCountBeanArr,"admin_libary")));
	    gridArray.add(new HomeItem(R.drawable.news_icon, "School News","admin_school_news",getInitialBadgeCount(badgeCountBeanArr,"admin_school_news")));
	    gridArray.add(new HomeItem(R.drawable.inspection_icon, "Inspection","admin_inspection",getInitialBadgeCount(badgeCountBeanArr,"admin_inspection")));
	   
		gridArray.add(new HomeItem(R.drawable.visitor_icon, "Visitors", "admin_visitors",getInitialBadgeCount(badgeCountBeanArr,"admin_visitors")));
    	
    	// The vehicle-tracking tile uses key lattitude_langtitude with the same drawable as the
    	// student bustraking1 tile, and has its own badge lookup.
    	gridArray.add(new HomeItem(R.drawable.vehicletracking_icon, "Vehicle Tracking", "lattitude_langtitude",getInitialBadgeCount(badgeCountBeanArr,"lattitude_langtitude")));
		gridArray.add(new HomeItem(R.drawable.facebook_icon, "facebook", "facebook", getInitialBadgeCount(badgeCountBeanArr,"facebook")));
    	gridArray.add(new HomeItem(R.drawable.building_1, "www", "web", getInitialBadgeCount(badgeCountBeanArr,"web")));
    	gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location","location",getInitialBadgeCount(badgeCountBeanArr,"location")));
	   		
	   		return gridArray;
	        
	}
    
	
	/**
	 * Second student layout with the same 24 slots. Communication comes right after results, ahead
	 * of homework, and the Other Reports slot uses result_icon with key resultsonline. It shares
	 * and overwrites the same statics as getStudentGridArr.
	 */
	public static ArrayList<HomeItem> getStudentGridArr1(Activity  mActivity){
		
		checkUserDBhandler = new CheckUserDBhandler(mActivity);
		badgeCountBeanArr = checkUserDBhandler.fetchBadgeCount();
		gridArray = new ArrayList<HomeItem>();
	    		
			
		gridArray.add(new HomeItem(R.drawable.about_icon,"My Profile","my_profile",getInitialBadgeCount(badgeCountBeanArr,"my_profile")));
		gridArray.add(new HomeItem(R.drawable.attendance_icon,"Attendance","attendance",getInitialBadgeCount(badgeCountBeanArr,"attendance")));
	   		gridArray.add(new HomeItem(R.drawable.circular_icon,"Circulars","circulars",getInitialBadgeCount(badgeCountBeanArr,"circulars")));
	   		gridArray.add(new HomeItem(R.drawable.remarks_1_icon,"Remarks","remarks",getInitialBadgeCount(badgeCountBeanArr,"remarks")));
	   		gridArray.add(new HomeItem(R.drawable.calendar_icon_1,"Calendar","event_calender",getInitialBadgeCount(badgeCountBeanArr,"event_calender")));
	   		gridArray.add(new HomeItem(R.drawable.fee_icon, "Fees", "fee", getInitialBadgeCount(badgeCountBeanArr,"fee")));
	   		gridArray.add(new HomeItem(R.drawable.library_icon, "Library", "library", getInitialBadgeCount(badgeCountBeanArr,"library")));
	    	gridArray.add(new HomeItem(R.drawable.result_icon, "Results", "results", getInitialBadgeCount(badgeCountBeanArr,"results")));
	    	gridArray.add(new HomeItem(R.drawable.communicationicon,"Communicate","communication",getInitialBadgeCount(badgeCountBeanArr,"communication")));
	    	
	    	// Homework is tenth here but third in getStudentGridArr. Tile positions differ between
	    	// the two layouts, so any index-based handling must know which builder produced the
	    	// list.
	    	gridArray.add(new HomeItem(R.drawable.homework_icon,"Homework","homework",getInitialBadgeCount(badgeCountBeanArr,"homework")));
	    	gridArray.add(new HomeItem(R.drawable.achiv, "Achievement", "achievements", getInitialBadgeCount(badgeCountBeanArr,"achievements")));
	    	gridArray.add(new HomeItem(R.drawable.gallery_icon,"Image Gallery","image_gallary",getInitialBadgeCount(badgeCountBeanArr,"image_gallary")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.news_icon, "School News", "school_news",  getInitialBadgeCount(badgeCountBeanArr,"school_news")));
	   		gridArray.add(new HomeItem(R.drawable.transportation_icon, "Transport", "transport",  getInitialBadgeCount(badgeCountBeanArr,"transport")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.timetable_icon1, "Time Table", "timetable",  getInitialBadgeCount(badgeCountBeanArr,"timetable")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.applyleave,"Apply Leave","student_leaves",getInitialBadgeCount(badgeCountBeanArr,"student_leaves")));
	   		gridArray.add(new HomeItem(R.drawable.download_icon, "Downloads", "downloads", getInitialBadgeCount(badgeCountBeanArr,"downloads")));
	   		gridArray.add(new HomeItem(R.drawable.mealmenu_icon, "Daily Meal","meal_menu",getInitialBadgeCount(badgeCountBeanArr,"meal_menu")));
	   		gridArray.add(new HomeItem(R.drawable.vehicletracking_icon, "Vehicle Tracking","bustraking1",getInitialBadgeCount(badgeCountBeanArr,"bustraking1")));
	   		gridArray.add(new HomeItem(R.drawable.icon_attendant_new, "Attender", "attender",getInitialBadgeCount(badgeCountBeanArr,"attender")));
	   		// The badge lookup name is resultsonline. A row stored as onlinereport does not reach
	   		// this tile, since the match is exact apart from case.
	   		gridArray.add(new HomeItem(R.drawable.result_icon, "Other Reports", "resultsonline",getInitialBadgeCount(badgeCountBeanArr,"resultsonline")));
	   		gridArray.add(new HomeItem(R.drawable.facebook_icon, "facebook", "facebook", getInitialBadgeCount(badgeCountBeanArr,"facebook")));
	   		gridArray.add(new HomeItem(R.drawable.building_1, "www", "web", getInitialBadgeCount(badgeCountBeanArr,"web")));
	   		gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location","location",getInitialBadgeCount(badgeCountBeanArr,"location")));
	   		
	   		return gridArray;
		
	}
	
	
	
	
	/**
	 * Adds the same 17 tiles with the same keys, drawables and order as getTeacherGridArr. The two
	 * stay identical only while every edit goes to both.
	 */
	public static ArrayList<HomeItem> getTeacherGridArr1(Activity  mActivity){
		
		checkUserDBhandler = new CheckUserDBhandler(mActivity);
		badgeCountBeanArr = checkUserDBhandler.fetchBadgeCount();
		gridArray = new ArrayList<HomeItem>();
	    		
		gridArray.add(new HomeItem(R.drawable.about_icon,"My Profile","teachr_profile",getInitialBadgeCount(badgeCountBeanArr,"teachr_profile")));
		gridArray.add(new HomeItem(R.drawable.attendance_icon,"Attendance","teacher_attendance",getInitialBadgeCount(badgeCountBeanArr,"teacher_attendance")));
	   		gridArray.add(new HomeItem(R.drawable.homework_icon,"Homework","teacher_homework",getInitialBadgeCount(badgeCountBeanArr,"teacher_homework")));
	   		gridArray.add(new HomeItem(R.drawable.circular_icon,"Circulars","teacher_circulars",getInitialBadgeCount(badgeCountBeanArr,"teacher_circulars")));
	   		gridArray.add(new HomeItem(R.drawable.remarks_1_icon,"Remarks","teacher_remarks",getInitialBadgeCount(badgeCountBeanArr,"teacher_remarks")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.calendar_icon_1,"Calendar","teacher_calendar",getInitialBadgeCount(badgeCountBeanArr,"teacher_calendar")));
	   		gridArray.add(new HomeItem(R.drawable.bday,"Birthday","teacher_birthday",getInitialBadgeCount(badgeCountBeanArr,"teacher_birthday")));
	   		
	   		
	   		gridArray.add(new HomeItem(R.drawable.communicationicon,"Communicate","teacher_communicate",getInitialBadgeCount(badgeCountBeanArr,"teacher_communicate")));
	   		gridArray.add(new HomeItem(R.drawable.applyleave,"Student Leave","teacher_leaves",getInitialBadgeCount(badgeCountBeanArr,"teacher_leaves")));
	   		gridArray.add(new HomeItem(R.drawable.applyleave,"My Leave","teacherself_leaves",getInitialBadgeCount(badgeCountBeanArr,"teacherself_leaves")));
	   		
	   		gridArray.add(new HomeItem(R.drawable.news_icon, "School News", "teacher_news",  getInitialBadgeCount(badgeCountBeanArr,"teacher_news")));
	    	gridArray.add(new HomeItem(R.drawable.inspection_icon, "Inspection", "inspection", getInitialBadgeCount(badgeCountBeanArr,"inspection")));
	    	
	    	gridArray.add(new HomeItem(R.drawable.library_icon, "Library", "teacher_library", getInitialBadgeCount(badgeCountBeanArr,"teacher_library")));
	    	gridArray.add(new HomeItem(R.drawable.download_icon, "Downloads", "teacher_downloads", getInitialBadgeCount(badgeCountBeanArr,"teacher_downloads")));
	    	
	    	gridArray.add(new HomeItem(R.drawable.facebook_icon, "facebook", "facebook", getInitialBadgeCount(badgeCountBeanArr,"facebook")));
	    	gridArray.add(new HomeItem(R.drawable.building_1, "www", "web", getInitialBadgeCount(badgeCountBeanArr,"web")));
	    	gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location","location",getInitialBadgeCount(badgeCountBeanArr,"location")));
	   		
	   		return gridArray;
		
	}
	
	
	
	/**
	 * Adds the same 21 admin tiles in the same order as getAdminGridArr, with identical keys,
	 * drawables and badge lookups.
	 */
	public static ArrayList<HomeItem> getAdminGridArr1(Activity  mActivity){

		checkUserDBhandler = new CheckUserDBhandler(mActivity);
		badgeCountBeanArr = checkUserDBhandler.fetchBadgeCount();
		gridArray = new ArrayList<HomeItem>();
			
		
		gridArray.add(new HomeItem(R.drawable.admission_icon, "Admission","admin_admission",getInitialBadgeCount(badgeCountBeanArr,"admin_admission")));
        gridArray.add(new HomeItem(R.drawable.icon_student_info_new, "Student Info","admin_studentinfo",getInitialBadgeCount(badgeCountBeanArr,"admin_studentinfo")));
        gridArray.add(new HomeItem(R.drawable.fee_icon, "Fees", "admin_fee",getInitialBadgeCount(badgeCountBeanArr,"admin_fee")));
        gridArray.add(new HomeItem(R.drawable.login_info_icon, "Login Info","admin_userlogininfo",getInitialBadgeCount(badgeCountBeanArr,"admin_userlogininfo")));
        gridArray.add(new HomeItem(R.drawable.attendance_icon, "Attendance", "admin_attendance",getInitialBadgeCount(badgeCountBeanArr,"admin_attendance")));
        gridArray.add(new HomeItem(R.drawable.homework_icon, "Homeworks","admin_homeworks",getInitialBadgeCount(badgeCountBeanArr,"admin_homeworks")));
        gridArray.add(new HomeItem(R.drawable.staff_icon, "Staff Detail","admin_staff",getInitialBadgeCount(badgeCountBeanArr,"admin_staff")));
        gridArray.add(new HomeItem(R.drawable.student_detailsicon, "Students Detail", "admin_studentsdetail",getInitialBadgeCount(badgeCountBeanArr,"admin_studentsdetail")));
        gridArray.add(new HomeItem(R.drawable.communicationicon, "Communicate","admin_communication",getInitialBadgeCount(badgeCountBeanArr,"admin_communication")));
        gridArray.add(new HomeItem(R.drawable.icon_email, "School Mails", "admin_schoolmailbox",getInitialBadgeCount(badgeCountBeanArr,"admin_schoolmailbox")));
        gridArray.add(new HomeItem(R.drawable.mailboxicon, "Send SMS", "admin_smsportal",getInitialBadgeCount(badgeCountBeanArr,"admin_smsportal")));
        gridArray.add(new HomeItem(R.drawable.calendar_icon_1, "Calendar", "admin_calendar",getInitialBadgeCount(badgeCountBeanArr,"admin_calendar")));
        gridArray.add(new HomeItem(R.drawable.circular_icon, "Circulars","admin_circular",getInitialBadgeCount(badgeCountBeanArr,"admin_circular")));
        gridArray.add(new HomeItem(R.drawable.icon_library_new, "Library Info","admin_libary",getInitialBadgeCount(badgeCountBeanArr,"admin_libary")));
	    gridArray.add(new HomeItem(R.drawable.news_icon, "School News","admin_school_news",getInitialBadgeCount(badgeCountBeanArr,"admin_school_news")));
	    gridArray.add(new HomeItem(R.drawable.inspection_icon, "Inspection","admin_inspection",getInitialBadgeCount(badgeCountBeanArr,"admin_inspection")));
	   
		gridArray.add(new HomeItem(R.drawable.visitor_icon, "Visitors", "admin_visitors",getInitialBadgeCount(badgeCountBeanArr,"admin_visitors")));
    	
    	gridArray.add(new HomeItem(R.drawable.vehicletracking_icon, "Vehicle Tracking", "lattitude_langtitude",getInitialBadgeCount(badgeCountBeanArr,"lattitude_langtitude")));
		gridArray.add(new HomeItem(R.drawable.facebook_icon, "facebook", "facebook", getInitialBadgeCount(badgeCountBeanArr,"facebook")));
    	gridArray.add(new HomeItem(R.drawable.building_1, "www", "web", getInitialBadgeCount(badgeCountBeanArr,"web")));
    	gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location","location",getInitialBadgeCount(badgeCountBeanArr,"location")));
	   		
	   		return gridArray;
	        
	}
    
	
	// The last entry whose name matches wins; 0 when none match.
	public static int getInitialBadgeCount(BadgeCountBean [] badgeCountBeanArr, String name){

		// Starts at 0, which is also the result for an empty array.
		int initialcount = 0;
		// There is no break on a match; the scan always runs to the end so a later row overwrites
		// an earlier one. A null array throws NullPointerException at length.
		for (int i = 0; i < badgeCountBeanArr.length; i++) {
			// The comparison ignores case, and a row with a null name throws NullPointerException.
			// Example with rows (fee,2), (FEE,5), (library,1) and name fee: i=0 sets 2, i=1 sets
			// 5, i=2 does not match, so the result is 5.
			if(badgeCountBeanArr[i].getName().equalsIgnoreCase(name))
				initialcount=badgeCountBeanArr[i].getCount();
			
		}
		
		
		return initialcount;
	}
	
	
	
	  /**
	   * Evaluated in int as 5*60*1000 = 300000 and then widened to long, which is five minutes if
	   * read as milliseconds. The field is public and not final, so any code can change it at run
	   * time.
	   */
	  public static long LOCAL_NOTIFICATION_INTERVAL = 5 * 60 * 1000;
	  
}
