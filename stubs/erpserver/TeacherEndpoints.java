// Stand-in for the school's ERP server (not served here): the small working replacement's teacher calls.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/** Teacher side: login (teacher/teacherloginservice; with type=management it is the admin's, see ManagementEndpoints). */
class TeacherEndpoints {

	static void register(final ErpServer s) {
		s.on("/mobapps/teacher/teacherloginservice", r -> "management".equals(r.param("type"))
				? ManagementEndpoints.login(s, r) : login(s, r));
		s.on("/mobapps/teacher/attendanceservice", r -> attendance(s, r, false));
		s.on("/mobapps/teacher/mobattendanceservice", r -> attendance(s, r, true));
		s.on("/mobapps/teacher/createdailyattendance", r -> saveAttendance(s, r));
		s.on("/mobapps/teacher/homeworkservices", r -> homework(s, r));
		s.on("/mobapps/teacher/createhomeworkservices", r -> saveHomework(s, r));
		s.on("/mobapps/teacher/circularservices", r -> obj("studentcircular", CommonEndpoints.circulars(s, "teacher", null)));
		s.on("/mobapps/teacher/dailyremarkservices", r -> remarks(s, r));
		s.on("/mobapps/teacher/studentservice", r -> students(s, r));
		s.on("/mobapps/teacher/createdailyremarkservices", r -> saveRemark(s, r));
		s.on("/mobapps/teacher/eventcalenderservices", r -> events(s, r));
	}

	/** GET teacher/teacherloginservice?username&password&regid&deviceid&... */
	static JSONObject login(ErpServer s, Request r) {
		JSONObject user = CommonEndpoints.authenticate(s, r);
		JSONObject teacher = user == null || !"teacher".equals(user.optString("user_type")) ? null
				: s.row("employees", "userid", user.opt("userid"));
		if (teacher == null)
			return obj("valid", "fail", "message", "Invalid user name or password");
		if (!CommonEndpoints.active(user))
			return obj("valid", "nosuccess", "message", "This account is disabled");
		CommonEndpoints.recordLogin(s, r, user);

		Object id = teacher.opt("id");
		JSONObject year = CommonEndpoints.academicYear(s);
		JSONObject ownSection = s.row("sections", "classteacherid", id);
		List<Object> sectionIds = sections(s, id);

		JSONObject info = pick(teacher, "code", "userid", "state", "country", "city", "address", "mobileno", "emailid",
				"usertypeid", "dob");
		put(info, "employeeid", id);
		put(info, "employeename", teacher.optString("name"));
		put(info, "employeeimage", teacher.optString("image"));
		put(info, "classsectionid", ownSection == null ? "" : ownSection.opt("id"));
		put(info, "classsectionname", ownSection == null ? "" : CommonEndpoints.sectionName(s, ownSection.opt("id")));
		put(info, "academic_year_fromdate", str(year, "fromdate"));
		put(info, "academic_year_todate", str(year, "todate"));

		JSONArray classes = new JSONArray();
		JSONArray classSections = new JSONArray();
		TreeSet<String> classIds = new TreeSet<String>();
		for (Object sectionId : sectionIds) {
			JSONObject section = s.row("sections", "id", sectionId);
			classSections.put(obj("id", sectionId, "name", CommonEndpoints.sectionName(s, sectionId)));
			if (section != null && classIds.add(section.optString("classid")))
				classes.put(obj("id", section.opt("classid"), "name", CommonEndpoints.name(s, "classes", section.opt("classid"))));
		}
		JSONArray statuses = new JSONArray();
		for (JSONObject st : ErpServer.list(s.table("attendance_statuses")))
			statuses.put(pick(st, "id", "name", "short_name", "typeid"));
		JSONArray bookTypes = new JSONArray();
		for (JSONObject b : ErpServer.list(s.table("book_types")))
			bookTypes.put(pick(b, "id", "typename"));

		return obj("valid", "success",
				"employeeinformation", info,
				"academicyear", obj("currentacademicyearid", str(year, "id")),
				"birthdaystudentarray", birthdays(s, sectionIds),
				"booktypearray", bookTypes,
				"classes", classes,
				"classsections", classSections,
				"assignmenttypes", CommonEndpoints.idNames(s, "assignment_types"),
				"dailycategory", CommonEndpoints.idNames(s, "remark_categories"),
				"dailyremarktypes", CommonEndpoints.idNames(s, "remark_types"),
				"communication_type_array", CommonEndpoints.idNames(s, "communication_types"),
				"teacherarray", CommonEndpoints.teachers(s),
				"weekly_json", CommonEndpoints.weekly(s),
				"news_data", CommonEndpoints.news(s, "2"),
				"application_array", CommonEndpoints.applications(s, "teacher"),
				"circulars", CommonEndpoints.circulars(s, "teacher", null),
				"inbox_communications", CommonEndpoints.inbox(s, "teacher", id, "communicationteacherid"),
				"student_status_array", statuses,
				"banner", CommonEndpoints.banner(s, "teacher"));
	}

