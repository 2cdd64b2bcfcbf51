/*
 * Converts JSON pieces from server responses into the app's bean objects and arrays, and collects
 * static helpers for local storage, device details, dates, strings, header theming, fonts and
 * badge counters. Most initialize* methods walk a JSONArray in index order and build one bean per
 * element, so the result has the same length and order as the input. Badge counting spans several
 * methods: getBadgeIdFromJsonArr pulls ids from a response, setBadgeCount compares them with the
 * ids stored under a table name, and AddBadgeCountId then replaces the stored ids. Theme and badge
 * data go through CheckUserDBhandler; the two static handler fields are set only by the delete
 * methods.
 */
package com.belbevo.appglobaldata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.AttendanceInfoBean;
import com.belbevo.beanclasses.BadgeIdBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.beanclasses.ColorBean;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.CommunicationToMapBean;
import com.belbevo.beanclasses.CurrentLatLangBean;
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
import com.belbevo.beanclasses.LoginCountBean;
import com.belbevo.beanclasses.MealDataBean;
import com.belbevo.beanclasses.OnlineFeeCycleBean;
import com.belbevo.beanclasses.OnlineFeeInitiateBean;
import com.belbevo.beanclasses.OnlineReportBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclasses.SchoolInfoBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StopLatLang;
import com.belbevo.beanclasses.StudentAttendarBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.StudentLeavesBean;
import com.belbevo.beanclasses.ThemeDataBean;
import com.belbevo.beanclasses.TimeTableBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.beanclasses.UsedSchoolInfoBean;
import com.belbevo.beanclasses.WeeklyDayStatusBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and no method reads instance state, so callers use the class name
 * directly.
 */
public class UtilityMethods {
	/**
	 * Assigned only by deleteDataBase, which builds a new handler from the caller's Context on
	 * each call; other methods create their own local handlers rather than reading this field.
	 */
	static SchoolManagerDBhandler schoolManagerDBhandler;
	/**
	 * Assigned by both deleteDataBase and deleteBadgeDataBase, each time replacing the previous
	 * handler with one built from the Context passed in.
	 */
	static CheckUserDBhandler checkUserDB;

	/**
	 * Maps one student-profile JSON object onto a StudentInfoBean. After it runs, every text field
	 * set here holds either the server value or "", so the bean's getters return a string for each
	 * of them even when the response leaves keys out.
	 */
	public static StudentInfoBean initializeStudentBeanClass(
			JSONObject jsonObjStuInfo) {
		StudentInfoBean studentInfoBean = new StudentInfoBean();

		// Each block below applies the same rule: a non-empty value is copied, otherwise the field
		// is set to "". optString already gives "" for a missing key, while a JSON null comes
		// through as the text "null" and is copied unchanged.
		if (!jsonObjStuInfo.optString("studentname").equals("")
				&& jsonObjStuInfo.optString("studentname") != null)
			studentInfoBean.setfName(jsonObjStuInfo.optString("studentname"));
		else
			studentInfoBean.setfName("");
		if (!jsonObjStuInfo.optString("classname").equals("")
				&& jsonObjStuInfo.optString("classname") != null)
			studentInfoBean.setClassName(jsonObjStuInfo.optString("classname"));
		else
			studentInfoBean.setClassName("");
		if (!jsonObjStuInfo.optString("sectionname").equals("")
				&& jsonObjStuInfo.optString("sectionname") != null)
			studentInfoBean.setSectionName(jsonObjStuInfo.optString("sectionname"));
		else
			studentInfoBean.setSectionName("");
		if (!jsonObjStuInfo.optString("classteachername").equals("")
				&& jsonObjStuInfo.optString("classteachername") != null)
			studentInfoBean.setClassTeacherName(jsonObjStuInfo.optString("classteachername"));
		else
			studentInfoBean.setClassTeacherName("");
		if (!jsonObjStuInfo.optString("mobileno").equals("")
				&& jsonObjStuInfo.optString("mobileno") != null)
			studentInfoBean.setContactNo(jsonObjStuInfo.optString("mobileno"));
		else
			studentInfoBean.setContactNo("");
		if (!jsonObjStuInfo.optString("address").equals("")
				&& jsonObjStuInfo.optString("address") != null)
			studentInfoBean.setStreetAdd(jsonObjStuInfo.optString("address"));
		else
			studentInfoBean.setStreetAdd("");
		if (!jsonObjStuInfo.optString("fathername").equals("")
				&& jsonObjStuInfo.optString("fathername") != null)
			studentInfoBean.setFatherName(jsonObjStuInfo.optString("fathername"));
		else
			studentInfoBean.setFatherName("");
		if (!jsonObjStuInfo.optString("mothername").equals("")
				&& jsonObjStuInfo.optString("mothername") != null)
			studentInfoBean.setMotherName(jsonObjStuInfo.optString("mothername"));
		else
			studentInfoBean.setMotherName("");
		if (!jsonObjStuInfo.optString("emailid").equals("")
				&& jsonObjStuInfo.optString("emailid") != null)
			studentInfoBean.setEmail(jsonObjStuInfo.optString("emailid"));
		else
			studentInfoBean.setEmail("");
		if (!jsonObjStuInfo.optString("imagepath").equals("")
				&& jsonObjStuInfo.optString("imagepath") != null)
			studentInfoBean.setImageURL(jsonObjStuInfo.optString("imagepath"));
		else
			studentInfoBean.setImageURL("");
		if (!jsonObjStuInfo.optString("city").equals("")
				&& jsonObjStuInfo.optString("city") != null)
			studentInfoBean.setCityName(jsonObjStuInfo.optString("city"));
		else
			studentInfoBean.setCityName("");
		if (!jsonObjStuInfo.optString("country").equals("")
				&& jsonObjStuInfo.optString("country") != null)
			studentInfoBean.setCountry(jsonObjStuInfo.optString("country"));
		else
			studentInfoBean.setCountry("");
		if (!jsonObjStuInfo.optString("state").equals("")
				&& jsonObjStuInfo.optString("state") != null)
			studentInfoBean.setStateName(jsonObjStuInfo.optString("state"));
		else
			studentInfoBean.setStateName("");
		if (!jsonObjStuInfo.optString("classteachergender").equals("")
				&& jsonObjStuInfo.optString("classteachergender") != null)
			studentInfoBean.setClassTeacherGender(jsonObjStuInfo.optString("classteachergender"));
		else
			studentInfoBean.setClassTeacherGender("");
		if (!jsonObjStuInfo.optString("pincode").equals("")
				&& jsonObjStuInfo.optString("pincode") != null)
			studentInfoBean.setPin(jsonObjStuInfo.optString("pincode"));
		else
			studentInfoBean.setPin("");
		// The key is read exactly as spelled here and must match the server field name character
		// for character, otherwise the field silently ends up "".
		if (!jsonObjStuInfo.optString("academciyearid").equals("")
				&& jsonObjStuInfo.optString("academciyearid") != null)
			studentInfoBean.setAcademciyearid(jsonObjStuInfo.optString("academciyearid"));
		else
			studentInfoBean.setAcademciyearid("");
		if (!jsonObjStuInfo.optString("studentid").equals("")
				&& jsonObjStuInfo.optString("studentid") != null)
			studentInfoBean.setStudent_id(jsonObjStuInfo.optString("studentid"));
		else
			studentInfoBean.setStudent_id("");
		if (!jsonObjStuInfo.optString("classid").equals("")
				&& jsonObjStuInfo.optString("classid") != null)
			studentInfoBean.setClassid(jsonObjStuInfo.optString("classid"));
		else
			studentInfoBean.setClassid("");
		if (!jsonObjStuInfo.optString("sectionid").equals("")
				&& jsonObjStuInfo.optString("sectionid") != null)
			studentInfoBean.setSectionid(jsonObjStuInfo.optString("sectionid"));
		else
			studentInfoBean.setSectionid("");
		if (!jsonObjStuInfo.optString("studentprofileid").equals("")
				&& jsonObjStuInfo.optString("studentprofileid") != null)
			studentInfoBean.setStudentprofileid(jsonObjStuInfo.optString("studentprofileid"));
		else
			studentInfoBean.setStudentprofileid("");
		// The server's enrollment number is stored as the bean's admission number.
		if (!jsonObjStuInfo.optString("enrollmentno").equals("")
				&& jsonObjStuInfo.optString("enrollmentno") != null)
			studentInfoBean.setAdmissionNo(jsonObjStuInfo.optString("enrollmentno"));
		else
			studentInfoBean.setAdmissionNo("");
		if (!jsonObjStuInfo.optString("classteacher_mobileno").equals("")
				&& jsonObjStuInfo.optString("classteacher_mobileno") != null)
			studentInfoBean.setClassTeacherMobileNo(jsonObjStuInfo.optString("classteacher_mobileno"));
		else
			studentInfoBean.setClassTeacherMobileNo("");

		if (!jsonObjStuInfo.optString("userid").equals("")
				&& jsonObjStuInfo.optString("userid") != null)
			studentInfoBean.setUserId(jsonObjStuInfo.optString("userid"));
		else
			studentInfoBean.setUserId("");

		if (!jsonObjStuInfo.optString("studenttypeid").equals("")
				&& jsonObjStuInfo.optString("studenttypeid") != null)
			studentInfoBean.setStudentTypeId(jsonObjStuInfo.optString("studenttypeid"));
		else
			studentInfoBean.setStudentTypeId("");

		if (!jsonObjStuInfo.optString("dob").equals("")
				&& jsonObjStuInfo.optString("dob") != null)
			studentInfoBean.setDob(jsonObjStuInfo.optString("dob"));
		else
			studentInfoBean.setDob("");

		if (!jsonObjStuInfo.optString("academic_year_fromdate").equals("")
				&& jsonObjStuInfo.optString("academic_year_fromdate") != null)
			studentInfoBean.setAcademicyearfromdate(jsonObjStuInfo.optString("academic_year_fromdate"));
		else
			studentInfoBean.setAcademicyearfromdate("");

		if (!jsonObjStuInfo.optString("academic_year_todate").equals("")
				&& jsonObjStuInfo.optString("academic_year_todate") != null)
			studentInfoBean.setAcademicyeartodate(jsonObjStuInfo.optString("academic_year_todate"));
		else
			studentInfoBean.setAcademicyeartodate("");



		// The last name is not in the response; it is always set to "***", the same literal that
		// splitString, splitStringFromBackSlash and splitStringSlash return unchanged as their
		// no-value marker.
		studentInfoBean.setlName("***");

		return studentInfoBean;
	}
	
