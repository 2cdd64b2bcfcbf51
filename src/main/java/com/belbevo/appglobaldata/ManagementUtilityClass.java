/*
 * Turns JSON server responses into arrays or lists of beans, one bean per array element. Fields
 * are read with optString, so a missing key becomes an empty string. The class also holds
 * unrelated helpers for dates, strings, device info, storage, connectivity, touch feedback and the
 * saved profile picture. The parsers share no state and can be called in any order, but each array
 * element must be a JSON object: optJSONObject returns null for anything else, and the next read
 * on it throws. readFileFromMemory and deleteImageFromDevice both use ProfilePic.png under
 * ServerData.SchoolNameDir on external storage; deleteDataBase clears local tables through the two
 * static database handlers and then deletes that file.
 */
package com.belbevo.appglobaldata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belbevo.Main.R;
import com.belbevo.beanclasses.BadgeCountBean;
import com.belbevo.beanclasses.OnlineFeeFineBean;
import com.belbevo.beanclasses.OnlineFeeInstallmentBean;
import com.belbevo.beanclassesmanagement.AcademicYearInfoBean;
import com.belbevo.beanclassesmanagement.AdminInfoBean;
import com.belbevo.beanclassesmanagement.AdminObservationBean;
import com.belbevo.beanclassesmanagement.CircularBean;
import com.belbevo.beanclassesmanagement.ClassNameSectionBean;
import com.belbevo.beanclassesmanagement.CommunicationDataBean;
import com.belbevo.beanclassesmanagement.CommunicationOutboxDataBean;
import com.belbevo.beanclassesmanagement.CommunicationTypeBean;
import com.belbevo.beanclassesmanagement.CurrentTripBean;
import com.belbevo.beanclassesmanagement.DepartmentInfoBean;
import com.belbevo.beanclassesmanagement.EventDataBean;
import com.belbevo.beanclassesmanagement.HomeWorkBean;
import com.belbevo.beanclassesmanagement.HomeWorkUpdateBean;
import com.belbevo.beanclassesmanagement.LattitudeLangtitudeBean;
import com.belbevo.beanclassesmanagement.LibraryBean;
import com.belbevo.beanclassesmanagement.OtherVisitorBean;
import com.belbevo.beanclassesmanagement.ParentVisitorBean;
import com.belbevo.beanclassesmanagement.RouteDetailBean;
import com.belbevo.beanclassesmanagement.SchoolMailInboxBean;
import com.belbevo.beanclassesmanagement.SchoolMailOutboxBean;
import com.belbevo.beanclassesmanagement.SchoolNewsBean;
import com.belbevo.beanclassesmanagement.StaffInfoBean;
import com.belbevo.beanclassesmanagement.StaffProfileBean;
import com.belbevo.beanclassesmanagement.StudentDetailBean;
import com.belbevo.beanclassesmanagement.TeachersNameBean;
import com.belbevo.beanclassesmanagement.VehicleInfoBean;
import com.belbevo.beanclassesteacher.ClassNameBean;
import com.belbevo.database.CheckUserDBhandler;
import com.belbevo.tsmmanagementdatabase.TSMDBManagerManagent;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so callers reach each helper through the class name.
 */
public class ManagementUtilityClass {
	/**
	 * These handlers are replaced with new instances on each deleteDataBase call; no other method
	 * shown here reads them.
	 */
	static TSMDBManagerManagent tsmdbManager;
	static CheckUserDBhandler checkUserDB;
	
	//initialization of Admin bean classes
			public static AdminInfoBean initializeAdminBeanClass(JSONObject jsonObjectTecherInfo,JSONObject jsonObjectAcadmicYear)
			{
				// The bean takes its personal fields from the first object and only the current
				// academic year id from the second, so both objects must be non-null.
				AdminInfoBean teacherInfoBean=new AdminInfoBean();
				if(jsonObjectTecherInfo.optString("employeeid").equals("")&&jsonObjectTecherInfo.optString("employeeid")==null)
				{
					teacherInfoBean.setEmployeeid("");
				}
				else
				{
					teacherInfoBean.setEmployeeid(jsonObjectTecherInfo.optString("employeeid"));
				}
				
				if(jsonObjectTecherInfo.optString("code").equals("")&&jsonObjectTecherInfo.optString("code")==null)
				{
					teacherInfoBean.setEmployeecode("");
				}
				else
				{
					teacherInfoBean.setEmployeecode(jsonObjectTecherInfo.optString("code"));
				}
				
				// An empty or missing employee name is replaced by "N/A", so a placeholder is
				// stored instead of an empty string.
				if(jsonObjectTecherInfo.optString("employeename").equals("")||jsonObjectTecherInfo.optString("employeename")==null)
				{
					teacherInfoBean.setEmployeeName("N/A");
				}
				else
				{
					teacherInfoBean.setEmployeeName(jsonObjectTecherInfo.optString("employeename"));
				}
				
				if(jsonObjectTecherInfo.optString("userid").equals("")&&jsonObjectTecherInfo.optString("userid")==null)
				{
					teacherInfoBean.setUserID("");
				}
				else
				{
					teacherInfoBean.setUserID(jsonObjectTecherInfo.optString("userid"));
				}
				if(jsonObjectTecherInfo.optString("address").equals("")&&jsonObjectTecherInfo.optString("address")==null)
				{
					teacherInfoBean.setAddress("");
				}
				else
				{
					teacherInfoBean.setAddress(jsonObjectTecherInfo.optString("address"));
				}
				if(jsonObjectTecherInfo.optString("employeeimage").equals("")&&jsonObjectTecherInfo.optString("employeeimage")==null)
				{
					teacherInfoBean.setImagePath("");
				}
				else
				{
					teacherInfoBean.setImagePath(jsonObjectTecherInfo.optString("employeeimage"));
				}
				if(jsonObjectTecherInfo.optString("mobileno").equals("")&&jsonObjectTecherInfo.optString("mobileno")==null)
				{
					teacherInfoBean.setMobileNo("");
				}
				else
				{
					teacherInfoBean.setMobileNo(jsonObjectTecherInfo.optString("mobileno"));
					String mobile=jsonObjectTecherInfo.optString("mobileno");
				}
				if(jsonObjectTecherInfo.optString("emailid").equals("")&&jsonObjectTecherInfo.optString("emailid")==null)
				{
					teacherInfoBean.setEmailID("");
				}
				else
				{
					teacherInfoBean.setEmailID(jsonObjectTecherInfo.optString("emailid"));
					String emailid=jsonObjectTecherInfo.optString("emailid");
				}
				if(jsonObjectAcadmicYear.optString("currentacademicyearid").equals("")&& jsonObjectAcadmicYear.optString("currentacademicyearid")==null)
				{
					teacherInfoBean.setCurrentacademicyearid("");
				}
				else
				{
					String acyr=jsonObjectAcadmicYear.optString("currentacademicyearid");
					teacherInfoBean.setCurrentacademicyearid(acyr);
				}
				if(jsonObjectTecherInfo.optString("dob").equals("")&&jsonObjectTecherInfo.optString("dob")==null)
				{
					teacherInfoBean.setDob("");
				}
				else
				{
					teacherInfoBean.setDob(jsonObjectTecherInfo.optString("dob"));
				}
				
				// Both academic-year dates are read from the teacher object, not from the
				// academic-year object passed in.
				if(jsonObjectTecherInfo.optString("academic_year_fromdate").equals("")&&jsonObjectTecherInfo.optString("academic_year_fromdate")==null)
				{
					teacherInfoBean.setAcademicyearfromdate("");
				}
				else
				{
					teacherInfoBean.setAcademicyearfromdate(jsonObjectTecherInfo.optString("academic_year_fromdate"));
				}
				if(jsonObjectTecherInfo.optString("academic_year_fromdate").equals("")||jsonObjectTecherInfo.optString("academic_year_todate")==null)
				{
					teacherInfoBean.setAcademicyeartodate("");
				}
				else
				{
					teacherInfoBean.setAcademicyeartodate(jsonObjectTecherInfo.optString("academic_year_todate"));
				}
				return teacherInfoBean;
			}
			
			
			//initialization of Class Name for Teacher
			public static ClassNameBean[] initializeClassName(JSONArray jsonArray)
			{
				// The result has one slot per input element, filled in the same order, so index i
				// in the result matches index i in the JSON array; an empty array gives an empty
				// result.
				ClassNameBean[] classNameBeanArr=new ClassNameBean[jsonArray.length()];
				for(int count=0;count<jsonArray.length();count++)
				{
					ClassNameBean classNameBean=new ClassNameBean();
					JSONObject jsonObject=new JSONObject();
					// The JSONObject created just above is discarded; a non-object element makes
					// this null, and the optString calls below then throw NullPointerException.
					jsonObject=jsonArray.optJSONObject(count);
					if(jsonObject.optString("id").equals("")&&jsonObject.optString("id")==null)
					{
						classNameBean.setId("");
					}
					else 
					{
						classNameBean.setId(jsonObject.optString("id"));
					}
					if(jsonObject.optString("name").equals("")&&jsonObject.optString("name")==null)
					{
						classNameBean.setClassName("");
					}
					else 
					{
						classNameBean.setClassName(jsonObject.optString("name"));
					}
					classNameBeanArr[count]=classNameBean;
				}
				return classNameBeanArr;
			}
			
