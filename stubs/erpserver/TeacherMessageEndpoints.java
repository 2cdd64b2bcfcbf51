// Stand-in for the school's ERP server (not served here): the endpoints of one part of the app.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/**
 * Teacher side, part 2: messages (inbox, read flags, replies, outbox, compose), student leave requests of the
 * teacher's class, the teacher's own and team leaves, inspections received and library books issued.
 * Records: communications, communication_recipients (the row id is the app's communicationteacherid /
 * communicationstudentid), communication_replies (communicationid, recipientid, from_userid, message, date),
 * student_leaves (studentid, fromdate, todate, reason, statusid, approve_reject_by/on/remarks), leave_statuses
 * (1 New, 2 Approved, 3 Rejected), staff_leaves (employeeid, statusid, decided_by, remarks), leave_approvers
 * (employeeid, approverid), observations (employeeid, inspection_date, inspection_type, inspected_by), books
 * and book_issues (bookid, borrower_type employee/student, borrower_id, issuedate, duedate, returndate).
 */
final class TeacherMessageEndpoints {
	private TeacherMessageEndpoints() {
	}

	static void register(final ErpServer s) {
		s.on("/mobapps/teacher/inboxservice", r -> obj("comunicationdata", inbox(s, r.param("teacherid"))));
		s.on("/mobapps/teacher/updatecommunicationstatus", r -> markRead(s, r));
		s.on("/mobapps/teacher/replycommunication", r -> reply(s, r));
		s.on("/mobapps/teacher/outboxservice", r -> obj("comunicationdata", outbox(s, r.param("teacherid"))));
		s.on("/mobapps/teacher/createmessageservice", r -> createMessage(s, r));
		s.on("/mobapps/teacher/myclassleave", r -> obj("status_array", CommonEndpoints.idNames(s, "leave_statuses"),
				"student_leave_array", classLeaves(s, r.param("employeeid"))));
		s.on("/mobapps/teacher/updatemyclassleave", r -> updateClassLeave(s, r));
		s.on("/mobapps/teacher/EmployeeMyLeaves", r -> obj("employee_leaves", staffLeaves(s, r.param("employeeid"), false)));
		s.on("/mobapps/teacher/EmployeeMyTeamLeaves", r -> obj("employee_leaves", staffLeaves(s, r.param("employeeid"), true)));
		s.on("/mobapps/teacher/CreateStaffLeave", r -> createStaffLeave(s, r));
		s.on("/mobapps/teacher/UpdateStaffLeaveStatus", r -> updateStaffLeave(s, r));
		s.on("/mobapps/teacher/teacherobservation", r -> obj("observation_data", observations(s, r)));
		s.on("/mobapps/teacher/teacherlibrary", r -> obj("bookdata", booksIssued(s, "employee", r.param("employeeid"))));
	}

	// ---------------------------------------------------------------- messages

	/** GET teacher/inboxservice?teacherid=<employeeid> : the messages to that employee (a teacher's, or the admin's). */
	static JSONArray inbox(ErpServer s, Object employeeId) {
		JSONObject employee = s.row("employees", "id", employeeId);
		if (employee == null)
			return new JSONArray();
		return CommonEndpoints.inbox(s, employee.optString("role", "teacher"), employeeId, "communicationteacherid");
	}

	/**
	 * POST teacher/updatecommunicationstatus : communicationteacherid (one recipient row, on opening a message)
	 * or communicationteacher (comma list, the read flags made offline), and the student's forms of the
	 * same (communicationstudentid, communicationstudent), become read (statusid 2).
	 */
	static JSONObject markRead(ErpServer s, Request r) {
		String ids = r.has("communicationteacherid") ? r.param("communicationteacherid")
				: r.has("communicationstudentid") ? r.param("communicationstudentid")
				: r.has("communicationstudent") ? r.param("communicationstudent") : r.param("communicationteacher");
		int count = 0;
		for (String id : ids.split(",")) {
			JSONObject to = s.row("communication_recipients", "id", id.trim());
			if (to != null) {
				put(to, "statusid", "2");
				count++;
			}
		}
		return obj("valid", count > 0 ? "success" : "fail", "updated", count);
	}

	/**
	 * POST teacher/replycommunication : id (communication), the recipient row (communicationteacherid with
	 * teacherid = employee id, or communicationstudentid with studentid) and reply; kept in communication_replies.
	 */
	static JSONObject reply(ErpServer s, Request r) {
		boolean student = r.has("communicationstudentid");
		JSONObject to = s.row("communication_recipients", "id",
				student ? r.param("communicationstudentid") : r.param("communicationteacherid"));
		JSONObject from = student ? s.row("students", "id", r.param("studentid")) : s.row("employees", "id", r.param("teacherid"));
		String text = r.param("reply").trim();
		if (to == null || from == null || !same(to.opt("communicationid"), r.param("id")))
			return obj("valid", "fail", "message", "Unknown message");
		if (text.length() == 0)
			return obj("valid", "fail", "message", "Reply can not be blank");
		s.insert("communication_replies", obj("communicationid", to.opt("communicationid"), "recipientid", to.opt("id"),
				"from_userid", from.opt("userid"), "message", text, "date", today(), "filename", "", "filepath", ""));
		return obj("valid", "success", "message", "Reply sent");
	}