	/**
	 * Builds a day-of-month to attendance-code map for one month. Element k of the array is
	 * expected to hold the code under the key k+1, so index 0 carries key "1". Example:
	 * [{"1":"P"},{"2":"A"}] gives 1→"P", 2→"A" and "" for days 3 to 31.
	 */
	public static Map<Integer, String> initializeAttendence(JSONArray jsonArrayAttedence){
		// A TreeMap keeps the keys in ascending day order, so iterating the map walks days 1 to 31
		// in calendar order.
		Map<Integer, String> map = new TreeMap<Integer, String>();
		JSONObject jsonObject = null;
		int k = 0;
        String s = null;
		// The loop always covers 31 days no matter how long the array is; days beyond the array's
		// end or months shorter than 31 days still get an entry.
		for (int i = 1; i <= 31; i++) {
			k = i - 1;
			try {
				jsonObject = jsonArrayAttedence.optJSONObject(k);
                // A missing or non-object element is replaced by an empty object so that the
                // lookup below yields "" instead of throwing.
                if(jsonObject == null)
                    jsonObject = new JSONObject();

                // The key is the day number as decimal text, for example "7" for day 7, not the
                // zero-based array index.
                s = jsonObject.optString(Integer.toString(i));
				System.out.println("jsonObject== "+jsonObject);

			} catch (NullPointerException e) {
				 
				e.printStackTrace();
			} catch (Exception e) {
				 
				e.printStackTrace();
			}
            // s can only be null if the very first lookup threw before any value was assigned;
            // that case is stored as "".
            if(s == null)
                map.put(i, "");
            else
			        map.put(i, s);
		}
		return map;
		
	}

	/**
	 * Copies the month and running attendance totals as strings; each missing key becomes ""
	 * because optString is used throughout.
	 */
	public static AttendanceInfoBean initializeAttendanceInfo(JSONObject jsonObject) {

		AttendanceInfoBean feeInfoBeen = new AttendanceInfoBean();

		feeInfoBeen.setCurrent_month_holiday(jsonObject.optString("current_month_holiday"));
		feeInfoBeen.setCurrent_month_absent_day(jsonObject.optString("current_month_absent_day"));
		feeInfoBeen.setCurrent_month_workingday(jsonObject.optString("current_month_workingday"));
		feeInfoBeen.setTotal_present_day(jsonObject.optString("total_present_day"));
		feeInfoBeen.setTotal_working_day(jsonObject.optString("total_working_day"));
		feeInfoBeen.setCurrent_month_leave_day(jsonObject.optString("current_month_leave_day"));
		feeInfoBeen.setCurrent_month_present_day(jsonObject.optString("current_month_present_day"));

        return  feeInfoBeen;

	}
	