		    //initialization of Circular
			public static  CircularBean[] initializeCircluar(JSONArray jsonArrayCircular)
			{
				// Every field is copied exactly as optString returns it, with no fallback values,
				// so an absent key leaves an empty string in the bean.
				CircularBean[] circularBeansArray=new CircularBean[jsonArrayCircular.length()];
				for(int i=0;i<jsonArrayCircular.length();i++)
				{
					CircularBean circularBean=new CircularBean();
					JSONObject jsonObject=jsonArrayCircular.optJSONObject(i);
					circularBean.setDateCircular(jsonObject.optString("date"));
					circularBean.setNameCircular(jsonObject.optString("name"));
					circularBean.setDescriptionCircular(jsonObject.optString("description"));
					circularBean.setPathCirular(jsonObject.optString("path"));
					circularBean.setCirularFileName(jsonObject.optString("filename"));
					circularBean.setId(jsonObject.optString("id"));
					circularBeansArray[i]=circularBean;	
				}
				return circularBeansArray;
			}
			
		//initialization of Department Info
			public static  DepartmentInfoBean[] initializeDepartmentInfo(JSONArray jsonArray)
			{
				DepartmentInfoBean[] departmentInfoBeanArr=new DepartmentInfoBean[jsonArray.length()];
				for(int count=0;count<jsonArray.length();count++)
				{
					JSONObject jsonObject=jsonArray.optJSONObject(count);
			        DepartmentInfoBean departmentInfoBean=new DepartmentInfoBean();
					if(jsonObject.optString("id").equals("")&&jsonObject.optString("id")==null)
					{
						departmentInfoBean.setDeptId("");
					}
					else
					{
						departmentInfoBean.setDeptId(jsonObject.optString("id"));
					}
					if(jsonObject.optString("name").equals("")&&jsonObject.optString("name")==null)
					{
						departmentInfoBean.setDeptName("");
					}
					else
					{
						departmentInfoBean.setDeptName(jsonObject.optString("name"));
					}
					departmentInfoBeanArr[count]=departmentInfoBean;
				}
				return departmentInfoBeanArr;
			}  
			
