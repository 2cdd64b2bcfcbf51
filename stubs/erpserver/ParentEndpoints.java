// Stand-in for the school's ERP server (not served here): the small working replacement's student/parent calls.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/**
 * Student and parent side: login (studentdata), ward switch / re-login (studentfamilydata), and the
 * screens' calls: attendance of a month, homework, circulars, remarks, events, fees, library and book
 * search, results, other reports, achievements, image gallery, school news. Records (besides seed.json's):
 * events (eventdate, eventname, isholiday, classid/sectionid "" = all), fee_installments (classid,
 * academicyearid, name, intimate_date), fee_components (installmentid, componentname, period_name, amount),
 * fee_payments (studentid, amount, date), books (accession, title, author, publisher, booktypeid),
 * book_issues (bookid, borrower_type student/employee, borrower_id, returndate "" while out), results
 * (studentid, academicyearid, reportname, report = file key), online_reports (studentid or classid,
 * report_group_name, reportname, report = URL), gallery_groups (name, image, classid "" = all),
 * gallery_images (groupid, image_path, image_title, image_date), news.newsfor (1 students, 2 staff, 3 all).
 */
class ParentEndpoints {

	static void register(final ErpServer s) {
		s.on("/mobapps/studentdata", r -> studentData(s, r));
		s.on("/mobapps/studentfamilydata", r -> familyData(s, r));
		s.on("/mobapps/studentattendancedata", r -> attendanceData(s, r));
		s.on("/mobapps/studenthomework", r -> homework(s, r));
		s.on("/mobapps/studentcircular", r -> obj("studentcircular", CommonEndpoints.circulars(s, "student", r.param("classid"))));
		s.on("/mobapps/studentremarksdata", r -> obj("studentdailyremarks", remarks(s, str(profile(s, r), "id"))));
		s.on("/mobapps/studenteventdata", r -> events(s, r));
		s.on("/mobapps/studentfeedata", r -> fees(s, r));
		s.on("/mobapps/studentlibrary", r -> obj("bookdata", TeacherMessageEndpoints.booksIssued(s, "student", r.param("studentid"))));
		s.on("/mobapps/searchbook", r -> searchBook(s, r));
		s.on("/mobapps/studentresult", r -> results(s, r));
		s.on("/mobapps/onlinereports", r -> onlineReports(s, r));
		s.on("/mobapps/studentachivementdata", r -> obj("achivementdata", achievements(s, str(profile(s, r), "id"))));
		s.on("/mobapps/studentimagegallary", r -> gallery(s, r));
		s.on("/mobapps/schoolnews", r -> news(s, r));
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

		JSONArray remarks = remarks(s, id);
		JSONArray homework = assignments(s, student.opt("sectionid"));
		JSONArray downloads = new JSONArray();
		for (JSONObject d : CommonEndpoints.newestFirst(ErpServer.list(s.table("downloads")), "date"))
			if (d.optString("classid").length() == 0 || same(d.opt("classid"), student.opt("classid")))
				downloads.put(pick(d, "id", "description", "downloadcategories", "name", "path", "date", "weburl"));
		JSONArray achievements = achievements(s, id);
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
				"news_data", CommonEndpoints.news(s, "1"),
				"downloads", downloads,
				"studentachievements", achievements,
				"inbox_communication", CommonEndpoints.inbox(s, "student", id, "communicationstudentid"),
				"studentattendance", attendance(s, id, Calendar.getInstance()),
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

	// ---------------------------------------------------------------- the screens' calls

	static final String DATE = "dd-MM-yyyy";

	/** A dd-MM-yyyy date (also d-M-yyyy) as a calendar; today if it does not parse. */
	static Calendar day(String date) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(DATE).parse(date));
		} catch (ParseException e) {
			// today
		}
		return c;
	}

	static boolean sameMonth(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
	}

	/** The academic year a day falls in (else the default one). */
	static JSONObject yearOf(ErpServer s, Calendar day) {
		for (JSONObject y : ErpServer.list(s.table("academic_years")))
			if (!day(y.optString("fromdate")).after(day) && !day(y.optString("todate")).before(day))
				return y;
		return CommonEndpoints.academicYear(s);
	}

	/** The student named by the call's studentprofileid (null if none). */
	static JSONObject profile(ErpServer s, Request r) {
		return s.row("students", "studentprofileid", r.param("studentprofileid"));
	}

	/** An event row is for a class/section when its classid/sectionid is empty or that one (an empty section asked = any). */
	static boolean forClass(JSONObject row, Object classId, String sectionId) {
		return (row.optString("classid").length() == 0 || same(row.opt("classid"), classId))
				&& (row.optString("sectionid").length() == 0 || sectionId.length() == 0 || same(row.opt("sectionid"), sectionId));
	}

	/** Holiday events and the school's weekly days off ("1" = Sunday ... "7", false = closed). */
	static boolean holiday(ErpServer s, Calendar day, Object classId, String sectionId) {
		if (!CommonEndpoints.weekly(s).optBoolean(String.valueOf(day.get(Calendar.DAY_OF_WEEK)), true))
			return true;
		String date = new SimpleDateFormat(DATE).format(day.getTime());
		for (JSONObject e : s.rows("events", "eventdate", date))
			if ("true".equals(e.optString("isholiday")) && forClass(e, classId, sectionId))
				return true;
		return false;
	}

	/**
	 * studentattendance: the month of a day as 31 objects, element i = {"i+1": status}: the short name of
	 * the marked status, "H" on an unmarked holiday, "" otherwise (and after the month's last day).
	 */
	static JSONArray attendance(ErpServer s, Object studentId, Calendar month) {
		JSONObject student = s.row("students", "id", studentId);
		Map<String, String> byDate = new HashMap<String, String>();
		for (JSONObject a : s.rows("attendance", "studentid", studentId))
			byDate.put(a.optString("date"), str(s.row("attendance_statuses", "id", a.opt("statusid")), "short_name"));
		Calendar day = (Calendar) month.clone();
		JSONArray out = new JSONArray();
		for (int d = 1; d <= 31; d++) {
			String status = "";
			if (d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				day.set(Calendar.DAY_OF_MONTH, d);
				status = byDate.get(new SimpleDateFormat(DATE).format(day.getTime()));
				if (status == null)
					status = holiday(s, day, str(student, "classid"), str(student, "sectionid")) ? "H" : "";
			}
			out.put(obj(String.valueOf(d), status));
		}
		return out;
	}

	/**
	 * GET studentattendancedata?date&studentid : the month of date day by day (studentattendance), its
	 * counts (current_month_*: marked days, present, absent, leave, holidays) and the academic year's up to
	 * that month's end (total_*).
	 */
	static JSONObject attendanceData(ErpServer s, Request r) {
		Calendar month = day(r.param("date"));
		JSONArray days = attendance(s, r.param("studentid"), month);
		int holidays = 0;
		for (int i = 0; i < days.length(); i++)
			if ("H".equals(days.optJSONObject(i).optString(String.valueOf(i + 1))))
				holidays++;
		Calendar from = day(yearOf(s, month).optString("fromdate"));
		int[] monthCount = new int[4];
		int[] yearCount = new int[4];
		for (JSONObject a : s.rows("attendance", "studentid", r.param("studentid"))) {
			Calendar date = day(a.optString("date"));
			int type = s.row("attendance_statuses", "id", a.opt("statusid")) == null ? 0
					: s.row("attendance_statuses", "id", a.opt("statusid")).optInt("typeid");
			if (sameMonth(date, month))
				monthCount[Math.min(type, 3)]++;
			if (!date.before(from) && (date.before(month) || sameMonth(date, month)))
				yearCount[Math.min(type, 3)]++;
		}
		return obj("studentattendance", days,
				"current_month_workingday", String.valueOf(monthCount[0] + monthCount[1] + monthCount[2] + monthCount[3]),
				"current_month_present_day", String.valueOf(monthCount[1]),
				"current_month_absent_day", String.valueOf(monthCount[2]),
				"current_month_leave_day", String.valueOf(monthCount[3]),
				"current_month_holiday", String.valueOf(holidays),
				"total_working_day", String.valueOf(yearCount[0] + yearCount[1] + yearCount[2] + yearCount[3]),
				"total_present_day", String.valueOf(yearCount[1]));
	}

	/** GET studenthomework?classid&academciyearid&sectionid[&alldata=1] : the section's homework (without alldata, this month's). */
	static JSONObject homework(ErpServer s, Request r) {
		JSONArray all = assignments(s, r.param("sectionid"));
		if ("1".equals(r.param("alldata")))
			return obj("studentassignment", all);
		JSONArray month = new JSONArray();
		for (JSONObject a : ErpServer.list(all))
			if (sameMonth(day(a.optString("date")), Calendar.getInstance()))
				month.put(a);
		return obj("studentassignment", month);
	}

	/** A student's remarks, newest first. */
	static JSONArray remarks(ErpServer s, Object studentId) {
		JSONArray remarks = new JSONArray();
		for (JSONObject m : CommonEndpoints.newestFirst(s.rows("remarks", "studentid", studentId), "remarksdate")) {
			remarks.put(obj("id", m.opt("id"), "remarks", m.optString("remarks"), "remarksdate", m.optString("remarksdate"),
					"remarktype", CommonEndpoints.name(s, "remark_types", m.opt("remarktypeid")),
					"category", CommonEndpoints.name(s, "remark_categories", m.opt("categoryid")),
					"createdby", CommonEndpoints.name(s, "employees", m.opt("employeeid"))));
		}
		return remarks;
	}

	/** A student's achievements, newest first. */
	static JSONArray achievements(ErpServer s, Object studentId) {
		JSONArray achievements = new JSONArray();
		for (JSONObject a : CommonEndpoints.newestFirst(s.rows("achievements", "studentid", studentId), "activity_date"))
			achievements.put(pick(a, "id", "activity_date", "level", "description", "activity_name", "image_file_path", "position_no"));
		return achievements;
	}

	/**
	 * GET studenteventdata?classid&sectionid[&date][&alldata=1] : the class's events of the month of date
	 * (today without date), or with alldata=1 of the whole academic year of that day; oldest first.
	 */
	static JSONObject events(ErpServer s, Request r) {
		Calendar day = day(r.param("date"));
		JSONObject year = yearOf(s, day);
		Calendar from = day(year.optString("fromdate"));
		Calendar to = day(year.optString("todate"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject e : ErpServer.list(s.table("events"))) {
			Calendar date = day(e.optString("eventdate"));
			boolean inTime = "1".equals(r.param("alldata")) ? !date.before(from) && !date.after(to) : sameMonth(date, day);
			if (inTime && forClass(e, r.param("classid"), r.param("sectionid")))
				found.add(e);
		}
		List<JSONObject> sorted = CommonEndpoints.newestFirst(found, "eventdate");
		Collections.reverse(sorted);
		JSONArray out = new JSONArray();
		for (JSONObject e : sorted)
			out.put(pick(e, "eventdate", "eventname", "isholiday"));
		return obj("studenteventcalender", out);
	}

	/**
	 * GET studentfeedata?studentid : today's date and the installments of the student's class in the
	 * current academic year, oldest first, each with its components: amount (totalpayableamount), paid
	 * (totalpaidamount) and still payable (payableamount). The student's payments of the year pay the
	 * components in that order.
	 */
	static JSONObject fees(ErpServer s, Request r) {
		JSONObject student = s.row("students", "id", r.param("studentid"));
		JSONObject year = CommonEndpoints.academicYear(s);
		double left = 0;
		for (JSONObject p : s.rows("fee_payments", "studentid", str(student, "id")))
			if (same(yearOf(s, day(p.optString("date"))).opt("id"), year.opt("id")))
				left += p.optDouble("amount", 0);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject inst : s.rows("fee_installments", "classid", str(student, "classid")))
			if (same(inst.opt("academicyearid"), year.opt("id")))
				list.add(inst);
		List<JSONObject> oldestFirst = CommonEndpoints.newestFirst(list, "intimate_date");
		Collections.reverse(oldestFirst);
		JSONArray installments = new JSONArray();
		for (JSONObject inst : oldestFirst) {
			JSONArray components = new JSONArray();
			double total = 0, paid = 0;
			for (JSONObject c : s.rows("fee_components", "installmentid", inst.opt("id"))) {
				double amount = c.optDouble("amount", 0), cPaid = Math.min(amount, left);
				left -= cPaid;
				components.put(obj("componentname", c.optString("componentname"), "period_name", c.optString("period_name"),
						"totalpayableamount", String.valueOf(amount), "totalpaidamount", String.valueOf(cPaid),
						"payableamount", String.valueOf(amount - cPaid)));
				total += amount;
				paid += cPaid;
			}
			installments.put(obj("installmentname", inst.optString("name"),
					"installment_intimate_date", inst.optString("intimate_date"),
					"totalpayableamount", String.valueOf(total), "totalpaidamount", String.valueOf(paid),
					"payableamount", String.valueOf(total - paid), "fee_installment_array", components));
		}
		return obj("date", new SimpleDateFormat(DATE).format(new Date()), "feeinstallmentarray", installments);
	}

	static boolean contains(String text, String part) {
		return text.toLowerCase().contains(part.trim().toLowerCase());
	}

	/**
	 * GET searchbook?title&booktype&author&publisher : the books of that type (type name; any if empty) whose title,
	 * author and publisher contain the given text (case ignored); issuetypes is "Issued" while the copy is out, "" when it
	 * is available.
	 */
	static JSONObject searchBook(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		String type = r.param("booktype");
		for (JSONObject b : ErpServer.list(s.table("books"))) {
			String typeName = CommonEndpoints.str(s.row("book_types", "id", b.opt("booktypeid")), "typename");
			if (type.length() > 0 && !type.equalsIgnoreCase(typeName))
				continue;
			if (!contains(b.optString("title"), r.param("title")) || !contains(b.optString("author"), r.param("author"))
					|| !contains(b.optString("publisher"), r.param("publisher")))
				continue;
			boolean issued = false;
			for (JSONObject i : s.rows("book_issues", "bookid", b.opt("id")))
				issued |= i.optString("returndate").length() == 0;
			out.put(obj("accession", b.optString("accession"), "booktitle", b.optString("title"),
					"issuetypes", issued ? "Issued" : ""));
		}
		return obj("bookdata", out);
	}

	/** GET studentresult?studentprofileid&studentid&classid&academicyearid&sectionid : the student's report files of that year. */
	static JSONObject results(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject res : s.rows("results", "studentid", r.param("studentid")))
			if (r.param("academicyearid").length() == 0 || same(res.opt("academicyearid"), r.param("academicyearid")))
				out.put(pick(res, "reportname", "report"));
		return obj("resultdata", out);
	}

	/** GET onlinereports?studentid : the student's and the class's report links, grouped by report_group_name. */
	static JSONObject onlineReports(ErpServer s, Request r) {
		JSONObject student = s.row("students", "id", r.param("studentid"));
		Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
		for (JSONObject rep : ErpServer.list(s.table("online_reports"))) {
			boolean mine = rep.optString("studentid").length() > 0 ? same(rep.opt("studentid"), str(student, "id"))
					: same(rep.opt("classid"), str(student, "classid"));
			if (!mine)
				continue;
			if (!groups.containsKey(rep.optString("report_group_name")))
				groups.put(rep.optString("report_group_name"), new JSONArray());
			groups.get(rep.optString("report_group_name")).put(pick(rep, "reportname", "report"));
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet())
			out.put(obj("report_group_name", g.getKey(), "report_array", g.getValue()));
		return obj("resultGroupArray", out);
	}

	/** GET studentimagegallary?studentprofileid : the albums for all and for the student's class, with their images. */
	static JSONObject gallery(ErpServer s, Request r) {
		JSONObject student = profile(s, r);
		JSONArray out = new JSONArray();
		for (JSONObject g : ErpServer.list(s.table("gallery_groups"))) {
			if (student == null || !forClass(g, student.opt("classid"), ""))
				continue;
			JSONArray images = new JSONArray();
			for (JSONObject i : s.rows("gallery_images", "groupid", g.opt("id")))
				images.put(pick(i, "groupid", "image_path", "image_title", "image_date"));
			out.put(obj("group_name", g.optString("name"), "group_image", g.optString("image"), "groupid", g.opt("id"), "images", images));
		}
		return obj("gallary_data", out);
	}

	/** GET schoolnews?newsfor=1,3&limit=10 : the newest news for those audiences (a row without newsfor is for all, 3). */
	static JSONObject news(ErpServer s, Request r) {
		List<String> audiences = java.util.Arrays.asList(r.param("newsfor").split(","));
		int limit = r.param("limit").matches("\\d+") ? Integer.parseInt(r.param("limit")) : Integer.MAX_VALUE;
		JSONArray out = new JSONArray();
		for (JSONObject n : CommonEndpoints.newestFirst(ErpServer.list(s.table("news")), "news_date"))
			if (out.length() < limit && audiences.contains(n.optString("newsfor", "3")))
				out.put(pick(n, "id", "news_date", "file_name", "file_path", "description", "subject"));
		return obj("news_data", out);
	}
}
