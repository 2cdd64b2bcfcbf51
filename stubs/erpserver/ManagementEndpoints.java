// Stand-in for the school's ERP server (not served here): the small working replacement's management (admin) calls.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/**
 * Management side: login (teacher/teacherloginservice with type=management, routed here by TeacherEndpoints);
 * the reports (admissions, student strength, fees, staff attendance, logins) computed from the records
 * for the dates asked; homework monitor, staff and student search, a student's visitors.
 */
class ManagementEndpoints {

	static void register(final ErpServer s) {
		s.on("/mobapps/MobileAdmissionSummaryReport", r -> admissionSummary(s, r));
		s.on("/mobapps/MIS_AdmissionSummaryDatewise", r -> admissionToday(s, r));
		s.on("/mobapps/management/StudentEnrollService", r -> studentStrength(s, r));
		s.on("/mobapps/MobileFeeSummaryReport", r -> feeSummary(s, r));
		s.on("/mobapps/management/todayfee", r -> feeToday(s, r));
		s.on("/mobapps/management/attendanceservice", r -> staffAttendance(s, r));
		s.on("/mobapps/management/userlogininfo", r -> loginInfo(s, r));
		s.on("/mobapps/management/homeworkservice", r -> homework(s, r));
		s.on("/mobapps/management/employeeservice", r -> employees(s, r));
		s.on("/mobapps/management/studentservice", r -> students(s, r));
		s.on("/mobapps/management/visitorservices", r -> visitors(s, r));
	}

	/** GET teacher/teacherloginservice?username&password&regid&deviceid&...&type=management */
	static JSONObject login(ErpServer s, Request r) {
		JSONObject user = CommonEndpoints.authenticate(s, r);
		JSONObject admin = user == null || !"admin".equals(user.optString("user_type")) ? null
				: s.row("employees", "userid", user.opt("userid"));
		if (admin == null)
			return obj("valid", "fail", "message", "Invalid user name or password");
		if (!CommonEndpoints.active(user))
			return obj("valid", "nosuccess", "message", "This account is disabled");
		CommonEndpoints.recordLogin(s, r, user);

		Object id = admin.opt("id");
		JSONObject year = CommonEndpoints.academicYear(s);
		JSONObject info = pick(admin, "code", "userid", "address", "mobileno", "emailid", "dob");
		put(info, "employeeid", id);
		put(info, "employeename", admin.optString("name"));
		put(info, "employeeimage", admin.optString("image"));
		put(info, "academic_year_fromdate", str(year, "fromdate"));
		put(info, "academic_year_todate", str(year, "todate"));

		JSONArray sections = new JSONArray();
		for (JSONObject section : ErpServer.list(s.table("sections")))
			sections.put(obj("id", section.opt("id"), "name", CommonEndpoints.sectionName(s, section.opt("id"))));
		JSONArray years = new JSONArray();
		for (JSONObject y : ErpServer.list(s.table("academic_years")))
			years.put(pick(y, "id", "name", "is_default"));

		return obj("valid", "success",
				"employeeinformation", info,
				"academicyear", obj("currentacademicyearid", str(year, "id")),
				"academicyear_array", years,
				"department_array", CommonEndpoints.idNames(s, "departments"),
				"communication_type_array", CommonEndpoints.idNames(s, "communication_types"),
				"teacherarray", CommonEndpoints.teachers(s),
				"classes", CommonEndpoints.idNames(s, "classes"),
				"classsections", sections,
				"weekly_json", CommonEndpoints.weekly(s),
				"news_data", CommonEndpoints.news(s, "2"),
				"circulars", CommonEndpoints.circulars(s, null, null),
				"application_array", CommonEndpoints.applications(s, "admin"),
				"inbox_communications", CommonEndpoints.inbox(s, "admin", id, "communicationteacherid"),
				"banner", CommonEndpoints.banner(s, "admin"));
	}

	// ---------------------------------------------------------------- reports

	/** The admission stages (admissions.stage) and the series name of each in the summary. */
	static final String[][] STAGES = { { "enquiry", "Enquiries" }, { "prospectus", "Form Sale" },
			{ "registration", "Registrations" }, { "admission", "Admissions" } };

	/** The fee modes of the reports: Cash, Cheque and Other (every other mode); Total is all of them. */
	static final String[] MODES = { "Total", "Cash", "Cheque", "Other" };

	/** GET MobileAdmissionSummaryReport?daycount&todate&academicyearid: each stage counted per day. */
	static JSONObject admissionSummary(ErpServer s, Request r) {
		List<String> days = days(r);
		JSONArray series = new JSONArray();
		for (String[] stage : STAGES) {
			JSONArray data = new JSONArray();
			for (String day : days)
				data.put(String.valueOf(admissions(s, r.param("academicyearid"), stage[0], day)));
			series.put(obj("name", stage[1], "data", data));
		}
		return obj("category_array", new JSONArray(days), "admission_array", series);
	}

