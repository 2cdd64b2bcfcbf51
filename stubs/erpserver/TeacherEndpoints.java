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
				"news_data", CommonEndpoints.news(s),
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
}
