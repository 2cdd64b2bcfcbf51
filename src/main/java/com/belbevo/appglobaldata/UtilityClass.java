/*
 * Turns JSON arrays and objects from the server into the app's teacher-side bean classes. Each
 * payload kind has its own static initialize method, which returns an array or list with one bean
 * per element, in input order. Most converters copy a field only when optString gives a non-empty
 * value, and otherwise store a default, usually an empty string. The class also holds device,
 * storage and string helpers, plus the logout cleanup in deleteDataBase, which empties tables
 * through TSMDBManager and CheckUserDBhandler and removes the stored profile picture. UI helpers
 * load ProfilePic.png under ServerData.SchoolNameDir through readFileFromMemory, react to touches
 * and ask before downloading attachments, while unread badge counts rely on
 * initializeCommunicationData marking a message with no status as "1".
 */
package com.belbevo.appglobaldata;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belbevo.Main.R;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.beanclasses.DownloasDataBean;
import com.belbevo.beanclassesteacher.AttendanceDataBean;
import com.belbevo.beanclassesteacher.AttendanceStatusBean;
import com.belbevo.beanclassesteacher.BDayBean;
import com.belbevo.beanclassesteacher.CircularBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.beanclassesteacher.ClassNameSectionBean;
import com.belbevo.beanclassesteacher.CommunicationDataBean;
import com.belbevo.beanclassesteacher.CommunicationOutboxDataBean;
import com.belbevo.beanclassesteacher.CommunicationTypeBean;
import com.belbevo.beanclassesteacher.DailyRemarksBean;
import com.belbevo.beanclassesteacher.EventDataBean;
import com.belbevo.beanclassesteacher.HomeWorkBean;
import com.belbevo.beanclassesteacher.HomeWorkTypeBean;
import com.belbevo.beanclassesteacher.LibraryBean;
import com.belbevo.beanclassesteacher.RemarksBean;
import com.belbevo.beanclassesteacher.RemarksCategoryBean;
import com.belbevo.beanclassesteacher.SchoolNewsBean;
import com.belbevo.beanclassesteacher.StudentLeavesBean;
import com.belbevo.beanclassesteacher.TchLeavesBean;
import com.belbevo.beanclassesteacher.TeacherInfoBean;
import com.belbevo.beanclassesteacher.TeacherObservationBean;
import com.belbevo.beanclassesteacher.TeachersNameBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmteacherdatabase.TSMDBManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static members; the two handler fields are filled by deleteDataBase and no other method
 * shown here reads them.
 */
public class UtilityClass {
	static TSMDBManager tsmdbManager;
	static CheckUserDBhandler checkUserDB;

	/**
	 * This function use to fill data bean classes from jsonobject.
	 * 
	 * @param jsonObjectTecherInfo
	 * @param jsonObjectAcadmicYear
	 * @return
	 */
	public static TeacherInfoBean initializeTeacherBeanClass(
			JSONObject jsonObjectTecherInfo,
			JSONObject jsonObjectAcadmicYear) {

		// Builds one bean from two objects: every teacher field comes from jsonObjectTecherInfo,
		// and only the current academic year id comes from jsonObjectAcadmicYear. Each field
		// follows the same rule: a non-empty optString value is copied, and anything else,
		// including a missing key (for which optString yields an empty string), is replaced by a
		// default.
		TeacherInfoBean teacherInfoBean = new TeacherInfoBean();

		if ((!jsonObjectTecherInfo.optString("employeeid").equals(""))
				&& ((jsonObjectTecherInfo.optString("employeeid") != null))) {

			teacherInfoBean.setEmployeeid(jsonObjectTecherInfo
					.optString("employeeid"));
		} else {

			teacherInfoBean.setEmployeeid("");
		}

		if ((!jsonObjectTecherInfo.optString("code").equals(""))
				&& ((jsonObjectTecherInfo.optString("code") != null))) {

			teacherInfoBean.setEmployeecode(jsonObjectTecherInfo
					.optString("code"));

		} else {

			teacherInfoBean.setEmployeecode("");
		}

		if ((!jsonObjectTecherInfo.optString("employeename").equals(""))
				&& ((jsonObjectTecherInfo.optString("employeename") != null))) {

			teacherInfoBean.setEmployeeName(jsonObjectTecherInfo
					.optString("employeename"));

		} else {

			// The name is the only field whose fallback is "N/A" rather than an empty string.
			teacherInfoBean.setEmployeeName("N/A");
		}

		if ((!jsonObjectTecherInfo.optString("userid").equals(""))
				&& ((jsonObjectTecherInfo.optString("userid") != null))) {

			teacherInfoBean.setUserID(jsonObjectTecherInfo.optString("userid"));

		} else {

			teacherInfoBean.setUserID("");
		}

		if ((!jsonObjectTecherInfo.optString("classsectionid").equals(""))
				&& ((jsonObjectTecherInfo.optString("classsectionid") != null))) {
			jsonObjectTecherInfo.optString("classsectionid");
			teacherInfoBean.setClassSectionID(jsonObjectTecherInfo
					.optString("classsectionid"));

		} else {

			teacherInfoBean.setClassSectionID("");
		}

		if ((!jsonObjectTecherInfo.optString("state").equals(""))
				&& ((jsonObjectTecherInfo.optString("state") != null))) {

			teacherInfoBean.setState(jsonObjectTecherInfo.optString("state"));

		} else {

			teacherInfoBean.setState("");
		}

		if ((!jsonObjectTecherInfo.optString("classsectionname").equals(""))
				&& ((jsonObjectTecherInfo.optString("classsectionname") != null))) {
			jsonObjectTecherInfo.optString("classsectionname");
			teacherInfoBean.setClassctionName(jsonObjectTecherInfo
					.optString("classsectionname"));

		} else {

			teacherInfoBean.setClassctionName("");
		}

		if ((!jsonObjectTecherInfo.optString("country").equals(""))
				&& ((jsonObjectTecherInfo.optString("country") != null))) {

			teacherInfoBean
					.setCountry(jsonObjectTecherInfo.optString("country"));

		} else {

			teacherInfoBean.setCountry("");
		}

		if ((!jsonObjectTecherInfo.optString("city").equals(""))
				&& ((jsonObjectTecherInfo.optString("city") != null))) {

			teacherInfoBean.setCity(jsonObjectTecherInfo.optString("city"));

		} else {

			teacherInfoBean.setCity("");
		}

		if ((!jsonObjectTecherInfo.optString("address").equals(""))
				&& ((jsonObjectTecherInfo.optString("address") != null))) {

			teacherInfoBean
					.setAddress(jsonObjectTecherInfo.optString("address"));

		} else {

			teacherInfoBean.setAddress("");
		}

		if ((!jsonObjectTecherInfo.optString("employeeimage").equals(""))
				&& ((jsonObjectTecherInfo.optString("employeeimage") != null))) {

			teacherInfoBean.setImagePath(jsonObjectTecherInfo
					.optString("employeeimage"));

		} else {

			teacherInfoBean.setImagePath("");
		}

		if ((!jsonObjectTecherInfo.optString("mobileno").equals(""))
				&& ((jsonObjectTecherInfo.optString("mobileno") != null))) {

			teacherInfoBean.setMobileNo(jsonObjectTecherInfo
					.optString("mobileno"));
			String mobileno = jsonObjectTecherInfo.optString("mobileno");
		} else {

			teacherInfoBean.setMobileNo("");
		}

		if ((!jsonObjectTecherInfo.optString("emailid").equals(""))
				&& ((jsonObjectTecherInfo.optString("emailid") != null))) {

			teacherInfoBean.setEmailID(jsonObjectTecherInfo
					.optString("emailid"));
			String emailid = jsonObjectTecherInfo.optString("emailid");
		} else {

			teacherInfoBean.setEmailID("");
		}
		if ((!jsonObjectTecherInfo.optString("usertypeid").equals(""))
				&& ((jsonObjectTecherInfo.optString("usertypeid") != null))) {

			teacherInfoBean.setUserTypeID(jsonObjectTecherInfo
					.optString("usertypeid"));
			String userTypeid = jsonObjectTecherInfo.optString("usertypeid");
		} else {

			teacherInfoBean.setUserTypeID("");
		}
		// Read from the second object; a missing currentacademicyearid key leaves the bean's
		// academic year id empty.
		if ((!jsonObjectAcadmicYear.optString("currentacademicyearid").equals(""))
				&& ((jsonObjectAcadmicYear.optString("currentacademicyearid") != null))) {

			String acyr = jsonObjectAcadmicYear
					.optString("currentacademicyearid");
			teacherInfoBean.setCurrentacademicyearid(acyr);
		} else {

			teacherInfoBean.setCurrentacademicyearid("");
		}
		
		if ((!jsonObjectTecherInfo.optString("dob").equals(""))
		&& ((jsonObjectTecherInfo.optString("dob") != null))) {

			teacherInfoBean.setDob(jsonObjectTecherInfo.optString("dob"));
	} else {

		teacherInfoBean.setDob("");
	}
		
		
		// The academic year bounds are read from the teacher object, not from
		// jsonObjectAcadmicYear, even though the year id above comes from the latter.
		if ((!jsonObjectTecherInfo.optString("academic_year_fromdate").equals(""))
				&& ((jsonObjectTecherInfo.optString("academic_year_fromdate") != null))) {

			teacherInfoBean.setAcademicyearfromdate(jsonObjectTecherInfo.optString("academic_year_fromdate"));
	} else {

		teacherInfoBean.setAcademicyearfromdate("");
	}
		
		if ((!jsonObjectTecherInfo.optString("academic_year_todate").equals(""))
				&& ((jsonObjectTecherInfo.optString("academic_year_todate") != null))) {

			teacherInfoBean.setAcademicyeartodate(jsonObjectTecherInfo.optString("academic_year_todate"));
	} else {

		teacherInfoBean.setAcademicyeartodate("");
	}

		return teacherInfoBean;

	}
	

