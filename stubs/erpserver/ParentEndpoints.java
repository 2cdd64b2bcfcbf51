// Stand-in for the school's ERP server (not served here): the small working replacement's student/parent calls.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/** Student and parent side: login (studentdata), ward switch / re-login (studentfamilydata). */
class ParentEndpoints {

	static void register(final ErpServer s) {
		s.on("/mobapps/studentdata", r -> studentData(s, r));
		s.on("/mobapps/studentfamilydata", r -> familyData(s, r));
	}

	/**
	 * GET studentdata?username&password&regid&deviceid&... : a student's login, or a parent's (then
	 * the data of the first ward, plus familylist). A device used by more different student/parent
	 * users than max_login_count is refused ("blacklist").
	 */
	static JSONObject studentData(ErpServer s, Request r) {
		JSONObject user = CommonEndpoints.authenticate(s, r);
		if (user == null)
			return obj("valid", "fail", "message", "Invalid user name or password");
		if (!CommonEndpoints.active(user))
			return obj("valid", "nosuccess", "message", "This account is disabled");
		String role = user.optString("user_type");
		JSONObject student = null;
		JSONObject parent = null;
		if (role.equals("student")) {
			student = s.row("students", "userid", user.opt("userid"));
		} else if (role.equals("parent")) {
			parent = s.row("parents", "userid", user.opt("userid"));
			List<JSONObject> wards = parent == null ? null : s.rows("students", "parentid", parent.opt("id"));
			student = wards == null || wards.isEmpty() ? null : wards.get(0);
		}
		if (student == null)
			return obj("valid", "fail", "message", "No student record for this login");

		JSONObject school = s.school();
		int warning = school.optInt("warning_login_count", Integer.MAX_VALUE);
		int max = school.optInt("max_login_count", Integer.MAX_VALUE);
		String device = r.param("deviceid");
		int count = 1;
		if (device.length() > 0 && !device.equals("null")) {
			Set<String> users = new HashSet<String>();
			users.add(user.optString("username"));
			for (JSONObject login : s.rows("logins", "deviceid", device)) {
				String type = login.optString("user_type");
				if (type.equals("student") || type.equals("parent"))
					users.add(login.optString("username"));
			}
			count = users.size();
		}
		JSONObject counts = obj("login_count", count, "warning_login_count", warning, "max_login_count", max, "deviceid", device);
		if (count > max) {
			put(counts, "valid", "blacklist");
			return counts;
		}
		CommonEndpoints.recordLogin(s, r, user);
		JSONObject out = payload(s, student, role);
		for (String key : new String[] {"login_count", "warning_login_count", "max_login_count", "deviceid"})
			put(out, key, counts.opt(key));
		if (parent != null)
			family(s, parent, out);
		return out;
	}

	/** GET studentfamilydata?studentid&userid&regid&... : a ward's data by its ids (parent re-login and ward switch). */
	static JSONObject familyData(ErpServer s, Request r) {
		JSONObject student = s.row("students", "id", r.param("studentid"));
		if (student == null || !same(student.opt("userid"), r.param("userid")))
			return obj("valid", "fail", "message", "Unknown student");
		JSONObject parent = s.row("parents", "id", student.opt("parentid"));
		JSONObject parentUser = parent == null ? null : s.row("users", "userid", parent.opt("userid"));
		JSONObject user = parentUser != null ? parentUser : s.row("users", "userid", student.opt("userid"));
		if (user != null && !CommonEndpoints.active(user))
			return obj("valid", "nosuccess", "message", "This account is disabled");
		if (user != null)
			CommonEndpoints.recordLogin(s, r, user);
		JSONObject out = payload(s, student, parentUser != null ? "parent" : "student");
		if (parentUser != null)
			family(s, parent, out);
		return out;
	}