	/**
	 * Builds one EventDataBean per array element with its date, name and holiday flag, all kept as
	 * raw strings; an empty array yields a zero-length array.
	 */
	public static EventDataBean[] initializeEvent(JSONArray jsonArrayEvent){
		 EventDataBean[] evenDataBeanArray =  new EventDataBean[jsonArrayEvent.length()];
	 		JSONObject jsonObject = null;
			for (int i = 0; i < jsonArrayEvent.length(); i++) {
				EventDataBean dataBean = new EventDataBean();

				// Elements are expected to be JSON objects: optJSONObject returns null for
				// anything else, and the next call would then throw a NullPointerException. The
				// other array mappers in this class follow the same pattern.
				jsonObject = jsonArrayEvent.optJSONObject(i);

				dataBean.setEventdate(jsonObject.optString("eventdate"));
				dataBean.setEventname(jsonObject.optString("eventname"));
                dataBean.setIsHoliday(jsonObject.optString("isholiday"));

				evenDataBeanArray[i] = dataBean;
			}
		return evenDataBeanArray;
		
	}
	/**
	 * Builds one CircularBean per element with date, title, description, file path, file name and
	 * id; the id is what the badge logic compares against previously stored ids.
	 */
	public static CircularBean[] initializeCircluar(JSONArray jsonArrayCircular){
        CircularBean[] circularBeansArray = new CircularBean[jsonArrayCircular.length()];
        JSONObject jsonObject = null;
        for (int i = 0; i < jsonArrayCircular.length(); i++) {
        	CircularBean circularBean = new CircularBean();
            BadgeIdBean badgeIdBean = new BadgeIdBean();
            jsonObject = jsonArrayCircular.optJSONObject(i);
        	circularBean.setDateCircular(jsonObject.optString("date"));
        	circularBean.setNameCircular(jsonObject.optString("name"));
        	circularBean.setDescriptionCircular(jsonObject.optString("description"));
        	circularBean.setPathCirular(jsonObject.optString("path"));
        	circularBean.setCirularFileName(jsonObject.optString("filename"));
            circularBean.setId(jsonObject.optString("id"));
            badgeIdBean.setId(jsonObject.optString("id"));
            circularBeansArray[i] = circularBean;
		}
		return circularBeansArray;
		
	}
	/**
	 * Clears the user's locally stored data across both databases and then removes the saved
	 * profile picture. Everything runs inside one try block, so if any delete throws, the
	 * remaining deletes and the image removal are skipped and the exception is only printed.
	 */
	public static  void deleteDataBase(Context c) {
		try {
			schoolManagerDBhandler = new SchoolManagerDBhandler(c);
			checkUserDB = new CheckUserDBhandler(c);
			schoolManagerDBhandler.deleteFromLoginTable();
			checkUserDB.deleteFromLoginTable();
			checkUserDB.deleteFromWeekDayTable();
			schoolManagerDBhandler.deleteFromUserInfo();
			schoolManagerDBhandler.deleteFromCircularInfo();
			schoolManagerDBhandler.deleteFromRemarksInfo();
			schoolManagerDBhandler.deleteFromHomeworkInfo();
			schoolManagerDBhandler.deleteFromFeeInfo();
			schoolManagerDBhandler.deleteFromBookType();
			schoolManagerDBhandler.deleteFromBookTypeRemaining();
			schoolManagerDBhandler.deleteFromResultTable();
			schoolManagerDBhandler.deleteFromHomeIconeInfo();
			schoolManagerDBhandler.deleteFromTransportDetailInfo();
			schoolManagerDBhandler.deleteFromCommunicationToMapInfo();
			schoolManagerDBhandler.deleteFromSchoolNewsInfo();
			schoolManagerDBhandler.deleteFromDownloadData();
			schoolManagerDBhandler.deleteFromAchievementsInfo();
			schoolManagerDBhandler.deleteFromCommunicationTable();
			schoolManagerDBhandler.deleteFromStudentAttenderInfo();
			checkUserDB.deleteFromSchoolInfoTable();
			checkUserDB.deleteFromAlertBanner();
            // The picture is removed last, after all table deletes have succeeded.
            deleteImageFromDevice(c);
		} catch (Exception e) {
			 
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Resets the badge count table and the stored id lists for the six badge categories. The table
	 * names passed here are the same strings callers give to setBadgeCount and AddBadgeCountId, so
	 * these calls must be kept in step with them.
	 */
	public static void deleteBadgeDataBase(Context c) {
		try {
			checkUserDB = new CheckUserDBhandler(c);
			checkUserDB.deleteFromBadgeCount();
			checkUserDB.deleteFromBadgeId("Homeworkid");
			checkUserDB.deleteFromBadgeId("Circularid");
			checkUserDB.deleteFromBadgeId("Remarkid");
			checkUserDB.deleteFromBadgeId("Achieveid");
			checkUserDB.deleteFromBadgeId("Newsid");
			checkUserDB.deleteFromBadgeId("Downloadid");
		} catch (Exception e) {
			 
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes ProfilePic.png from the school directory on external storage. Only that path is
	 * checked here; the internal-memory copy that readFileFromMemory falls back to is not touched.
	 */
	public static void deleteImageFromDevice(Context c) {

		/*************** deleting image from SDcard *******************/

		File SDCardRoot = Environment.getExternalStorageDirectory();
		// The directory name comes from ServerData.SchoolNameDir, so this path and the one built
		// in readFileFromMemory stay the same as long as both use that constant.
		File mydir = new File(SDCardRoot.getAbsolutePath(), ServerData.SchoolNameDir);
		String filename = "ProfilePic.png";
		File fileWithinMyDir = new File(mydir, filename); // Getting a file within the dir.
															
		if (fileWithinMyDir.exists()) {
			fileWithinMyDir.delete();
		}
	}
	
	/**
	 * Returns true only when there is an active network and it reports itself both available and
	 * connected; with no active network it returns false.
	 */
	public static boolean _f_chk_internet_conn(Context c) {

		ConnectivityManager conMgr = (ConnectivityManager) c
				.getSystemService(Activity.CONNECTIVITY_SERVICE);

		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Loads the saved profile picture. It tries external storage first, then the app's private
	 * directory, and finally falls back to the blank_user drawable.
	 */
	public static Bitmap readFileFromMemory(Context activity) {
		Bitmap bitmapreturned = null;
		/*************** fetching image from SDcard while application is running*******************/

		String filename = "ProfilePic.png";
		String filePath = ServerData.SchoolNameDir + "/" + filename;

		// The external file path is the same school directory and file name that
		// deleteImageFromDevice removes.
		File sdCard = Environment.getExternalStorageDirectory();
		File file = new File(sdCard, filePath);
		if (file.exists()) {
			try {
				FileInputStream streamIn;

				streamIn = new FileInputStream(file);

				// decodeStream returns null for data it cannot decode. In that case the internal
				// copy is not tried, because it is only reached in the else branch when the
				// external file does not exist; the drawable fallback below handles it instead.
				bitmapreturned = BitmapFactory.decodeStream(streamIn);
				streamIn.close();
			} catch (Exception e) {
				 
				e.printStackTrace();
			}
		} else {

			/*************** fetching image from internal memory*******************/

			File dir = activity.getApplicationContext().getDir(
					ServerData.SchoolNameDir, Context.MODE_PRIVATE);
			// getDir resolves to a private directory named from ServerData.SchoolNameDir inside
			// the app's data folder; other apps cannot read files there by their path.
			File myPath = new File(dir, filename);
			if (myPath.exists()) {
				try {
					FileInputStream streamIn;

					streamIn = new FileInputStream(myPath);

					bitmapreturned = BitmapFactory.decodeStream(streamIn);
					streamIn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Covers three cases: no file in either place, a file that failed to decode, and a read
		// that threw.
		if (bitmapreturned == null) {
			bitmapreturned = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.blank_user);
		}
		return bitmapreturned;
	}

	/**
	 * Builds one DownloasDataBean per element, including id, category, file path and web URL, all
	 * as raw strings.
	 */
	public static DownloasDataBean[] initializeDownloadsData(JSONArray jsonArray) {
		DownloasDataBean[] downloadsBeanArr = new DownloasDataBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			DownloasDataBean downloadsBean = new DownloasDataBean();

			jsonObject = jsonArray.optJSONObject(i);
            downloadsBean.setDownloadId(jsonObject.optString("id"));
			downloadsBean.setDownloadDesc(jsonObject.optString("description"));
			downloadsBean.setDownloadCategories(jsonObject.optString("downloadcategories"));
			downloadsBean.setDownloadName(jsonObject.optString("name"));
			downloadsBean.setDownloadPath(jsonObject.optString("path"));
			downloadsBean.setDownloadDate(jsonObject.optString("date"));
			downloadsBean.setWebUrl(jsonObject.optString("weburl"));
			downloadsBeanArr[i] = downloadsBean;
		}
		return downloadsBeanArr;

	}

	/**
	 * Builds one MealDataBean per element. The nested meal_array is stored as its JSON text, and
	 * the same caller-supplied date is stamped on every bean.
	 */
	public static MealDataBean[] initializeMealMenuData(JSONArray jsonArray, String mealMenuDate) {
		MealDataBean[] mealMenuBeanArr = new MealDataBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			MealDataBean mealMenuBean = new MealDataBean();

			jsonObject = jsonArray.optJSONObject(i);
			mealMenuBean.setFequency(jsonObject.optString("frequency"));
			// Each element must contain a meal_array array; optJSONArray returns null otherwise,
			// and toString on it would throw.
			mealMenuBean.setMealMenu(jsonObject.optJSONArray("meal_array").toString());
			mealMenuBean.setMealDate(mealMenuDate);
			mealMenuBeanArr[i] = mealMenuBean;
		}
		return mealMenuBeanArr;

	}
	
	/**
	 * Builds one RemarksBean per element, keeping the text, date, type, author, category and id as
	 * strings.
	 */
	public static RemarksBean[] initializeRemarks(JSONArray jsonArray) {
		RemarksBean[] remarksBeansArr = new RemarksBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			RemarksBean remarksBean = new RemarksBean();

			jsonObject = jsonArray.optJSONObject(i);
			remarksBean.setRemarks(jsonObject.optString("remarks"));
			remarksBean.setRemarksDate(jsonObject.optString("remarksdate"));
			remarksBean.setRemarkType(jsonObject.optString("remarktype"));
			remarksBean.setCreatedby(jsonObject.optString("createdby"));
			remarksBean.setCategory(jsonObject.optString("category"));
            remarksBean.setId(jsonObject.optString("id"));
			remarksBeansArr[i] = remarksBean;
		}
		return remarksBeansArr;

	}

	/**
	 * Builds one HomeWorkBean per element. The date field set here is what dateSortArr later
	 * collects to group homework by date.
	 */
	public static HomeWorkBean[] initializeHomeWork(JSONArray jsonArray) {
		HomeWorkBean[] homeWorkBeansArr = new HomeWorkBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			HomeWorkBean homeWorkBean = new HomeWorkBean();

			jsonObject = jsonArray.optJSONObject(i);
			homeWorkBean.setName(jsonObject.optString("name"));
			homeWorkBean.setSubjectName(jsonObject.optString("subjectname"));
			homeWorkBean.setDate(jsonObject.optString("date"));
			homeWorkBean.setDeadline(jsonObject.optString("deadlinedate"));
			homeWorkBean.setDescription(jsonObject.optString("description"));
			homeWorkBean.setAssignmentType(jsonObject.optString("assignmenttype"));
			homeWorkBean.setPath(jsonObject.optString("path"));
			homeWorkBean.setHomeworkFileName(jsonObject.optString("filename"));
            homeWorkBean.setId(jsonObject.optString("id"));
			homeWorkBeansArr[i] = homeWorkBean;
		}
		return homeWorkBeansArr;

	}
	
	/**
	 * Builds one SchoolNewsBean per element with its id, date, attached file name and path,
	 * description and subject.
	 */
	public static SchoolNewsBean[] initializeSchoolNews(JSONArray jsonArray) {
		SchoolNewsBean[] schoolNewsBeanArr = new SchoolNewsBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolNewsBean schoolNewsBean = new SchoolNewsBean();

			jsonObject = jsonArray.optJSONObject(i);
			schoolNewsBean.setNewsId(jsonObject.optString("id"));
			schoolNewsBean.setNewsDate(jsonObject.optString("news_date"));
			schoolNewsBean.setNewsFileName(jsonObject.optString("file_name"));
			schoolNewsBean.setNewsFilePath(jsonObject.optString("file_path"));
			schoolNewsBean.setNewsDescription(jsonObject.optString("description"));
			schoolNewsBean.setNewsSubject(jsonObject.optString("subject"));
			
			schoolNewsBeanArr[i] = schoolNewsBean;
		}
		return schoolNewsBeanArr;

	}
	/**
	 * Maps each app entry to a home icon bean; is_hidden is kept as its raw string, so callers
	 * must compare it as text.
	 */
	public static HomeIconeBean[] initializeHomeIcone(JSONArray jsonArray) {
		HomeIconeBean[] homeiconeBeanArr = new HomeIconeBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			HomeIconeBean homeIconeBean = new HomeIconeBean();
			jsonObject = jsonArray.optJSONObject(i);
			homeIconeBean.setIconeKey(jsonObject.optString("app_id"));
			homeIconeBean.setIconeName(jsonObject.optString("application_name"));
			homeIconeBean.setIconevisibility(jsonObject.optString("is_hidden"));
			homeiconeBeanArr[i] = homeIconeBean;
		}
		return homeiconeBeanArr;

	}
	/**
	 * Turns key/label pairs into CommunicationToMapBean objects. Unlike most mappers here, an
	 * empty input array gives null instead of a zero-length array, so callers must check for null.
	 */
	public static CommunicationToMapBean[] initializeCommunicationToMap(JSONArray jsonoAyy) {
		CommunicationToMapBean[] communicationToMapBeanArr = null;
		JSONObject jsonObject = null;
	if(jsonoAyy.length() >0){	
		 communicationToMapBeanArr = new CommunicationToMapBean[jsonoAyy.length()];
		for (int iterator1 = 0; iterator1 < jsonoAyy.length(); iterator1++) {
			jsonObject = jsonoAyy.optJSONObject(iterator1);
			CommunicationToMapBean communicationToMapBean = new CommunicationToMapBean();
			communicationToMapBean.setCommunicationToMapKey(jsonObject.optString("key"));
			communicationToMapBean.setCommunicationToMapValue(jsonObject.optString("label"));
			communicationToMapBeanArr[iterator1] = communicationToMapBean;
		}
	}
	return communicationToMapBeanArr;
	}	

	/**
	 * Copies pickup and drop route, stop and time, route ids, seat number, remarks, and the
	 * driver, conductor and in-charge names and phone numbers from one object. Each missing key
	 * becomes "".
	 */
	public static TransportDetailBean initializeTransportDetail(JSONObject jsonObject) {
		TransportDetailBean transportDetailBean = new TransportDetailBean();
		transportDetailBean.setDropStop(jsonObject.optString("drop_stop"));
		transportDetailBean.setDropRoute(jsonObject.optString("drop_route"));
		transportDetailBean.setSecondInchargeName(jsonObject.optString("second_incharge_name"));
		transportDetailBean.setDriverNamae(jsonObject.optString("driver_name"));
		transportDetailBean.setConductorContactNo(jsonObject.optString("conductor_contactno"));
		transportDetailBean.setFirstInchargeName(jsonObject.optString("first_incharge_name"));
		transportDetailBean.setConductorName(jsonObject.optString("conductor_name"));
		transportDetailBean.setPickupStop(jsonObject.optString("pickup_stop"));
		transportDetailBean.setSecondInchargeContactNo(jsonObject.optString("second_incharge_contactno"));
		transportDetailBean.setFirstInchargeContactNo(jsonObject.optString("first_incharge_contactno"));
		transportDetailBean.setDriverContactNo(jsonObject.optString("driver_contactno"));
		transportDetailBean.setPickupRoute(jsonObject.optString("pickup_route"));
		transportDetailBean.setPickupRouteId(jsonObject.optString("pickuprouteid"));
		// The drop route id is read from the key "dropuprouteid", exactly as spelled here.
		transportDetailBean.setDropRouteId(jsonObject.optString("dropuprouteid"));
		transportDetailBean.setDroptime(jsonObject.optString("drop_time"));
		transportDetailBean.setPickuptime(jsonObject.optString("pickup_time"));
		transportDetailBean.setSeateno(jsonObject.optString("seatno"));
		transportDetailBean.setRemarks(jsonObject.optString("remarks"));
		
			return transportDetailBean;

	}
	/**
	 * Builds the payment-gateway request bean. Order, customer and amount come from the top-level
	 * object, gateway settings come from the nested feedatajson object, and mobile number and
	 * email come from the caller.
	 */
	public static OnlineFeeInitiateBean initializeOnlineFeeInitiate(JSONObject jsonObject, String mobileno, String email) {

		OnlineFeeInitiateBean onlineFeeInitiateBean=new OnlineFeeInitiateBean();


		// feedatajson must be present as an object; if it is missing, optJSONObject returns null
		// and the first feedatajson read throws a NullPointerException.
		JSONObject feedatajson=jsonObject.optJSONObject("feedatajson");
		onlineFeeInitiateBean.setOrderId(jsonObject.optString("ORDER_ID"));
		onlineFeeInitiateBean.setCustId(jsonObject.optString("CUST_ID"));
		onlineFeeInitiateBean.setTxnAmount((jsonObject.optString("TXN_AMOUNT")));
		onlineFeeInitiateBean.setMobileNo(mobileno);
		onlineFeeInitiateBean.setEmail(email);
		onlineFeeInitiateBean.setChannelId(feedatajson.optString("CHANNEL_ID"));
		onlineFeeInitiateBean.setMid(feedatajson.optString("MID"));
		onlineFeeInitiateBean.setIndustryTypeId(feedatajson.optString("INDUSTRY_TYPE_ID"));
		onlineFeeInitiateBean.setWebSite(feedatajson.optString("WEBSITE"));
		onlineFeeInitiateBean.setTheme(feedatajson.optString("THEME"));

		onlineFeeInitiateBean.setHOST_NAME(feedatajson.optString("hostname"));
		onlineFeeInitiateBean.setCurrency(feedatajson.optString("txncurrency"));
		onlineFeeInitiateBean.setSECRET_KEY(feedatajson.optString("secure_secret"));
		onlineFeeInitiateBean.setACC_ID(feedatajson.optString("cust_acc_no"));
		onlineFeeInitiateBean.setCountryName(feedatajson.optString("country"));
		return onlineFeeInitiateBean;

	}
	/**
	 * Reads the route's stop markers from marking_place_array. That key must hold an array,
	 * because length() is called on the result without a null check.
	 */
	public static StopLatLang[] initializeStopLatLang(JSONObject jsonObject) {
		
		JSONArray jsonArray = jsonObject.optJSONArray("marking_place_array");		
		System.out.println("jsonArray===="+jsonArray);
		StopLatLang[] stopLatLangArr =null;
		 stopLatLangArr = new StopLatLang[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.optJSONObject(i);
			StopLatLang stopLatLang = new StopLatLang();
			stopLatLang.setStop_lat(object.optString("latitude"));
			stopLatLang.setStop_lang(object.optString("longitude"));
			stopLatLang.setLabel(object.optString("label"));
			stopLatLang.setStop_time(object.optString("stoptime"));
			stopLatLang.setKey(object.optString("key"));
			// setStop_time is called twice, so whatever this setter keeps last comes from
			// estimated_time rather than stoptime.
			stopLatLang.setStop_time(object.optString("estimated_time"));
			
			stopLatLangArr[i] = stopLatLang; 
		}
		
			return stopLatLangArr;

	}
	/**
	 * Builds one FeeInfoBean per fee component, with the amounts kept as strings and the same
	 * updatedOn value stamped on each.
	 */
	public static FeeInfoBean[] initializeFeeInfoBean(JSONArray jsonArray,String updatedOn) {
		FeeInfoBean[] feeInfoBeansArr = new FeeInfoBean[jsonArray.length()];
		JSONObject jsonObjectFeeInfo = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			FeeInfoBean feeInfoBean = new FeeInfoBean();
			jsonObjectFeeInfo = jsonArray.optJSONObject(i);
			feeInfoBean.setPayableAmount(jsonObjectFeeInfo.optString("payableamount"));
			feeInfoBean.setTotalPaidAmount(jsonObjectFeeInfo.optString("totalpaidamount"));
			feeInfoBean.setTotalPayableAmount(jsonObjectFeeInfo.optString("totalpayableamount"));
			feeInfoBean.setUpdatedOn(updatedOn);
			feeInfoBean.setComponentName(jsonObjectFeeInfo.optString("componentname"));
			feeInfoBeansArr[i] = feeInfoBean;
		}
		return feeInfoBeansArr;

	}
	/**
	 * Builds one FeeInfoBeanNew per installment. The three top-level amounts are parsed as floats,
	 * and the full fee_installment_array is also kept as JSON text on the bean.
	 */
	public static FeeInfoBeanNew[] initializeFeeInfoBeanNew(JSONArray jsonArray,String updatedOn) {
		FeeInfoBeanNew[] feeInfoBeansArrNew = new FeeInfoBeanNew[jsonArray.length()];
		JSONObject jsonObjectFeeInfo = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			FeeInfoBeanNew feeInfoBeanNew = new FeeInfoBeanNew();
			jsonObjectFeeInfo = jsonArray.optJSONObject(i);
			feeInfoBeanNew.setUpdatedOn(updatedOn);
			// Float.parseFloat throws NumberFormatException on "" or on non-numeric text, and
			// nothing here catches it. A missing amount key therefore stops the whole conversion;
			// for example "1250.50" parses to 1250.5, but an absent key does not parse.
			feeInfoBeanNew.setTotalpaidfee(Float.parseFloat(jsonObjectFeeInfo.optString("totalpaidamount")));
			feeInfoBeanNew.setPayablefee(Float.parseFloat(jsonObjectFeeInfo.optString("payableamount")));
			feeInfoBeanNew.setInstallmentname(jsonObjectFeeInfo.optString("installmentname"));
			feeInfoBeanNew.setInstallment_intimate_date(jsonObjectFeeInfo.optString("installment_intimate_date"));
			feeInfoBeanNew.setTotalpayablefee(Float.parseFloat(jsonObjectFeeInfo.optString("totalpayableamount")));
			feeInfoBeanNew.setFeeinstallmentarray(jsonObjectFeeInfo.optJSONArray("fee_installment_array").toString());
			JSONArray jsonArray1 = jsonObjectFeeInfo.optJSONArray("fee_installment_array");
			JSONObject jsonObjectFeeInfo1 = null;
			// The component setters are called once per installment entry, in array order, on the
			// same bean; what the bean ends up holding depends on those setters. Every entry's
			// amounts must also parse as floats.
			for (int j = 0; j < jsonArray1.length(); j++) {
				jsonObjectFeeInfo1= jsonArray1.optJSONObject(j);
				feeInfoBeanNew.setTotalpaidfeeComponent(Float.parseFloat(jsonObjectFeeInfo1.optString("totalpaidamount")));
				feeInfoBeanNew.setPayablefeeComponent(Float.parseFloat(jsonObjectFeeInfo1.optString("payableamount")));
				feeInfoBeanNew.setTotalpayablefeeComponent(Float.parseFloat(jsonObjectFeeInfo1.optString("totalpayableamount")));
				feeInfoBeanNew.setPeriod_name(jsonObjectFeeInfo1.optString("period_name"));
				feeInfoBeanNew.setComponentname(jsonObjectFeeInfo1.optString("componentname"));
			}
			feeInfoBeansArrNew[i] = feeInfoBeanNew;
				System.out.println("feeInfoBeansArrNew==="+i+feeInfoBeansArrNew[i]);
		}
		return feeInfoBeansArrNew;

	}
	/**
	 * Builds one BookTypeBean per library book type, each with its id and type name.
	 */
	public static BookTypeBean[] initializeBookType(JSONArray jsonArray) {
		BookTypeBean[] bookTypeBeansArr = new BookTypeBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			BookTypeBean bookType = new BookTypeBean();
			jsonObject = jsonArray.optJSONObject(i);
			bookType.setId(jsonObject.optString("id"));
			bookType.setBookType(jsonObject.optString("typename"));
			bookTypeBeansArr[i] = bookType;
		}
		return bookTypeBeansArr;
		
	}
	/**
	 * Builds one BookTypeDataRemaining per issued book, with its name, issue date, due date and
	 * return date.
	 */
	public static BookTypeDataRemaining[] initializeBookTypeRemaining(JSONArray jsonArray) {
		BookTypeDataRemaining[] bookTypeDataRemainingsArr = new BookTypeDataRemaining[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			BookTypeDataRemaining bookTypeRemaining = new BookTypeDataRemaining();
			jsonObject = jsonArray.optJSONObject(i);
			bookTypeRemaining.setBookname(jsonObject.optString("bookname"));
			bookTypeRemaining.setDueDate(jsonObject.optString("duedate"));
			bookTypeRemaining.setIssueDate(jsonObject.optString("issuedate"));
			String returnDate =jsonObject.optString("returndate");
			// A book that has not been returned has an empty returndate; it is stored as a single
			// space instead of "".
			if(returnDate.length()>0){
			bookTypeRemaining.setReturnDate(returnDate);
			}else{
				bookTypeRemaining.setReturnDate(" ");
			}
			bookTypeDataRemainingsArr[i] = bookTypeRemaining;
		}
		return bookTypeDataRemainingsArr;
		
	}

	/**
	 * Builds one CommunicationDataBean per inbox message and marks every bean's offline status as
	 * "1".
	 */
	public static CommunicationDataBean[] initializeCommunicationData(JSONArray jsonArray) {
		CommunicationDataBean[] communicationDataBeansArr = new CommunicationDataBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			CommunicationDataBean communicationDataBean = new CommunicationDataBean();

			jsonObject = jsonArray.optJSONObject(i);
			communicationDataBean.setEmpName(jsonObject.optString("from"));
			communicationDataBean.setDate(jsonObject.optString("date"));           
			communicationDataBean.setCreationDate(jsonObject.optString("creationdatetime"));
			communicationDataBean.setMessage(jsonObject.optString("message"));
			communicationDataBean.setSubject(jsonObject.optString("subject"));
			communicationDataBean.setImagePath(jsonObject.optString("from_img_path"));
			communicationDataBean.setCommunicationStudentId(jsonObject.optString("communicationstudentid"));
			communicationDataBean.setCommunicationId(jsonObject.optString("communicationid"));
			communicationDataBean.setFilePath(jsonObject.optString("filepath"));
			communicationDataBean.setFileName(jsonObject.optString("filename"));
			communicationDataBean.setId(jsonObject.optString("id"));
			// A missing or empty statusid defaults to "1". setCommunicationBadgeCount counts
			// status "1" as unread, so such messages are counted as unread.
			if(!jsonObject.optString("statusid").equals(null) && !jsonObject.optString("statusid").equals("")){
				communicationDataBean.setStatus(jsonObject.optString("statusid"));
			}else{
				communicationDataBean.setStatus("1");
			}
			communicationDataBean.setOffLineStatus("1");
			communicationDataBeansArr[i] = communicationDataBean;

		}
		return communicationDataBeansArr;

	}

	/**
	 * Builds one CommunicationOutboxDataBean per sent message, keeping the message's earlier
	 * thread as JSON text in the re-message field.
	 */
	public static CommunicationOutboxDataBean[] initializeCommunicationOutboxData(JSONArray jsonArray) {
		CommunicationOutboxDataBean[] communicationOutboxDataBeansArr = new CommunicationOutboxDataBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			CommunicationOutboxDataBean communicationOutboxDataBean = new CommunicationOutboxDataBean();

			jsonObject = jsonArray.optJSONObject(i);
			communicationOutboxDataBean.setEmpName(jsonObject.optString("employeename"));
			communicationOutboxDataBean.setDate(jsonObject.optString("date"));
			communicationOutboxDataBean.setCreationDate(jsonObject.optString("creationdatetime"));
			communicationOutboxDataBean.setMessage(jsonObject.optString("message"));
			communicationOutboxDataBean.setSubject(jsonObject.optString("subject"));
			communicationOutboxDataBean.setImagePath(jsonObject.optString("from_img_path"));
			communicationOutboxDataBean.setFilename(jsonObject.optString("filename"));
			communicationOutboxDataBean.setFilePath(jsonObject.optString("filepath"));
			// An empty array is stored when "old_communications" is missing or is not an array.
			JSONArray oldCommunications = jsonObject.optJSONArray("old_communications");
			communicationOutboxDataBean.setReMessage(oldCommunications != null ? oldCommunications.toString() : "[]");
			communicationOutboxDataBeansArr[i] = communicationOutboxDataBean;
		}
		return communicationOutboxDataBeansArr;

	}
	
	/**
	 * Builds one StudentLeavesBean per leave request, with its dates, reason, status text and id,
	 * and the approver's name, remarks and update time.
	 */
	public static StudentLeavesBean[] initializStudentLeavesData(JSONArray jsonArray) {
		StudentLeavesBean[] studentLeavesBeansArr = new StudentLeavesBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			StudentLeavesBean studentLeavesBean = new StudentLeavesBean();
			jsonObject = jsonArray.optJSONObject(i);
			studentLeavesBean.setLeaveAprovedBy(jsonObject.optString("updatedby"));
			studentLeavesBean.setLeaveReasion(jsonObject.optString("reason"));
			studentLeavesBean.setLeaveStatus(jsonObject.optString("status"));
			studentLeavesBean.setLeaveFromDate(jsonObject.optString("fromdate"));
			studentLeavesBean.setLeaveToDate(jsonObject.optString("todate"));
			studentLeavesBean.setLeaveRejectedReasion(jsonObject.optString("updateremarks"));
			studentLeavesBean.setLeaveStatusId(jsonObject.optString("statusid"));
			studentLeavesBean.setUpdateDone(jsonObject.optString("updatedon"));
			studentLeavesBeansArr[i] = studentLeavesBean;
		}
		return studentLeavesBeansArr;

	}

	/**
	 * Reads the login counters as ints; optInt yields 0 for a missing or non-numeric key, so
	 * absent counters read as zero.
	 */
	public static LoginCountBean initializeLoginCountData(JSONObject loginCount) {
		 LoginCountBean loginCountBean = new LoginCountBean();
		loginCountBean.setLogincount(loginCount.optInt("login_count"));
		loginCountBean.setWarningcount(loginCount.optInt("warning_login_count"));
		loginCountBean.setMaxcount(loginCount.optInt("max_login_count"));
		loginCountBean.setDeviceId(loginCount.optString("deviceid"));
		return loginCountBean;
	}
	
	/**
	 * Builds one AchievementBean per entry, with the activity date, level, name, description,
	 * image path, position and id.
	 */
	public static AchievementBean[] initializeAchievementData(JSONArray jsonArray) {
		AchievementBean[] achievementBeanArr = new AchievementBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			AchievementBean achievementBean = new AchievementBean();
			jsonObject = jsonArray.optJSONObject(i);
			
			achievementBean.setAchievementDate(jsonObject.optString("activity_date"));
			achievementBean.setAchievementLevel(jsonObject.optString("level"));
			achievementBean.setAchievementDescription(jsonObject.optString("description"));
			achievementBean.setAchievementName(jsonObject.optString("activity_name"));
			achievementBean.setAchievementImage(jsonObject.optString("image_file_path"));
			achievementBean.setPosition(jsonObject.optString("position_no"));
			achievementBean.setId(jsonObject.optString("id"));
			achievementBeanArr[i] = achievementBean;
		}
		return achievementBeanArr;

	}
	
	/**
	 * Returns the fee cycle as a List rather than an array; each entry combines the amount with
	 * names taken from two nested objects.
	 */
	public static List<OnlineFeeCycleBean> initializeFeeCycle(JSONArray jsonArray) {
		List<OnlineFeeCycleBean> onlineFeeCycleBeanList = new ArrayList<OnlineFeeCycleBean>();
		for (int i = 0; i < jsonArray.length(); i++) {
			OnlineFeeCycleBean bean = new OnlineFeeCycleBean();

			JSONObject jsonObject = jsonArray.optJSONObject(i);
			// Both feeperiodid and feecomponentid must be JSON objects; if either is missing,
			// reading its name throws a NullPointerException.
			JSONObject jsonFeePeriod = jsonObject.optJSONObject("feeperiodid");
			JSONObject jsonFeecomponent = jsonObject.optJSONObject("feecomponentid");
			bean.setActualfeeamount(jsonObject.optString("actualfeeamount"));
			bean.setFeecomponentname(jsonFeecomponent.optString("name"));
			bean.setFeeperiodname(jsonFeePeriod.optString("periodname"));
			onlineFeeCycleBeanList.add(bean);
		}
		return onlineFeeCycleBeanList;

	}
	
	/**
	 * Builds one StudentAttendarBean per person allowed to attend to the student, with their id,
	 * image path, name, relation, mobile number and email.
	 */
	public static StudentAttendarBean[] initializeAttenerData(JSONArray jsonArray) {
		StudentAttendarBean[] studentAttendarBeansArr = new StudentAttendarBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			StudentAttendarBean attendarBean = new StudentAttendarBean();
			jsonObject = jsonArray.optJSONObject(i);
			attendarBean.setId(jsonObject.optString("id"));
			attendarBean.setAttendarImage(jsonObject.optString("imagepath"));
			attendarBean.setAttendarName(jsonObject.optString("name"));
			attendarBean.setAttendarRelationTypeName(jsonObject.optString("relationtypename"));
			attendarBean.setAttendarMobileNo(jsonObject.optString("mobileno"));
			attendarBean.setAttendarEmailId(jsonObject.optString("emailid"));
			studentAttendarBeansArr[i] = attendarBean;
		}
		return studentAttendarBeansArr;

	}
	
	/**
	 * Builds one FamilyListBean per sibling profile in the array, with ids, class and section
	 * names and enrollment number.
	 */
	public static FamilyListBean[] initializeFamilyData(JSONArray jsonArray, JSONObject jsonObj) {
		FamilyListBean[] familyListBeanArr = new FamilyListBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			FamilyListBean familyListBean = new FamilyListBean();
			jsonObject = jsonArray.optJSONObject(i);
			familyListBean.setName(jsonObject.optString("name"));
			familyListBean.setSectionid(jsonObject.optString("sectionid"));
			familyListBean.setUserid(jsonObject.optString("userid"));
			familyListBean.setStudentprofileid(jsonObject.optString("studentprofileid"));
			familyListBean.setStudenttypeid(jsonObject.optString("studenttypeid"));
			familyListBean.setClass_name(jsonObject.optString("class_name"));
			familyListBean.setAcademicyearid(jsonObject.optString("academicyearid"));
			familyListBean.setSection_name(jsonObject.optString("section_name"));
			familyListBean.setStudentid(jsonObject.optString("studentid"));
			familyListBean.setClassid(jsonObject.optString("classid"));
			familyListBean.setEnrollmentno(jsonObject.optString("enrollmentno"));
			// The family user id comes from the outer object, so every bean in the result gets the
			// same value.
			familyListBean.setFamily_userid(jsonObj.optString("familyuserid"));
			familyListBeanArr[i] = familyListBean;
		}
		return familyListBeanArr;

	}
	
	/**
	 * Builds one GalleryGroupImageBean per album, with its group name, cover image path and group
	 * id.
	 */
	public static GalleryGroupImageBean[] initializeGalleryGroupData(JSONArray jsonArray) {
		GalleryGroupImageBean[] gallerygroupimageBeanArr = new GalleryGroupImageBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			GalleryGroupImageBean gallerygroupimageBean = new GalleryGroupImageBean();
			jsonObject = jsonArray.optJSONObject(i);
			gallerygroupimageBean.setGroupName(jsonObject.optString("group_name"));
			gallerygroupimageBean.setGroupImgPath(jsonObject.optString("group_image"));
			gallerygroupimageBean.setGroupId(jsonObject.optString("groupid"));
			gallerygroupimageBeanArr[i] = gallerygroupimageBean;
		}
		return gallerygroupimageBeanArr;

	}
	