	/** The sections a teacher works in: the one of which they are class teacher, then those they teach (by id). */
	static List<Object> sections(ErpServer s, Object employeeId) {
		List<Object> ids = new ArrayList<Object>();
		JSONObject own = s.row("sections", "classteacherid", employeeId);
		if (own != null)
			ids.add(own.opt("id"));
		for (JSONObject a : s.rows("subject_allocations", "employeeid", employeeId)) {
			boolean known = false;
			for (Object id : ids)
				known |= same(id, a.opt("sectionid"));
			if (!known)
				ids.add(a.opt("sectionid"));
		}
		return ids;
	}

	/**
	 * birthdaystudentarray: the students of these sections, soonest birthday first; dob is the date of
	 * the coming birthday (dd-MM-yyyy), so students sharing a birthday share a tab.
	 */
	static JSONArray birthdays(ErpServer s, List<Object> sectionIds) {
		final SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		List<Object[]> found = new ArrayList<Object[]>();
		for (Object sectionId : sectionIds) {
			for (JSONObject st : s.rows("students", "sectionid", sectionId)) {
				Date born;
				try {
					born = format.parse(st.optString("dob"));
				} catch (ParseException e) {
					continue;
				}
				Calendar next = Calendar.getInstance();
				next.setTime(born);
				next.set(Calendar.YEAR, today.get(Calendar.YEAR));
				if (next.before(today))
					next.add(Calendar.YEAR, 1);
				JSONObject section = s.row("sections", "id", sectionId);
				found.add(new Object[] {next.getTime(), obj("name", st.optString("name"),
						"classname", CommonEndpoints.name(s, "classes", st.opt("classid")),
						"sectionname", str(section, "name"), "dob", format.format(next.getTime()))});
			}
		}
		Collections.sort(found, new Comparator<Object[]>() {
			@Override
			public int compare(Object[] a, Object[] b) {
				return ((Date) a[0]).compareTo((Date) b[0]);
			}
		});
		JSONArray out = new JSONArray();
		for (Object[] f : found)
			out.put(f[1]);
		return out;
	}

	// ---------------------------------------------------------------- attendance

	/**
	 * GET teacher/attendanceservice (view) and teacher/mobattendanceservice (to mark), ?classsectionid&date&auto_status:
	 * the section's students with their status of that day. With auto_status=1 a student without a mark gets the
	 * first status of type 1 (present). The view lists nobody when nothing was marked that day.
	 */
	static JSONObject attendance(ErpServer s, Request r, boolean toMark) {
		String date = day(r.param("date"));
		List<JSONObject> students = sectionStudents(s, r.param("classsectionid"));
		JSONObject fallback = "1".equals(r.param("auto_status")) ? s.row("attendance_statuses", "typeid", 1) : null;
		boolean marked = false;
		JSONArray out = new JSONArray();
		for (int i = 0; i < students.size(); i++) {
			JSONObject st = students.get(i);
			JSONObject mark = null;
			for (JSONObject a : s.rows("attendance", "studentid", st.opt("id")))
				if (a.optString("date").equals(date))
					mark = a;
			marked |= mark != null;
			JSONObject status = mark == null ? fallback : s.row("attendance_statuses", "id", mark.opt("statusid"));
			out.put(obj("studentid", st.opt("id"), "name", st.optString("name"), "rollno", String.valueOf(i + 1),
					"statusid", status == null ? "" : status.opt("id"), "attendancestatus", str(status, "name"),
					"typeid", status == null ? "" : status.opt("typeid")));
		}
		return obj("student_roll_no", s.school().optString("student_roll_no"),
				"studentattendance", toMark || marked ? out : new JSONArray());
	}