	/** GET teacher/outboxservice?teacherid= : what the employee sent, newest first, with the replies to each. */
	static JSONArray outbox(ErpServer s, Object employeeId) {
		return CommonEndpoints.sent(s, s.row("employees", "id", employeeId));
	}

	/**
	 * POST teacher/createmessageservice : subject, message, communicationtypeid, sectionid, totypeid (1 students
	 * of mul_studentid, 2 teachers of mul_teacherid), employeeid; one recipient row per id, unread.
	 */
	static JSONObject createMessage(ErpServer s, Request r) {
		JSONObject employee = s.row("employees", "id", r.param("employeeid"));
		boolean toStudents = "1".equals(r.param("totypeid"));
		String table = toStudents ? "students" : "employees";
		List<JSONObject> recipients = new ArrayList<JSONObject>();
		for (String id : (toStudents ? r.param("mul_studentid") : r.param("mul_teacherid")).split(",")) {
			JSONObject person = s.row(table, "id", id.trim());
			if (person != null)
				recipients.add(person);
		}
		if (employee == null || recipients.isEmpty())
			return obj("valid", "fail", "message", "No recipient");
		if (r.param("subject").trim().length() == 0)
			return obj("valid", "fail", "message", "Subject field is mandatory.");
		JSONObject c = s.insert("communications", obj("from_userid", employee.opt("userid"), "subject", r.param("subject"),
				"message", r.param("message"), "date", today(), "creationdatetime", CommonEndpoints.now(),
				"communicationtypeid", r.param("communicationtypeid"), "sectionid", r.param("sectionid"),
				"filepath", "", "filename", ""));
		for (JSONObject person : recipients)
			s.insert("communication_recipients", obj("communicationid", c.opt("id"),
					"recipient_type", toStudents ? "student" : person.optString("role", "teacher"),
					"recipient_id", person.opt("id"), "statusid", "1"));
		return obj("valid", "success", "message", "Message sent", "id", c.opt("id"));
	}

	// ---------------------------------------------------------------- student leaves

