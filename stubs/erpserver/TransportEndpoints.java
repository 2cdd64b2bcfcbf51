// Stand-in for the school's ERP server (not served here): the small working replacement's transport calls.
package erpserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static erpserver.CommonEndpoints.str;
import static erpserver.ErpServer.obj;
import static erpserver.ErpServer.put;
import static erpserver.ErpServer.same;

/**
 * Transport side: routes, vehicles and bus stops; the attendant's trips (start, position reports, attendance on
 * the bus, end); a student's route and the bus's positions; the admin's stop positions and the trips of a day.
 * Records: transport_routes, vehicles, bus_stops (routeid, sequence, name, pickup_time, drop_time, latitude,
 * longitude), student_transport, trips (routeid, vehicleid, pickup_drop 1 pickup / 0 drop, date, time, status
 * started/ended), trip_positions (tripid, latitude, longitude, time), route_attendance (tripid) and
 * student_route_attendance (attid, studentid, statusid 1 present / 0 absent).
 */
class TransportEndpoints {

	static void register(final ErpServer s) {
		s.on("/mobapps/transport/busroutes", r -> busRoutes(s));
		s.on("/mobapps/transport/routetripstart", r -> tripStart(s, r));
		s.on("/mobapps/transport/routetripinprocess", r -> position(s, r, r.param("vehicle_travel_id"), false));
		s.on("/mobapps/transport/routetripend", r -> position(s, r, r.param("id"), true));
		s.on("/mobapps/transport/transportstudentservice", r -> studentStatuses(s, r));
		s.on("/mobapps/transport/updatetransportattendance", r -> updateAttendance(s, r));
		s.on("/mobapps/transport/StudentRouteData", r -> studentRoute(s, r));
		s.on("/mobapps/transport/routetripdatacurrent", r -> currentTrip(s, r));
		s.on("/mobapps/transport/updatebusstopdata", r -> updateStop(s, r));
		s.on("/mobapps/transport/CurrentTripService", r -> tripsOfDay(s, r));
		s.on("/mobapps/transport/TripStopData", r -> obj("marking_place_array", places(s, r.param("route_id"), null)));
		s.on("/mobapps/transport/routetripdetail", r -> tripDetail(s, r));
	}

	/** GET transport/busroutes : every route, vehicle and bus stop. */
	static JSONObject busRoutes(ErpServer s) {
		JSONArray routes = new JSONArray();
		for (JSONObject route : ErpServer.list(s.table("transport_routes")))
			routes.put(ErpServer.pick(route, "id", "name"));
		JSONArray vehicles = new JSONArray();
		for (JSONObject v : ErpServer.list(s.table("vehicles")))
			vehicles.put(ErpServer.pick(v, "id", "registrationno"));
		JSONArray stops = new JSONArray();
		for (JSONObject stop : ErpServer.list(s.table("bus_stops")))
			stops.put(ErpServer.pick(stop, "id", "name", "latitude", "longitude"));
		return obj("busroute_array", routes, "vehicle_array", vehicles, "busstop_array", stops);
	}

	/**
	 * GET transport/routetripstart?routeid&vehicleid&employeeid&pickup_drop&latitude&longitude : starts a trip
	 * of a known route and vehicle; its attendance sheet lists the route's students (for a pickup those whose
	 * pick-up route it is, for a drop those of the drop route), all absent. Answers the stops with their students.
	 */
	static Object tripStart(ErpServer s, Request r) {
		JSONObject route = s.row("transport_routes", "id", r.param("routeid"));
		JSONObject vehicle = s.row("vehicles", "id", r.param("vehicleid"));
		if (route == null || vehicle == null)
			return notFound("Unknown route or vehicle");
		String pickupDrop = r.param("pickup_drop").equals("0") ? "0" : "1";
		String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		JSONObject trip = s.insert("trips", obj("routeid", route.opt("id"), "vehicleid", vehicle.opt("id"),
				"employeeid", r.param("employeeid"), "pickup_drop", pickupDrop, "date", date,
				"time", new SimpleDateFormat("HH:mm").format(new Date()), "status", "started"));
		addPosition(s, trip, r);
		JSONObject sheet = s.insert("route_attendance", obj("tripid", trip.opt("id"), "routeid", route.opt("id"),
				"pickup_drop", pickupDrop, "date", date));
		JSONArray stops = new JSONArray();
		for (JSONObject stop : stops(s, route.opt("id"))) {
			JSONArray students = new JSONArray();
			for (JSONObject st : studentsAt(s, stop, pickupDrop)) {
				JSONObject row = s.insert("student_route_attendance", obj("attid", sheet.opt("id"),
						"studentid", st.opt("id"), "statusid", "0"));
				students.put(obj("student_route_att_id", row.opt("id"), "image_path", s.fileUrl(st.optString("image")),
						"classname", CommonEndpoints.sectionName(s, st.opt("sectionid")), "studentname", st.optString("name")));
			}
			stops.put(obj("busstop_id", stop.opt("id"), "busstop_name", stop.optString("name"),
					"busstop_time", stop.optString(pickupDrop.equals("1") ? "pickup_time" : "drop_time"),
					"student_array", students));
		}
		return obj("valid", "success", "att_id", sheet.opt("id"), "uid", trip.opt("id"), "busstop_array", stops);
	}