	public static RemarksCategoryBean[] initializeRemarksCategory(
			JSONArray jsonArray) {

		// One bean per element, at the same index as in the input. Every element must be a JSON
		// object, since optJSONObject returns null otherwise and the following optString call
		// would throw NullPointerException; the same holds for every converter below.
		RemarksCategoryBean[] remarksCategoryBeansArr = new RemarksCategoryBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.optJSONObject(i);

			RemarksCategoryBean remarksCategoryBean = new RemarksCategoryBean();

			if ((!jsonObject.optString("id").equals("") && ((jsonObject
					.optString("usertypeid") != null)))) {

				remarksCategoryBean.setId(jsonObject.optString("id"));

			} else {

				remarksCategoryBean.setId("");
			}

			if ((!jsonObject.optString("name").equals("") && ((jsonObject
					.optString("name") != null)))) {

				remarksCategoryBean.setName(jsonObject.optString("name"));

			} else {

				remarksCategoryBean.setName("");
			}

			remarksCategoryBeansArr[i] = remarksCategoryBean;
		}
		return remarksCategoryBeansArr;

	}

	public static DailyRemarksBean[] initializeDailyRemarks(JSONArray jsonArray) {
		// Unlike the other converters, this one has no else branches: an empty or missing id or
		// name is simply not set, so the bean keeps whatever value DailyRemarksBean starts with.
		DailyRemarksBean[] dailyRemarksBeansArr = new DailyRemarksBean[jsonArray
				.length()];

		for (int i = 0; i < dailyRemarksBeansArr.length; i++) {
			JSONObject dailyRemarksOBject = new JSONObject();
			dailyRemarksOBject = jsonArray.optJSONObject(i);

			DailyRemarksBean dailyRemarksBean = new DailyRemarksBean();

			if ((!dailyRemarksOBject.optString("id").equals(""))
					&& ((dailyRemarksOBject.optString("id") != null))) {

				dailyRemarksBean.setId(dailyRemarksOBject.optString("id"));

			}

			if ((!dailyRemarksOBject.optString("name").equals(""))
					&& ((dailyRemarksOBject.optString("name") != null))) {

				dailyRemarksBean
						.setName(dailyRemarksOBject.optString("name"));

			}

			dailyRemarksBeansArr[i] = dailyRemarksBean;
		}

		return dailyRemarksBeansArr;

	}

	public static DownloasDataBean[] initializeTeacherDownloadsData(
			JSONArray json_array) {

		// Fields are copied without the emptiness test, so a missing key reaches the bean as the
		// empty string returned by optString; weburl is kept alongside path.
		DownloasDataBean[] downloadsBeanArr = new DownloasDataBean[json_array
				.length()];

		for (int i = 0; i < json_array.length(); i++) {

			DownloasDataBean downloadsBean = new DownloasDataBean();
			JSONObject json_data = json_array.optJSONObject(i);
			downloadsBean.setDownloadId(json_data.optString("id"));
			downloadsBean.setDownloadDesc(json_data.optString("description"));
			downloadsBean.setDownloadCategories(json_data
					.optString("downloadcategories"));
			downloadsBean.setDownloadName(json_data.optString("name"));
			downloadsBean.setDownloadPath(json_data.optString("path"));
			downloadsBean.setDownloadDate(json_data.optString("date"));
			downloadsBean.setWebUrl(json_data.optString("weburl"));
			downloadsBeanArr[i] = downloadsBean;

		}
		return downloadsBeanArr;

	}
	
	public static CommunicationTypeBean[] initializeCommunicationTypr(
			JSONArray jsonArray) {

		// Same id and name pattern as the other lookup converters, with both falling back to an
		// empty string.
		CommunicationTypeBean[] communicationTypeBeanArr = new CommunicationTypeBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.optJSONObject(i);

			CommunicationTypeBean communicationTypeBean = new CommunicationTypeBean();

			if ((!jsonObject.optString("id").equals("") && ((jsonObject
					.optString("id") != null)))) {

				communicationTypeBean.setId(jsonObject.optString("id"));

			} else {

				communicationTypeBean.setId("");
			}

			if ((!jsonObject.optString("name").equals("") && ((jsonObject
					.optString("name") != null)))) {

				communicationTypeBean.setName(jsonObject.optString("name"));

			} else {

				communicationTypeBean.setName("");
			}

			communicationTypeBeanArr[i] = communicationTypeBean;
		}
		return communicationTypeBeanArr;

	}
	
	
	public static TeachersNameBean[] initializeTeachersName(
			JSONArray jsonArray) {

		// Besides the id and name, this keeps the teacher's code, which also defaults to an empty
		// string when absent.
		TeachersNameBean[] teachersNameBeanArr = new TeachersNameBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.optJSONObject(i);

			TeachersNameBean teachersNameBean = new TeachersNameBean();

			if ((!jsonObject.optString("id").equals("") && ((jsonObject
					.optString("usertypeid") != null)))) {

				teachersNameBean.setId(jsonObject.optString("id"));

			} else {

				teachersNameBean.setId("");
			}

			if ((!jsonObject.optString("name").equals("") && ((jsonObject
					.optString("name") != null)))) {

				teachersNameBean.setTeacherName(jsonObject.optString("name"));

			} else {

				teachersNameBean.setTeacherName("");
			}
			
			if ((!jsonObject.optString("code").equals("") && ((jsonObject
					.optString("code") != null)))) {

				teachersNameBean.setTeacherCode(jsonObject.optString("code"));

			} else {

				teachersNameBean.setTeacherCode("");
			}

			teachersNameBeanArr[i] = teachersNameBean;
		}
		return teachersNameBeanArr;

	}

	public static SchoolNewsBean[] initializeSchoolNews(JSONArray json_data) {
		// Straight copy of six keys; news_date, file_name and file_path map onto the news date and
		// file setters, and missing keys become empty strings.
		SchoolNewsBean[] schoolNewsBeanArr = new SchoolNewsBean[json_data
				.length()];
		for (int i = 0; i < json_data.length(); i++) {
			SchoolNewsBean schoolNewsBean = new SchoolNewsBean();
			JSONObject json_object = json_data.optJSONObject(i);

			schoolNewsBean.setNewsId(json_object.optString("id"));
			schoolNewsBean.setNewsDate(json_object.optString("news_date"));
			schoolNewsBean.setNewsFileName(json_object.optString("file_name"));
			schoolNewsBean.setNewsFilePath(json_object.optString("file_path"));
			schoolNewsBean.setNewsDescription(json_object
					.optString("description"));
			schoolNewsBean.setNewsSubject(json_object
					.optString("subject"));
			schoolNewsBeanArr[i] = schoolNewsBean;
		}
		return schoolNewsBeanArr;
	}
	
	public static TeacherObservationBean[] initializeTeacherObservation(
			JSONArray json_data) {
		// Only three keys are read, and inspection_name fills setInspectionBy.
		TeacherObservationBean[] observcationBeanBeanArr = new TeacherObservationBean[json_data
				.length()];
		for (int i = 0; i < json_data.length(); i++) {
			TeacherObservationBean observcationBean = new TeacherObservationBean();
			JSONObject json_object = json_data.optJSONObject(i);

			observcationBean.setInspectionDate(json_object
					.optString("inspection_date"));
			observcationBean.setInspectionType(json_object
					.optString("inspection_type"));
			observcationBean.setInspectionBy(json_object
					.optString("inspection_name"));
			observcationBeanBeanArr[i] = observcationBean;
		}
		return observcationBeanBeanArr;

	}

	public static BDayBean[] initializeBDAyData(JSONArray jsonArrayBDayData) {
		// Copies name, classname, dob and sectionname for each birthday entry, in input order,
		// with missing keys stored as empty strings.
		BDayBean[] bDayBeansArr = new BDayBean[jsonArrayBDayData.length()];

		for (int i = 0; i < jsonArrayBDayData.length(); i++)

		{
			BDayBean bDayBean = new BDayBean();
			JSONObject bdayObject = new JSONObject();
			bdayObject = jsonArrayBDayData.optJSONObject(i);
			bDayBean.setStudentname(bdayObject.optString("name"));
			bDayBean.setClassName(bdayObject.optString("classname"));
			bDayBean.setDOB(bdayObject.optString("dob"));
			bDayBean.setSectionName(bdayObject.optString("sectionname"));
			bDayBeansArr[i] = bDayBean;

		}

		return bDayBeansArr;

	}

	public static AttendanceDataBean[] initializeAttendanceData(
			JSONArray jsonArrayAtteandence) {

		AttendanceDataBean[] beans = new AttendanceDataBean[jsonArrayAtteandence
				.length()];

		return null;

	}

	public static HomeWorkBean[] initializeHomeWorkBean(
			JSONArray jsonArrayHomeWork) {

		JSONObject jsonObject = new JSONObject();

		// Each present value is trimmed before it is stored, except filename, which is stored as
		// received; empty or missing values become empty strings. Example: a name of "  Essay " is
		// stored as "Essay".
		HomeWorkBean[] homeWorkBeansArr = new HomeWorkBean[jsonArrayHomeWork
				.length()];

		for (int i = 0; i < jsonArrayHomeWork.length(); i++) {

			HomeWorkBean homeWorkBean = new HomeWorkBean();

			jsonObject = jsonArrayHomeWork.optJSONObject(i);

			if ((!jsonObject.optString("name").equals(""))
					&& ((jsonObject.optString("name") != null))) {

				homeWorkBean.setHomeWorkName(jsonObject.optString("name")
						.trim());

			} else {

				homeWorkBean.setHomeWorkName("");
			}

			if ((!jsonObject.optString("description").equals(""))
					&& ((jsonObject.optString("description") != null))) {

				homeWorkBean.setDescription(jsonObject.optString("description")
						.trim());

			} else {

				homeWorkBean.setDescription("");
			}

			if ((!jsonObject.optString("classname").equals(""))
					&& ((jsonObject.optString("classname") != null))) {

				homeWorkBean.setClassname(jsonObject.optString("classname")
						.trim());

			} else {

				homeWorkBean.setClassname("");
			}

			if ((!jsonObject.optString("path").equals(""))
					&& ((jsonObject.optString("path") != null))) {

				homeWorkBean.setPath(jsonObject.optString("path").trim());

			} else {

				homeWorkBean.setPath("");
			}

			if ((!jsonObject.optString("assignmenttype").equals(""))
					&& ((jsonObject.optString("assignmenttype") != null))) {

				homeWorkBean.setAsignmentType(jsonObject
						.optString("assignmenttype").trim());

			} else {

				homeWorkBean.setAsignmentType("");
			}

			if ((!jsonObject.optString("subjectname").equals(""))
					&& ((jsonObject.optString("subjectname") != null))) {

				homeWorkBean.setSubjectName(jsonObject.optString("subjectname")
						.trim());

			} else {

				homeWorkBean.setSubjectName("");
			}

			if ((!jsonObject.optString("deadlinedate").equals(""))
					&& ((jsonObject.optString("deadlinedate") != null))) {

				homeWorkBean.setDeadLineDate(jsonObject
						.optString("deadlinedate").trim());

			} else {

				homeWorkBean.setDeadLineDate("");
			}

			if ((!jsonObject.optString("date").equals(""))
					&& ((jsonObject.optString("date") != null))) {

				homeWorkBean.setDate(jsonObject.optString("date").trim());

			} else {

				homeWorkBean.setDate("");
			}
			if ((!jsonObject.optString("sectionname").equals(""))
					&& ((jsonObject.optString("sectionname") != null))) {

				homeWorkBean.setSectionName(jsonObject
						.optString("sectionname").trim());

			} else {

				homeWorkBean.setSectionName("");
			}
			
			if ((!jsonObject.optString("filename").equals(""))
					&& ((jsonObject.optString("filename") != null))) {

				homeWorkBean.setHomeworkFileName(jsonObject
						.optString("filename"));

			} else {

				homeWorkBean.setHomeworkFileName("");
			}

			homeWorkBeansArr[i] = homeWorkBean;

		}

		return homeWorkBeansArr;

	}

	public static ClassNameBean[] initializeClassName(JSONArray jsonArray) {

		// Maps id and name onto ClassNameBean; initializeClassSectionName below does the same for
		// section entries and stores the name through setClassSectionName.
		ClassNameBean[] classNameBeanArr = new ClassNameBean[jsonArray.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			ClassNameBean classNameBean = new ClassNameBean();
			JSONObject jsonObject = new JSONObject();
			jsonObject = jsonArray.optJSONObject(i);
			if ((!jsonObject.optString("id").equals(""))
					&& ((jsonObject.optString("id") != null))) {

				classNameBean.setId(jsonObject.optString("id"));

			} else {

				classNameBean.setId("");
			}

			if ((!jsonObject.optString("name").equals(""))
					&& ((jsonObject.optString("name") != null))) {

				classNameBean.setClassName(jsonObject.optString("name"));

			} else {

				classNameBean.setClassName("");
			}

			classNameBeanArr[i] = classNameBean;

		}

		return classNameBeanArr;

	}
	
	public static ClassNameSectionBean[] initializeClassSectionName(JSONArray jsonArray) {

		ClassNameSectionBean[] classNameSectionBeansAr = new ClassNameSectionBean[jsonArray.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			ClassNameSectionBean classNameSectionBean = new ClassNameSectionBean();
			JSONObject jsonObject = new JSONObject();
			jsonObject = jsonArray.optJSONObject(i);
			if ((!jsonObject.optString("id").equals(""))
					&& ((jsonObject.optString("id") != null))) {

				classNameSectionBean.setId(jsonObject.optString("id"));

			} else {

				classNameSectionBean.setId("");
			}

			if ((!jsonObject.optString("name").equals(""))
					&& ((jsonObject.optString("name") != null))) {

				classNameSectionBean.setClassSectionName(jsonObject.optString("name"));

			} else {

				classNameSectionBean.setClassSectionName("");
			}

			classNameSectionBeansAr[i] = classNameSectionBean;

		}

		return classNameSectionBeansAr;

	}

	public static HomeWorkTypeBean[] initializeHomeWorkType(JSONArray jsonArray) {

		JSONObject jsonObject;

		jsonObject = new JSONObject();
		HomeWorkTypeBean[] homeWorkTypeBeansArr = new HomeWorkTypeBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			jsonObject = jsonArray.optJSONObject(i);
			HomeWorkTypeBean homeWorkTypeBean = new HomeWorkTypeBean();

			if ((!jsonObject.optString("id").equals(""))
					&& ((jsonObject.optString("id") != null))) {

				homeWorkTypeBean.setId(jsonObject.optString("id"));

			} else {

				homeWorkTypeBean.setId("");
			}

			// The name key supplies the homework type label; it falls back to an empty string like
			// the id.
			if ((!jsonObject.optString("name").equals(""))
					&& ((jsonObject.optString("name") != null))) {

				homeWorkTypeBean.setHomeWorkType(jsonObject.optString("name"));

			} else {

				homeWorkTypeBean.setHomeWorkType("");
			}

			homeWorkTypeBeansArr[i] = homeWorkTypeBean;

		}

		return homeWorkTypeBeansArr;
	}

	public static EventDataBean[] initializeEvent(JSONArray jsonArrayEvent) {

		// Copies eventdate, eventname and isholiday as strings; isholiday is not converted to a
		// boolean here.
		EventDataBean[] evenDataBeanArray = new EventDataBean[jsonArrayEvent
				.length()];

		for (int i = 0; i < jsonArrayEvent.length(); i++) {

			EventDataBean dataBean = new EventDataBean();

			JSONObject jsonobject = jsonArrayEvent.optJSONObject(i);
			dataBean.setEventdate(jsonobject.optString("eventdate"));
			dataBean.setEventname(jsonobject.optString("eventname"));
			dataBean.setIsHoliday(jsonobject.optString("isholiday"));
			evenDataBeanArray[i] = dataBean;

		}

		return evenDataBeanArray;
	}

	public static RemarksBean[] initializeRemarks(JSONArray jsonArray) {

		// Reads eight keys, each copied when non-empty and otherwise stored as an empty string;
		// enrollmentno goes to setEnrollnmentNo.
		RemarksBean[] remarksBeansArr = new RemarksBean[jsonArray.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			RemarksBean remarksBean = new RemarksBean();
			JSONObject jsonObject = new JSONObject();

			// convert into json object
			jsonObject = jsonArray.optJSONObject(i);
			if ((!jsonObject.optString("remarks").equals(""))
					&& ((jsonObject.optString("remarks") != null))) {

				String re = jsonObject.optString("remarks");
				remarksBean.setRemarks(jsonObject.optString("remarks"));

			} else {

				remarksBean.setRemarks("");
			}

			if ((!jsonObject.optString("category").equals(""))
					&& ((jsonObject.optString("category") != null))) {

				remarksBean.setCategory(jsonObject.optString("category"));

			} else {

				remarksBean.setCategory("");
			}

			if ((!jsonObject.optString("remarktype").equals(""))
					&& ((jsonObject.optString("remarktype") != null))) {

				remarksBean.setRemarkType(jsonObject.optString("remarktype"));

			} else {

				remarksBean.setRemarkType("");
			}

			if ((!jsonObject.optString("remarksdate").equals(""))
					&& ((jsonObject.optString("remarksdate") != null))) {

				remarksBean.setRemarksDate(jsonObject.optString("remarksdate"));

			} else {

				remarksBean.setRemarksDate("");
			}

			if ((!jsonObject.optString("studentname").equals(""))
					&& ((jsonObject.optString("studentname") != null))) {

				remarksBean.setStudentName(jsonObject.optString("studentname"));

			} else {

				remarksBean.setStudentName("");
			}

			if ((!jsonObject.optString("sectionname").equals(""))
					&& ((jsonObject.optString("sectionname") != null))) {

				remarksBean.setSectionName(jsonObject.optString("sectionname"));

			} else {

				remarksBean.setSectionName("");
			}

			if ((!jsonObject.optString("classname").equals(""))
					&& ((jsonObject.optString("classname") != null))) {

				remarksBean.setClassName(jsonObject.optString("classname"));

			} else {

				remarksBean.setClassName("");
			}
			if ((!jsonObject.optString("enrollmentno").equals(""))
					&& ((jsonObject.optString("enrollmentno") != null))) {

				remarksBean.setEnrollnmentNo(jsonObject
						.optString("enrollmentno"));

			} else {

				remarksBean.setEnrollnmentNo("");
			}

			remarksBeansArr[i] = remarksBean;
		}

		return remarksBeansArr;

	}

	public static CircularBean[] initializeCirculars(JSONArray jsonArray) {

		// Reads six keys with the same copy-or-empty rule; every value goes to the same bean, so
		// the order of the checks has no effect on the result.
		CircularBean[] circularBeansArr = new CircularBean[jsonArray.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			CircularBean circularBean = new CircularBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			if ((!jsonObject.optString("name").equals(""))
					&& ((jsonObject.optString("name") != null))) {

				circularBean.setName(jsonObject.optString("name"));

			} else {

				circularBean.setName("");
			}
			if ((!jsonObject.optString("description").equals(""))
					&& ((jsonObject.optString("description") != null))) {

				circularBean.setDesc(jsonObject.optString("description"));

			} else {

				circularBean.setDesc("");
			}
			if ((!jsonObject.optString("path").equals(""))
					&& ((jsonObject.optString("path") != null))) {

				circularBean.setPath(jsonObject.optString("path"));

			} else {

				circularBean.setPath("");
			}
			if ((!jsonObject.optString("date").equals(""))
					&& ((jsonObject.optString("date") != null))) {

				circularBean.setDate(jsonObject.optString("date"));

			} else {

				circularBean.setDate("");
			}
			if ((!jsonObject.optString("filename").equals(""))
					&& ((jsonObject.optString("filename") != null))) {

				circularBean.setCircularFileName(jsonObject
						.optString("filename"));

			} else {

				circularBean.setCircularFileName("");
			}
			if ((!jsonObject.optString("id").equals(""))
					&& ((jsonObject.optString("id") != null))) {

				circularBean.setId(jsonObject.optString("id"));

			} else {

				circularBean.setId("");
			}
			circularBeansArr[i] = circularBean;

		}

		return circularBeansArr;

	}

	/**
	 * Clears the teacher tables through a new TSMDBManager, and the login, weekday, school info
	 * and alert banner tables through CheckUserDBhandler, then deletes the profile picture. All
	 * calls run in sequence inside one try block, so if any delete throws, the remaining tables
	 * and the image are left as they are and the exception is only printed.
	 */
	public static void deleteDataBase(Context c) {

		try {
			// Fresh handlers are created on every call and stored in the static fields, replacing
			// any earlier ones.
			tsmdbManager = new TSMDBManager(c);
			checkUserDB = new CheckUserDBhandler(c);
			tsmdbManager.deleteFromLoginTable();
			tsmdbManager.deleteFromBookType();
			tsmdbManager.deleteFromTeacherInfo();
			tsmdbManager.deleteFromBDayInfo();
			tsmdbManager.deleteFromCommunicationData();
			tsmdbManager.deleteFromClasstable();
			tsmdbManager.deleteFromHomeWorkType();
			tsmdbManager.deleteFromHomeWork();
			tsmdbManager.deleteFromClassSectionTable();
			tsmdbManager.deleteFromRemarksCategoryTable();
			tsmdbManager.deleteFromRemarksTable();
			tsmdbManager.deleteFromDailyRemarksTabel();
			tsmdbManager.deleteFromCommunicationTypeTabel();
			tsmdbManager.deleteFromTeachersNameTabel();
			checkUserDB.deleteFromLoginTable();
			checkUserDB.deleteFromWeekDayTable();
			tsmdbManager.deleteFromSchoolNewsInfo();
			tsmdbManager.deleteFromCircularInfo();
			checkUserDB.deleteFromSchoolInfoTable();
			tsmdbManager.deleteFromCommunicationTable();
			tsmdbManager.deleteFromTeacherHomeIconeInfo();
			tsmdbManager.deleteFromAttandanceStatus();
			checkUserDB.deleteFromAlertBanner();
			// Runs last, so the picture is removed only after every table delete has returned
			// without an exception.
			deleteImageFromDevice(c);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public static CommunicationDataBean[] initializeCommunicationData(
			JSONArray jsonArray) {

		// Copies the message fields verbatim; the sender name comes from the from key and the
		// sender picture from from_img_path.
		CommunicationDataBean[] communicationDataBeansArr = new CommunicationDataBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			CommunicationDataBean communicationDataBean = new CommunicationDataBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			communicationDataBean.setEmpName(jsonObject.optString("from"));
			communicationDataBean.setDate(jsonObject.optString("date"));
			communicationDataBean.setCreationDate(jsonObject
					.optString("creationdatetime"));
			communicationDataBean.setMessage(jsonObject.optString("message"));
			communicationDataBean.setSubject(jsonObject.optString("subject"));
			communicationDataBean.setImagePath(jsonObject
					.optString("from_img_path"));
			communicationDataBean.setCommunicationTeacherId(jsonObject
					.optString("communicationteacherid"));
			communicationDataBean.setCommunicationId(jsonObject
					.optString("communicationid"));
			communicationDataBean.setFilename(jsonObject.optString("filename"));
			communicationDataBean.setFilepath(jsonObject.optString("filepath"));

			// a missing status counts as unread ("1")
			if (!jsonObject.optString("statusid").equals(null)
					&& !jsonObject.optString("statusid").equals("")) {

				communicationDataBean.setStatus(jsonObject
						.optString("statusid"));

			} else {

				communicationDataBean.setStatus("1");
			}
			// Every bean parsed here gets offline status "1", whatever the server sent.
			communicationDataBean.setOffLineStatus("1");
			communicationDataBeansArr[i] = communicationDataBean;

		}
		return communicationDataBeansArr;

	}

	public static List<AttendanceStatusBean> initializeAttandanceStatus(
			JSONArray jsonArray) {

		// Returns a List instead of an array, and an empty input gives an empty list. Each entry
		// keeps id, name, short_name and typeid.
		List<AttendanceStatusBean> attendanceStatusBeanList = new ArrayList<AttendanceStatusBean>();

		for (int i = 0; i < jsonArray.length(); i++) {

			AttendanceStatusBean attendanceStatusBean = new AttendanceStatusBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			attendanceStatusBean.setId(jsonObject.optString("id"));
			attendanceStatusBean.setName(jsonObject.optString("name"));
			attendanceStatusBean.setShortName(jsonObject
					.optString("short_name"));
			attendanceStatusBean.setTypeid(jsonObject.optString("typeid"));
			attendanceStatusBeanList.add(attendanceStatusBean);

		}
		return attendanceStatusBeanList;

	}

	public static CommunicationOutboxDataBean[] initializeCommunicationOutboxData(
			JSONArray jsonArray) {

		// The sender name is taken from employeename here, while the inbox converter above uses
		// the from key.
		CommunicationOutboxDataBean[] communicationOutboxDataBeansArr = new CommunicationOutboxDataBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			CommunicationOutboxDataBean communicationOutboxDataBean = new CommunicationOutboxDataBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			communicationOutboxDataBean.setEmpName(jsonObject
					.optString("employeename"));
			communicationOutboxDataBean.setDate(jsonObject.optString("date"));
			communicationOutboxDataBean.setCreationDate(jsonObject
					.optString("creationdatetime"));
			communicationOutboxDataBean.setMessage(jsonObject
					.optString("message"));
			communicationOutboxDataBean.setSubject(jsonObject
					.optString("subject"));
			communicationOutboxDataBean.setImagePath(jsonObject
					.optString("from_img_path"));
			communicationOutboxDataBean.setFilename(jsonObject
					.optString("filename"));
			communicationOutboxDataBean.setFilepath(jsonObject
					.optString("filepath"));
			// An empty array is stored when "old_communications" is missing or is not an array.
			// The second call sets the same value again.
			JSONArray oldCommunications = jsonObject
					.optJSONArray("old_communications");
			communicationOutboxDataBean.setReMessage(oldCommunications != null
					? oldCommunications.toString() : "[]");
			communicationOutboxDataBean.setReMessage(oldCommunications != null
					? oldCommunications.toString() : "[]");
			communicationOutboxDataBeansArr[i] = communicationOutboxDataBean;

		}
		return communicationOutboxDataBeansArr;

	}

	public static LibraryBean[] initializeBookTypeRemaining(JSONArray jsonArray) {

		// Each issued book keeps its name, due date and issue date as received.
		LibraryBean[] bookTypeDataRemainingsArr = new LibraryBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			LibraryBean bookTypeRemaining = new LibraryBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			bookTypeRemaining.setBookname(jsonObject.optString("bookname"));
			bookTypeRemaining.setDueDate(jsonObject.optString("duedate"));
			bookTypeRemaining.setIssueDate(jsonObject.optString("issuedate"));
			String returnDate = jsonObject.optString("returndate");
			// A missing or empty returndate is stored as a single space rather than an empty
			// string.
			if (returnDate.length() > 0) {

				bookTypeRemaining.setReturnDate(returnDate);

			} else {

				bookTypeRemaining.setReturnDate(" ");
			}
			bookTypeDataRemainingsArr[i] = bookTypeRemaining;

		}
		return bookTypeDataRemainingsArr;

	}

	public static StudentLeavesBean[] initializStudentLeavesData(
			JSONArray jsonArray) {

		// Eleven keys are copied one-to-one; approve_reject_on, approve_reject_by and
		// approve_reject_remarks keep their underscore names in the setters.
		StudentLeavesBean[] studentLeavesBeansArr = new StudentLeavesBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			StudentLeavesBean studentLeavesBean = new StudentLeavesBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			studentLeavesBean.setId(jsonObject.optString("id"));
			studentLeavesBean.setStatusname(jsonObject.optString("statusname"));
			studentLeavesBean.setReason(jsonObject.optString("reason"));
			studentLeavesBean.setApprove_reject_on(jsonObject
					.optString("approve_reject_on"));
			studentLeavesBean.setClassname(jsonObject.optString("classname"));
			studentLeavesBean.setFromdate(jsonObject.optString("fromdate"));
			studentLeavesBean.setSectionname(jsonObject
					.optString("sectionname"));
			studentLeavesBean.setApprove_reject_by(jsonObject
					.optString("approve_reject_by"));
			studentLeavesBean.setTodate(jsonObject.optString("todate"));
			studentLeavesBean.setStudentname(jsonObject
					.optString("studentname"));
			studentLeavesBean.setApprove_reject_remarks(jsonObject
					.optString("approve_reject_remarks"));
			studentLeavesBeansArr[i] = studentLeavesBean;

		}
		return studentLeavesBeansArr;

	}

	public static TchLeavesBean[] initializEmployeeLeavesData(
			JSONArray jsonArray) {

		// Copies ten keys; the remarks key goes to setRemark.
		TchLeavesBean[] empLeavesBeansArr = new TchLeavesBean[jsonArray
				.length()];

		for (int i = 0; i < jsonArray.length(); i++) {

			TchLeavesBean empLeavesBean = new TchLeavesBean();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			empLeavesBean.setApproval_name(jsonObject
					.optString("approval_name"));
			empLeavesBean.setCreation_date_time(jsonObject
					.optString("creation_date_time"));
			empLeavesBean.setId(jsonObject.optString("id"));
			empLeavesBean.setFromdate(jsonObject.optString("fromdate"));
			empLeavesBean.setTodate(jsonObject.optString("todate"));
			empLeavesBean.setReason(jsonObject.optString("reason"));
			empLeavesBean.setStatus(jsonObject.optString("status"));
			empLeavesBean.setRemark(jsonObject.optString("remarks"));
			empLeavesBean.setEmployee_code(jsonObject
					.optString("employee_code"));
			empLeavesBean.setEmployee_name(jsonObject
					.optString("employee_name"));
			empLeavesBeansArr[i] = empLeavesBean;

		}
		return empLeavesBeansArr;

	}

	public static boolean isStringNullOrEmpty(String stringTemp) {

		// Whitespace counts as empty: "   " trims to length 0 and gives true, while " a " gives
		// false.
		if (stringTemp == null
				|| stringTemp.trim().length() <= 0) {
			return true;
		}

		return false;
	}

	// TO check Internet Connectivity or check wifi .
	public static boolean _f_chk_internet_conn(Context c) {
		// True only when an active network exists and reports itself both available and connected.
		// With no active network, the first test stops evaluation and false is returned. The
		// active network is looked up again for each test.
		ConnectivityManager conMgr = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected();
	}

	/**
	 * Looks for ProfilePic.png first under ServerData.SchoolNameDir on external storage, then in
	 * the app-private directory of the same name, and finally decodes the blank_user drawable. The
	 * private directory is tried only when the external file does not exist. An external file that
	 * exists but fails to decode goes straight to the drawable.
	 */
	public static Bitmap readFileFromMemory(Context activity) {
		String filename = "ProfilePic.png";
		String filepath = ServerData.SchoolNameDir + "/"
				+ filename;
		Bitmap bitmapreturned = null;

		File sdCard = Environment.getExternalStorageDirectory();
		File file = new File(sdCard, filepath);
		if (file.exists()) {
			try {
				FileInputStream streamIn = new FileInputStream(file);
				bitmapreturned = BitmapFactory.decodeStream(streamIn); // This gets the image
				streamIn.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// fall back to the app's internal directory
			File dir1 = activity.getApplicationContext().getDir(
					ServerData.SchoolNameDir, Context.MODE_PRIVATE);
			// The private directory comes from getDir, which creates it when missing, so only the
			// picture file itself may be absent.
			File file1 = new File(dir1, filename);
			if (file1.exists()) {
				try {
					FileInputStream streamIn = new FileInputStream(file1);
					bitmapreturned = BitmapFactory.decodeStream(streamIn); // This gets the image
					streamIn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		// Reached when neither file exists or decoding failed, so callers get the placeholder
		// picture instead of null.
		if (bitmapreturned == null) {
			bitmapreturned = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blank_user);
		}

		return bitmapreturned;
	}

	/**
	 * Deletes ProfilePic.png from the external-storage path that readFileFromMemory tries first; a
	 * missing file is skipped.
	 */
	public static void deleteImageFromDevice(Context c) {
		File sdCard = Environment.getExternalStorageDirectory();
		File directory = new File(sdCard.getAbsolutePath() + "/"
				+ ServerData.SchoolNameDir);
		String filename = "ProfilePic.png";
		File file = new File(directory, filename);

		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Free space on the data partition in kilobytes: block size times available blocks, divided by
	 * 1024. Example: 4096-byte blocks with 1000 available give 4096 * 1000 / 1024 = 4000. Both
	 * factors are cast to long before multiplying, so the product does not overflow int.
	 */
	public static Long checkinternalMeomorySpace() {
		StatFs statistics = new StatFs(Environment.getDataDirectory().getPath());
		@SuppressWarnings("deprecation")
		Long freeSpaceMemory = (long) statistics.getBlockSize()
				* (long) statistics.getAvailableBlocks() / 1024;
		return freeSpaceMemory;

		
	}

	/**
	 * Same calculation as checkinternalMeomorySpace, applied to the external storage directory.
	 */
	public static Long checkExternalMeomorySpace() {
		StatFs statistics = new StatFs(Environment
				.getExternalStorageDirectory().getPath());
		@SuppressWarnings("deprecation")
		Long freeSpaceMemory = (long) statistics.getBlockSize()
				* (long) statistics.getAvailableBlocks() / 1024;

		return freeSpaceMemory;

	}

	/**
	 * Returns Build.MANUFACTURER; the toString call yields the same string.
	 */
	public static String extractDeviceManufacturerName() {
		String manufacturer = Build.MANUFACTURER;
		manufacturer = manufacturer.toString();

		return manufacturer;
	}

	/**
	 * Android release string of the running system.
	 */
	public static String extractOSVersionNo() {
		String osVersion = android.os.Build.VERSION.RELEASE;
		return osVersion;
	}

	/**
	 * Model name as reported by Build.MODEL.
	 */
	public static String extractDevicemodelName() {
		String devicemodelName = android.os.Build.MODEL;
		return devicemodelName;

	}

	/**
	 * Returns Build.ID, which identifies the system build rather than a single device.
	 */
	public static String extractMobileID() {
		String extractMobileID = android.os.Build.ID;
		return extractMobileID;

	}

	/**
	 * Returns Build.BRAND unchanged.
	 */
	public static String extractDeviceBrandlName() {
		String deviceBrandNmae = android.os.Build.BRAND;
		return deviceBrandNmae;
	}

	/**
	 * Returns the versionName of this app's own package; getPackageInfo can throw
	 * NameNotFoundException, which is passed to the caller.
	 */
	public static String extractPackageName(Activity activity)
			throws PackageManager.NameNotFoundException {
		String currentPackageVersionNo = null;
		PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0);
		currentPackageVersionNo = packageInfo.versionName;
		return currentPackageVersionNo;
	}

	/**
	 * Each run of whitespace becomes a single plus sign: "a  b c" gives "a+b+c".
	 */
	public static String removeSpaceFromString(String string) {

		String s = string.replaceAll("\\s+", "+");
		return s;
	}

	/**
	 * Replaces every slash with a hyphen: "1/2/3" gives "1-2-3".
	 */
	public static String removeHifenFromString(String string) {

		String s = string.replaceAll("/", "-");
		return s;
	}

	/**
	 * Pads the first two slash-separated parts to two digits and keeps the third as it is: "1/2/3"
	 * gives "01/02/3". The input needs at least three parts, since fewer make the array lookups
	 * throw ArrayIndexOutOfBoundsException. Parts after the third are dropped.
	 */
	public static String addzerotomonths(String string) {
		String s[] = string.split("/");
		if (s[1].length() == 1) {
			s[1] = "0" + s[1];
		}

		if (s[0].length() == 1) {
			s[0] = "0" + s[0];
		}

		return s[0] + "/" + s[1] + "/" + s[2];
	}

	/**
	 * Formats the current moment in the default time zone and locale. With three y letters,
	 * SimpleDateFormat prints the full year, because only exactly two letters truncate it.
	 */
	public static String extractCurrentDate() {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyy");
		String currentDate = dateFormat.format(date);
		return currentDate;
	}

	
	/**
	 * Shows the stored profile picture through readFileFromMemory, and uses blank_user when no
	 * bitmap comes back.
	 */
	public static void setTeacherImage(ImageView teacheImage, Activity activity) {
		Bitmap bm = readFileFromMemory(activity);
		if (bm != null) {

			teacheImage.setImageBitmap(bm);

		} else {

			teacheImage.setImageResource(R.drawable.blank_user);
		}

	}


	/**
	 * Splits on slashes. With isFirstElement true, it returns the trimmed last part: "x/y/ z"
	 * gives "z". With false, two parts give the first ("x/y" gives "x") and three parts give the
	 * first two joined ("x/y/z" gives "x/y"). Input without a slash gives an empty string, and an
	 * empty string or "***" gives "***".
	 */
	public static String splitStringFromBackSlash(String str,
			int firstElementIndex, boolean isFirstElement) {
		if (!str.equals("") && str != null && !str.equals("***")) {
			String splited[] = str.split("/");
			String firstValue = "";
			if (splited.length > 1) {
				if (isFirstElement) {

					firstValue = splited[splited.length - 1];
					firstValue = splited[splited.length - 1]
							.trim();

				} else {

					firstValue = "";

					// The index is advanced inside the body as well as by the loop, so parts are
					// read two at a time.
					for (int i = 0; i < splited.length - 1; i++) {
						if (splited.length > 2)
							firstValue = splited[i] + "/" + splited[++i];
						else
							firstValue = splited[0];
					}

				}

			} else {
				firstValue = "";
			}

			return firstValue;
		} else {

			return "***";

		}
	}

	@SuppressWarnings("unused")
	public static String SplitMyString(String str) {
		// Returns the text before the first hyphen: "ab-cd" gives "ab", and a string with no
		// hyphen comes back whole. Empty input or "***" gives an empty string.
		if (!str.equals("") && str != null && !str.equals("***")) {
			String splited[] = str.split("-");
			String firstValue = splited[0];
			return firstValue;
		} else {

			return "";

		}
	}

	/**
	 * Round-trips through int, which drops leading zeros and a plus sign: "007" gives "7".
	 * Empty input is returned as it is; other non-numeric or out-of-range input throws
	 * NumberFormatException.
	 */
	public static String formateNumber(String strTemp) {
		if (strTemp.isEmpty()) {
			return strTemp;
		}

		int value = Integer.parseInt(strTemp);

		String formattedString = Integer.toString(value);
		System.out.println();

		return formattedString;

	}

	public static String splitString(String str) {

		// Returns the second slash-separated part: "x/y/z" gives "y". Any input other than "" or
		// "***" must have text after the first slash, since splited[1] throws
		// ArrayIndexOutOfBoundsException otherwise.
		if (!str.equals("") && str != null && !str.equals("***")) {
			String splited[] = str.split("/");
			String firstValue = splited[1];
			return firstValue;
		} else {

			return "***";

		}
	}

	/**
	 * Asks before downloading. Yes checks connectivity and, when connected, starts
	 * DownloadAttechmentsynchTask with the given path and file name; without a connection, it
	 * shows a toast instead. Both buttons close the dialog. The context must be able to show a
	 * dialog window, such as an Activity.
	 */
	public static void myTextDialog(final Context c,
			final String pathToDownloadFile, final String fileName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(c);

		// Setting Dialog Title
		builder.setIcon(0);
		builder.setTitle("Do you want to download the attachment?");

		// Setting Positive "Yes" Button
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Connectivity is checked at the moment Yes is tapped, not when the dialog was
				// built.
				if (_f_chk_internet_conn(c)) {

					new DownloadAttechmentsynchTask(c, pathToDownloadFile,
							fileName).execute();
					dialog.dismiss();
				} else {

					dialog.dismiss();
					Toast.makeText(c,
							 "Internet/wi-fi not working.",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		// Setting Negative "NO" Button
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});

		// Showing Alert Dialog
		Dialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * On press, paints the view with viewpressedcolor. On release, restores a look chosen by the
	 * view's id name, found through getIDName. Example: a view whose id is prevMonth gets
	 * previous_btn back, and imgStu gets the profile picture reloaded through readFileFromMemory.
	 */
	@SuppressWarnings("deprecation")
	public static void setViewTouchedCOlor(MotionEvent event, View v,
			Context context) {

		String currentViewName = null;

		try {
			// The reflective lookup runs on every event, although only ACTION_UP uses its result.
			currentViewName = UtilityClass.getIDName(v, R.id.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Resources.getColor(int) is deprecated, which is why the method carries
			// @SuppressWarnings("deprecation").
			v.setBackgroundColor(context.getResources()
					.getColor(R.color.viewpressedcolor));
			break;
		case MotionEvent.ACTION_UP:

			// Each id name is compared on its own; a view whose name matches none of them keeps
			// the pressed color after release.
			if (currentViewName.equals("prevMonth")) {
				v.setBackgroundResource(R.drawable.previous_btn);
			}

			if (currentViewName.equals("nextMonth")) {
				v.setBackgroundResource(R.drawable.next_btn);
			}
			if (currentViewName.equals("Back")) {
				v.setBackgroundResource(R.drawable.icon_menu_72x72_new1);
			}

			if (currentViewName.equals("imgStu")) {
				ImageView imageView = (ImageView) v;
				Bitmap bitmap = readFileFromMemory(context);
				imageView.setImageBitmap(bitmap);
			}

			if (currentViewName.equals("composeLinearLayout")) {
				v.setBackgroundColor(context.getResources().getColor(
						R.color.composeLinearLayout));
			}
			if (currentViewName.equals("textTeacherName")) {
				v.setBackgroundColor(Color.WHITE);
			}
		case MotionEvent.ACTION_CANCEL: {
			break;
		}
		default:
			break;
		}

	}

	public static boolean isStringNullorEmpty(String stringTemp) {
		if (stringTemp == null
				|| stringTemp.trim().length() > 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Scans the public fields of _class for one whose value is an Integer equal to the view's id,
	 * and returns that field's name; this gives the id name when R.id.class is passed. The first
	 * match wins, and no match gives an empty string. Field.get(null) reads static fields, so the
	 * ids must be static fields of _class.
	 */
	public static String getIDName(View view, Class<?> _class) throws Exception {
		String val;

		Integer _id = view.getId();
		Field[] ids = _class.getFields();
		for (int i = 0; i < ids.length; i++) {
			Object val2 = ids[i].get(null);
			if (val2 != null) {
				if (val2 instanceof Integer) {
					if (((Integer) val2).intValue() == _id.intValue()) {
						val = ids[i].getName();
						return val;
					}
				}
			}
		}
		val = "";
		return val;
	}

	/**
	 * Each channel is drawn with nextInt(255), so values range from 0 to 254; a new Random is
	 * created on every call.
	 */
	public static int getRendomColor() {
		Random rand = new Random();
		int r = rand.nextInt(255);
		int g = rand.nextInt(255);
		int b = rand.nextInt(255);

		int randomColor = Color.rgb(r, g, b);
		return randomColor;
	}

	public static List<String> dateSortArr(HomeWorkBean[] temp) {
		// collect the dates, dropping duplicates while keeping their order
		List<String> al = new LinkedList<String>();

		Set<String> hs = new LinkedHashSet<String>();

		// An empty input returns an empty list. For dates "b", "a", "b", the result is "b", "a":
		// first occurrences, in input order.
		if (temp.length > 0) {
			for (int i = 0; i < temp.length; i++) {

				HomeWorkBean hwb = new HomeWorkBean();
				hwb = temp[i];
				al.add(hwb.getDate());

			}

			// Passing the list through the LinkedHashSet removes repeats while keeping first-seen
			// order, and then the list is refilled from the set.
			hs.addAll(al);
			al.clear();
			al.addAll(hs);

		}
		return al;

	}

	/**
	 * Counts messages whose status is "1", the value initializeCommunicationData also uses for a
	 * missing status, and saves the count under the name decsion through updateBadgeCount. A null
	 * or empty array still writes a count of zero. Example: statuses "1", "2", "1" store 2.
	 */
	public static void setCommunicationBadgeCount(Activity activities,
			CommunicationDataBean[] communicationBeanArr, String decsion) {
		
		int unReadCount =0;
		 CheckUserDBhandler checkUserDBhandler = new CheckUserDBhandler(activities);
		 BadgeCountBean badgeCountBean = new BadgeCountBean();
		if (communicationBeanArr != null && communicationBeanArr.length > 0) {
			for (int i = 0; i < communicationBeanArr.length; i++) {

				// Every element must be non-null with a non-null status, since
				// getStatus().equalsIgnoreCase is called directly.
				if (communicationBeanArr[i].getStatus().equalsIgnoreCase("1")) {

					unReadCount++;
					
				}

			}
			
		}
		
		
		System.out.println("unReadCount=="+unReadCount);
		// The count and the name decsion are passed together in one BadgeCountBean to
		// updateBadgeCount.
		badgeCountBean.setCount(unReadCount);
		badgeCountBean.setName(decsion);
		checkUserDBhandler.updateBadgeCount(badgeCountBean);

	}
}
