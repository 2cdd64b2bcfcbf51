// Stand-in for the school's ERP server (not served here): one call as its small working replacement sees it.
package erpserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One HTTP call: method, normalized path, raw body, and the parameters of the query string and of an x-www-form-urlencoded body, merged (query first). */
public class Request {

	public final String method;
	public final String path;
	public final byte[] rawBody;
	public final String contentType;
	private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();

	public Request(String method, String path, String rawQuery, byte[] rawBody, String contentType) {
		this.method = method;
		this.path = path;
		this.rawBody = rawBody == null ? new byte[0] : rawBody;
		this.contentType = contentType == null ? "" : contentType;
		parse(rawQuery, "UTF-8");
		if (this.contentType.toLowerCase().startsWith("application/x-www-form-urlencoded"))
			parse(new String(this.rawBody, latin1()), charset());
	}

	/** The first value of a parameter, "" if absent. */
	public String param(String name) {
		List<String> v = params.get(name);
		return v == null || v.isEmpty() ? "" : v.get(0);
	}

	/** Every value of a parameter, in order. */
	public List<String> all(String name) {
		List<String> v = params.get(name);
		return v == null ? Collections.<String>emptyList() : v;
	}

	public boolean has(String name) {
		return params.containsKey(name);
	}

	public Map<String, List<String>> params() {
		return params;
	}

	/** The body as text (charset of the Content-Type, else UTF-8). */
	public String body() {
		try {
			return new String(rawBody, charset());
		} catch (UnsupportedEncodingException e) {
			return new String(rawBody);
		}
	}

	private String charset() {
		for (String part : contentType.split(";")) {
			String p = part.trim();
			if (p.toLowerCase().startsWith("charset="))
				return p.substring(8).replace("\"", "").trim();
		}
		return "UTF-8";
	}

	private static java.nio.charset.Charset latin1() {
		return java.nio.charset.Charset.forName("ISO-8859-1");
	}

	private void parse(String text, String charset) {
		if (text == null || text.length() == 0)
			return;
		for (String pair : text.split("&")) {
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq), charset);
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1), charset);
			List<String> values = params.get(name);
			if (values == null) {
				values = new ArrayList<String>();
				params.put(name, values);
			}
			values.add(value);
		}
	}

	private static String decode(String s, String charset) {
		try {
			return URLDecoder.decode(s, charset);
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	@Override
	public String toString() {
		return method + " " + path + " " + params;
	}
}