	/**
	 * GET transport/routetripinprocess?vehicle_travel_id&latitude&longitude (the bus's position on a running
	 * trip) and transport/routetripend?id&latitude&longitude (its last position; the trip ends).
	 */
	static Object position(ErpServer s, Request r, String tripId, boolean end) {
		JSONObject trip = s.row("trips", "id", tripId);
		if (trip == null || !trip.optString("status").equals("started"))
			return notFound("No running trip " + tripId);
		addPosition(s, trip, r);
		if (end)
			put(trip, "status", "ended");
		return obj("valid", "success");
	}

	/** A position with numeric coordinates is added to the trip and becomes its vehicle's current one. */
	static void addPosition(ErpServer s, JSONObject trip, Request r) {
		try {
			Double.parseDouble(r.param("latitude"));
			Double.parseDouble(r.param("longitude"));
		} catch (NumberFormatException e) {
			return;
		}
		s.insert("trip_positions", obj("tripid", trip.opt("id"), "latitude", r.param("latitude"),
				"longitude", r.param("longitude"), "time", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date())));
		JSONObject vehicle = s.row("vehicles", "id", trip.opt("vehicleid"));
		if (vehicle != null) {
			put(vehicle, "current_latitude", r.param("latitude"));
			put(vehicle, "current_longitude", r.param("longitude"));
		}
	}

	/** GET transport/transportstudentservice?att_id&pickup_drop : the statuses on an attendance sheet. */
	static Object studentStatuses(ErpServer s, Request r) {
		if (s.row("route_attendance", "id", r.param("att_id")) == null)
			return notFound("Unknown attendance " + r.param("att_id"));
		JSONArray out = new JSONArray();
		for (JSONObject row : s.rows("student_route_attendance", "attid", r.param("att_id")))
			out.put(obj("student_route_att_id", row.opt("id"), "statusid", row.optString("statusid")));
		return obj("student_attendance", out);
	}

	/** GET transport/updatetransportattendance?student_route_att_id&statusid&pickup_drop : marks a student present (1) or absent (0). */
	static Object updateAttendance(ErpServer s, Request r) {
		JSONObject row = s.row("student_route_attendance", "id", r.param("student_route_att_id"));
		String status = r.param("statusid");
		if (row == null || !(status.equals("1") || status.equals("0")))
			return notFound("Unknown student attendance " + r.param("student_route_att_id"));
		put(row, "statusid", status);
		return obj("valid", "success");
	}

	/** GET transport/StudentRouteData?studentprofileid : the stops of the student's pick-up route and the school. */
	static Object studentRoute(ErpServer s, Request r) {
		JSONObject t = transportOf(s, r.param("studentprofileid"));
		if (t == null)
			return obj("marking_place_array", new JSONArray());
		return obj("marking_place_array", places(s, t.opt("pickuprouteid"), t.optString("pickup_stop")));
	}

	/** GET transport/routetripdatacurrent?studentprofileid : the positions of the running trip of the student's routes ([] if none). */
	static Object currentTrip(ErpServer s, Request r) {
		JSONObject t = transportOf(s, r.param("studentprofileid"));
		JSONObject running = null;
		if (t != null)
			for (JSONObject trip : s.rows("trips", "status", "started"))
				if (same(trip.opt("routeid"), t.opt(trip.optString("pickup_drop").equals("0") ? "droprouteid" : "pickuprouteid")))
					running = trip;
		return obj("travel_array", running == null ? new JSONArray() : positions(s, running.opt("id")));
	}

	/** POST transport/updatebusstopdata (busstopid, latitude, longitude) : records a stop's position. */
	static Object updateStop(ErpServer s, Request r) {
		JSONObject stop = s.row("bus_stops", "id", r.param("busstopid"));
		if (stop == null)
			return notFound("Unknown bus stop " + r.param("busstopid"));
		put(stop, "latitude", r.param("latitude"));
		put(stop, "longitude", r.param("longitude"));
		return obj("valid", "success");
	}

	/** GET transport/CurrentTripService?date=dd-MM-yyyy : the trips of that day, by route. */
	static JSONObject tripsOfDay(ErpServer s, Request r) {
		Map<String, JSONArray> byRoute = new LinkedHashMap<String, JSONArray>();
		for (JSONObject trip : s.rows("trips", "date", r.param("date"))) {
			String routeName = CommonEndpoints.name(s, "transport_routes", trip.opt("routeid"));
			if (!byRoute.containsKey(routeName))
				byRoute.put(routeName, new JSONArray());
			byRoute.get(routeName).put(obj("id", trip.opt("id"), "routeid", trip.opt("routeid"), "route_name", routeName,
					"trip_time", trip.optString("date") + " " + trip.optString("time"),
					"pickup_drop_data", trip.optString("pickup_drop").equals("0") ? "Drop" : "Pickup"));
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, JSONArray> e : byRoute.entrySet())
			out.put(obj("route_name", e.getKey(), "route_detail_array", e.getValue()));
		return obj("route_array", out);
	}

	/** GET transport/routetripdetail?route_id&vehicle_travel_id : the positions of that trip of the route. */
	static Object tripDetail(ErpServer s, Request r) {
		JSONObject trip = s.row("trips", "id", r.param("vehicle_travel_id"));
		if (trip == null || !same(trip.opt("routeid"), r.param("route_id")))
			return obj("travel_array", new JSONArray());
		return obj("travel_array", positions(s, trip.opt("id")));
	}

	// ---------------------------------------------------------------- lookups

	static Object notFound(String message) {
		return new ErpServer.Reply(404, "application/json; charset=utf-8",
				obj("valid", "fail", "message", message).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** The stops of a route in their order. */
	static List<JSONObject> stops(ErpServer s, Object routeId) {
		List<JSONObject> stops = new ArrayList<JSONObject>(s.rows("bus_stops", "routeid", routeId));
		Collections.sort(stops, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Integer.compare(a.optInt("sequence"), b.optInt("sequence"));
			}
		});
		return stops;
	}

	/** The students picked up (pickupDrop "1") or dropped ("0") at a stop. */
	static List<JSONObject> studentsAt(ErpServer s, JSONObject stop, String pickupDrop) {
		boolean pickup = pickupDrop.equals("1");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : ErpServer.list(s.table("student_transport"))) {
			if (same(t.opt(pickup ? "pickuprouteid" : "droprouteid"), stop.opt("routeid"))
					&& t.optString(pickup ? "pickup_stop" : "drop_stop").equals(stop.optString("name"))) {
				JSONObject student = s.row("students", "id", t.opt("studentid"));
				if (student != null)
					out.add(student);
			}
		}
		return out;
	}

	/** The transport record of the student with that profile id (null if none). */
	static JSONObject transportOf(ErpServer s, String studentProfileId) {
		JSONObject student = s.row("students", "studentprofileid", studentProfileId);
		return student == null ? null : s.row("student_transport", "studentid", student.opt("id"));
	}

	/** The map places of a route: its stops with a recorded position (ownStop marked student_stop), then the school. */
	static JSONArray places(ErpServer s, Object routeId, String ownStop) {
		JSONArray out = new JSONArray();
		for (JSONObject stop : stops(s, routeId)) {
			if (stop.optString("latitude").length() == 0 || stop.optString("longitude").length() == 0)
				continue;
			out.put(obj("latitude", stop.optString("latitude"), "longitude", stop.optString("longitude"),
					"label", stop.optString("name"), "stoptime", stop.optString("pickup_time"),
					"key", stop.optString("name").equals(ownStop) ? "student_stop" : "stop",
					"estimated_time", stop.optString("pickup_time")));
		}
		JSONObject school = s.school();
		// the school list carries the school's latitude under "langitude" (the name the app reads it by)
		out.put(obj("latitude", str(school, "langitude"), "longitude", str(school, "lattitude"),
				"label", str(school, "school_name"), "stoptime", "", "key", "school", "estimated_time", ""));
		return out;
	}

	/** The positions of a trip, oldest first. */
	static JSONArray positions(ErpServer s, Object tripId) {
		JSONArray out = new JSONArray();
		for (JSONObject p : s.rows("trip_positions", "tripid", tripId))
			out.put(obj("latitude", p.optString("latitude"), "longitude", p.optString("longitude")));
		return out;
	}
}
