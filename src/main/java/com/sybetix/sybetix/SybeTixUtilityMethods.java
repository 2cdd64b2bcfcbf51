/*
 * Static helpers for a bus-attendance Android client: they turn org.json server data into bean
 * objects and arrays, clear stored route and login data and the cached profile picture, show that
 * picture in an ImageView, and report connectivity, free storage and device facts. The JSON
 * mappers read each field with optString, so a missing key gives an empty string instead of an
 * exception. deleteImageFromDevice removes only the external-storage copy of the picture.
 * readFileFromMemory checks that same external path first and falls back to an app-private copy.
 */
package com.sybetix.sybetix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.widget.ImageView;

import com.sybetix.beanclassesbusattendance.BusRoutesBean;
import com.sybetix.beanclassesbusattendance.BusStopInfoBean;
import com.sybetix.beanclassesbusattendance.PickupDropBean;
import com.sybetix.beanclassesbusattendance.StudentAttStatusListBean;
import com.sybetix.beanclassesbusattendance.StudentAttenInfoListBean;
import com.sybetix.beanclassesbusattendance.TeacherInfoBean;
import com.sybetix.beanclassesbusattendance.VehicleInfoBean;
import com.sybetix.database.SybeTixDBhandler;
import com.belbevo.Main.R;
import com.belbevo.appglobaldata.ServerData;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SybeTixUtilityMethods {
	/**
	 * Shared by every caller and replaced with a new handler on each deleteDataBase call.
	 */
	static SybeTixDBhandler sybeTixDBhandler;

	/**
	 * Steps run in order: route table, login table, then the picture file. An exception in any
	 * step skips the steps after it and is only printed, so a failure while clearing routes leaves
	 * the login data and the image in place.
	 */
	public static void deleteDataBase(Context c) {
		try {
			sybeTixDBhandler = new SybeTixDBhandler(c);
			sybeTixDBhandler.deleteFromBusRoute();
			sybeTixDBhandler.deleteFromLoginTable();
			deleteImageFromDevice(c);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each field is copied when non-empty and otherwise given a default. Only the employee name
	 * defaults to "N/A"; every other field defaults to an empty string. For example,
	 * {"employeename":""} gives "N/A", and a missing "mobileno" gives "". Keys must match the
	 * server's spelling exactly as written here.
	 */
	public static TeacherInfoBean initializeTeacherBeanClass(
			JSONObject jsonObjectTecherInfo) {
		TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
		if ((!jsonObjectTecherInfo.optString("employeeid").equals(""))
				&& (jsonObjectTecherInfo.optString("employeeid") != null))
			teacherInfoBean.setEmployeeid(jsonObjectTecherInfo
					.optString("employeeid"));
		else
			teacherInfoBean.setEmployeeid("");
		if ((!jsonObjectTecherInfo.optString("employeename").equals(""))
				&& (jsonObjectTecherInfo.optString("employeename") != null))
			teacherInfoBean.setEmployeeName(jsonObjectTecherInfo
					.optString("employeename"));
		else
			teacherInfoBean.setEmployeeName("N/A");
		if (!jsonObjectTecherInfo.optString("address").equals("")
				&& (jsonObjectTecherInfo.optString("address") != null))
			teacherInfoBean.setAddress(jsonObjectTecherInfo
					.optString("address"));
		else
			teacherInfoBean.setAddress("");
		if (!jsonObjectTecherInfo.optString("employeeimage").equals("")
				&& (jsonObjectTecherInfo.optString("employeeimage") != null))
			teacherInfoBean.setImagePath(jsonObjectTecherInfo
					.optString("employeeimage"));
		else
			teacherInfoBean.setImagePath("");
		if (!jsonObjectTecherInfo.optString("mobileno").equals("")
				&& (jsonObjectTecherInfo.optString("mobileno") != null))
			teacherInfoBean.setMobileNo(jsonObjectTecherInfo
					.optString("mobileno"));
		else
			teacherInfoBean.setMobileNo("");
		if (!jsonObjectTecherInfo.optString("emailid").equals("")
				&& (jsonObjectTecherInfo.optString("emailid") != null))
			teacherInfoBean.setEmailID(jsonObjectTecherInfo
					.optString("emailid"));
		else
			teacherInfoBean.setEmailID("");
		if (!jsonObjectTecherInfo.optString("routeid").equals("")
				&& (jsonObjectTecherInfo.optString("routeid") != null))
			teacherInfoBean.setRouteId(jsonObjectTecherInfo
					.optString("routeid"));
		else
			teacherInfoBean.setRouteId("");
		if (!jsonObjectTecherInfo.optString("routename").equals("")
				&& (jsonObjectTecherInfo.optString("routename") != null))
			teacherInfoBean.setRouteName(jsonObjectTecherInfo
					.optString("routename"));
		else
			teacherInfoBean.setRouteName("");
		if (!jsonObjectTecherInfo.optString("vechicleid").equals("")
				&& (jsonObjectTecherInfo.optString("vechicleid") != null))
			teacherInfoBean.setVechicaleId(jsonObjectTecherInfo
					.optString("vechicleid"));
		else
			teacherInfoBean.setVechicaleId("");
		if (!jsonObjectTecherInfo.optString("vechiclename").equals("")
				&& (jsonObjectTecherInfo.optString("vechiclename") != null))
			teacherInfoBean.setVechicaleName(jsonObjectTecherInfo
					.optString("vechiclename"));
		else
			teacherInfoBean.setVechicaleName("");
		return teacherInfoBean;
	}

	/**
	 * The result has one entry per JSON element, in the same order. An element that is not a JSON
	 * object makes optJSONObject return null, so the following optString call throws.
	 */
	public static BusRoutesBean[] initializeBusRoute(JSONArray jsonArray) {
		BusRoutesBean[] busRouteBean = new BusRoutesBean[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			BusRoutesBean busRouteBean2 = new BusRoutesBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			busRouteBean2.setRootId(jsonObject.optString("id"));
			busRouteBean2.setRootName(jsonObject.optString("name"));
			busRouteBean[i] = busRouteBean2;
		}
		return busRouteBean;

	}

	/**
	 * Maps by index like initializeBusRoute: element i of the array becomes entry i, holding its
	 * "id" and "registrationno".
	 */
	public static VehicleInfoBean[] initializeVehicleInfo(JSONArray jsonArray) {
		VehicleInfoBean[] vehicleInfoBean = new VehicleInfoBean[jsonArray
				.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			VehicleInfoBean vehicleInfoBean2 = new VehicleInfoBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			vehicleInfoBean2.setVehicleId(jsonObject.optString("id"));
			vehicleInfoBean2.setVehicleRegNo(jsonObject
					.optString("registrationno"));
			vehicleInfoBean[i] = vehicleInfoBean2;
		}
		return vehicleInfoBean;

	}

	/**
	 * "student_array" is kept as a raw JSON string, not parsed here; initializeStdAttListArrayList
	 * later parses it per stop through getBusStopStudent.
	 */
	public static BusStopInfoBean[] initializeBusStopInfo(JSONArray jsonArray) {
		BusStopInfoBean[] busStopInfoBean = new BusStopInfoBean[jsonArray
				.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			BusStopInfoBean busStopInfoBean2 = new BusStopInfoBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			busStopInfoBean2.setBusStopId(jsonObject.optString("busstop_id"));
			busStopInfoBean2
					.setBusStopName(jsonObject.optString("busstop_name"));
			busStopInfoBean2
					.setBusStopTime(jsonObject.optString("busstop_time"));
			busStopInfoBean2.setBusStopStudent(jsonObject
					.optString("student_array"));
			busStopInfoBean[i] = busStopInfoBean2;
		}
		return busStopInfoBean;

	}

	/**
	 * Combines the two caller-supplied values with the "att_id" and "uid" read from the object, so
	 * the caller decides the pickup/drop and trip status.
	 */
	public static PickupDropBean initializePickupDrop(JSONObject jsonObject,
			String pickupDropVal, String tripStartEndStatus) {
		PickupDropBean pickupDropoInfoBean = new PickupDropBean();
		pickupDropoInfoBean.setPickupDropVal(pickupDropVal);
		pickupDropoInfoBean.setRouteAttId(jsonObject.optString("att_id"));
		pickupDropoInfoBean.setuId(jsonObject.optString("uid"));
		pickupDropoInfoBean.setTripStartEndStatus(tripStartEndStatus);
		return pickupDropoInfoBean;
	}

	/**
	 * Returns null when the string is not a valid JSON array, because the exception is thrown
	 * before the array is created. Callers must check for null before using the result.
	 */
	public static StudentAttenInfoListBean[] initializeStdAttList(
			String StdJsonList) {
		StudentAttenInfoListBean[] stdAttenInfoBeanArr = null;

		try {
			JSONArray jsonArray = new JSONArray(StdJsonList);
			stdAttenInfoBeanArr = new StudentAttenInfoListBean[jsonArray
					.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				StudentAttenInfoListBean stdAttenInfoBean = new StudentAttenInfoListBean();
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				stdAttenInfoBean.setStdRouteAttId(jsonObject
						.optString("student_route_att_id"));
				stdAttenInfoBean
						.setStdImgPath(jsonObject.optString("image_path"));
				stdAttenInfoBean
						.setStdClassName(jsonObject.optString("classname"));
				stdAttenInfoBean.setStdName(jsonObject
						.optString("studentname"));
				stdAttenInfoBeanArr[i] = stdAttenInfoBean;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stdAttenInfoBeanArr;
	}

	/**
	 * Flattens the students of all stops into one list. Every exception is caught around the whole
	 * loop, so a stop whose student string fails to parse ends processing there. For example,
	 * stops A with 2 students, B invalid and C with 1 give a list of only A's 2 students.
	 */
	public static ArrayList<StudentAttenInfoListBean> initializeStdAttListArrayList(
			ArrayList<BusStopInfoBean> StdJsonList) {
		ArrayList<StudentAttenInfoListBean> stdAttenInfoBeanArr = new ArrayList<StudentAttenInfoListBean>();

		try {

			for (int j = 0; j < StdJsonList.size(); j++) {
				JSONArray jsonArray = new JSONArray(StdJsonList.get(j)
						.getBusStopStudent());
				for (int i = 0; i < jsonArray.length(); i++) {
					StudentAttenInfoListBean stdAttenInfoBean = new StudentAttenInfoListBean();
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					stdAttenInfoBean.setStdRouteAttId(jsonObject
							.optString("student_route_att_id"));
					stdAttenInfoBean.setStdImgPath(jsonObject
							.optString("image_path"));
					stdAttenInfoBean.setStdClassName(jsonObject
							.optString("classname"));
					stdAttenInfoBean.setStdName(jsonObject
							.optString("studentname"));
					// Appends, so each stop's students follow those of the stops before it.
					stdAttenInfoBeanArr.add(stdAttenInfoBean);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return stdAttenInfoBeanArr;
	}

	/**
	 * Entry i holds the route-attendance id and status of JSON element i; getIndexOfVal searches
	 * this array by that id.
	 */
	public static StudentAttStatusListBean[] initializeStudentAttStatusInfo(
			JSONArray jsonArray) {
		StudentAttStatusListBean[] studentAttStatusInfoBeansArr = new StudentAttStatusListBean[jsonArray
				.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			StudentAttStatusListBean studentAttStatusInfoBean = new StudentAttStatusListBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			studentAttStatusInfoBean.setStudentRouteAttId(jsonObject
					.optString("student_route_att_id"));
			studentAttStatusInfoBean.setStatusId(jsonObject
					.optString("statusid"));
			studentAttStatusInfoBeansArr[i] = studentAttStatusInfoBean;
		}
		return studentAttStatusInfoBeansArr;
	}

	/**
	 * Builds the same external path that readFileFromMemory checks first. The directory is left in
	 * place and the app-private copy is not touched.
	 */
	public static void deleteImageFromDevice(Context c) {

		File SDCardRoot = Environment.getExternalStorageDirectory();
		File dir = new File(SDCardRoot.getAbsolutePath(),
				ServerData.SchoolNameDir);
		String filename = "ProfilePic.png";

		File file = new File(dir, filename);
		if (file.exists()) {
			file.delete();
		}

	}

	/**
	 * Shows the blank_user drawable when readFileFromMemory finds no file or cannot decode one.
	 */
	public static void setTeacherImage(ImageView teacheImage, Activity activity) {
		Bitmap bm = readFileFromMemory(activity);
		if (bm != null)
			teacheImage.setImageBitmap(bm);
		else
			teacheImage.setImageResource(R.drawable.blank_user);
	}

	/**
	 * The app-private directory is tried only when the external file does not exist. If the
	 * external file exists but does not decode, decodeStream returns null and null is returned
	 * without trying the private copy.
	 */
	public static Bitmap readFileFromMemory(Context activity) {
		FileInputStream streamIn = null;
		String filename = "ProfilePic.png";
		Bitmap bitmapreturned = null;
		String filePath = ServerData.SchoolNameDir + "/" + filename;
		File sdCard = Environment.getExternalStorageDirectory();
		File file = new File(sdCard, filePath);
		if (file.exists()) {
			try {
				streamIn = new FileInputStream(file);
				bitmapreturned = BitmapFactory.decodeStream(streamIn);
				streamIn.close();
				return bitmapreturned;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// fall back to the app's private storage
			File dir1 = activity.getApplicationContext().getDir(
					ServerData.SchoolNameDir, Context.MODE_PRIVATE);
			File file1 = new File(dir1, filename);
			if (file1.exists()) {

				try {
					streamIn = new FileInputStream(file1);
					bitmapreturned = BitmapFactory.decodeStream(streamIn);
					streamIn.close();
					return bitmapreturned;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return bitmapreturned;
	}

	/**
	 * Returns true only when an active network exists and reports both available and connected.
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
	 * Replaces each run of whitespace with a single plus sign rather than removing it: "New  York
	 * City" becomes "New+York+City", and a leading space becomes a leading "+".
	 */
	public static String removeSpaceFromString(String string) {
		String s = string.replaceAll("\\s+", "+");
		return (s);
	}

	/**
	 * Returns free space on the data partition in kilobytes. The cast makes the product a long, so
	 * it cannot overflow int. For example, 4096-byte blocks × 1,000,000 free gives 4,096,000,000,
	 * which is above the int maximum, and dividing by 1024 gives 4,000,000 KB.
	 */
	public static Long checkinternalMeomorySpace() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		return ((long) statFs.getBlockSize() * statFs.getAvailableBlocks()) / 1024;
	}

	/**
	 * Same kilobyte calculation and long cast as checkinternalMeomorySpace, applied to the
	 * external storage root.
	 */
	public static Long checkExternalMeomorySpace() {
		StatFs statFs = new StatFs(Environment
				.getExternalStorageDirectory().getPath());
		return ((long) statFs.getBlockSize() * statFs.getAvailableBlocks()) / 1024;
	}

	/**
	 * Trims before measuring, so a whitespace-only string such as "  " counts as empty.
	 */
	public static boolean isStringNullorEmpty(String stringTemp) {
		if (stringTemp == null || stringTemp.trim().length() <= 0) {
			return true;
		}
		return false;
	}

	public static String extractDeviceManufacturerName() {
		return Build.MANUFACTURER.toString();
	}

	public static String extractOSVersionNo() {
		return Build.VERSION.RELEASE;
	}
	
	public static String extractDevicemodelName() {
		return Build.MODEL;
	}
	
	/**
	 * Build.ID identifies the OS build, so devices running the same build return the same value.
	 */
	public static String extractMobileID() {
		return  Build.ID;
	}
	
	public static String extractDeviceBrandlName() {
		return  Build.BRAND;
	}

	/**
	 * Returns the app's versionName, not its package name. NameNotFoundException is passed to the
	 * caller.
	 */
	public static String extractPackageName(Activity activity)
			throws PackageManager.NameNotFoundException {
		PackageInfo packageInfo;
		packageInfo = activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0);
		return packageInfo.versionName;
	}
	/**
	 * Linear search that returns the index of the first matching id, or -1 when the array is null
	 * or has no match. For example, ids ["5","7"] with Val "7" give 1.
	 */
	public static int getIndexOfVal(StudentAttStatusListBean[] stdStatus,String Val){
		if(stdStatus!=null){
			for(int i=0;i<stdStatus.length;i++){
				StudentAttStatusListBean stdStatusBean=stdStatus[i];
				if(stdStatusBean.getStudentRouteAttId().equals(Val))
					return i;
			}
		}
		return -1;
	}

}
