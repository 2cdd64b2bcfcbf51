// Stand-in for the school's ERP server (not served here): the endpoints of one part of the app.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;

/**
 * Management side, part 2: the bulk SMS (kept in sms_outbox, one row per number), the library summary
 * (from books and book_issues) and the school-wide visitors (parent_visitors as ManagementEndpoints answers
 * them, plus other_visitors: employeeid met, name, address, purpose, passno, date, intime, outtime, mobileno).
 * The admin's messages, calendar and inspections are the teacher calls (TeacherEndpoints,
 * TeacherMessageEndpoints), which take any employee.
 */
final class ManagementMessageEndpoints {
	private ManagementMessageEndpoints() {
	}

	static void register(final ErpServer s) {
		s.on("/mobapps/management/AdminSMSService", r -> sms(s, r));
		s.on("/mobapps/management/LibraryService", r -> obj("library_data", library(s)));
		// the same call without studentprofileid is the school's visitors: the parents' and the others'
		s.on("/mobapps/management/visitorservices", r -> {
			JSONObject out = ManagementEndpoints.visitors(s, r);
			if (r.param("studentprofileid").length() == 0)
				put(out, "other_visitors", otherVisitors(s));
			return out;
		});
	}

	/**
	 * POST management/AdminSMSService (classid, message, admin_mobileno): the message goes to the parents of
	 * the class's students (the student's own number when no parent has one); an empty classid sends it to
	 * admin_mobileno only.
	 */
	static JSONObject sms(ErpServer s, Request r) {
		String message = r.param("message").trim();
		if (message.length() == 0)
			return obj("valid", "fail", "message", "Message can not be blank");
		List<String> numbers = new ArrayList<String>();
		if (r.param("classid").length() == 0) {
			if (r.param("admin_mobileno").trim().length() > 0)
				numbers.add(r.param("admin_mobileno").trim());
		} else {
			if (s.row("classes", "id", r.param("classid")) == null)
				return obj("valid", "fail", "message", "Unknown class");
			for (JSONObject st : s.rows("students", "classid", r.param("classid"))) {
				String number = str(s.row("parents", "id", st.opt("parentid")), "mobileno");
				if (number.length() == 0)
					number = st.optString("mobileno");
				if (number.length() > 0 && !numbers.contains(number))
					numbers.add(number);
			}
		}
		if (numbers.isEmpty())
			return obj("valid", "fail", "message", "No mobile number to send to");
		for (String number : numbers)
			s.insert("sms_outbox", obj("mobileno", number, "date", CommonEndpoints.now(), "message", message,
					"classid", r.param("classid"), "sender", "admin"));
		return obj("valid", "success", "message", "Message sent", "count", numbers.size());
	}

	/** library_data: the counts of the school library as label/count rows. */
	static JSONArray library(ErpServer s) {
		int total = s.table("books").length();
		int issued = 0;
		int overdue = 0;
		long today = CommonEndpoints.time(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
		for (JSONObject issue : ErpServer.list(s.table("book_issues"))) {
			if (issue.optString("returndate").length() > 0)
				continue;
			issued++;
			if (CommonEndpoints.time(issue.optString("duedate")) < today)
				overdue++;
		}
		JSONArray out = new JSONArray();
		out.put(obj("label", "Total Books", "count", String.valueOf(total)));
		out.put(obj("label", "Issued Books", "count", String.valueOf(issued)));
		out.put(obj("label", "Available Books", "count", String.valueOf(total - issued)));
		out.put(obj("label", "Overdue Books", "count", String.valueOf(overdue)));
		return out;
	}

	/** other_visitors: the visitors who came for no student, newest first. */
	static JSONArray otherVisitors(ErpServer s) {
		JSONArray out = new JSONArray();
		for (JSONObject v : CommonEndpoints.newestFirst(ErpServer.list(s.table("other_visitors")), "date")) {
			JSONObject row = pick(v, "name", "address", "purpose", "passno", "intime", "outtime", "mobileno");
			put(row, "stafffullname", CommonEndpoints.name(s, "employees", v.opt("employeeid")));
			out.put(row);
		}
		return out;
	}
}
