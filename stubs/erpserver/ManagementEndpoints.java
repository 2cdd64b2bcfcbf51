// Stand-in for the school's ERP server (not served here): the small working replacement's management (admin) calls.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.pick;
import static erpserver.ErpServer.put;

/** Management side: login (teacher/teacherloginservice with type=management, routed here by TeacherEndpoints). */
class ManagementEndpoints {

	static void register(final ErpServer s) {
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
				"news_data", CommonEndpoints.news(s),
				"circulars", CommonEndpoints.circulars(s, null, null),
				"application_array", CommonEndpoints.applications(s, "admin"),
				"inbox_communications", CommonEndpoints.inbox(s, "admin", id, "communicationteacherid"),
				"banner", CommonEndpoints.banner(s, "admin"));
	}
}