	/**
	 * POST teacher/createdailyattendance (attendancedata = JSON {attendancearray [{studentid, name, statusid}],
	 * teacherid, academicyearid, sectionid, date, is_sms_send, is_response_json}): the class teacher's marks of
	 * the day replace the earlier ones; with is_sms_send=1 each absentee's parent gets an SMS (sms_outbox).
	 */
	static JSONObject saveAttendance(ErpServer s, Request r) {
		JSONObject data;
		try {
			data = new JSONObject(r.param("attendancedata"));
		} catch (org.json.JSONException e) {
			return obj("valid", "No", "message", "Attendance data is not readable.");
		}
		JSONObject section = s.row("sections", "id", data.optString("sectionid"));
		if (section == null || !same(section.opt("classteacherid"), data.optString("teacherid")))
			return obj("valid", "No", "message", "Only the class teacher can mark attendance of this class.");
		String date = day(data.optString("date"));
		if (date == null)
			return obj("valid", "No", "message", "Not a valid date.");
		JSONArray marks = data.optJSONArray("attendancearray");
		if (marks == null || marks.length() == 0)
			return obj("valid", "No", "message", "No student to mark.");
		for (JSONObject m : ErpServer.list(marks)) {
			JSONObject st = s.row("students", "id", m.optString("studentid"));
			if (st == null || !same(st.opt("sectionid"), section.opt("id")))
				return obj("valid", "No", "message", "Student " + m.optString("name") + " is not in this class.");
			if (s.row("attendance_statuses", "id", m.optString("statusid")) == null)
				return obj("valid", "No", "message", "Please choose a status for " + m.optString("name") + ".");
		}
		for (JSONObject m : ErpServer.list(marks)) {
			for (JSONObject old : s.rows("attendance", "studentid", m.optString("studentid")))
				if (old.optString("date").equals(date))
					remove(s.table("attendance"), old);
			JSONObject st = s.row("students", "id", m.optString("studentid"));
			JSONObject status = s.row("attendance_statuses", "id", m.optString("statusid"));
			s.table("attendance").put(obj("studentid", st.opt("id"), "date", date, "statusid", status.opt("id"),
					"markedby", data.optString("teacherid")));
			if ("1".equals(data.optString("is_sms_send")) && "2".equals(status.optString("typeid"))) {
				JSONObject parent = s.row("parents", "id", st.opt("parentid"));
				s.insert("sms_outbox", obj("mobileno", parent == null ? st.optString("mobileno") : parent.optString("mobileno"),
						"date", CommonEndpoints.now(),
						"message", st.optString("name") + " is marked " + status.optString("name") + " on " + date + "."));
			}
		}
		return obj("valid", "Yes", "message", "Attendance saved for " + marks.length() + " students.");
	}

