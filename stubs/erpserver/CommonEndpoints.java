// Stand-in for the school's ERP server (not served here): the small working replacement's shared calls (school list, login check, password, sign-out, files).
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.same;

/** Calls every role makes, and the record lookups the role classes share. */
class CommonEndpoints {

	static void register(final ErpServer s) {
		s.on("/mobapps/common/schoolservice", r -> schoolList(s, r));
		s.on("/mobapps/loginservice", r -> userType(s, r));
		s.on("/mobapps/common/forgetpasswordservice", r -> forgotPassword(s, r));
		s.on("/mobapps/changepassword", r -> changePassword(s, r));
		s.on("/mobapps/studentderegister", r -> deregister(s, r));
		s.on("/file", r -> file(s, r));
	}

	/** GET common/schoolservice?school_group_id= : the group's schools, each reached at this server. */
	static JSONObject schoolList(ErpServer s, Request r) {
		JSONArray domains = new JSONArray();
		for (JSONObject school : s.rows("schools", "group_id", r.param("school_group_id"))) {
			domains.put(obj("id", school.opt("id"),
					"domain", s.schoolUrl(school),
					"forget_pwd_hide", school.optString("forget_pwd_hide", "false"),
					"school_detail", pick(school, "school_name", "langitude", "lattitude", "about_us", "fb_url",
							"website", "header_color", "middle_row_color", "text_color")));
		}
		return obj("domains", domains);
	}

	/** GET loginservice?username&password : the role of a known user. */
	static JSONObject userType(ErpServer s, Request r) {
		JSONObject user = authenticate(s, r);
		if (user == null)
			return obj("valid", "fail", "message", "Invalid user name or password", "user_type", new JSONObject());
		if (!active(user))
			return obj("valid", "nosuccess", "message", "This account is disabled", "user_type", new JSONObject());
		return obj("valid", "success", "user_type", obj("type", user.optString("user_type")));
	}

	/**
	 * POST common/forgetpasswordservice (enrollmentno, usertypeid 1 student / 2 staff, mobileno): when the
	 * number is the one on record, the login details go to it (kept in sms_outbox).
	 */
	static JSONObject forgotPassword(ErpServer s, Request r) {
		String number = r.param("enrollmentno").trim();
		String mobile = r.param("mobileno").trim();
		boolean staff = "2".equals(r.param("usertypeid"));
		JSONObject account = null;
		if (staff) {
			JSONObject employee = s.row("employees", "code", number);
			if (employee != null && same(employee.opt("mobileno"), mobile))
				account = s.row("users", "userid", employee.opt("userid"));
		} else {
			JSONObject student = s.row("students", "enrollmentno", number);
			JSONObject parent = student == null ? null : s.row("parents", "id", student.opt("parentid"));
			if (student != null && same(student.opt("mobileno"), mobile))
				account = s.row("users", "userid", student.opt("userid"));
			else if (parent != null && same(parent.opt("mobileno"), mobile)) {
				account = s.row("users", "userid", parent.opt("userid"));
				if (account == null)
					account = s.row("users", "userid", student.opt("userid"));
			}
		}
		if (account == null)
			return obj("is_valid", "No", "message", staff
					? "Staff code and mobile number do not match our records."
					: "Admission number and mobile number do not match our records.");
		s.insert("sms_outbox", obj("mobileno", mobile, "date", now(),
				"message", "Your login details - user name: " + account.optString("username")
						+ ", password: " + account.optString("password")));
		return obj("is_valid", "Yes", "message", "Your login details have been sent to your registered mobile number.");
	}

	/** POST changepassword (userid, current_password, new_password); a refusal has status 403 (the app reads the status). */
	static Object changePassword(ErpServer s, Request r) {
		JSONObject user = s.row("users", "userid", r.param("userid"));
		if (user == null)
			return refused("Unknown user");
		if (!user.optString("password").equals(r.param("current_password")))
			return refused("Current password is incorrect");
		if (r.param("new_password").length() == 0)
			return refused("New password can not be blank");
		ErpServer.put(user, "password", r.param("new_password"));
		return obj("valid", "success", "message", "Password changed successfully");
	}