	/** GET MIS_AdmissionSummaryDatewise?academicyearid: today's count of each stage. */
	static JSONObject admissionToday(ErpServer s, Request r) {
		String year = r.param("academicyearid");
		String today = day(new Date());
		return obj("enquiry_count_today", String.valueOf(admissions(s, year, "enquiry", today)),
				"prospectus_count_today", String.valueOf(admissions(s, year, "prospectus", today)),
				"registration_count_today", String.valueOf(admissions(s, year, "registration", today)),
				"admission_count_today", String.valueOf(admissions(s, year, "admission", today)));
	}

	static int admissions(ErpServer s, String year, String stage, String day) {
		int n = 0;
		for (JSONObject a : s.rows("admissions", "stage", stage))
			if ((year.length() == 0 || same(a.opt("academicyearid"), year)) && sameDay(a.optString("date"), day))
				n++;
		return n;
	}

	/**
	 * GET management/StudentEnrollService?academicyearid: active and inactive students of the year, and
	 * each class's students by gender (type_array boys/girls). A student without academicyearid is of
	 * the default year.
	 */
	static JSONObject studentStrength(ErpServer s, Request r) {
		String year = r.param("academicyearid");
		if (year.length() == 0)
			year = str(CommonEndpoints.academicYear(s), "id");
		String defaultYear = str(CommonEndpoints.academicYear(s), "id");
		int total = 0, inactive = 0;
		Map<String, int[]> byClass = new LinkedHashMap<String, int[]>();
		for (JSONObject c : ErpServer.list(s.table("classes")))
			byClass.put(c.optString("id"), new int[3]);
		for (JSONObject st : ErpServer.list(s.table("students"))) {
			if (!same(st.optString("academicyearid", defaultYear), year))
				continue;
			JSONObject user = s.row("users", "userid", st.opt("userid"));
			if (!st.optBoolean("active", true) || (user != null && !CommonEndpoints.active(user))) {
				inactive++;
				continue;
			}
			total++;
			int[] counts = byClass.get(st.optString("classid"));
			if (counts == null)
				continue;
			counts[0]++;
			counts["Female".equalsIgnoreCase(st.optString("gender")) ? 2 : 1]++;
		}
		JSONArray classes = new JSONArray();
		for (Map.Entry<String, int[]> c : byClass.entrySet())
			classes.put(obj("classname", CommonEndpoints.name(s, "classes", c.getKey()),
					"student_count", String.valueOf(c.getValue()[0]),
					"boys_count", String.valueOf(c.getValue()[1]), "girls_count", String.valueOf(c.getValue()[2])));
		return obj("total_student_count", String.valueOf(total), "inactive_student_count", String.valueOf(inactive),
				"type_array", new JSONArray().put(obj("label", "Boys", "key", "boys")).put(obj("label", "Girls", "key", "girls")),
				"class_array", classes);
	}

	/** GET MobileFeeSummaryReport?daycount&todate: the fees paid each day, in all and by mode. */
	static JSONObject feeSummary(ErpServer s, Request r) {
		List<String> days = days(r);
		JSONArray series = new JSONArray();
		for (String mode : MODES) {
			JSONArray data = new JSONArray();
			for (String day : days)
				data.put(String.valueOf(fees(s, mode, day)));
			series.put(obj("name", mode, "data", data));
		}
		return obj("category_array", new JSONArray(days), "admission_array", series);
	}

	/** GET management/todayfee: today's fees, in all and by mode. */
	static JSONObject feeToday(ErpServer s, Request r) {
		JSONArray payments = new JSONArray();
		for (String mode : MODES)
			payments.put(obj("name", mode, "amount", String.valueOf(fees(s, mode, day(new Date())))));
		return obj("payment_array", payments);
	}

	static long fees(ErpServer s, String mode, String day) {
		long sum = 0;
		for (JSONObject p : ErpServer.list(s.table("fee_payments"))) {
			String m = p.optString("mode");
			boolean of = mode.equals("Total") || mode.equalsIgnoreCase(m)
					|| (mode.equals("Other") && !m.equalsIgnoreCase("Cash") && !m.equalsIgnoreCase("Cheque"));
			if (of && sameDay(p.optString("date"), day))
				sum += p.optLong("amount");
		}
		return sum;
	}

