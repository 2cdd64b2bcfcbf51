// Stand-in for the school's ERP server (not served here): its small working replacement, built from what the app calls.
package erpserver;

import fi.iki.elonen.NanoHTTPD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One school's ERP server, kept in memory: the records come from a seed file (tables = JSON arrays
 * of rows), each endpoint computes its answer from them, and what a call sends is stored so that
 * a later read shows it.
 *
 * Use: ErpServer s = ErpServer.start(); ... s.reset(); ... s.stop();
 * The server binds port 80 (or -Derp.port) of the address the app's school-list host resolves
 * to (with -Djdk.net.hosts.file=stubs/hosts that is 127.0.0.1), so the app's fixed
 * school-list URLs reach it, and the school list gives schoolUrl(school) (this server's address
 * plus the school's code) as each school's domain, so every later call of the app comes here.
 * The seed is read from stubs/erpserver/seed.json (relative to the working directory) or from
 * -Derp.seed.
 *
 * Endpoints: s.on("/mobapps/x", handler). A handler gets a Request (params of the query string
 * and form body merged) and returns a JSONObject, JSONArray, String or Reply. Calls are served
 * one at a time (handlers run while holding the server's lock).
 */
public class ErpServer {

	/** The app's school-list host (Main/Splash); its address is the one the server binds. */
	public static final String SCHOOL_LIST_HOST = "demo.schoolportal.example";

	public interface Handler {
		Object handle(Request r) throws Exception;
	}

	/** A reply that is not JSON, e.g. a file. */
	public static class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}
	}

	private static ErpServer instance;

	private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
	private final NanoHTTPD http;
	private final String baseUrl;
	private JSONObject db;

	/** Starts the server once per JVM (later calls return the running one). */
	public static synchronized ErpServer start() throws IOException {
		if (instance == null) {
			InetAddress address;
			try {
				address = InetAddress.getByName(SCHOOL_LIST_HOST);
			} catch (IOException e) {
				address = InetAddress.getByName("127.0.0.1");
			}
			instance = new ErpServer(address, Integer.getInteger("erp.port", 80));
		}
		return instance;
	}

	private ErpServer(InetAddress address, int port) throws IOException {
		reset();
		CommonEndpoints.register(this);
		ParentEndpoints.register(this);
		TeacherEndpoints.register(this);
		ManagementEndpoints.register(this);
		TransportEndpoints.register(this);
		ParentMessageEndpoints.register(this);
		TeacherMessageEndpoints.register(this);
		ManagementMessageEndpoints.register(this);
		PaymentEndpoints.register(this);
		String host = address.getHostAddress();
		http = new NanoHTTPD(host, port) {
			@Override
			public Response serve(IHTTPSession session) {
				return ErpServer.this.serve(session);
			}
		};
		http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
		if (address instanceof Inet6Address)
			host = "[" + host + "]";
		baseUrl = "http://" + host + ":" + http.getListeningPort();
	}

	public synchronized void stop() {
		http.stop();
		synchronized (ErpServer.class) {
			if (instance == this)
				instance = null;
		}
	}

	/** Puts the records back to the seed; what earlier calls stored is dropped. */
	public synchronized void reset() {
		String path = System.getProperty("erp.seed", "stubs/erpserver/seed.json");
		try {
			db = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the seed " + path, e);
		} catch (JSONException e) {
			throw new IllegalStateException("bad seed " + path, e);
		}
		db.remove("_comment");
		// more tables beside it: seed-<part>.json, each row array appended to the table of its name
		java.io.File[] parts = Paths.get(path).toAbsolutePath().getParent().toFile().listFiles();
		java.util.Arrays.sort(parts);
		for (java.io.File part : parts) {
			if (!part.getName().startsWith("seed-") || !part.getName().endsWith(".json"))
				continue;
			try {
				JSONObject more = new JSONObject(new String(Files.readAllBytes(part.toPath()), "UTF-8"));
				more.remove("_comment");
				for (java.util.Iterator<String> it = more.keys(); it.hasNext();) {
					String name = it.next();
					JSONArray rows = more.getJSONArray(name);
					for (int i = 0; i < rows.length(); i++)
						table(name).put(rows.get(i));
				}
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("bad seed " + part, e);
			}
		}
	}

	/** "http://address:port", the server's root. */
	public String baseUrl() {
		return baseUrl;
	}

	/**
	 * The address the school list gives as a school's domain (the app's ServerData.serverUrl):
	 * baseUrl() + "/" + the school's code, as one school's path on a shared host. The server drops
	 * the part again.
	 */
	public String schoolUrl(JSONObject school) {
		return baseUrl + "/" + schoolCode(school);
	}

	static String schoolCode(JSONObject school) {
		return school.optString("code", "school" + school.optString("id"));
	}

	/** Registers the handler of a path ("/mobapps/..."; repeated slashes are ignored). */
	public void on(String path, Handler handler) {
		handlers.put(normalize(path), handler);
	}

	// ---------------------------------------------------------------- record store

	/** The live rows of a table (created empty if the seed has none). */
	public synchronized JSONArray table(String name) {
		JSONArray t = db.optJSONArray(name);
		if (t == null) {
			t = new JSONArray();
			put(db, name, t);
		}
		return t;
	}

	/** Rows of a table whose field equals value (compared as text, so 7 matches "7"). */
	public synchronized List<JSONObject> rows(String table, String field, Object value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			JSONObject row = t.optJSONObject(i);
			if (row != null && same(row.opt(field), value))
				out.add(row);
		}
		return out;
	}

	/** The first row whose field equals value, or null. */
	public synchronized JSONObject row(String table, String field, Object value) {
		List<JSONObject> found = rows(table, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row; one without "id" gets the next number. Returns the row. */
	public synchronized JSONObject insert(String table, JSONObject row) {
		JSONArray t = table(table);
		if (!row.has("id")) {
			long max = 0;
			for (int i = 0; i < t.length(); i++) {
				JSONObject r = t.optJSONObject(i);
				if (r != null)
					max = Math.max(max, r.optLong("id", 0));
			}
			put(row, "id", max + 1);
		}
		t.put(row);
		return row;
	}

	/** Removes the rows whose field equals value; returns how many. */
	public synchronized int delete(String table, String field, Object value) {
		JSONArray t = table(table);
		int removed = 0;
		for (int i = t.length() - 1; i >= 0; i--) {
			JSONObject row = t.optJSONObject(i);
			if (row != null && same(row.opt(field), value)) {
				t.remove(i);
				removed++;
			}
		}
		return removed;
	}

	/** The school whose records this server keeps (first row of "schools"). */
	public JSONObject school() {
		JSONObject s = table("schools").optJSONObject(0);
		return s == null ? new JSONObject() : s;
	}

	/** Absolute URL of a stored file key ("" for none). */
	public String fileUrl(String key) {
		if (key == null || key.length() == 0)
			return "";
		try {
			return baseUrl + "/file?key=" + URLEncoder.encode(key, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- small JSON helpers

	static boolean same(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}

	/** A copy of the named keys of a row, "" for those it lacks. */
	public static JSONObject pick(JSONObject row, String... keys) {
		JSONObject out = new JSONObject();
		for (String k : keys)
			put(out, k, row == null ? "" : row.opt(k) == null ? "" : row.opt(k));
		return out;
	}

	/** JSONObject.put without the checked exception. */
	public static JSONObject put(JSONObject o, String key, Object value) {
		try {
			return o.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** A JSONObject of key/value pairs. */
	public static JSONObject obj(Object... keyValues) {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			put(o, String.valueOf(keyValues[i]), keyValues[i + 1]);
		return o;
	}

	public static JSONArray array(List<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject r : rows)
			a.put(r);
		return a;
	}

	/** All rows of a JSONArray as objects. */
	public static List<JSONObject> list(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++)
			if (a.optJSONObject(i) != null)
				out.add(a.optJSONObject(i));
		return out;
	}

	// ---------------------------------------------------------------- HTTP

	static String normalize(String path) {
		String p = path == null ? "/" : path.replaceAll("/{2,}", "/");
		if (p.length() > 1 && p.endsWith("/"))
			p = p.substring(0, p.length() - 1);
		return p.startsWith("/") ? p : "/" + p;
	}

	private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
		int status = 200;
		Object out;
		try {
			// getUri() is the decoded path: "//mobapps/..." stays a path, its slashes collapsed here.
			String path = withoutSchool(normalize(session.getUri()));
			Map<String, String> headers = session.getHeaders();
			String length = headers.get("content-length");
			byte[] body = new byte[length == null ? 0 : Integer.parseInt(length.trim())];
			new DataInputStream(session.getInputStream()).readFully(body);
			Request r = new Request(session.getMethod().name(), path, session.getQueryParameterString(), body,
					headers.get("content-type"));
			Handler h = handlers.get(path);
			if (h == null) {
				status = 404;
				out = obj("valid", "fail", "message", "Not found: " + path);
			} else {
				synchronized (this) {
					out = h.handle(r);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = obj("valid", "fail", "message", "Server error: " + e);
		}
		String type = "application/json; charset=utf-8";
		byte[] bytes;
		if (out instanceof Reply) {
			Reply reply = (Reply) out;
			status = reply.status;
			type = reply.contentType;
			bytes = reply.body;
		} else {
			bytes = String.valueOf(out).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		}
		return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), type,
				new ByteArrayInputStream(bytes), bytes.length);
	}

	/** "/gps/mobapps/x" -> "/mobapps/x": drops the school part that schoolUrl() puts before every path. */
	private synchronized String withoutSchool(String path) {
		for (JSONObject school : list(table("schools"))) {
			String prefix = "/" + schoolCode(school);
			if (path.equals(prefix))
				return "/";
			if (path.startsWith(prefix + "/"))
				return path.substring(prefix.length());
		}
		return path;
	}

	/** Runs the server alone (for trying it with curl): prints its address and waits. */
	public static void main(String[] args) throws Exception {
		ErpServer s = start();
		System.out.println("ERP server replacement at " + s.baseUrl());
		Thread.currentThread().join();
	}
}