	/** Everything the login stores for one student (keys as UtilityMethods' parsers read them). */
	static JSONObject payload(ErpServer s, JSONObject student, String role) {
		Object id = student.opt("id");
		JSONObject section = s.row("sections", "id", student.opt("sectionid"));
		JSONObject classTeacher = section == null ? null : s.row("employees", "id", section.opt("classteacherid"));
		JSONObject parent = s.row("parents", "id", student.opt("parentid"));
		JSONObject year = CommonEndpoints.academicYear(s);

		JSONObject info = pick(student, "studentid", "classid", "sectionid", "studentprofileid", "enrollmentno", "userid",
				"studenttypeid", "dob", "mobileno", "emailid", "address", "city", "state", "country", "pincode");
		put(info, "studentid", id);
		put(info, "studentname", student.optString("name"));
		put(info, "classname", CommonEndpoints.name(s, "classes", student.opt("classid")));
		put(info, "sectionname", str(section, "name"));
		put(info, "classteachername", str(classTeacher, "name"));
		put(info, "classteachergender", str(classTeacher, "gender"));
		put(info, "classteacher_mobileno", str(classTeacher, "mobileno"));
		put(info, "fathername", str(parent, "fathername"));
		put(info, "mothername", str(parent, "mothername"));
		put(info, "imagepath", s.fileUrl(student.optString("image")));
		put(info, "academciyearid", str(year, "id"));
		put(info, "academic_year_fromdate", str(year, "fromdate"));
		put(info, "academic_year_todate", str(year, "todate"));

		JSONArray remarks = new JSONArray();
		for (JSONObject m : CommonEndpoints.newestFirst(s.rows("remarks", "studentid", id), "remarksdate")) {
			remarks.put(obj("id", m.opt("id"), "remarks", m.optString("remarks"), "remarksdate", m.optString("remarksdate"),
					"remarktype", CommonEndpoints.name(s, "remark_types", m.opt("remarktypeid")),
					"category", CommonEndpoints.name(s, "remark_categories", m.opt("categoryid")),
					"createdby", CommonEndpoints.name(s, "employees", m.opt("employeeid"))));
		}
		JSONArray homework = assignments(s, student.opt("sectionid"));
		JSONArray downloads = new JSONArray();
		for (JSONObject d : CommonEndpoints.newestFirst(ErpServer.list(s.table("downloads")), "date"))
			if (d.optString("classid").length() == 0 || same(d.opt("classid"), student.opt("classid")))
				downloads.put(pick(d, "id", "description", "downloadcategories", "name", "path", "date", "weburl"));
		JSONArray achievements = new JSONArray();
		for (JSONObject a : CommonEndpoints.newestFirst(s.rows("achievements", "studentid", id), "activity_date"))
			achievements.put(pick(a, "id", "activity_date", "level", "description", "activity_name", "image_file_path", "position_no"));
		JSONArray bookTypes = new JSONArray();
		for (JSONObject b : ErpServer.list(s.table("book_types")))
			bookTypes.put(pick(b, "id", "typename"));
		JSONArray toMap = new JSONArray();
		for (JSONObject m : ErpServer.list(s.table("communication_to_map")))
			toMap.put(pick(m, "key", "label"));

		return obj("valid", "success",
				"studentdatajson", info,
				"studentcircular", CommonEndpoints.circulars(s, "student", student.opt("classid")),
				"studentdailyremarks", remarks,
				"studentallassignment", homework,
				"studentassignment", homework,
				"booktypearray", bookTypes,
				"application_array", CommonEndpoints.applications(s, role),
				"transport_data", transport(s, id),
				"communicationtomap_array", toMap,
				"weekly_json", CommonEndpoints.weekly(s),
				"news_data", CommonEndpoints.news(s),
				"downloads", downloads,
				"studentachievements", achievements,
				"inbox_communication", CommonEndpoints.inbox(s, "student", id, "communicationstudentid"),
				"studentattendance", attendance(s, id),
				"banner", CommonEndpoints.banner(s, role));
	}