	/** POST teacher/myclassleave?employeeid= : the leave requests of the students of the teacher's class. */
	static JSONArray classLeaves(ErpServer s, Object employeeId) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject section : s.rows("sections", "classteacherid", employeeId)) {
			for (JSONObject st : s.rows("students", "sectionid", section.opt("id"))) {
				for (JSONObject leave : s.rows("student_leaves", "studentid", st.opt("id"))) {
					items.add(obj("id", leave.opt("id"), "statusname", CommonEndpoints.name(s, "leave_statuses", leave.opt("statusid")),
							"reason", leave.optString("reason"), "fromdate", leave.optString("fromdate"),
							"todate", leave.optString("todate"), "studentname", st.optString("name"),
							"classname", CommonEndpoints.name(s, "classes", section.opt("classid")),
							"sectionname", section.optString("name"),
							"approve_reject_by", CommonEndpoints.name(s, "employees", leave.opt("approve_reject_by")),
							"approve_reject_on", leave.optString("approve_reject_on"),
							"approve_reject_remarks", leave.optString("approve_reject_remarks")));
				}
			}
		}
		return ErpServer.array(CommonEndpoints.newestFirst(items, "fromdate"));
	}

	/** POST teacher/updatemyclassleave : employeeid (the class teacher), id, statusid 2 approve / 3 reject, remarks; a refusal has status 403 (the app reads the status). */
	static Object updateClassLeave(ErpServer s, Request r) {
		JSONObject leave = s.row("student_leaves", "id", r.param("id"));
		JSONObject student = leave == null ? null : s.row("students", "id", leave.opt("studentid"));
		JSONObject section = student == null ? null : s.row("sections", "id", student.opt("sectionid"));
		if (section == null || !same(section.opt("classteacherid"), r.param("employeeid")))
			return CommonEndpoints.refused("Not a leave of your class");
		String error = decisionError(leave, r);
		if (error != null)
			return CommonEndpoints.refused(error);
		put(leave, "statusid", Integer.parseInt(r.param("statusid")));
		put(leave, "approve_reject_by", Integer.parseInt(r.param("employeeid")));
		put(leave, "approve_reject_on", today());
		put(leave, "approve_reject_remarks", r.param("remarks").trim());
		return obj("valid", "success", "message", "Leave updated");
	}

	/** Why a decision on a leave can't be taken (null if it can): only a new leave, approve or reject, with a remark. */
	static String decisionError(JSONObject leave, Request r) {
		if (!same(leave.opt("statusid"), 1))
			return "The leave is already decided";
		if (!"2".equals(r.param("statusid")) && !"3".equals(r.param("statusid")))
			return "Unknown status";
		if (r.param("remarks").trim().length() == 0)
			return "Remarks are mandatory";
		return null;
	}

	// ---------------------------------------------------------------- staff leaves

	/** employee_leaves: the employee's own leaves, or (team) the leaves of those whose approver they are. */
	static JSONArray staffLeaves(ErpServer s, Object employeeId, boolean team) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject leave : ErpServer.list(s.table("staff_leaves"))) {
			boolean mine = same(leave.opt("employeeid"), employeeId);
			if (team ? !same(approver(s, leave.opt("employeeid")), employeeId) : !mine)
				continue;
			JSONObject employee = s.row("employees", "id", leave.opt("employeeid"));
			items.add(obj("id", leave.opt("id"), "approval_name", CommonEndpoints.name(s, "employees", leave.opt("decided_by")),
					"creation_date_time", leave.optString("creation_date_time"), "fromdate", leave.optString("fromdate"),
					"todate", leave.optString("todate"), "reason", leave.optString("reason"),
					"status", CommonEndpoints.name(s, "leave_statuses", leave.opt("statusid")),
					"remarks", leave.optString("remarks"), "employee_code", str(employee, "code"),
					"employee_name", str(employee, "name")));
		}
		return ErpServer.array(CommonEndpoints.newestFirst(items, "fromdate"));
	}

	static Object approver(ErpServer s, Object employeeId) {
		JSONObject a = s.row("leave_approvers", "employeeid", employeeId);
		return a == null ? null : a.opt("approverid");
	}

	/** POST teacher/CreateStaffLeave : employeeid, fromdate, todate (dd-MM-yyyy), reason; answers "successful" or why not. */
	static String createStaffLeave(ErpServer s, Request r) {
		if (s.row("employees", "id", r.param("employeeid")) == null)
			return "Unknown employee";
		Date from = parse(r.param("fromdate"));
		Date to = parse(r.param("todate"));
		if (from == null || to == null)
			return "Dates must be dd-MM-yyyy";
		if (to.before(from))
			return "To date can not be before from date";
		if (r.param("reason").trim().length() == 0)
			return "Please enter valid Reason";
		s.insert("staff_leaves", obj("employeeid", Integer.parseInt(r.param("employeeid")), "fromdate", r.param("fromdate"),
				"todate", r.param("todate"), "reason", r.param("reason").trim(), "statusid", 1,
				"creation_date_time", CommonEndpoints.now(), "decided_by", "", "remarks", ""));
		return "successful";
	}

	/** POST teacher/UpdateStaffLeaveStatus : employeeid (the approver), id, statusid 2 approve / 3 reject, remarks; a refusal has status 403. */
	static Object updateStaffLeave(ErpServer s, Request r) {
		JSONObject leave = s.row("staff_leaves", "id", r.param("id"));
		if (leave == null || !same(approver(s, leave.opt("employeeid")), r.param("employeeid")))
			return CommonEndpoints.refused("Not a leave of your team");
		String error = decisionError(leave, r);
		if (error != null)
			return CommonEndpoints.refused(error);
		put(leave, "statusid", Integer.parseInt(r.param("statusid")));
		put(leave, "decided_by", Integer.parseInt(r.param("employeeid")));
		put(leave, "remarks", r.param("remarks").trim());
		return obj("valid", "success", "message", "Leave updated");
	}

	// ---------------------------------------------------------------- inspections, library

	/**
	 * GET teacher/teacherobservation?employeeid= (a teacher's inspections) or ?date= (dd/MM/yyyy or dd-MM-yyyy,
	 * every teacher's of that day, as the admin asks), newest first.
	 */
	static JSONArray observations(ErpServer s, Request r) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		String date = r.param("date").replace('/', '-');
		for (JSONObject o : ErpServer.list(s.table("observations"))) {
			if (r.has("employeeid") ? !same(o.opt("employeeid"), r.param("employeeid")) : !date.equals(o.optString("inspection_date")))
				continue;
			JSONObject teacher = s.row("employees", "id", o.opt("employeeid"));
			items.add(obj("inspection_date", o.optString("inspection_date"), "inspection_type", o.optString("inspection_type"),
					"inspection_name", CommonEndpoints.name(s, "employees", o.opt("inspected_by")),
					"teacher_name", str(teacher, "name"), "teacher_code", str(teacher, "code")));
		}
		return ErpServer.array(CommonEndpoints.newestFirst(items, "inspection_date"));
	}

	/** bookdata: the books issued to a borrower (employee or student), newest issue first. */
	static JSONArray booksIssued(ErpServer s, String borrowerType, Object borrowerId) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject issue : s.rows("book_issues", "borrower_type", borrowerType)) {
			if (!same(issue.opt("borrower_id"), borrowerId))
				continue;
			JSONObject book = s.row("books", "id", issue.opt("bookid"));
			JSONObject item = pick(issue, "issuedate", "duedate", "returndate");
			items.add(put(item, "bookname", str(book, "title")));
		}
		return ErpServer.array(CommonEndpoints.newestFirst(items, "issuedate"));
	}

	// ---------------------------------------------------------------- dates

	static String today() {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	}

	/** A dd-MM-yyyy date, or null. */
	static Date parse(String ddMMyyyy) {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		format.setLenient(false);
		try {
			return format.parse(ddMMyyyy.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