	/** GET management/attendanceservice?date: each department's staff present, absent, on half day; the absent. */
	static JSONObject staffAttendance(ErpServer s, Request r) {
		String day = r.param("date");
		JSONArray departments = new JSONArray();
		JSONArray absent = new JSONArray();
		for (JSONObject d : ErpServer.list(s.table("departments"))) {
			int staff = 0;
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			counts.put("present", 0);
			counts.put("absent", 0);
			counts.put("halfday", 0);
			for (JSONObject e : s.rows("employees", "departmentid", d.opt("id"))) {
				staff++;
				for (JSONObject a : s.rows("staff_attendance", "employeeid", e.opt("id"))) {
					String status = a.optString("status");
					if (!sameDay(a.optString("date"), day) || !counts.containsKey(status))
						continue;
					counts.put(status, counts.get(status) + 1);
					if (status.equals("absent"))
						absent.put(obj("name", e.optString("name"), "departmentname", d.optString("name")));
				}
			}
			departments.put(obj("department_name", d.optString("name"), "teacher_count", String.valueOf(staff),
					"present", String.valueOf(counts.get("present")), "absent", String.valueOf(counts.get("absent")),
					"halfday", String.valueOf(counts.get("halfday"))));
		}
		return obj("department_data_array", departments, "absentArray", absent);
	}

	/**
	 * GET management/userlogininfo?daycount&todate: logins per day from a computer or the mobile app
	 * (a login row's channel, "mobile" when not set), of teachers and of students/parents.
	 */
	static JSONObject loginInfo(ErpServer s, Request r) {
		List<String> days = days(r);
		return obj("categoryArray", new JSONArray(days),
				"seriesArray", loginSeries(s, days, "teacher", "teacher"),
				"studentseriesArray", loginSeries(s, days, "student", "parent"));
	}

	static JSONArray loginSeries(ErpServer s, List<String> days, String type1, String type2) {
		JSONArray series = new JSONArray();
		for (String channel : new String[] { "Computer", "Mobile" }) {
			JSONArray data = new JSONArray();
			for (String day : days) {
				int n = 0;
				for (JSONObject l : ErpServer.list(s.table("logins"))) {
					String type = l.optString("user_type");
					if ((type.equals(type1) || type.equals(type2)) && channel.equalsIgnoreCase(l.optString("channel", "mobile"))
							&& sameDay(l.optString("date").split(" ")[0], day))
						n++;
				}
				data.put(String.valueOf(n));
			}
			series.put(obj("name", channel, "data", data));
		}
		return series;
	}

	// ---------------------------------------------------------------- lists