/**
 * Builds one GalleryDetailImageBean per photo; groupid ties each photo to the album beans built by
 * initializeGalleryGroupData.
 */
public static GalleryDetailImageBean[] initializeGalleryDetailData(JSONArray jsonArray) {
		GalleryDetailImageBean[] gallerydetailimageBeanArr = new GalleryDetailImageBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			GalleryDetailImageBean gallerydetailimageBean = new GalleryDetailImageBean();
			jsonObject = jsonArray.optJSONObject(i);
			gallerydetailimageBean.setGroupId(jsonObject.optString("groupid"));
			gallerydetailimageBean.setDetailImgPath(jsonObject.optString("image_path"));
			gallerydetailimageBean.setDetailImgTitle(jsonObject.optString("image_title"));
			gallerydetailimageBean.setDetailImgDate(jsonObject.optString("image_date"));
			gallerydetailimageBeanArr[i] = gallerydetailimageBean;
		}
		return gallerydetailimageBeanArr;

	}
/**
 * Reads attendance counts and percentages as ints; optInt truncates fractional values, so 87.6
 * becomes 87, and a missing key becomes 0.
 */
public static GraphDataBean[] initializeGraphData(JSONArray jsonArray) {
	GraphDataBean[] graphDataBeansArr = new GraphDataBean[jsonArray.length()];
	JSONObject jsonObject = null;
	for (int i = 0; i < jsonArray.length(); i++) {
		GraphDataBean graphDataBean = new GraphDataBean();
		jsonObject = jsonArray.optJSONObject(i);
		graphDataBean.setPresent(jsonObject.optInt("present"));
		graphDataBean.setAbsent(jsonObject.optInt("absent"));
		graphDataBean.setLeave(jsonObject.optInt("leave"));
		graphDataBean.setPresentpercentage(jsonObject.optInt("presentpercentage"));
		graphDataBean.setAbsentpercentage(jsonObject.optInt("absentpercentage"));
		graphDataBean.setLeavepercentage(jsonObject.optInt("leavepercentage"));
		graphDataBeansArr[i] = graphDataBean;
	}
	return graphDataBeansArr;
	
}
/**
 * Takes only the last array element as the bus's current position. With [p0, p1, p2], p2's
 * latitude and longitude are used; with an empty array the bean is returned with neither
 * coordinate set.
 */