	/** The students of a section, by name (their place in it is their roll number). */
	static List<JSONObject> sectionStudents(ErpServer s, Object sectionId) {
		List<JSONObject> students = new ArrayList<JSONObject>(s.rows("students", "sectionid", sectionId));
		Collections.sort(students, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.optString("name").compareToIgnoreCase(b.optString("name"));
			}
		});
		return students;
	}

	static void remove(JSONArray table, JSONObject row) {
		for (int i = table.length() - 1; i >= 0; i--)
			if (table.opt(i) == row)
				table.remove(i);
	}

	/** A date sent as d-M-yyyy or dd-MM-yyyy, written dd-MM-yyyy as the records keep it (null if none). */
	static String day(String date) {
		try {
			SimpleDateFormat in = new SimpleDateFormat("d-M-yyyy");
			in.setLenient(false);
			return new SimpleDateFormat("dd-MM-yyyy").format(in.parse(date.trim()));
		} catch (ParseException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- homework

	/**
	 * GET teacher/homeworkservices?academicyearid&usertypeid&classteacherid&employeeid : the homework the teacher
	 * gave and the homework of the class they are class teacher of, newest first.
	 */
	static JSONObject homework(ErpServer s, Request r) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject a : ErpServer.list(s.table("assignments")))
			if (same(a.opt("employeeid"), r.param("employeeid")) || same(a.opt("sectionid"), r.param("classteacherid")))
				found.add(a);
		JSONArray out = new JSONArray();
		for (JSONObject a : CommonEndpoints.newestFirst(found, "date")) {
			JSONObject section = s.row("sections", "id", a.opt("sectionid"));
			out.put(obj("id", a.opt("id"), "name", a.optString("name"), "description", a.optString("description"),
					"classname", CommonEndpoints.name(s, "classes", str(section, "classid")), "sectionname", str(section, "name"),
					"subjectname", CommonEndpoints.name(s, "subjects", a.opt("subjectid")),
					"assignmenttype", CommonEndpoints.name(s, "assignment_types", a.opt("assignmenttypeid")),
					"date", a.optString("date"), "deadlinedate", a.optString("deadlinedate"),
					"path", a.optString("path"), "filename", a.optString("filename")));
		}
		return obj("assignments", out);
	}

	/**
	 * POST teacher/createhomeworkservices (sectionid, assignmenttypeid, subject, date, deadlinedate, description,
	 * academicyearid, employeeid): homework for one of the teacher's sections.
	 */
	static JSONObject saveHomework(ErpServer s, Request r) {
		JSONObject teacher = s.row("employees", "id", r.param("employeeid"));
		if (teacher == null || !sections(s, teacher.opt("id")).contains(section(s, r.param("sectionid"))))
			return obj("valid", "fail", "message", "You do not teach this class.");
		if (s.row("assignment_types", "id", r.param("assignmenttypeid")) == null)
			return obj("valid", "fail", "message", "Not a valid homework type.");
		JSONObject subject = null;
		for (JSONObject sub : ErpServer.list(s.table("subjects")))
			if (sub.optString("name").equalsIgnoreCase(r.param("subject").trim()))
				subject = sub;
		if (subject == null)
			return obj("valid", "fail", "message", "No subject named " + r.param("subject").trim() + ".");
		String date = day(r.param("date"));
		String deadline = day(r.param("deadlinedate"));
		if (date == null || deadline == null || CommonEndpoints.time(deadline) < CommonEndpoints.time(date))
			return obj("valid", "fail", "message", "The due date must not be before the homework date.");
		if (r.param("description").trim().length() == 0)
			return obj("valid", "fail", "message", "Description field is mandatory.");
		JSONObject row = s.insert("assignments", obj("sectionid", section(s, r.param("sectionid")),
				"subjectid", subject.opt("id"), "employeeid", teacher.opt("id"),
				"assignmenttypeid", s.row("assignment_types", "id", r.param("assignmenttypeid")).opt("id"),
				"name", "", "date", date, "deadlinedate", deadline, "description", r.param("description").trim(),
				"path", "", "filename", ""));
		return obj("valid", "success", "message", "Homework saved.", "id", row.opt("id"));
	}

	/** The id of a section as the records hold it (null if none). */
	static Object section(ErpServer s, String id) {
		JSONObject section = s.row("sections", "id", id);
		return section == null ? null : section.opt("id");
	}

	// ---------------------------------------------------------------- remarks

	/** GET teacher/dailyremarkservices?academicyearid&employeeid : the remarks the teacher gave, newest first. */
	static JSONObject remarks(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject m : CommonEndpoints.newestFirst(s.rows("remarks", "employeeid", r.param("employeeid")), "remarksdate")) {
			JSONObject st = s.row("students", "id", m.opt("studentid"));
			JSONObject section = s.row("sections", "id", str(st, "sectionid"));
			out.put(obj("remarks", m.optString("remarks"), "remarksdate", m.optString("remarksdate"),
					"category", CommonEndpoints.name(s, "remark_categories", m.opt("categoryid")),
					"remarktype", CommonEndpoints.name(s, "remark_types", m.opt("remarktypeid")),
					"studentname", str(st, "name"), "enrollmentno", str(st, "enrollmentno"),
					"classname", CommonEndpoints.name(s, "classes", str(st, "classid")), "sectionname", str(section, "name")));
		}
		return obj("teacherdailyremarks", out);
	}

	/** GET teacher/studentservice?sectionid&academicyearid : the section's students {name, id, studentprofileid}. */
	static JSONObject students(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject st : sectionStudents(s, r.param("sectionid")))
			out.put(obj("name", st.optString("name"), "id", st.opt("id"), "studentprofileid", st.opt("studentprofileid")));
		return obj("studentarray", out);
	}

	/**
	 * POST teacher/createdailyremarkservices (categoryid, remarktypeid, remarks, remarkdate, academicyearid,
	 * sectionid, studentprofileid, employeeid): a remark for one student of the section.
	 */
	static JSONObject saveRemark(ErpServer s, Request r) {
		JSONObject st = s.row("students", "studentprofileid", r.param("studentprofileid"));
		JSONObject teacher = s.row("employees", "id", r.param("employeeid"));
		if (st == null || !same(st.opt("sectionid"), r.param("sectionid")))
			return obj("valid", "fail", "message", "Not a valid student.");
		JSONObject category = s.row("remark_categories", "id", r.param("categoryid"));
		JSONObject type = s.row("remark_types", "id", r.param("remarktypeid"));
		String date = day(r.param("remarkdate"));
		if (teacher == null || category == null || type == null || date == null || r.param("remarks").trim().length() == 0)
			return obj("valid", "fail", "message", "Teacher, category, remark type, date and remark are required.");
		s.insert("remarks", obj("studentid", st.opt("id"), "remarks", r.param("remarks").trim(), "remarksdate", date,
				"remarktypeid", type.opt("id"), "categoryid", category.opt("id"), "employeeid", teacher.opt("id")));
		return obj("valid", "success", "message", "Remark saved.");
	}

	// ---------------------------------------------------------------- calendar

	/**
	 * GET teacher/eventcalenderservices : without date, the events of the academic year (the yearly list); with
	 * date (d-M-yyyy), the events of that month (the month grid). Oldest first; eventdate dd-MM-yyyy.
	 */
	static JSONObject events(ErpServer s, Request r) {
		String month = null;
		long from = CommonEndpoints.time(str(CommonEndpoints.academicYear(s), "fromdate"));
		long to = CommonEndpoints.time(str(CommonEndpoints.academicYear(s), "todate"));
		if (r.has("date")) {
			String date = day(r.param("date"));
			if (date == null)
				return obj("eventcalender", new JSONArray());
			month = date.substring(3);
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject e : ErpServer.list(s.table("events"))) {
			long t = CommonEndpoints.time(e.optString("eventdate"));
			if (month == null ? t >= from && t <= to : e.optString("eventdate").endsWith(month))
				found.add(e);
		}
		List<JSONObject> sorted = CommonEndpoints.newestFirst(found, "eventdate");
		Collections.reverse(sorted);
		JSONArray out = new JSONArray();
		for (JSONObject e : sorted)
			out.put(pick(e, "eventdate", "eventname", "isholiday"));
		return obj("eventcalender", out);
	}
}