	/** POST management/homeworkservice (date, sectionid; empty = every section): the homework given that day. */
	static JSONObject homework(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject a : ErpServer.list(s.table("assignments"))) {
			if (!sameDay(a.optString("date"), r.param("date")))
				continue;
			if (r.param("sectionid").length() > 0 && !same(a.opt("sectionid"), r.param("sectionid")))
				continue;
			JSONObject section = s.row("sections", "id", a.opt("sectionid"));
			out.put(obj("id", a.opt("id"), "name", a.optString("name"),
					"subjectname", CommonEndpoints.name(s, "subjects", a.opt("subjectid")),
					"date", a.optString("date"), "deadlinedate", a.optString("deadlinedate"),
					"description", a.optString("description"),
					"assignmenttype", CommonEndpoints.name(s, "assignment_types", a.opt("assignmenttypeid")),
					"classname", section == null ? "" : CommonEndpoints.name(s, "classes", section.opt("classid")),
					"sectionname", str(section, "name"),
					"createdbyname", CommonEndpoints.name(s, "employees", a.opt("employeeid")),
					"path", a.optString("path")));
		}
		return obj("assignments", out);
	}

	/**
	 * POST management/employeeservice: with id, that employee's profile and subjects; else the employees
	 * whose name holds name, of department departmentid (-1 or empty = every department).
	 */
	static JSONObject employees(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		if (r.param("id").length() > 0) {
			JSONObject e = s.row("employees", "id", r.param("id"));
			if (e != null)
				out.put(profile(s, e));
			return obj("employee_array", out);
		}
		String name = r.param("name").trim().toLowerCase();
		String department = r.param("departmentid");
		for (JSONObject e : ErpServer.list(s.table("employees"))) {
			if (!e.optString("name").toLowerCase().contains(name))
				continue;
			if (department.length() > 0 && !department.equals("-1") && !same(e.opt("departmentid"), department))
				continue;
			out.put(obj("id", e.opt("id"), "name", e.optString("name"), "designation", e.optString("designation"),
					"image_path", s.fileUrl(e.optString("image")), "employee_code", e.optString("code")));
		}
		return obj("employee_array", out);
	}

	static JSONObject profile(ErpServer s, JSONObject e) {
		JSONArray subjects = new JSONArray();
		for (JSONObject a : s.rows("subject_allocations", "employeeid", e.opt("id")))
			subjects.put(obj("subject_name", CommonEndpoints.name(s, "subjects", a.opt("subjectid")),
					"class_section", CommonEndpoints.sectionName(s, a.opt("sectionid"))));
		List<String> classTeacherOf = new ArrayList<String>();
		for (JSONObject section : s.rows("sections", "classteacherid", e.opt("id")))
			classTeacherOf.add(CommonEndpoints.sectionName(s, section.opt("id")));
		return obj("id", e.opt("id"), "name", e.optString("name"), "designation", e.optString("designation"),
				"joiningdate", e.optString("joiningdate"), "phonono", e.optString("phoneno"),
				"address", e.optString("address"), "dob", e.optString("dob"), "employee_code", e.optString("code"),
				"personalemailid", e.optString("emailid"), "classsectionteacher", String.join(", ", classTeacherOf),
				"mobileno", e.optString("mobileno"), "image_path", s.fileUrl(e.optString("image")),
				"subject_array", subjects);
	}

	/** POST management/studentservice (name, classid; each empty = any): the students found, with their parents. */
	static JSONObject students(ErpServer s, Request r) {
		String name = r.param("name").trim().toLowerCase();
		String year = str(CommonEndpoints.academicYear(s), "id");
		JSONArray out = new JSONArray();
		for (JSONObject st : ErpServer.list(s.table("students"))) {
			if (!st.optString("name").toLowerCase().contains(name))
				continue;
			if (r.param("classid").length() > 0 && !same(st.opt("classid"), r.param("classid")))
				continue;
			JSONObject parent = s.row("parents", "id", st.opt("parentid"));
			out.put(obj("studentid", st.opt("id"), "studentprofileid", st.opt("studentprofileid"),
					"name", st.optString("name"), "classid", st.opt("classid"), "sectionid", st.opt("sectionid"),
					"classname", CommonEndpoints.name(s, "classes", st.opt("classid")),
					"sectionname", CommonEndpoints.name(s, "sections", st.opt("sectionid")),
					"academicyearid", st.optString("academicyearid", year), "enrollmentno", st.optString("enrollmentno"),
					"dob", st.optString("dob"), "address", st.optString("address"), "city", st.optString("city"),
					"state", st.optString("state"), "mobileno", st.optString("mobileno"),
					"image_path", s.fileUrl(st.optString("image")),
					"fathername", str(parent, "fathername"), "fatherphoneno", str(parent, "mobileno"),
					"father_emailid", str(parent, "emailid"), "mothername", str(parent, "mothername"),
					"motherphoneno", str(parent, "mother_mobileno"), "mother_emailid", str(parent, "mother_emailid")));
		}
		return obj("student_array", out);
	}

	/** GET management/visitorservices?studentprofileid: the parents' visits for that student (empty = every visit). */
	static JSONObject visitors(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject v : CommonEndpoints.newestFirst(ErpServer.list(s.table("parent_visitors")), "date")) {
			JSONObject st = s.row("students", "id", v.opt("studentid"));
			if (r.param("studentprofileid").length() > 0 && !same(str(st, "studentprofileid"), r.param("studentprofileid")))
				continue;
			JSONObject row = pick(v, "name", "address", "relation", "purpose", "passno", "intime", "outtime", "mobileno");
			put(row, "stafffullname", CommonEndpoints.name(s, "employees", v.opt("employeeid")));
			put(row, "studentfullname", str(st, "name"));
			out.put(row);
		}
		return obj("parent_visitors", out);
	}

	// ---------------------------------------------------------------- dates

	/** The daycount days (default 7) ending on todate (default today), oldest first, as dd-MM-yyyy. */
	static List<String> days(Request r) {
		int count = r.param("daycount").length() == 0 ? 7 : Integer.parseInt(r.param("daycount"));
		Calendar c = Calendar.getInstance();
		Date to = parse(r.param("todate"));
		if (to != null)
			c.setTime(to);
		c.add(Calendar.DATE, -(count - 1));
		List<String> days = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			days.add(day(c.getTime()));
			c.add(Calendar.DATE, 1);
		}
		return days;
	}

	static String day(Date d) {
		return new SimpleDateFormat("dd-MM-yyyy").format(d);
	}

	static Date parse(String ddMMyyyy) {
		try {
			return new SimpleDateFormat("dd-MM-yyyy").parse(ddMMyyyy.replace('/', '-'));
		} catch (ParseException e) {
			return null;
		}
	}

	/** Whether two dd-MM-yyyy dates (or d-M-yyyy, dd/MM/yyyy) name the same day. */
	static boolean sameDay(String a, String b) {
		Date da = parse(a), db = parse(b);
		return da != null && da.equals(db);
	}
}