public static CurrentLatLangBean initializeBusRoute(JSONArray jsonArray) {
	CurrentLatLangBean currentLatLangBean=new CurrentLatLangBean();
	if(jsonArray.length()>0){
		 JSONObject jsonObject = jsonArray.optJSONObject(jsonArray.length()-1);
		 String lat = jsonObject.optString("latitude");
		 String lang = jsonObject.optString("longitude");
		 currentLatLangBean.setCurrentLat(lat);
		 currentLatLangBean.setCurrentLang(lang);
	}
		return currentLatLangBean;
}
/**
 * Converts every position in the route into a bean, in array order. An empty array gives null
 * instead of a zero-length array.
 */
public static CurrentLatLangBean[] initializeBusRouteArr(JSONArray jsonArray) {
	CurrentLatLangBean[] latLangBeanArr = null;
	if(jsonArray.length()>0){
		latLangBeanArr= new CurrentLatLangBean[jsonArray.length()];
		for(int i=0;i<jsonArray.length();i++){
			CurrentLatLangBean currentLatLangBean=new CurrentLatLangBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			 String lat = jsonObject.optString("latitude");
			 String lang = jsonObject.optString("longitude");
			 currentLatLangBean.setCurrentLat(lat);
			 currentLatLangBean.setCurrentLang(lang);
			 latLangBeanArr[i]=currentLatLangBean;
		}
	}
		return latLangBeanArr;
}
/**
 * Builds one ResultBean per report with its name and path.
 */