	static ErpServer.Reply refused(String message) {
		return new ErpServer.Reply(403, "application/json; charset=utf-8",
				obj("valid", "fail", "message", message).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** GET studentderegister?regid= : the device stops getting this user's notices (every role signs out so). */
	static JSONObject deregister(ErpServer s, Request r) {
		String regid = r.param("regid");
		if (regid.length() == 0)
			return obj("valid", "fail", "message", "regid missing");
		int count = 0;
		for (JSONObject login : s.rows("logins", "regid", regid)) {
			ErpServer.put(login, "regid", "");
			count++;
		}
		return obj("valid", "success", "deregistered", count);
	}

	/** GET or POST file?key= : a stored file (photos; the app downloads with a POST). */
	static Object file(ErpServer s, Request r) throws Exception {
		JSONObject f = s.row("files", "key", r.param("key"));
		if (f == null)
			return new ErpServer.Reply(404, "application/json; charset=utf-8",
					obj("valid", "fail", "message", "No such file").toString().getBytes("UTF-8"));
		return new ErpServer.Reply(200, f.optString("content_type", "application/octet-stream"),
				Base64.getDecoder().decode(f.optString("data")));
	}

	// ---------------------------------------------------------------- shared lookups

	/** The user whose username and password the call sends, or null. */
	static JSONObject authenticate(ErpServer s, Request r) {
		JSONObject user = s.row("users", "username", r.param("username").trim());
		return user != null && user.optString("password").equals(r.param("password")) ? user : null;
	}

	static boolean active(JSONObject user) {
		return user.optBoolean("active", true);
	}

	/** Keeps one login (who, which device, its push id) in the logins table. */
	static void recordLogin(ErpServer s, Request r, JSONObject user) {
		s.insert("logins", obj("userid", user.opt("userid"), "username", user.optString("username"),
				"user_type", user.optString("user_type"), "deviceid", r.param("deviceid"), "regid", r.param("regid"),
				"androidOSVersion", r.param("androidOSVersion"), "manufacturerName", r.param("manufacturerName"),
				"deviceModelName", r.param("deviceModelName"), "appversioncode", r.param("appversioncode"),
				"date", now()));
	}

	static String now() {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
	}

	static String str(JSONObject row, String key) {
		return row == null ? "" : row.optString(key);
	}

	/** The "name" of the row of table whose id is id ("" if none). */
	static String name(ErpServer s, String table, Object id) {
		return str(s.row(table, "id", id), "name");
	}

	/** "V-A": class name and section name of a section. */
	static String sectionName(ErpServer s, Object sectionId) {
		JSONObject section = s.row("sections", "id", sectionId);
		if (section == null)
			return "";
		return name(s, "classes", section.opt("classid")) + "-" + section.optString("name");
	}

	/** The record behind a user id: employee, student or parent (null if none). */
	static JSONObject person(ErpServer s, Object userid) {
		JSONObject p = s.row("employees", "userid", userid);
		if (p == null)
			p = s.row("students", "userid", userid);
		if (p == null)
			p = s.row("parents", "userid", userid);
		return p;
	}

	static String personName(ErpServer s, Object userid) {
		JSONObject p = person(s, userid);
		return p == null ? "" : p.has("name") ? p.optString("name") : p.optString("fathername");
	}

	/** The default academic year (else the first). */
	static JSONObject academicYear(ErpServer s) {
		JSONObject year = s.row("academic_years", "is_default", "true");
		if (year == null)
			year = s.table("academic_years").optJSONObject(0);
		return year == null ? new JSONObject() : year;
	}

	static JSONObject weekly(ErpServer s) {
		JSONObject week = s.school().optJSONObject("weekly_json");
		return week == null ? new JSONObject() : week;
	}

	/** The active banner for a role ("" if none). */
	static String banner(ErpServer s, String role) {
		for (JSONObject b : ErpServer.list(s.table("banners")))
			if (b.optBoolean("active") && ("all".equals(b.optString("audience")) || role.equals(b.optString("audience"))))
				return b.optString("html");
		return "";
	}

	/** application_array of a role: the dashboard items renamed or hidden. */
	static JSONArray applications(ErpServer s, String role) {
		JSONArray out = new JSONArray();
		for (JSONObject app : s.rows("applications", "role", role))
			out.put(pick(app, "app_id", "application_name", "is_hidden"));
		return out;
	}

	/** An outbox: what the sender (a student or employee row) sent, newest first, with the replies to each. */
	static JSONArray sent(ErpServer s, JSONObject sender) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		if (sender == null)
			return new JSONArray();
		for (JSONObject c : s.rows("communications", "from_userid", sender.opt("userid"))) {
			StringBuilder names = new StringBuilder();
			for (JSONObject to : s.rows("communication_recipients", "communicationid", c.opt("id"))) {
				JSONObject person = "student".equals(to.optString("recipient_type"))
						? s.row("students", "id", to.opt("recipient_id")) : s.row("employees", "id", to.opt("recipient_id"));
				if (person != null)
					names.append(names.length() > 0 ? ", " : "").append(person.optString("name"));
			}
			JSONArray replies = new JSONArray();
			for (JSONObject re : s.rows("communication_replies", "communicationid", c.opt("id")))
				replies.put(obj("from", personName(s, re.opt("from_userid")), "message", re.optString("message"),
						"filename", re.optString("filename"), "filepath", re.optString("filepath")));
			items.add(obj("id", c.opt("id"), "employeename", names.toString(), "date", c.optString("date"),
					"creationdatetime", c.optString("creationdatetime"), "message", c.optString("message"),
					"subject", c.optString("subject"), "from_img_path", s.fileUrl(sender.optString("image")),
					"filename", c.optString("filename"), "filepath", c.optString("filepath"), "old_communications", replies));
		}
		return ErpServer.array(newestFirst(items, "date"));
	}

	/** news_data of a login: the newest news for that audience (newsfor 1 students, 2 staff) and for all (3). */
	static JSONArray news(ErpServer s, String audience) {
		JSONArray out = new JSONArray();
		for (JSONObject n : newestFirst(ErpServer.list(s.table("news")), "news_date"))
			if (n.optString("newsfor", "3").equals("3") || n.optString("newsfor").equals(audience))
				out.put(pick(n, "id", "news_date", "file_name", "file_path", "description", "subject"));
		return out;
	}

	/**
	 * Circulars for an audience ("student" or "teacher"; null = every circular, as the management
	 * sees them). classId limits class-wise circulars (null = no limit).
	 */
	static JSONArray circulars(ErpServer s, String audience, Object classId) {
		JSONArray out = new JSONArray();
		for (JSONObject c : newestFirst(ErpServer.list(s.table("circulars")), "date")) {
			String to = c.optString("audience", "all");
			String forClass = c.optString("classid");
			if (audience != null && !to.equals("all") && !to.equals(audience))
				continue;
			if (classId != null && forClass.length() > 0 && !same(forClass, classId))
				continue;
			out.put(pick(c, "id", "date", "name", "description", "path", "filename"));
		}
		return out;
	}

	/**
	 * The inbox of one recipient (type student/teacher/admin, the record id); idKey names the
	 * recipient row id as the role's parser reads it (communicationstudentid / communicationteacherid).
	 */
	static JSONArray inbox(ErpServer s, String type, Object recipientId, String idKey) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject to : s.rows("communication_recipients", "recipient_type", type)) {
			if (!same(to.opt("recipient_id"), recipientId))
				continue;
			JSONObject c = s.row("communications", "id", to.opt("communicationid"));
			if (c == null)
				continue;
			JSONObject from = person(s, c.opt("from_userid"));
			items.add(obj("id", c.opt("id"), "from", personName(s, c.opt("from_userid")),
					"date", c.optString("date"), "creationdatetime", c.optString("creationdatetime"),
					"message", c.optString("message"), "subject", c.optString("subject"),
					"from_img_path", s.fileUrl(str(from, "image")),
					idKey, to.opt("id"), "communicationid", c.opt("id"),
					"filepath", c.optString("filepath"), "filename", c.optString("filename"),
					"statusid", to.optString("statusid", "1")));
		}
		return ErpServer.array(newestFirst(items, "date"));
	}

	static JSONArray idNames(ErpServer s, String table) {
		JSONArray out = new JSONArray();
		for (JSONObject row : ErpServer.list(s.table(table)))
			out.put(pick(row, "id", "name"));
		return out;
	}

	/** teacherarray: every teacher as {id, name, code}. */
	static JSONArray teachers(ErpServer s) {
		JSONArray out = new JSONArray();
		for (JSONObject e : s.rows("employees", "role", "teacher"))
			out.put(pick(e, "id", "name", "code"));
		return out;
	}

	/** Sorts rows by a dd-MM-yyyy date, newest first (undated rows last, order kept otherwise). */
	static List<JSONObject> newestFirst(List<JSONObject> rows, final String dateKey) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(time(b.optString(dateKey)), time(a.optString(dateKey)));
			}
		});
		return sorted;
	}

	static long time(String ddMMyyyy) {
		try {
			return new SimpleDateFormat("dd-MM-yyyy").parse(ddMMyyyy).getTime();
		} catch (ParseException e) {
			return Long.MIN_VALUE;
		}
	}
}
