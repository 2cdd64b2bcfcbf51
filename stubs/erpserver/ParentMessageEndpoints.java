// Stand-in for the school's ERP server (not served here): the endpoints of one part of the app.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.same;

/**
 * Student/parent side, part 2: messages (inbox, outbox, write to a teacher; read flags and replies are
 * TeacherMessageEndpoints' updatecommunicationstatus and replycommunication), leaves, downloads, meal menus,
 * pick-up persons, the time table, and the stored files at the paths the app asks them at.
 * Records: communications (from_userid), communication_recipients (the row id is the app's
 * communicationstudentid), communication_replies, communication_to_map (key classteacher = the class teacher
 * of the section, principal = the admins), student_leaves (studentid, fromdate, todate, reason, statusid,
 * applied_on, approve_reject_by/on/remarks) with leave_statuses, downloads (classid "" = every class),
 * meal_menus (menudate, frequency, menu_name, classid / studenttypeid "" = all), student_contacts (studentid,
 * name, relationtypeid of relation_types, mobileno, emailid, image = a files key), timetable_days and
 * timetable_periods (id, name), timetable_entries (sectionid, dayid, periodid, subjectid).
 */
final class ParentMessageEndpoints {
	private ParentMessageEndpoints() {
	}

	static void register(final ErpServer s) {
		s.on("/mobapps/studentinbox", r -> obj("comunicationdata",
				CommonEndpoints.inbox(s, "student", r.param("studentid"), "communicationstudentid")));
		s.on("/mobapps/studentoutbox", r -> obj("comunicationdata", outbox(s, r.param("studentid"))));
		s.on("/mobapps/studentcreatecomunicationdata", r -> writeToTeacher(s, r));
		s.on("/mobapps/studentleaves", r -> obj("leavedata", leaves(s, r)));
		s.on("/mobapps/createstudentleave", r -> applyLeave(s, r));
		s.on("/mobapps/downloads", r -> obj("downloads", downloads(s, r)));
		s.on("/mobapps/mealmenus", r -> obj("meals", meals(s, r)));
		s.on("/mobapps/studentcontactdata", r -> obj("studentcontact", contacts(s, r.param("studentprofileid"))));
		s.on("/mobapps/studenttimetable", r -> timetable(s, r));
		// attachments and downloads are fetched at serverUrl + "/" + their path: every stored file is served there
		for (JSONObject f : ErpServer.list(s.table("files"))) {
			final String key = f.optString("key");
			if (key.length() > 0)
				s.on("/" + key, r -> CommonEndpoints.file(s, new Request("GET", "/file", "key=" + key, null, null)));
		}
	}

	// ---------------------------------------------------------------- messages

	/** GET studentoutbox?studentid= : what the student sent, newest first, each with its replies. */
	static JSONArray outbox(ErpServer s, Object studentId) {
		return CommonEndpoints.sent(s, s.row("students", "id", studentId));
	}

	/**
	 * GET studentcreatecomunicationdata?studentid&teachertype&message&subject&sectionid : a message from the
	 * student to the class teacher of the section (teachertype classteacher) or to the admins (principal).
	 * Answers the text "data not saved" when it can't be sent (unknown student or recipient, no subject).
	 */
	static String writeToTeacher(ErpServer s, Request r) {
		JSONObject student = s.row("students", "id", r.param("studentid"));
		String sectionId = r.param("sectionid").length() > 0 ? r.param("sectionid") : str(student, "sectionid");
		List<JSONObject> recipients = new ArrayList<JSONObject>();
		if ("classteacher".equals(r.param("teachertype"))) {
			JSONObject section = s.row("sections", "id", sectionId);
			JSONObject teacher = section == null ? null : s.row("employees", "id", section.opt("classteacherid"));
			if (teacher != null)
				recipients.add(teacher);
		} else if ("principal".equals(r.param("teachertype"))) {
			recipients.addAll(s.rows("employees", "role", "admin"));
		}
		if (student == null || recipients.isEmpty() || r.param("subject").trim().length() == 0)
			return "data not saved";
		JSONObject c = s.insert("communications", obj("from_userid", student.opt("userid"), "subject", r.param("subject"),
				"message", r.param("message"), "date", today(), "creationdatetime", CommonEndpoints.now(),
				"sectionid", sectionId, "filepath", "", "filename", ""));
		for (JSONObject employee : recipients)
			s.insert("communication_recipients", obj("communicationid", c.opt("id"),
					"recipient_type", employee.optString("role", "teacher"), "recipient_id", employee.opt("id"), "statusid", "1"));
		return "data saved";
	}

	// ---------------------------------------------------------------- leaves

	/** POST studentleaves (studentprofileid, academicyearid) : the student's leaves of that year, newest first. */
	static JSONArray leaves(ErpServer s, Request r) {
		JSONObject student = s.row("students", "studentprofileid", r.param("studentprofileid"));
		JSONObject year = s.row("academic_years", "id", r.param("academicyearid"));
		List<JSONObject> items = new ArrayList<JSONObject>();
		if (student == null)
			return new JSONArray();
		for (JSONObject leave : s.rows("student_leaves", "studentid", student.opt("id"))) {
			long from = CommonEndpoints.time(leave.optString("fromdate"));
			if (year != null && (from < CommonEndpoints.time(year.optString("fromdate"))
					|| from > CommonEndpoints.time(year.optString("todate"))))
				continue;
			items.add(obj("fromdate", leave.optString("fromdate"), "todate", leave.optString("todate"),
					"reason", leave.optString("reason"), "statusid", leave.optString("statusid"),
					"status", CommonEndpoints.name(s, "leave_statuses", leave.opt("statusid")),
					"updatedby", CommonEndpoints.name(s, "employees", leave.opt("approve_reject_by")),
					"updatedon", leave.optString("approve_reject_on"),
					"updateremarks", leave.optString("approve_reject_remarks")));
		}
		return ErpServer.array(CommonEndpoints.newestFirst(items, "fromdate"));
	}