		//initialization of Admin Library
			public static  LibraryBean[] initializeAdminLibraryData(JSONArray jsonArray)
			{
				// Each bean holds a label and its count, both kept as strings; the count is not
				// parsed into a number here.
				LibraryBean[] libraryBeanArr=new LibraryBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					LibraryBean libraryBean=new LibraryBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					libraryBean.setCount(jsonObject.optString("count"));
					libraryBean.setLabel(jsonObject.optString("label"));
					libraryBeanArr[i]=libraryBean;
				}
				return libraryBeanArr;
			}
			
     //initialization of Staff Info
			public static  StaffInfoBean[] initializeStaffInfoData(JSONArray jsonArray)
			{
				StaffInfoBean[] staffInfoBeansArr=new StaffInfoBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					StaffInfoBean staffInfoBean=new StaffInfoBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					staffInfoBean.setId(jsonObject.optString("id"));
					staffInfoBean.setName(jsonObject.optString("name"));
					staffInfoBean.setDesignation(jsonObject.optString("designation"));
					staffInfoBean.setImgPath(jsonObject.optString("image_path"));
					staffInfoBean.setEmp_code(jsonObject.optString("employee_code"));
					staffInfoBeansArr[i]=staffInfoBean;
				}
				return staffInfoBeansArr;
			}
			
			 //initialization of Map Data
			public static  LattitudeLangtitudeBean[] initializeLattitudeLongtitudeData(JSONArray jsonArray)
            {
            	// Coordinates stay as strings. The JSON "longitude" value goes to setLangtitude
            	// and "latitude" goes to setLattitude.
            	LattitudeLangtitudeBean[] lattitudeLangtitudeBeans=new LattitudeLangtitudeBean[jsonArray.length()];
            	for(int i=0;i<jsonArray.length();i++)
            	{
            		LattitudeLangtitudeBean langtitudeBean=new LattitudeLangtitudeBean();
            		JSONObject jsonObject=jsonArray.optJSONObject(i);
            		langtitudeBean.setName(jsonObject.optString("name"));
            		langtitudeBean.setId(jsonObject.optString("id"));
            		langtitudeBean.setLangtitude(jsonObject.optString("longitude"));
            		langtitudeBean.setLattitude(jsonObject.optString("latitude"));
            		lattitudeLangtitudeBeans[i]=langtitudeBean;
            	}
            	return lattitudeLangtitudeBeans;
            }
			//initialization of Vechicle Info
			public static  VehicleInfoBean[] initializeVechicleInfo(JSONArray jsonArray)
			{
				// Only the registration number and id are kept, and the registration number is
				// stored as the vehicle name.
				VehicleInfoBean[] vechicleInfoBeansArr=new VehicleInfoBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					VehicleInfoBean vechicleInfoBean=new VehicleInfoBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					vechicleInfoBean.setVechicle_name(jsonObject.optString("registrationno"));
					vechicleInfoBean.setVechicle_id(jsonObject.optString("id"));
					vechicleInfoBeansArr[i]=vechicleInfoBean;
				}
				return vechicleInfoBeansArr;
			}
			/**
			 * Uses the same mapping as initializeVechicleInfo plus the current coordinates, and
			 * returns a growable list instead of a fixed array.
			 */
			public static List<VehicleInfoBean> initializeVechicleLocation(JSONArray jsonArray)
			{
				List<VehicleInfoBean> vechicleList=new ArrayList<VehicleInfoBean>();
				for(int i=0;i<jsonArray.length();i++)
				{
					VehicleInfoBean vechicleInfoBean=new VehicleInfoBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					vechicleInfoBean.setVechicle_name(jsonObject.optString("registrationno"));
					vechicleInfoBean.setVechicle_id(jsonObject.optString("id"));
					vechicleInfoBean.setCurrent_latitude(jsonObject.optString("current_latitude"));
					vechicleInfoBean.setCurrent_longitude(jsonObject.optString("current_longitude"));
					vechicleList.add(vechicleInfoBean);
				}
				return vechicleList;
			}
			
			// initialization of Student Info
			public static ArrayList<StudentDetailBean> initializeStudentInfoData(JSONArray jsonArray)
			{
				// Returns an ArrayList rather than an array, with every listed field copied as a
				// string, including the ids for class, section and academic year.
				ArrayList<StudentDetailBean> studentInfoBeansArr=new ArrayList<StudentDetailBean>();
				for(int i=0;i<jsonArray.length();i++)
				{
					StudentDetailBean studentInfoBean=new StudentDetailBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					studentInfoBean.setName(jsonObject.optString("name"));
					studentInfoBean.setMotherphoneno(jsonObject.optString("motherphoneno"));
					studentInfoBean.setMothername(jsonObject.optString("mothername"));
					studentInfoBean.setClassname(jsonObject.optString("classname"));
					studentInfoBean.setState(jsonObject.optString("state"));
					studentInfoBean.setSectionname(jsonObject.optString("sectionname"));
					studentInfoBean.setCity(jsonObject.optString("city"));
					studentInfoBean.setFather_emailid(jsonObject.optString("father_emailid"));
					studentInfoBean.setFatherphoneno(jsonObject.optString("fatherphoneno"));
					studentInfoBean.setStudentId(jsonObject.optString("studentid"));
					studentInfoBean.setAddress(jsonObject.optString("address"));
					studentInfoBean.setMother_emailid(jsonObject.optString("mother_emailid"));
					studentInfoBean.setFathername(jsonObject.optString("fathername"));
					studentInfoBean.setDob(jsonObject.optString("dob"));
					studentInfoBean.setStudentprofileid(jsonObject.optString("studentprofileid"));
					studentInfoBean.setMobileno(jsonObject.optString("mobileno"));
					studentInfoBean.setImage_path(jsonObject.optString("image_path"));
					studentInfoBean.setEnrollmentno(jsonObject.optString("enrollmentno"));
					studentInfoBean.setClassid(jsonObject.optString("classid"));
					studentInfoBean.setSectionid(jsonObject.optString("sectionid"));
					studentInfoBean.setAcademicyearid(jsonObject.optString("academicyearid"));
					studentInfoBeansArr.add(studentInfoBean);
				}
				return studentInfoBeansArr;
			}
			
			//initialization of Staff Profile
			public static StaffProfileBean initializeStaffProfileData (JSONArray jsonArray)
			{
				StaffProfileBean[] staffProfileBeansArr=new StaffProfileBean[jsonArray.length()];
				// Each element overwrites this variable, so the method returns the bean built from
				// the last element; an empty array returns null.
				StaffProfileBean staffProfileBean = null;
				for(int i=0;i<jsonArray.length();i++)
				{
					 staffProfileBean=new StaffProfileBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					
					staffProfileBean.setEmpId(jsonObject.optString("id"));
					staffProfileBean.setEmpName(jsonObject.optString("name"));
					staffProfileBean.setEmpDesignation(jsonObject.optString("designation"));
					staffProfileBean.setEmpJoiningdate(jsonObject.optString("joiningdate"));
					staffProfileBean.setEmpPhonono(jsonObject.optString("phonono"));
					staffProfileBean.setEmpAddress(jsonObject.optString("address"));
					staffProfileBean.setEmpDob(jsonObject.optString("dob"));
					staffProfileBean.setEmployee_code(jsonObject.optString("employee_code"));
					staffProfileBean.setEmpPersonalemailid(jsonObject.optString("personalemailid"));
					staffProfileBean.setEmpClasssectionteacher(jsonObject.optString("classsectionteacher"));
					staffProfileBean.setEmpMobileno(jsonObject.optString("mobileno"));
					staffProfileBean.setEmpImgPath(jsonObject.optString("image_path"));
					staffProfileBeansArr[i]=staffProfileBean;
				}
				return staffProfileBean;
			}
			//initialization of Communication Type Data
			public static  CommunicationTypeBean[] initializeCommunicationTypr(JSONArray jsonArray)
			{
				// Copies id and name into communication type beans in input order, the same way
				// initializeClassName does for classes.
				CommunicationTypeBean[] communicationTypeBeanArr=new CommunicationTypeBean[jsonArray.length()];
				for(int count=0;count<jsonArray.length();count++)
				{
					JSONObject jsonObject=jsonArray.optJSONObject(count);
					CommunicationTypeBean communicationTypeBean=new CommunicationTypeBean();
					if(jsonObject.optString("id").equals("")&&jsonObject.optString("id")==null)
					{
						communicationTypeBean.setId("");
					}
					else
					{
						communicationTypeBean.setId(jsonObject.optString("id"));
					}
					if(jsonObject.optString("name").equals("")&&jsonObject.optString("name")==null)
					{
						communicationTypeBean.setName("");
					}
					else
					{
						communicationTypeBean.setName(jsonObject.optString("name"));
					}
					communicationTypeBeanArr[count]=communicationTypeBean;
				}
				return communicationTypeBeanArr;
			}
			
			//initialization of Teacher Name Data
			public static  TeachersNameBean[] initializeTeachersName(JSONArray jsonArray)
			{
				TeachersNameBean[] teachersNameBeanArr=new TeachersNameBean[jsonArray.length()];
				for(int count=0;count<jsonArray.length();count++)
				{
					JSONObject jsonObject=jsonArray.optJSONObject(count);
					TeachersNameBean teachersNameBean=new TeachersNameBean();
					if(jsonObject.optString("id").equals("")&&jsonObject.optString("usertypeid")==null)
					{
						teachersNameBean.setId("");
					}
					else
					{
						teachersNameBean.setId(jsonObject.optString("id"));
					}
					if(jsonObject.optString("name").equals("")&&jsonObject.optString("name")==null)
					{
						teachersNameBean.setTeacherName("");
					}
					else
					{
						teachersNameBean.setTeacherName(jsonObject.optString("name"));
					}
					if(jsonObject.optString("code").equals("")&&jsonObject.optString("code")==null)
					{
						teachersNameBean.setTeacherCode("");
					}
					else
					{
						teachersNameBean.setTeacherCode(jsonObject.optString("code"));
					}
					teachersNameBeanArr[count]=teachersNameBean;
				}
				return teachersNameBeanArr;
			}
			
			// initialization of Communication Data
			public static  CommunicationDataBean[] initializeCommunicationData(JSONArray jsonArray)
			{
				// Each inbox message is copied field by field; the sender name comes from "from"
				// and the sender image from "from_img_path".
				CommunicationDataBean[] communicationDataBeansArr=new CommunicationDataBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					CommunicationDataBean communicationDataBean=new CommunicationDataBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					communicationDataBean.setEmpName(jsonObject.optString("from"));
					communicationDataBean.setDate(jsonObject.optString("date"));
					communicationDataBean.setCreationDate(jsonObject.optString("creationdatetime"));
					communicationDataBean.setMessage(jsonObject.optString("message"));
					communicationDataBean.setSubject(jsonObject.optString("subject"));
					communicationDataBean.setImagePath(jsonObject.optString("from_img_path"));
					communicationDataBean.setCommunicationTeacherId(jsonObject.optString("communicationteacherid"));
					communicationDataBean.setCommunicationId(jsonObject.optString("communicationid"));
					communicationDataBean.setFilename(jsonObject.optString("filename"));
					communicationDataBean.setFilepath(jsonObject.optString("filepath"));
					// A missing or empty statusid is stored as "1", the value
					// setCommunicationBadgeCount counts, so such messages add to the unread badge.
					if(jsonObject.optString("statusid").equals(null)||jsonObject.optString("statusid").equals(""))
					{
						communicationDataBean.setStatus("1");
					}
					else
					{
					communicationDataBean.setStatus(jsonObject.optString("statusid"));
					}
					// Every bean built here gets offline status "1", whatever the input holds.
					communicationDataBean.setOffLineStatus("1");
					communicationDataBeansArr[i]=communicationDataBean;
				}
				return communicationDataBeansArr;
			}
			
			// initialization of Communication Outbox Data
			public static  CommunicationOutboxDataBean[] initializeCommunicationOutboxData(JSONArray jsonArray)
			{
				// Unlike the inbox parser, the sender name comes from "employeename", and no
				// status or offline status is set.
				CommunicationOutboxDataBean[] communicationOutboxDataBeansArr=new CommunicationOutboxDataBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					
					CommunicationOutboxDataBean communicationOutboxDataBean=new CommunicationOutboxDataBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					communicationOutboxDataBean.setEmpName(jsonObject.optString("employeename"));
					communicationOutboxDataBean.setDate(jsonObject.optString("date"));
					communicationOutboxDataBean.setCreationDate(jsonObject.optString("creationdatetime"));
					communicationOutboxDataBean.setMessage(jsonObject.optString("message"));
					communicationOutboxDataBean.setSubject(jsonObject.optString("subject"));
					communicationOutboxDataBean.setImagePath(jsonObject.optString("from_img_path"));
					communicationOutboxDataBean.setFilename(jsonObject.optString("filename"));
					communicationOutboxDataBean.setFilepath(jsonObject.optString("filepath"));
					// An empty array is stored when "old_communications" is missing or is not an
					// array.
					JSONArray oldCommunications = jsonObject.optJSONArray("old_communications");
					communicationOutboxDataBean.setReMessage(oldCommunications != null ? oldCommunications.toString() : "[]");
					communicationOutboxDataBeansArr[i]=communicationOutboxDataBean;
				}
				return communicationOutboxDataBeansArr;
			}
			//initialization of SchoolMailOutbox Data
			public static  SchoolMailOutboxBean[] initializeSchoolMailOutboxData(JSONArray jsonArray)
			{
				// Same mapping as the communication outbox, plus the "from_name" field, producing
				// school-mail outbox beans.
				SchoolMailOutboxBean[] communicationOutboxDataBeansArr=new SchoolMailOutboxBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					
					SchoolMailOutboxBean communicationOutboxDataBean=new SchoolMailOutboxBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					communicationOutboxDataBean.setEmpName(jsonObject.optString("employeename"));
					communicationOutboxDataBean.setFrom_name(jsonObject.optString("from_name"));
					communicationOutboxDataBean.setDate(jsonObject.optString("date"));
					communicationOutboxDataBean.setCreationDate(jsonObject.optString("creationdatetime"));
					communicationOutboxDataBean.setMessage(jsonObject.optString("message"));
					communicationOutboxDataBean.setSubject(jsonObject.optString("subject"));
					communicationOutboxDataBean.setImagePath(jsonObject.optString("from_img_path"));
					communicationOutboxDataBean.setFilename(jsonObject.optString("filename"));
					communicationOutboxDataBean.setFilepath(jsonObject.optString("filepath"));
					// This repeats the outbox rule: an empty array is stored when
					// "old_communications" is missing or is not an array.
					JSONArray oldCommunications = jsonObject.optJSONArray("old_communications");
					communicationOutboxDataBean.setReMessage(oldCommunications != null ? oldCommunications.toString() : "[]");
					communicationOutboxDataBeansArr[i]=communicationOutboxDataBean;
				}
				return communicationOutboxDataBeansArr;
			}
			//initialization of Parent Visitor Data
			public static  ParentVisitorBean[] initializeParentVisitorData(JSONArray jsonArray)
			{
				// Visitor names, pass numbers and in/out times are kept as the server's strings;
				// nothing is parsed or validated.
				ParentVisitorBean[] parentVisitorBeansArr=new ParentVisitorBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					ParentVisitorBean parentVisitorBean=new ParentVisitorBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					parentVisitorBean.setStaffFullName(jsonObject.optString("stafffullname"));
					parentVisitorBean.setAddress(jsonObject.optString("address"));
					parentVisitorBean.setName(jsonObject.optString("name"));
					parentVisitorBean.setStudentFullName(jsonObject.optString("studentfullname"));
					parentVisitorBean.setRelation(jsonObject.optString("relation"));
					parentVisitorBean.setPurpose(jsonObject.optString("purpose"));
					parentVisitorBean.setPassno(jsonObject.optString("passno"));
					parentVisitorBean.setIntime(jsonObject.optString("intime"));
					parentVisitorBean.setOuttime(jsonObject.optString("outtime"));
					parentVisitorBean.setMobileno(jsonObject.optString("mobileno"));
					parentVisitorBeansArr[i]=parentVisitorBean;
				}
				return parentVisitorBeansArr;
			}
			public static List<CurrentTripBean> initializeCurrentTripData(JSONArray jsonArray)
			{
				// route_detail_array is read with optString, so a nested array is stored as its
				// JSON text rather than as parsed beans.
				List<CurrentTripBean> currentTripList=new ArrayList<CurrentTripBean>();
				for(int i=0;i<jsonArray.length();i++)
				{
					CurrentTripBean currentTripBean=new CurrentTripBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					currentTripBean.setRoute_name(jsonObject.optString("route_name"));
					currentTripBean.setRoute_detail_array(jsonObject.optString("route_detail_array"));
					currentTripList.add(currentTripBean);
				}
				return currentTripList;
			
			}
		//initialization of Online Fee Fine Data
		public static  OnlineFeeFineBean[] initializeOnlineFeeFineData(JSONArray jsonArray)
		{
			OnlineFeeFineBean[] onlineFeeFineBeanArr=new OnlineFeeFineBean[jsonArray.length()];
			for(int i=0;i<jsonArray.length();i++)
			{
				OnlineFeeFineBean onlineFeeFineBean=new OnlineFeeFineBean();
				JSONObject jsonObject=jsonArray.optJSONObject(i);
				onlineFeeFineBean.setDuedays(jsonObject.optString("duedays"));
				onlineFeeFineBean.setFinapayable(jsonObject.optString("finapayable"));
				onlineFeeFineBean.setFinepaid(jsonObject.optString("finepaid"));
				onlineFeeFineBean.setFinename(jsonObject.optString("finename"));
				// Every bean stores the whole input array as JSON text, not just its own element,
				// so each bean of a three-element array carries all three fine records.
				onlineFeeFineBean.setFinearray(jsonArray.toString());
				onlineFeeFineBeanArr[i]=onlineFeeFineBean;
			}
			return onlineFeeFineBeanArr;
		}
		public static  OnlineFeeInstallmentBean[] initializeOnlineFeeInstallmentData(JSONObject jsonobject)
		{
			// The input is an object keyed by installment name. The keys are collected first so
			// that the result array can be sized before the loop fills it.
			Iterator<String> keysToCopyIterator = jsonobject.keys();
			List<String> keysList = new ArrayList<String>();
			while(keysToCopyIterator.hasNext()) 
			{
				String key = keysToCopyIterator.next();
			    keysList.add(key); 
			}
			OnlineFeeInstallmentBean[] onlineFeeInstallmentBeanArr=new OnlineFeeInstallmentBean[keysList.size()];
			for(int i=0;i<keysList.size();i++)
			{
				
				OnlineFeeInstallmentBean onlineFeeInstallmentBean=new OnlineFeeInstallmentBean();
				// Each key's value must be an object that holds a "feecycle" array. Otherwise
				// optJSONObject or optJSONArray returns null and the next call throws
				// NullPointerException. The key itself is stored as the installment name.
				JSONObject jsonInstallment=jsonobject.optJSONObject(keysList.get(i));
				onlineFeeInstallmentBean.setInstallmentName(keysList.get(i));
				onlineFeeInstallmentBean.setTotalPaidamount(jsonInstallment.optString("paidamount"));
				onlineFeeInstallmentBean.setFeecycle(jsonInstallment.optJSONArray("feecycle").toString());
				onlineFeeInstallmentBeanArr[i]=onlineFeeInstallmentBean;
			}
			return onlineFeeInstallmentBeanArr;
		}
		public static List<RouteDetailBean> initializeRouteDetailData(JSONArray jsonArray)
		{
			// The JSON "id" is stored as the vehicle travel id, and pickup_drop_data is kept as
			// raw text for each trip.
			List<RouteDetailBean> routeDetailBeanList=new ArrayList<RouteDetailBean>();
			for(int i=0;i<jsonArray.length();i++)
			{
				RouteDetailBean routeDetailBean=new RouteDetailBean();
				JSONObject jsonObject=jsonArray.optJSONObject(i);
				routeDetailBean.setVehicle_travel_id(jsonObject.optString("id"));
				routeDetailBean.setRouteid(jsonObject.optString("routeid"));
				routeDetailBean.setRoute_name(jsonObject.optString("route_name"));
				routeDetailBean.setTrip_time(jsonObject.optString("trip_time"));
				routeDetailBean.setPickup_drop_data(jsonObject.optString("pickup_drop_data"));
				routeDetailBeanList.add(routeDetailBean);
			}
			return routeDetailBeanList;
		}
			//initialization of Other VisitorData
			public static  OtherVisitorBean[] initializeOtherVisitorData(JSONArray jsonArray)
			{
				// Uses the parent-visitor mapping without the student name and relation fields.
				OtherVisitorBean[] otherVisitorBeansArr=new OtherVisitorBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					OtherVisitorBean VisitotherorBean=new OtherVisitorBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					VisitotherorBean.setStaffFullName(jsonObject.optString("stafffullname"));
					VisitotherorBean.setAddress(jsonObject.optString("address"));
					VisitotherorBean.setName(jsonObject.optString("name"));
					VisitotherorBean.setPurpose(jsonObject.optString("purpose"));
					VisitotherorBean.setPassno(jsonObject.optString("passno"));
					VisitotherorBean.setIntime(jsonObject.optString("intime"));
					VisitotherorBean.setOuttime(jsonObject.optString("outtime"));
					VisitotherorBean.setMobileno(jsonObject.optString("mobileno"));
					otherVisitorBeansArr[i]=VisitotherorBean;
				}
				return otherVisitorBeansArr;
			}
			
			// initialization of School Mail Inbox Data
			public static  SchoolMailInboxBean[] initializeSchoolMailInboxData(JSONArray jsonArray)
			{
				// Mirrors initializeCommunicationData and adds the "message_to" recipient field to
				// each school-mail inbox bean.
				SchoolMailInboxBean[] communicationDataBeansArr=new SchoolMailInboxBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					SchoolMailInboxBean communicationDataBean=new SchoolMailInboxBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					communicationDataBean.setEmpName(jsonObject.optString("from"));
					communicationDataBean.setMessage_to(jsonObject.optString("message_to"));
					communicationDataBean.setDate(jsonObject.optString("date"));
					communicationDataBean.setCreationDate(jsonObject.optString("creationdatetime"));
					communicationDataBean.setMessage(jsonObject.optString("message"));
					communicationDataBean.setSubject(jsonObject.optString("subject"));
					communicationDataBean.setImagePath(jsonObject.optString("from_img_path"));
					communicationDataBean.setCommunicationTeacherId(jsonObject.optString("communicationteacherid"));
					communicationDataBean.setCommunicationId(jsonObject.optString("communicationid"));
					communicationDataBean.setFilename(jsonObject.optString("filename"));
					communicationDataBean.setFilepath(jsonObject.optString("filepath"));
					if(jsonObject.optString("statusid").equals(null))
					{
						communicationDataBean.setStatus("1");
					}
					else
					{
					communicationDataBean.setStatus(jsonObject.optString("statusid"));
					}
					communicationDataBean.setOffLineStatus("1");
					communicationDataBeansArr[i]=communicationDataBean;
				}
				return communicationDataBeansArr;
			}
			
			//initialization of Home Work Data
			public static  HomeWorkBean[] initializeHomeWork(JSONArray jsonArray)
			{
				// Dates stay as server strings: the JSON "date" becomes the creation date, and
				// "deadlinedate" becomes the homework deadline.
				HomeWorkBean[] homeWorkBeansArr=new HomeWorkBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					HomeWorkBean homeWorkBean=new HomeWorkBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					homeWorkBean.setHomeworkId(jsonObject.optString("id"));
					homeWorkBean.setHomeworkname(jsonObject.optString("name"));
					homeWorkBean.setSubjectName(jsonObject.optString("subjectname"));
					homeWorkBean.setCreateDate(jsonObject.optString("date"));
					homeWorkBean.setHomeworkDeadline(jsonObject.optString("deadlinedate"));
					homeWorkBean.setDescription(jsonObject.optString("description"));
					homeWorkBean.setAssignmentType(jsonObject.optString("assignmenttype"));
					homeWorkBean.setClassName(jsonObject.optString("classname"));
					homeWorkBean.setSectionName(jsonObject.optString("sectionname"));
					homeWorkBean.setCreatedByName(jsonObject.optString("createdbyname"));
					homeWorkBean.setPath(jsonObject.optString("path"));
					homeWorkBeansArr[i]=homeWorkBean;
				}
				return homeWorkBeansArr;
			}
			//initialization of Home Work Update
			public static HomeWorkUpdateBean initializeHomeWorkUpdate(String classSectionName,String todayDate)
			{
				// Builds the bean only from the caller's two values; no JSON is involved.
				HomeWorkUpdateBean homeworkUpdateBean=new HomeWorkUpdateBean();
				homeworkUpdateBean.setClassSectionName(classSectionName);
				homeworkUpdateBean.setTodayDate(todayDate);
				return homeworkUpdateBean;
			}
			
			//initialization of Class Section Name
			public static  ClassNameSectionBean[]  initializeClassSectionName(JSONArray jsonArray)
			{
				// Uses the same id/name mapping as initializeClassName; the JSON "name" becomes
				// the combined class-section name.
				ClassNameSectionBean[] classNameSectionBeansAr=new ClassNameSectionBean[jsonArray.length()];
				for(int count=0;count<jsonArray.length();count++)
				{
					ClassNameSectionBean classNameSectionBean=new ClassNameSectionBean();
					JSONObject jsonObject=new JSONObject();
					jsonObject=jsonArray.optJSONObject(count);
					if(jsonObject.optString("id").equals("")&&jsonObject.optString("id")==null)
					{
						classNameSectionBean.setId("");
					}
					else 
					{
						classNameSectionBean.setId(jsonObject.optString("id"));
					}
					if(jsonObject.optString("name").equals("")&&jsonObject.optString("name")==null)
					{
						classNameSectionBean.setClassSectionName("");
					}
					else 
					{
						classNameSectionBean.setClassSectionName(jsonObject.optString("name"));
					}
					classNameSectionBeansAr[count]=classNameSectionBean;
				}
				return classNameSectionBeansAr;
			}
			
			// initialization of School News
			public static  SchoolNewsBean[] initializeSchoolNews(JSONArray jsonArray)
			{
				SchoolNewsBean[] schoolNewsBeanArr=new SchoolNewsBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					SchoolNewsBean schoolNewsBean=new SchoolNewsBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					schoolNewsBean.setNewsId(jsonObject.optString("id"));
					schoolNewsBean.setNewsDate(jsonObject.optString("news_date"));
					schoolNewsBean.setNewsFileName(jsonObject.optString("file_name"));
					schoolNewsBean.setNewsFilePath(jsonObject.optString("file_path"));
					schoolNewsBean.setNewsDescription(jsonObject.optString("description"));
					schoolNewsBean.setNewsSubject(jsonObject.optString("subject"));
					schoolNewsBeanArr[i]=schoolNewsBean;
				}
				return schoolNewsBeanArr;
			}
			// initialization of Academic Year Info
			public static  AcademicYearInfoBean[] initializeAcademicYearInfo(JSONArray jsonArray)
			{
				// is_default is kept as a string flag per academic year and is not converted to a
				// boolean.
				AcademicYearInfoBean[] academicYearInfoBeanArr=new AcademicYearInfoBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					AcademicYearInfoBean academicYearInfoBean=new AcademicYearInfoBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					academicYearInfoBean.setAcademicYearId(jsonObject.optString("id"));
					academicYearInfoBean.setAcademicYearName(jsonObject.optString("name"));
					academicYearInfoBean.setAcademicYearDefault(jsonObject.optString("is_default"));
					academicYearInfoBeanArr[i]=academicYearInfoBean;
					
				}
				return academicYearInfoBeanArr;
				
			}
			//initialization of Event
			public static  EventDataBean[] initializeEvent(JSONArray jsonArrayEvent)
			{
				// isholiday is stored as a string flag alongside each event's date and name.
				EventDataBean[] evenDataBeanArray=new EventDataBean[jsonArrayEvent.length()];
				for(int i=0;i<jsonArrayEvent.length();i++)
				{
					EventDataBean dataBean=new EventDataBean();
					JSONObject jsonObject=jsonArrayEvent.optJSONObject(i);
					dataBean.setEventdate(jsonObject.optString("eventdate"));
					dataBean.setEventname(jsonObject.optString("eventname"));
					dataBean.setIsHoliday(jsonObject.optString("isholiday"));
					evenDataBeanArray[i]=dataBean;
				}
				return evenDataBeanArray;
			}
			//initialization of admin observation
			public static  AdminObservationBean[] initializeAdminObservation(JSONArray jsonArray, String selecteddate)
			{
				AdminObservationBean[] observcationBeanBeanArr=new AdminObservationBean[jsonArray.length()];
				for(int i=0;i<jsonArray.length();i++)
				{
					AdminObservationBean observcationBean=new AdminObservationBean();
					JSONObject jsonObject=jsonArray.optJSONObject(i);
					observcationBean.setInspectionDate(jsonObject.optString("inspection_date"));
					observcationBean.setInspectionType(jsonObject.optString("inspection_type"));
					observcationBean.setInspectionBy(jsonObject.optString("inspection_name"));
					observcationBean.setTeacherName(jsonObject.optString("teacher_name"));
					observcationBean.setTeacheCode(jsonObject.optString("teacher_code"));
					// The same selected date is stamped on every bean with dashes turned into
					// slashes, so "12-05-2020" becomes "12/05/2020". selecteddate is read only
					// inside the loop, so a null value causes no error when the array is empty.
					observcationBean.setCurrentDate(selecteddate.replace('-', '/'));
					observcationBeanBeanArr[i]=observcationBean;
				}
				return observcationBeanBeanArr;
			}
			@SuppressWarnings("deprecation")
			public  static  void deleteDataBase(Context c)
			{
				try 
				{
					// Both handlers are rebuilt from the given context and stored in the static
					// fields before any deletion runs.
					tsmdbManager=new TSMDBManagerManagent(c);
					checkUserDB=new CheckUserDBhandler(c);
					// The deletions run in sequence inside one try block. If any step throws, the
					// remaining tables and the profile picture are left in place, and the
					// exception is only printed.
					tsmdbManager.deleteFromLoginTable();
					tsmdbManager.deleteFromAdminInfo();
					tsmdbManager.deleteFromDepartmentInfo();
					tsmdbManager.deleteFromCommunicationTypeTabel();
					tsmdbManager.deleteFromTeachersNameTabel();
					tsmdbManager.deleteFromClassSectionTable();
					
					checkUserDB.deleteFromLoginTable();
					checkUserDB.deleteFromWeekDayTable();

					tsmdbManager.deleteFromSchoolNewsInfo();
					tsmdbManager.deleteFromCommunicationTable();
					tsmdbManager.deleteFromCircularInfo();
					tsmdbManager.deleteFromClasstable();
					tsmdbManager.deleteFromAcademicYearInfo();
					tsmdbManager.deleteFromAdminHomeIconeInfo();

					checkUserDB.deleteFromSchoolInfoTable();
					checkUserDB.deleteFromAlertBanner();
					
					// The profile picture is removed only after every table deletion above has
					// completed without throwing.
					deleteImageFromDevice(c);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			
			public static boolean isStringNullOrEmpty(String stringTemp) {
				// Trimming makes whitespace-only input count as empty: null, "" and "  " all
				// return true.
				return stringTemp == null || stringTemp.trim().length() <= 0;
			}
			
			public static  String  addzerotomonths(String string)
			{
				// Pads the first two slash-separated parts to two digits, so "5/3/2020" gives
				// "05/03/2020". The input needs at least three parts, or indexing throws
				// ArrayIndexOutOfBoundsException; any parts after the third are dropped.
				String[] dateArr= string.split("/");
				if(dateArr[1].length()==1)
				{
					dateArr[1]="0"+dateArr[1];
				}
				if(dateArr[0].length()==1)
				{
					dateArr[0]="0"+dateArr[0];
				}
				return dateArr[0]+"/"+dateArr[1]+"/"+dateArr[2] ;
			}
			
			public static boolean _f_chk_internet_conn(Context c) {
				ConnectivityManager conMgr = (ConnectivityManager) c
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Returns false when there is no active network, because getActiveNetworkInfo then
				// gives null; otherwise that network must be both available and connected.
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					return true;
				} else {
					return false;
				}
			}
			
			public static String get_date(int count) {

				Calendar c = Calendar.getInstance();

				SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

				// Each unit of count moves 7 days back: count 0 is today, count 2 is 14 days ago,
				// and a negative count moves forward.
				c.add(Calendar.DATE, -(count * 7));

				String formattedDate = df.format(c.getTime());

				return formattedDate;
			}
			
			public static String showHeader_date(int countnext, int count) {

				Calendar c = Calendar.getInstance();

				SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

				// Goes back countnext*6 + count days. For example, countnext 1 and count 2 give
				// the date 8 days before today, in dd-MM-yyyy form.
				c.add(Calendar.DATE, -((countnext * 6) + count));

				String formattedDate = df.format(c.getTime());

				return formattedDate;

			}
			
			public static Bitmap readFileFromMemory(Context activity)
			{
				Bitmap bitmapreturned=null;
				String filename="ProfilePic.png";
			// The external-storage copy is tried first. The app-private directory is used only
			// when that file does not exist, not when decoding it fails.
			String 	filePath=ServerData.SchoolNameDir+"/"+filename;
				File sdCard = Environment.getExternalStorageDirectory();
				File file = new File (sdCard, filePath);

				if (file.exists())
				{
					try 
					{
						FileInputStream streamIn = new FileInputStream(file);
						// decodeStream returns null when the bytes are not a decodable image, so
						// the result can be null even though the file exists.
						bitmapreturned = BitmapFactory.decodeStream(streamIn);
						streamIn.close();
						
					} 
					catch(Exception e)
					{
						e.printStackTrace();
					}

				}
				else
				{

					// getDir creates the private directory when it is absent. The method returns
					// null when neither location holds the file.
					File dir1  = activity.getApplicationContext().getDir(ServerData.SchoolNameDir,
							Context.MODE_PRIVATE);
					File file1 = new File (dir1, filename);
					if (file1.exists()) {
						try {
							FileInputStream streamIn = new FileInputStream(file1);
							bitmapreturned = BitmapFactory.decodeStream(streamIn);
							streamIn.close();

						
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return bitmapreturned;
			}
			
			@SuppressWarnings("deprecation")
			public static Long checkinternalMeomorySpace()
			{
				StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
				// Free space in KB is block size times available blocks, divided by 1024. Casting
				// to long before multiplying keeps the product from overflowing int; for 4096-byte
				// blocks and 1000 free blocks the result is 4000.
				Long availableSpace=((long)statFs.getBlockSize() * 
						(long)statFs.getAvailableBlocks()/1024);
				return availableSpace;
				 
			}
			@SuppressWarnings("deprecation")
			public static Long checkExternalMeomorySpace()
			{
				// Same KB calculation as checkinternalMeomorySpace, taken on the external storage
				// root.
				StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
				Long availableSpace=((long)statFs.getBlockSize() * 
						(long)statFs.getAvailableBlocks()/1024);
				return availableSpace;
			}
			
			public static boolean isStringNullorEmpty(String stringTemp) {
				// Returns true only for a non-null string that is blank after trimming; null
				// returns false here, while isStringNullOrEmpty returns true for it.
				return stringTemp != null
						&& stringTemp.trim().length() <= 0;
			}
			
			@SuppressWarnings("deprecation")
			public static void  setTeacherImage(ImageView teacheImage,Activity activity)
			{
				try
				{
					Bitmap bm = readFileFromMemory(activity);
					// A null bitmap, which means no saved picture or an undecodable file, shows
					// the blank user drawable instead.
					if(bm!=null)
					{
						teacheImage.setImageBitmap(bm);	
					}
					else
					{

						teacheImage.setImageResource(R.drawable.blank_user);
					}
				}
				catch (OutOfMemoryError ome)
		        {
					// Decoding a large picture can run out of memory, which falls back to the
					// blank user drawable; any other exception shows a different drawable.
					teacheImage.setImageResource(R.drawable.blank_user);
					System.out.println(ome); 
		        }
				catch (Exception e)
		        {
					teacheImage.setImageResource(R.drawable.ina);
					System.out.println(e); 
		        }
			}
			public static String  splitString(String str)
			{
				
				
				
				
				// Null, empty input and the "***" placeholder all return "***". Otherwise the
				// second slash-separated part is returned, so "10/A" gives "A"; input without a
				// slash throws ArrayIndexOutOfBoundsException.
				if((str==null)||(str.equals(""))||(str.equals("***"))){
					
					return "***";
				}else{
				    
					String[] splited = str.split("/");
					return splited[1] ;
				}
			
			}
			public static String splitStringFromBackSlash(String str,int index,boolean isLastStringNeeded)
			{
				String returnSplitedString="";
				
				// Null, empty input or "***" return "***", while a non-empty string without any
				// slash returns the empty string.
				if((str==null)||(str.equals(""))||(str.equals("***")))
				{
					
					return "***";
				}
				else
				{
				    
					String[] splited = str.split("/");
					if(splited.length>1)
					{
						if(isLastStringNeeded)
						{
							// The last part is trimmed before it is returned; for example "a/b/ c
							// " gives "c".
							returnSplitedString=  splited[splited.length-1].trim(); // get last index splitted string
						}
						else
						{
							//to get string other than last string
							for(int count=0;count<splited.length-1;count++)
							{
								// With three parts, "a/b/c", the first pass joins "a/b" and the
								// extra increment ends the loop. With exactly two parts, "a/b",
								// the result is "a".
								if(splited.length>2)
								{
									returnSplitedString= splited[count]+"/"+ splited[count+1];
									count++;
									
								}
								else
								{
									returnSplitedString=splited[0];
								}
							}
					    
						}
					}
				}
			return returnSplitedString;
			}
			public static void setViewTouchedCOlor(MotionEvent event,View v,Context context)
			{
				String currentViewName = null;
				try {
					// The view's id is mapped back to its R.id field name by reflection, and on
					// release that name decides how the look is restored.
					currentViewName = getIDName(v, R.id.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
		    	// Only press and release are handled here; any other action, such as move or
		    	// cancel, leaves the view as it is.
		    	switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					 v.setBackgroundColor(context.getResources().getColor(R.color.viewpressedcolor));
					break;
				case MotionEvent.ACTION_UP:
					//when touch released set backgroundcolor to original color
					if(currentViewName.equals("prevMonth"))
					{
						 v.setBackgroundResource(R.drawable.previous_btn);
					}
					if(currentViewName.equals("nextMonth"))
					{
						 v.setBackgroundResource(R.drawable.next_btn);
					}
					if(currentViewName.equals("Back"))
				 	 {
						 v.setBackgroundResource(R.drawable.icon_menu_72x72_new1);
				 	 }
					//if profile image then set pressed image to original set it to null then set from phone memory old profile image because of touch pressed
					if(currentViewName.equals("imgStu"))
				 	 {
						 // The pressed profile image is replaced by a fresh read of the saved
						 // picture, which can be null when none is stored.
						 ImageView imageView=(ImageView)v;
						 Bitmap bitmap=ManagementUtilityClass.readFileFromMemory(context);
						 imageView.setImageBitmap(bitmap);
				 	 }
					if(currentViewName.equals("composeLinearLayout"))
				 	 {
						 v.setBackgroundColor(context.getResources().getColor(R.color.composeLinearLayout));
				 	 }
					if(currentViewName.equals("textTeacherName"))
				 	 {
						 v.setBackgroundColor(Color.WHITE);
				 	 }
					if(currentViewName.equals("login"))
				 	 {
						 v.setBackgroundResource(R.drawable.c);
				 	 }
					break;
					
				}
			}
			/**
			 * These extractors return fields of android.os.Build exactly as the device reports
			 * them.
			 */
			public static String extractDeviceManufacturerName()
			{
				return android.os.Build.MANUFACTURER.toString();
			}
			
			public static String extractOSVersionNo()
			{
				return android.os.Build.VERSION.RELEASE;
			}
			
			public static String extractDevicemodelName()
			{
				return android.os.Build.MODEL;
			}
			public static String extractMobileID()
            {
				return android.os.Build.ID;
            }
			public static String extractDeviceBrandlName()
			{
				return android.os.Build.BRAND;
			}
			public static String extractPackageName(Activity activity) throws PackageManager.NameNotFoundException
			{
				// Looks up this app's own package by name and returns its versionName. Flags 0 ask
				// for no extra package details, and a failed lookup throws NameNotFoundException.
				PackageInfo packageInfo=activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				return  packageInfo.versionName;
				
			}
			
			public static String removeSpaceFromString(String string)
			{
				// Each run of whitespace becomes a single "+", so "a  b c" gives "a+b+c".
				String s=string.replaceAll("\\s+", "+");
				return s;
			}
			public static String removeHifenFromString(String string)
			{
				// Every slash becomes a dash, so "12/05/2020" gives "12-05-2020".
				String s=string.replaceAll("/", "-");
				return s;
			}
			public static void deleteImageFromDevice(Context c)
			{
				File sdCard = Environment.getExternalStorageDirectory();
				// This is the external path that readFileFromMemory checks first; the copy in the
				// app-private directory is not touched here.
				File directory = new File (sdCard.getAbsolutePath() + "/"+ServerData.SchoolNameDir);
				String filename="ProfilePic.png";
				File file = new File(directory, filename);
				if (file.exists())
				{
					file.delete();
				}
			}
			public static String getIDName(View view, Class<?> clazz) throws Exception {
		        Integer id = view.getId();
		        // getFields lists only public fields, and each is read with get(null), which works
		        // for static constants such as those in R.id. The first field whose integer value
		        // equals the view id wins, and no match returns the empty string.
		        Field[] ids = clazz.getFields();
		        for(int i = 0; i < ids.length; i++) {
		            Object val = ids[i].get(null);
		            if(val != null && val instanceof Integer && ((Integer)val).intValue() == id.intValue())
		                return ids[i].getName();
		        }
		        return "";
		    }
			public static int getRendomColor()
			{
				 Random rand = new Random();
 		        // nextInt(255) yields 0 to 254 for each channel, and Color.rgb makes the result
 		        // fully opaque.
 		        int r = rand.nextInt(255);
 		        int g = rand.nextInt(255);
 		        int b = rand.nextInt(255);
 		        
 		        int randomColor = Color.rgb(r,g,b);
 		        return randomColor;
			}
			
			public static  String SplitMyString(String str)
			{
				
				
				
				
				// Null, empty input and "***" return the empty string here, not "***". Otherwise
				// the text before the first dash is returned, so "12-05-2020" gives "12"; input
				// without a dash comes back whole.
				if((str==null)||(str.equals(""))||(str.equals("***"))){
					
					return "";
				}else{
				    
					String[] splited = str.split("-");
					return splited[0] ;
				}
			
			}
			public static String 	formateNumber(String strTemp)
			{
				// An empty piece is returned as it is; other non-numeric input throws
				// NumberFormatException. Parsing and printing again drops leading zeros; for
				// example "007" gives "7".
				if (strTemp.isEmpty()) {
					return strTemp;
				}
				// parseInt accepts a leading sign, so "+5" gives "5". Values beyond the int range,
				// and null input, throw.
				int i = Integer.parseInt(strTemp);
                String str=Integer.toString(i);
                System.out.println();
				return str;
				
			}
			public static void setCommunicationBadgeCount(Activity activities,CommunicationDataBean[] communicationBeanArr ,String name)
			{
				// Counts beans whose status is "1", ignoring case, which is the default
				// initializeCommunicationData gives messages without a status. A null or empty
				// array produces a count of 0.
				int unReadCount = 0;
				CheckUserDBhandler checkUserDBhandler=new CheckUserDBhandler(activities);
				BadgeCountBean badgeCountBean=new BadgeCountBean();
				if(communicationBeanArr!=null&&communicationBeanArr.length>0)
				{
					for(int i=0;i<communicationBeanArr.length;i++)
					{
						if(communicationBeanArr[i].getStatus().equalsIgnoreCase("1"))
						{
							unReadCount++;
						}
						
							
					}
				}
				
				badgeCountBean.setCount(unReadCount);
				badgeCountBean.setName(name);
				// The unread count is passed to updateBadgeCount together with the given name, on
				// a handler created from the activity.
				checkUserDBhandler.updateBadgeCount(badgeCountBean);
			}
			
 
}