public static ResultBean[] initializeResultBean(JSONArray jsonArray) {
	ResultBean[] resultBeansArr = new ResultBean[jsonArray.length()]; 
	for (int i = 0; i < resultBeansArr.length; i++) {
		try {
			// getJSONObject throws JSONException for a non-object element; the exception is
			// caught, so that slot stays null while the array keeps its full length.
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ResultBean resultBean = new ResultBean();
	        resultBean.setResultName(jsonObject.optString("reportname"));
	        resultBean.setResultPath(jsonObject.optString("report"));
	        resultBeansArr[i]=resultBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	return resultBeansArr;
}
/**
 * Builds one OnlineReportBean per report group, keeping the group's report_array as JSON text.
 */
public static OnlineReportBean[] initializeOnlineReportBean(JSONArray jsonArray) {
	OnlineReportBean[] onlineReportArr = new OnlineReportBean[jsonArray.length()];
	for (int i = 0; i < onlineReportArr.length; i++) {
		try {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			OnlineReportBean reportBean = new OnlineReportBean();
			reportBean.setReport_group_name(jsonObject.optString("report_group_name"));
			// Only JSONException is caught, so a missing report_array, which makes optJSONArray
			// return null, ends the method with an uncaught NullPointerException instead of
			// leaving a null slot.
			reportBean.setReport_array(jsonObject.optJSONArray("report_array").toString());
	        onlineReportArr[i]=reportBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	return onlineReportArr;

}
/**
 * Same layout as initializeOnlineReportBean, but reads a single report's path and name instead of
 * a group.
 */
public static OnlineReportBean[] initializeOnlineReportBean1(JSONArray jsonArray) {
	OnlineReportBean[] onlineReportArr = new OnlineReportBean[jsonArray.length()];
	for (int i = 0; i < onlineReportArr.length; i++) {
		try {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			OnlineReportBean reportBean = new OnlineReportBean();
			reportBean.setReport(jsonObject.optString("report"));
			reportBean.setReportname(jsonObject.optString("reportname"));
	        onlineReportArr[i]=reportBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	return onlineReportArr;
}
/**
 * Returns the second '/'-separated segment: "images/pic.png" gives "pic.png", and "a/b/c" gives
 * "b". "" and "***" return "***". Input without a '/' has no second segment, and the index below
 * throws ArrayIndexOutOfBoundsException.
 */
public static String splitString(String str) {

	if (!str.equals("") && str !=null && !str.equals("***")){
		 String[] img = str.split("/");
		 
		 return img[1];
	 }

		return "***";

	}
/**
 * Splits a path on '/'. With start true it returns the last segment trimmed, so "docs/ file.pdf "
 * gives "file.pdf". With start false it returns the leading part, so "a/b" gives "a" and "a/b/c"
 * gives "a/b". Input without a '/' gives "", and "" or "***" gives "***".
 */
public static String splitStringFromBackSlash(String str, int index,boolean start) {

	String path = "";
	String[] img = null;

		if (!str.equals("") && str != null && !str.equals("***")) {
			img = str.split("/");

			if (img.length > 1) {
				if (start) {

					String temp = img[img.length - 1];

					path = img[img.length - 1].trim();
				} else {
					path = "";
					// The loop steps two segments per pass when there are more than two segments;
					// the inner counter++ moves past the segment just joined.
					for (int counter = 0; counter < img.length - 1; counter++) {

						if (img.length > 2) {
							// joins two segments and steps past the second one
							String first = img[counter];
							counter++;
							path = first + "/" + img[counter];

						} else {
							path = img[0];
						}
					}

				}
			}
		} else {
			path = "***";
		}

	return path;

}

/**
 * Returns the second hyphen-separated part: "a-b-c" gives "b", and "" or "***" gives "***". Input
 * without a '-' throws ArrayIndexOutOfBoundsException at the index below.
 */
public static String splitStringSlash(String str) {

	if (!str.equals("") && str != null && !str.equals("***")) {
		String[] img = str.split("-");

		return img[1];
	}

	return "***";

}
	public static String removeSpaceFromString(String string){
		// Each run of whitespace becomes one '+': "New  Delhi" gives "New+Delhi", and leading or
		// trailing whitespace turns into a leading or trailing '+'.
		String s=string.replaceAll("\\s+", "+");
		return s;
	}
	public static String toUpprCase(String stringTemp) {
		// toUpperCase without arguments uses the device's default locale, so the result for some
		// letters can differ between locales.
		String str = stringTemp.toUpperCase();
		return str;
	}

	/**
	 * Pads the first two '/'-separated parts to two digits: "5/3/Y" gives "05/03/Y". The third
	 * part is left as is, and input with fewer than three parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String addzerotomonths(String string) {
		String[] dateArr = string.split("/");
		if (dateArr[1].length() == 1) {
			dateArr[1] = "0"+dateArr[1];
		}

		if (dateArr[0].length() == 1) {
			dateArr[0] = "0"+dateArr[0];
		}

		return dateArr[0]+"/"+dateArr[1]+"/"+dateArr[2];
	}
	/**
	 * Reports free space on the data partition as available blocks times block size, divided by
	 * 1024. For example 1,000,000 blocks of 4096 bytes give 4,000,000.
	 */
	public static Long checkinternalMeomorySpace() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

		// Both factors are widened to long before multiplying, because their product can exceed
		// the int range on partitions larger than 2 GiB.
		long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
		long megAvailable = bytesAvailable / 1024;

		return megAvailable;
	}
	/**
	 * The content Uri that the app's FileProvider serves for a file in its private directory (getDir),
	 * which a viewer app cannot read by its path; the viewer's intent grants it read access.
	 */
	public static Uri privateFileUri(Context context, File file) {
		// The authority is the package name plus ".files"; FileProvider.getUriForFile throws
		// IllegalArgumentException when no provider with that authority is configured for the
		// file's directory.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
	}

	/**
	 * Same calculation as checkinternalMeomorySpace, but for the primary external storage path, so
	 * both results are in the same 1024-byte units.
	 */
	public static Long checkExternalMeomorySpace(){
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long bytesAvailable = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
		long megAvailable = bytesAvailable / 1024;

		return megAvailable;
	}


	public static boolean isStringNullorEmpty(String stringTemp){
		// A string of only whitespace counts as empty, because it is trimmed before its length is
		// checked.
		if (stringTemp == null || stringTemp.trim().length() <= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * The extract* methods below return fixed android.os.Build values for the running device and
	 * software build.
	 */
	public static String extractDeviceManufacturerName()
	{
		String manufacturer = Build.MANUFACTURER.toString();
		return manufacturer;
	}
	public static String extractOSVersionNo()
	{
		String android_Version=Build.VERSION.RELEASE;
		return android_Version;
	}
	public static String extractDevicemodelName()
	{
		String device_model =Build.MODEL;
		return device_model;
	} 
	public static String extractMobileID()
	{
		// Build.ID is the identifier of the software build, so every device running the same build
		// reports the same value.
		String uniquemId =Build.ID;
		return uniquemId;
	}
	public static String extractDeviceBrandlName()
	{
		String device_brand = Build.BRAND;
		return device_brand;
	}
	
	/**
	 * Returns the installed versionName, not the package name. The NameNotFoundException from
	 * getPackageInfo is passed on to the caller.
	 */
	public static String extractPackageName(Activity activity) throws PackageManager.NameNotFoundException
	{
		PackageInfo pInfo =  activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		String version = pInfo.versionName;
		return version;
	}
	/**
	 * Gives touch feedback: on ACTION_DOWN the view gets the pressed color, and on ACTION_UP its
	 * normal look is restored based on the view's id name in R.id. Other actions, such as
	 * ACTION_CANCEL or ACTION_MOVE, change nothing.
	 */
	public static void setViewTouchedCOlor(MotionEvent event, View v, Context context) {
		String currentViewName = null;
		try {
			 // The id name is found by reflection through getIDName, so renaming an id in the
			 // layout changes which restore branch below applies.
			 currentViewName = getIDName(v,R.id.class);
		} catch (Exception e) {
			 
			e.printStackTrace();
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {

			v.setBackgroundColor(context.getResources().getColor(R.color.viewpressedcolor));
			break;
		}
		case MotionEvent.ACTION_UP: {
			// If the name matches none of these branches, for example "" for a view without an id,
			// the view keeps the pressed color after release.
			if (currentViewName.equals("prevMonth")){
				v.setBackgroundResource(R.drawable.previous_btn);
			}
			if (currentViewName.equals("nextMonth")){
				v.setBackgroundResource(R.drawable.next_btn);
			}
			if (currentViewName.equals("Back")){

				v.setBackgroundResource(R.drawable.icon_menu_72x72_new1);

			}
			// For the student photo, release reloads the saved profile bitmap through
			// readFileFromMemory.
			if(currentViewName.equals("imgStu")){
				ImageView imageView= (ImageView) v;
				Bitmap bitmap = readFileFromMemory(context);
				imageView.setImageBitmap(bitmap);
			}

			if (currentViewName.equals("composeLinearLayout")){
				v.setBackgroundColor(context.getResources().getColor(R.color.composeLinearLayout));
			}
			if (currentViewName.equals("textTeacherName")){
				v.setBackgroundColor(Color.WHITE);

			}
            if (currentViewName.equals("login")){

					v.setBackgroundResource(R.drawable.c);


            }
			break;
		}
		}

	}
	/**
	 * Finds the name of the public field in clazz whose Integer value equals the view's id, by
	 * scanning the fields one by one. Returns "" when none matches. getFields can also return
	 * other public fields, which the instanceof check skips.
	 */
	public static String getIDName(View view,Class<?> clazz) throws Exception
	{
		Integer id = view.getId();
    Field[] ids = clazz.getFields();

    for (int i = 0; i < ids.length; ++i)
    {

        // get(null) reads a static field's value; R.id fields are static, so no instance is
        // needed.
        Object val = ids[i].get(null);
        if (val == null) continue;
        if (val instanceof Integer && ((Integer) val).intValue() == id.intValue())
        {
            return ids[i].getName();
        }
    }
	return "";
	}

	/**
	 * Builds a color with each channel drawn independently from 0 to 254, because nextInt(255)
	 * excludes 255, and a fully opaque alpha from Color.rgb.
	 */
	public static int getRendomColor(){
		 Random rand = new Random();

	        int r = rand.nextInt(255);
	        int g = rand.nextInt(255);
	        int b = rand.nextInt(255);

	        int randomColor = Color.rgb(r,g,b);
		return randomColor;
	}
	/**
	 * Parses "dd/MM/yyyy" text and returns the full weekday name in the default locale. On a parse
	 * failure it prints the error and returns "".
	 */
	public static String getDayFromDate(String inputDate){
		String finalDay = "";
		String input_date= inputDate;
		try{
		SimpleDateFormat format1=new SimpleDateFormat("dd/MM/yyyy");
	    Date dt1=format1.parse(input_date);
	    DateFormat format2=new SimpleDateFormat("EEEE"); 
	    finalDay=format2.format(dt1);
		}catch (Exception e) {
			System.out.println(e);
		}
		return finalDay;
	}
  /**
   * Collects the homework dates in array order with duplicates removed, keeping the first
   * occurrence: dates ["a","b","a"] give ["a","b"]. No sorting is done, and an empty array gives
   * an empty list.
   */
  public static List<String> dateSortArr(HomeWorkBean[] homeWorkBeansArr){
      List<String>  al = new LinkedList<String>();
      Set<String> hs = new LinkedHashSet<String>();
      if(homeWorkBeansArr.length>0){
          for(int i=0;i<homeWorkBeansArr.length;i++){
              HomeWorkBean homeWorkBean = new HomeWorkBean();
              al.add(homeWorkBeansArr[i].getDate());
          }
          // Passing the list through a LinkedHashSet removes duplicates while keeping insertion
          // order; the list is then refilled from the set.
          hs.addAll(al);
          al.clear();
          al.addAll(hs);
      }
      return al;
  }
      /**
       * Parses "dd/MM/yyyy" and returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
       * Unparseable text gives 0, which no weekday uses.
       */
      public static int getDayOfWeak(String givenDate){
        int dayOfWeek = 0;
        Calendar c = Calendar.getInstance();
       SimpleDateFormat formatter=new SimpleDateFormat("dd/MM/yyyy");
        Date dateobj;
		try {
			dateobj = formatter.parse(givenDate);
			       
	        c.setTime(dateobj);
	        	dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
			 
		} catch (ParseException e) {

			e.printStackTrace();
		} catch (java.text.ParseException e) {
			 
			e.printStackTrace();
		}

    
    return dayOfWeek;
      }
      /**
       * Same result as getDayOfWeak, but for "dd-MMM-yyyy" text, whose month abbreviation is
       * matched using the default locale.
       */
      public static int getDayOfWeakOnTap(String givenDate){
          int dayOfWeek = 0;
          Calendar c = Calendar.getInstance();
         SimpleDateFormat formatter=new SimpleDateFormat("dd-MMM-yyyy");
          Date dateobj;
  		try {
  			dateobj = formatter.parse(givenDate);
  			       
  	        c.setTime(dateobj);
  	        	dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
  			 
  		} catch (ParseException e) {
  			 
  			e.printStackTrace();
  		} catch (java.text.ParseException e) {
  			 
  			e.printStackTrace();
  		}

      
      return dayOfWeek;
        }
      
      /**
       * Looks up whether a weekday number is switched on in the weekly JSON, using the number as a
       * key, so day 2 reads key "2". A missing key gives false, while bad JSON or a null JSON
       * string leaves the default true.
       */
      public static boolean getDayOfWeekStatus(int dayNo, WeeklyDayStatusBean weeklyDayBean){
          	JSONObject jObject;
    	boolean dayStatusVal = true;
      	try {
      	jObject = new JSONObject(weeklyDayBean.getWeeklyJson());
      	dayStatusVal = jObject.optBoolean(Integer.toString(dayNo));

		} catch (JSONException e) {

			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
      	return dayStatusVal;
    }
      
      public static String extractCurrentDate(){ 
          Date date = new Date();
          // With three y's SimpleDateFormat still prints the full year, because only exactly two
          // letters shorten it; the output therefore has the same layout that getDayFromDate and
          // getDayOfWeak parse.
          SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyy");
          String currentDate =  dateFormat.format(date);
          return currentDate;
      }
      
    /**
     * Colors a header. When the stored theme value is "2", the header background and title text
     * take the theme's stored colors. Otherwise both the header and the second TextView get
     * colorCode as their background color.
     */
    public static void setHeaderBackColor(Activity activity,LinearLayout headerlayout,TextView pagetitle,TextView  otheTextview,String colorCode){
  	  CheckUserDBhandler checkTheme = new CheckUserDBhandler(activity);
  		ThemeDataBean themeDataBean =  new ThemeDataBean();
  		ColorBean themeColorCode = new ColorBean();
  		themeColorCode = checkTheme.fetchColorValue();
  		themeDataBean = checkTheme.fetchThemeValue();
		// fetchThemeValue must return a bean with a non-null theme value, otherwise
		// equalsIgnoreCase throws a NullPointerException.
		if (themeDataBean.getThemeValue().equalsIgnoreCase("2")) {
			// The view's background must be a GradientDrawable for this cast to succeed.
			// Color.parseColor accepts formats such as "#RRGGBB" and "#AARRGGBB" and throws
			// IllegalArgumentException for others.
			GradientDrawable bgShape = (GradientDrawable) headerlayout
					.getBackground();
			bgShape.setColor(Color.parseColor(themeColorCode
					.getActoinbarBackColor()));
			pagetitle.setTextColor(Color.parseColor(themeColorCode.getTextColor()));
		}else{
			GradientDrawable bgShape = (GradientDrawable) headerlayout
					.getBackground();
			bgShape.setColor(Color.parseColor(colorCode));

			GradientDrawable bgShapeName = (GradientDrawable) otheTextview
					.getBackground();
			bgShapeName.setColor(Color.parseColor(colorCode));
		}
    	  
      }
    /**
     * Same as the five-argument overload, but the default-theme branch only colors the header
     * background.
     */
    public static void setHeaderBackColor(Activity activity,LinearLayout headerlayout,TextView pagetitle,String colorCode){
  	  CheckUserDBhandler checkTheme = new CheckUserDBhandler(activity);
  		ThemeDataBean themeDataBean =  new ThemeDataBean();
  		ColorBean themeColorCode = new ColorBean();
  		themeColorCode = checkTheme.fetchColorValue();
  		themeDataBean = checkTheme.fetchThemeValue();
		if (themeDataBean.getThemeValue().equalsIgnoreCase("2")) {
			GradientDrawable bgShape = (GradientDrawable) headerlayout
					.getBackground();
			bgShape.setColor(Color.parseColor(themeColorCode
					.getActoinbarBackColor()));
			pagetitle.setTextColor(Color.parseColor(themeColorCode.getTextColor()));
		}else{
				GradientDrawable bgShape = (GradientDrawable) headerlayout
						.getBackground();
				bgShape.setColor(Color.parseColor(colorCode));



		}
    	  
      }
    
    /**
     * Same decision as setHeaderBackColor, but it replaces the header background with a flat
     * color, so the header does not need a GradientDrawable background.
     */
    public static void setHeaderBackColor1(Activity activity,LinearLayout headerlayout,TextView pagetitle,String colorCode){
    	  CheckUserDBhandler checkTheme = new CheckUserDBhandler(activity);
    		ThemeDataBean themeDataBean =  new ThemeDataBean();
    		ColorBean themeColorCode = new ColorBean();
    		themeColorCode = checkTheme.fetchColorValue();
    		themeDataBean = checkTheme.fetchThemeValue();
  		if (themeDataBean.getThemeValue().equalsIgnoreCase("2")) {		
  			headerlayout
						.setBackgroundColor(Color.parseColor(themeColorCode.getActoinbarBackColor()));
  			pagetitle.setTextColor(Color.parseColor(themeColorCode.getTextColor()));
  		}else{
  				headerlayout.setBackgroundColor(Color.parseColor(colorCode));



  		}
      	  
        }


	/**
	 * Builds one SchoolInfoBean per school with its id, details from the nested school_detail
	 * object, and domain, and fills in default colors where the server sends none.
	 */
	public static SchoolInfoBean[] initializeSchoolInfo(JSONArray jsonArray) {
		SchoolInfoBean[] schoolInfoBeansArr = new SchoolInfoBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			SchoolInfoBean schoolInfoBeans = new SchoolInfoBean();
			jsonObject = jsonArray.optJSONObject(i);
			schoolInfoBeans.setSchoolId(jsonObject.optString("id"));
			JSONObject jsonObjectSchoolDetail = jsonObject.optJSONObject("school_detail");
			schoolInfoBeans.setSchoolName(jsonObjectSchoolDetail.optString("school_name"));
            // The bean's Lat is filled from the "langitude" key and Lang from "lattitude", exactly
            // as written here.
            schoolInfoBeans.setLat(jsonObjectSchoolDetail.optString("langitude"));
			schoolInfoBeans.setLang(jsonObjectSchoolDetail.optString("lattitude"));
			schoolInfoBeans.setSchoolAboutUrl(jsonObjectSchoolDetail.optString("about_us"));
			schoolInfoBeans.setFbUrl(jsonObjectSchoolDetail.optString("fb_url"));
			schoolInfoBeans.setSchoolUrl(jsonObjectSchoolDetail.optString("website"));
			schoolInfoBeans.setErpUrl(jsonObject.optString("domain"));
            schoolInfoBeans.setForget_pwd_hide(jsonObject.optString("forget_pwd_hide"));
            // An empty color falls back to a fixed hex default, so Color.parseColor later always
            // receives a value; the other two colors below follow the same rule.
            if (!jsonObjectSchoolDetail.optString("middle_row_color").equals("")
                    && jsonObjectSchoolDetail.optString("middle_row_color") != null)
                schoolInfoBeans.setMiddleColor(jsonObjectSchoolDetail.optString("middle_row_color"));
            else
                schoolInfoBeans.setMiddleColor("#35B2C8");

            if (!jsonObjectSchoolDetail.optString("text_color").equals("")
                    && jsonObjectSchoolDetail.optString("text_color") != null)
                schoolInfoBeans.setTextColor(jsonObjectSchoolDetail.optString("text_color"));
            else
                schoolInfoBeans.setTextColor("#FFFFFF");

            if (!jsonObjectSchoolDetail.optString("header_color").equals("")
                    && jsonObjectSchoolDetail.optString("header_color") != null)
                schoolInfoBeans.setHeaderColor(jsonObjectSchoolDetail.optString("header_color"));
            else
                schoolInfoBeans.setHeaderColor("#005F93");
			schoolInfoBeansArr[i] = schoolInfoBeans;
		}
		return schoolInfoBeansArr;

	}

	/**
	 * Builds beans for each school in the array but returns only the last one built. An empty
	 * array returns null.
	 */
	public static UsedSchoolInfoBean initializeSchoolInfo1(JSONArray jsonArray) {
		UsedSchoolInfoBean schoolInfoBeans = null;
		UsedSchoolInfoBean[] schoolInfoBeansArr = new UsedSchoolInfoBean[jsonArray.length()];
		JSONObject jsonObject = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			schoolInfoBeans = new UsedSchoolInfoBean();
			jsonObject = jsonArray.optJSONObject(i);
			schoolInfoBeans.setSchoolId(jsonObject.optString("id"));
			JSONObject jsonObjectSchoolDetail = jsonObject.optJSONObject("school_detail");
			// These setters are called on the UsedSchoolInfoBean class rather than on one bean, so
			// the name, coordinates and URLs end up holding the values of the last school in the
			// array.
			UsedSchoolInfoBean.setSchoolName(jsonObjectSchoolDetail.optString("school_name"));
			UsedSchoolInfoBean.setLat(jsonObjectSchoolDetail.optString("langitude"));
			UsedSchoolInfoBean.setLang(jsonObjectSchoolDetail.optString("lattitude"));
			UsedSchoolInfoBean.setSchoolAboutUrl(jsonObjectSchoolDetail.optString("about_us"));
			UsedSchoolInfoBean.setFbUrl(jsonObjectSchoolDetail.optString("fb_url"));
			UsedSchoolInfoBean.setSchoolUrl(jsonObjectSchoolDetail.optString("website"));
			UsedSchoolInfoBean.setErpUrl(jsonObject.optString("domain"));
            schoolInfoBeans.setForget_pwd_hide(jsonObject.optString("forget_pwd_hide"));
			if (!jsonObjectSchoolDetail.optString("middle_row_color").equals("")
					&& jsonObjectSchoolDetail.optString("middle_row_color") != null)
				schoolInfoBeans.setMiddleColor(jsonObjectSchoolDetail.optString("middle_row_color"));
			else
				schoolInfoBeans.setMiddleColor("#35B2C8");
			if (!jsonObjectSchoolDetail.optString("text_color").equals("")
					&& jsonObjectSchoolDetail.optString("text_color") != null)
				schoolInfoBeans.setTextColor(jsonObjectSchoolDetail.optString("text_color"));
			else
				schoolInfoBeans.setTextColor("#FFFFFF");
			if (!jsonObjectSchoolDetail.optString("header_color").equals("")
					&& jsonObjectSchoolDetail.optString("header_color") != null)
				schoolInfoBeans.setHeaderColor(jsonObjectSchoolDetail.optString("header_color"));
			else
				schoolInfoBeans.setHeaderColor("#005F93");
			schoolInfoBeansArr[i] = schoolInfoBeans;
		}
		// The filled array is not returned; only the last bean from the loop is.
		return schoolInfoBeans;

	}
    /**
     * Returns the view type stored with the theme in the local database.
     */
    public static String setViewType(Activity activity){
        ThemeDataBean themeDataBean =  new ThemeDataBean();
        CheckUserDBhandler checkDb = new CheckUserDBhandler(activity);
        themeDataBean = checkDb.fetchThemeValue();

            return  themeDataBean.getViewType();


    }
    /**
     * Replaces the whole badge count table with one zero-count entry per name, in the order of the
     * names given.
     */
    public static void setInitialBadgeCount(String[] badgeCountNameArr,Activity activity){
        CheckUserDBhandler checkDb = new CheckUserDBhandler(activity);
        BadgeCountBean[] badgeCountBeanArr = new BadgeCountBean[badgeCountNameArr.length];
        for(int i=0;i<badgeCountNameArr.length;i++){
            BadgeCountBean badgeCountBean = new BadgeCountBean();
            badgeCountBean.setName(badgeCountNameArr[i]);
            badgeCountBean.setCount(0);
            badgeCountBeanArr[i] = badgeCountBean;
        }
        // The existing rows are deleted first, so calling this again does not leave duplicate
        // names behind.
        checkDb.deleteFromBadgeCount();
        checkDb.addBadgeCount(badgeCountBeanArr);

    }
    /**
     * Counts the incoming ids that are not yet stored under tableName and saves that count under
     * name. For example, stored [1,2,3] and new [2,3,4,5] give 2. It does not store the new ids,
     * so it must run before AddBadgeCountId; otherwise the ids would already be stored and the
     * count would be 0.
     */
    public static void setBadgeCount(Activity activity,String tableName,List<String> newBadgeIdArr,String name){
        int count =0;
        CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(activity);
        List<String> oldBadgeIdArr = checkUserDBhandler.fetchBadgeId(tableName);
        // When nothing is stored yet, as on the first fetch, no count is written, so a fresh
        // install does not mark every item as new.
        if(oldBadgeIdArr !=null && newBadgeIdArr !=null && oldBadgeIdArr.size()>0 && newBadgeIdArr.size()>0){
            for(int i=0;i < newBadgeIdArr.size();i++){
               // contains does a linear scan of the stored list; an id that appears twice in the
               // new list is counted twice.
               if(!oldBadgeIdArr.contains(newBadgeIdArr.get(i))){
                   count = count+1;
               }
            }
            // A count of 0 leaves the stored badge value as it was rather than writing zero.
            if(count>0) {
                BadgeCountBean badgeCountBean = new BadgeCountBean();
                badgeCountBean.setCount(count);
                badgeCountBean.setName(name.trim());
                checkUserDBhandler.updateBadgeCount(badgeCountBean);
                System.out.println(tableName+"====="+count);
            }
        }
    }
    /**
     * Replaces the stored ids for tableName with the given ones; the next setBadgeCount call
     * compares against these.
     */
    public static void AddBadgeCountId(Activity activity,String tableName,BadgeIdBean[] badgeIdArr){
        CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(activity);
        checkUserDBhandler.deleteFromBadgeId(tableName);
        checkUserDBhandler.addAllIds(badgeIdArr,tableName);

    }
    /**
     * Collects each element's "id" as a string, in array order; a missing id becomes "".
     */
    public static List<String> getBadgeIdFromJsonArr(JSONArray idArray){
        List<String> badgeIdBeanArr = new ArrayList<String>();
        JSONObject jsonObject = null;
        for(int i=0;i < idArray.length();i++){
            jsonObject = idArray.optJSONObject(i);
            badgeIdBeanArr.add(jsonObject.optString("id"));
            System.out.println("homework id==="+jsonObject.optString("id"));
        }
        return badgeIdBeanArr;
    }
    /**
     * Maps each timetable day to its id and name, in array order.
     */
    public static List<TimeTableBean> getTimeTableDayas(JSONArray jsonArray){
        List<TimeTableBean> arrayList = new ArrayList<TimeTableBean>();
        JSONObject jsonObject = null;
      for(int i=0;i < jsonArray.length();i++){
            TimeTableBean timeTableBean = new TimeTableBean();
            jsonObject = jsonArray.optJSONObject(i);
            timeTableBean.setId(jsonObject.optString("id"));
            timeTableBean.setName(jsonObject.optString("name"));
            arrayList.add(timeTableBean);
        }
        return arrayList;
    }
      /**
       * Reads timetable periods with the same id and name layout as getTimeTableDayas.
       */
      public static List<TimeTableBean> getTimeTablePeriod(JSONArray jsonArray){
        List<TimeTableBean> arrayList = new ArrayList<TimeTableBean>();
        JSONObject jsonObject = null;
      for(int i=0;i < jsonArray.length();i++){
            TimeTableBean timeTableBean = new TimeTableBean();
            jsonObject = jsonArray.optJSONObject(i);
            timeTableBean.setId(jsonObject.optString("id"));
            timeTableBean.setName(jsonObject.optString("name"));
            arrayList.add(timeTableBean);
        }
        return arrayList;
    }
      /**
       * Stores each array element as text. optString turns nested objects or arrays into their
       * JSON text, and a missing element becomes "".
       */
      public static List<TimeTableBean> getTimeTableDetail(JSONArray jsonArray){
          List<TimeTableBean> arrayList = new ArrayList<TimeTableBean>();
          String detail = "";

          for(int i=0;i < jsonArray.length();i++){
              TimeTableBean timeTableBean = new TimeTableBean();
              detail = jsonArray.optString(i);
              timeTableBean.setDetail(detail);
              arrayList.add(timeTableBean);
          }
          return arrayList;
      }
      
      
      
/**
 * Each call loads the typeface from the app's assets again. Typeface.createFromAsset throws a
 * RuntimeException if the named file is not in the assets folder. The three font helpers below
 * work the same way.
 */
public static void textFontsHeader(TextView textView,Activity activity){
	Typeface font = Typeface.createFromAsset(activity.getResources().getAssets(),"PT_Sans-Web-Regular.ttf");
	textView.setTypeface(font);
}
 public static void textFontsTitle(TextView textView,Activity activity){
		 Typeface font = Typeface.createFromAsset(activity.getResources().getAssets(),"PT_Sans-Web-Regular.ttf");
		 textView.setTypeface(font);
    }
 public static void textFonts(TextView textView,Activity activity){
	 Typeface font = Typeface.createFromAsset(activity.getResources().getAssets(),"PT_Sans-Narrow-Web-Regular.ttf");
	 textView.setTypeface(font);
 }
 public static void textFontsBold(TextView textView,Activity activity){
		 Typeface font = Typeface.createFromAsset(activity.getResources().getAssets(),"PT_Sans-Web-Bold.ttf");
		 textView.setTypeface(font);
	 }
    /**
     * Applies the Roundhand script font loaded from the app's assets.
     */
    public static void textFontsSnell(TextView textView,Activity activity){

        Typeface font = Typeface.createFromAsset(activity.getResources().getAssets(),"Roundhand_Regular.ttf");
        textView.setTypeface(font);
    }
    /**
     * Resets one named badge count to 0.
     */
    public static void setBadgeCountZero(Activity activity,String name){
        CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(activity);
        BadgeCountBean badgeCountBean = new BadgeCountBean();
        badgeCountBean.setCount(0);
        badgeCountBean.setName(name);
        checkUserDBhandler.updateBadgeCount(badgeCountBean);

    }


    /**
     * Counts messages whose status is "1", ignoring case, and stores that as the badge count.
     * Because initializeCommunicationData defaults a missing status to "1", those messages are
     * counted too. A null or empty array stores 0.
     */
    public static void setCommunicationBadgeCount(Activity activities, CommunicationDataBean[] communicationBeanArr,String name){
        int unReadCount =0;
        CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(activities);
        BadgeCountBean badgeCountBean = new BadgeCountBean();
        if(communicationBeanArr!=null&&communicationBeanArr.length>0)
            for(int i=0;i< communicationBeanArr.length;i++){
                // getStatus must not return null for any element, or equalsIgnoreCase throws.
                if(communicationBeanArr[i].getStatus().equalsIgnoreCase("1"))
                    unReadCount++;
            }
        badgeCountBean.setCount(unReadCount);
        badgeCountBean.setName(name);
        checkUserDBhandler.updateBadgeCount(badgeCountBean);

    }

    @SuppressWarnings("deprecation")
	public static boolean getDate(String date){
        boolean status = true;
      // Slashes are turned into hyphens first, so both "d/m/y" and "d-m-y" inputs fit the single
      // pattern below.
      String  s = date.replace('/', '-');
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        try {

            Calendar c = Calendar.getInstance();
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // into a later date instead of failing; only the resulting year is checked.
            c.setTime(df.parse(s));
            System.out.println("date== "+s);
         int year = c.get(c.YEAR);
            System.out.println("year== "+year);
            if(year <= 2100 && year >= 1900){
                status = true;
            }else
                status = false;

        } catch (java.text.ParseException e) {
             
            e.printStackTrace();
            status = false;
        }
        return status;
    }



    /**
     * Shows a long toast with the text in black on a white background.
     */
    public static void displayToast(Activity activity, String toastname) {

        // The text is put inside an HTML font tag, so any markup in toastname, such as '<b>', is
        // interpreted rather than shown literally.
        Toast toast = Toast.makeText(
                activity,
                Html.fromHtml("<font color='#000000' >" + toastname
                        + "</font>"), Toast.LENGTH_LONG);

        View toastView = toast.getView();
        // toast.getView() can return null for text toasts on newer Android versions, so the
        // background is set only when a view exists.
        if (toastView != null)
            toastView.setBackgroundColor(Color.WHITE);
        toast.show();
    }



}