	/**
	 * POST createstudentleave (studentprofileid, academicyearid, studentid, sectionid, classid, fromdate, todate,
	 * reason) : a new leave request (status 1, New). Answers the text "successful", else what is wrong.
	 */
	static String applyLeave(ErpServer s, Request r) {
		JSONObject student = s.row("students", "studentprofileid", r.param("studentprofileid"));
		if (student == null || !same(student.opt("id"), r.param("studentid")))
			return "Unknown student.";
		Date from = date(r.param("fromdate"));
		Date to = date(r.param("todate"));
		if (from == null || to == null)
			return "Please enter the dates as dd-mm-yyyy.";
		if (to.before(from))
			return "To date can not be before from date.";
		if (r.param("reason").trim().length() == 0)
			return "Please enter valid Reason";
		s.insert("student_leaves", obj("studentid", student.opt("id"), "fromdate", r.param("fromdate"),
				"todate", r.param("todate"), "reason", r.param("reason").trim(), "statusid", 1, "applied_on", today(),
				"approve_reject_by", "", "approve_reject_on", "", "approve_reject_remarks", ""));
		return "successful";
	}

	// ---------------------------------------------------------------- downloads, meals, pick-up persons, time table

	/** GET downloads?academicyearid&classid : the downloads of the class (every download without classid). */
	static JSONArray downloads(ErpServer s, Request r) {
		JSONArray out = new JSONArray();
		for (JSONObject d : CommonEndpoints.newestFirst(ErpServer.list(s.table("downloads")), "date")) {
			if (r.param("classid").length() > 0 && d.optString("classid").length() > 0 && !same(d.opt("classid"), r.param("classid")))
				continue;
			if (d.optString("academicyearid").length() > 0 && !same(d.opt("academicyearid"), r.param("academicyearid")))
				continue;
			out.put(pick(d, "id", "description", "downloadcategories", "name", "path", "date", "weburl"));
		}
		return out;
	}

	/** GET mealmenus?studenttypeid&classid&menudate : the meals of that day, each with its dishes. */
	static JSONArray meals(ErpServer s, Request r) {
		long day = CommonEndpoints.time(r.param("menudate").replace('/', '-'));
		Map<String, JSONArray> byMeal = new LinkedHashMap<String, JSONArray>();
		for (JSONObject m : ErpServer.list(s.table("meal_menus"))) {
			if (CommonEndpoints.time(m.optString("menudate")) != day)
				continue;
			if (m.optString("classid").length() > 0 && !same(m.opt("classid"), r.param("classid")))
				continue;
			if (m.optString("studenttypeid").length() > 0 && !same(m.opt("studenttypeid"), r.param("studenttypeid")))
				continue;
			if (!byMeal.containsKey(m.optString("frequency")))
				byMeal.put(m.optString("frequency"), new JSONArray());
			byMeal.get(m.optString("frequency")).put(obj("menu_name", m.optString("menu_name")));
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, JSONArray> meal : byMeal.entrySet())
			out.put(obj("frequency", meal.getKey(), "meal_array", meal.getValue()));
		return out;
	}

	/** GET studentcontactdata?studentprofileid : the persons who may pick the student up. */
	static JSONArray contacts(ErpServer s, Object studentProfileId) {
		JSONObject student = s.row("students", "studentprofileid", studentProfileId);
		JSONArray out = new JSONArray();
		if (student == null)
			return out;
		for (JSONObject c : s.rows("student_contacts", "studentid", student.opt("id")))
			out.put(obj("id", c.opt("id"), "name", c.optString("name"),
					"relationtypename", CommonEndpoints.name(s, "relation_types", c.opt("relationtypeid")),
					"mobileno", c.optString("mobileno"), "emailid", c.optString("emailid"),
					"imagepath", s.fileUrl(c.optString("image"))));
		return out;
	}

	/**
	 * GET studenttimetable?classid&sectionid : the days (day_array) and periods (period_array), and for each
	 * entry of that section of that class the cell "<periodid>_<dayid>": {detail_array: the subject and, on a
	 * new line, the teacher allotted that subject in the section (subject_allocations)}.
	 */
	static JSONObject timetable(ErpServer s, Request r) {
		JSONObject out = obj("day_array", CommonEndpoints.idNames(s, "timetable_days"), "period_array", CommonEndpoints.idNames(s, "timetable_periods"));
		JSONObject section = s.row("sections", "id", r.param("sectionid"));
		if (section == null || !same(section.opt("classid"), r.param("classid")))
			return out;
		for (JSONObject e : s.rows("timetable_entries", "sectionid", section.opt("id"))) {
			JSONArray detail = new JSONArray().put(CommonEndpoints.name(s, "subjects", e.opt("subjectid")));
			for (JSONObject a : s.rows("subject_allocations", "sectionid", section.opt("id")))
				if (same(a.opt("subjectid"), e.opt("subjectid")))
					detail.put("\n" + CommonEndpoints.name(s, "employees", a.opt("employeeid")));
			ErpServer.put(out, e.optString("periodid") + "_" + e.optString("dayid"), obj("detail_array", detail));
		}
		return out;
	}

	static String today() {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	}

	/** A dd-MM-yyyy date, or null if it is none. */
	static Date date(String ddMMyyyy) {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		format.setLenient(false);
		try {
			return format.parse(ddMMyyyy);
		} catch (ParseException e) {
			return null;
		}
	}
}