	/** The homework of a section, newest first. */
	static JSONArray assignments(ErpServer s, Object sectionId) {
		JSONArray out = new JSONArray();
		for (JSONObject a : CommonEndpoints.newestFirst(s.rows("assignments", "sectionid", sectionId), "date")) {
			out.put(obj("id", a.opt("id"), "name", a.optString("name"),
					"subjectname", CommonEndpoints.name(s, "subjects", a.opt("subjectid")),
					"date", a.optString("date"), "deadlinedate", a.optString("deadlinedate"),
					"description", a.optString("description"),
					"assignmenttype", CommonEndpoints.name(s, "assignment_types", a.opt("assignmenttypeid")),
					"path", a.optString("path"), "filename", a.optString("filename")));
		}
		return out;
	}

	/** transport_data: the student's pick-up and drop, with the pick-up route's staff ({} if none). */
	static JSONObject transport(ErpServer s, Object studentId) {
		JSONObject t = s.row("student_transport", "studentid", studentId);
		if (t == null)
			return new JSONObject();
		JSONObject pickup = s.row("transport_routes", "id", t.opt("pickuprouteid"));
		JSONObject drop = s.row("transport_routes", "id", t.opt("droprouteid"));
		JSONObject out = pick(pickup, "driver_name", "driver_contactno", "conductor_name", "conductor_contactno",
				"first_incharge_name", "first_incharge_contactno", "second_incharge_name", "second_incharge_contactno");
		put(out, "pickup_route", str(pickup, "name"));
		put(out, "pickuprouteid", t.opt("pickuprouteid"));
		put(out, "pickup_stop", t.optString("pickup_stop"));
		put(out, "pickup_time", t.optString("pickup_time"));
		put(out, "drop_route", str(drop, "name"));
		put(out, "dropuprouteid", t.opt("droprouteid"));
		put(out, "drop_stop", t.optString("drop_stop"));
		put(out, "drop_time", t.optString("drop_time"));
		put(out, "seatno", t.optString("seatno"));
		put(out, "remarks", t.optString("remarks"));
		return out;
	}

	/** studentattendance: the current month as 31 objects, element i = {"i+1": short status or ""}. */
	static JSONArray attendance(ErpServer s, Object studentId) {
		Map<String, String> byDate = new HashMap<String, String>();
		for (JSONObject a : s.rows("attendance", "studentid", studentId)) {
			JSONObject status = s.row("attendance_statuses", "id", a.opt("statusid"));
			byDate.put(a.optString("date"), str(status, "short_name"));
		}
		Calendar now = Calendar.getInstance();
		JSONArray month = new JSONArray();
		for (int day = 1; day <= 31; day++) {
			String date = String.format("%02d-%02d-%04d", day, now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
			String status = byDate.get(date);
			month.put(obj(String.valueOf(day), status == null ? "" : status));
		}
		return month;
	}

	/** familylist (the parent's wards) and familyuserid (the parent's user id). */
	static void family(ErpServer s, JSONObject parent, JSONObject out) {
		JSONArray list = new JSONArray();
		String year = str(CommonEndpoints.academicYear(s), "id");
		for (JSONObject w : s.rows("students", "parentid", parent.opt("id"))) {
			JSONObject section = s.row("sections", "id", w.opt("sectionid"));
			list.put(obj("name", w.optString("name"), "studentid", w.opt("id"), "userid", w.opt("userid"),
					"studentprofileid", w.opt("studentprofileid"), "studenttypeid", w.opt("studenttypeid"),
					"enrollmentno", w.optString("enrollmentno"), "classid", w.opt("classid"), "sectionid", w.opt("sectionid"),
					"class_name", CommonEndpoints.name(s, "classes", w.opt("classid")), "section_name", str(section, "name"),
					"academicyearid", year));
		}
		put(out, "familylist", list);
		put(out, "familyuserid", parent.opt("userid"));
	}
}
