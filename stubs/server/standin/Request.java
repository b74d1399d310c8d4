/*
 * Stand-in for the app's server: one request as the handlers see it. The app POSTs JSON text (with
 * Content-Type text/html); its fields become params, numbers as Long, or Double when not whole.
 */
package standin;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {

	final String method;
	/** The path up to the endpoint name, e.g. "/heartrate/". */
	final String base;
	/** The last segment of the path, e.g. "login.do". */
	final String name;
	final Headers headers;
	final String body;
	/** The body's JSON fields; empty when the body is empty or not a JSON object. */
	final Map<String, Object> params;
	/** The JSESSIONID the app sent back as a cookie, or null. */
	final String sessionId;

	Request(String method, String path, Headers headers, String body) {
		int slash = path.lastIndexOf('/');
		this.method = method;
		this.base = path.substring(0, slash + 1);
		this.name = path.substring(slash + 1);
		this.headers = headers;
		this.body = body;
		this.params = parse(body);
		this.sessionId = cookie(headers.getFirst("Cookie"), "JSESSIONID");
	}

	String header(String name) {
		return headers.getFirst(name);
	}

	/** A field as text: null when absent, whole numbers without ".0". */
	String text(String key) {
		return text(params.get(key));
	}

	/** A field as text, null also when empty. */
	String given(String key) {
		String value = text(key);
		return value == null || value.isEmpty() ? null : value;
	}

	static String text(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
			return String.valueOf(((Double) value).longValue());
		}
		return value.toString();
	}

	private static Map<String, Object> parse(String body) {
		Map<String, Object> fields = new LinkedHashMap<>();
		if (body.trim().startsWith("{")) {
			try {
				Map<String, Object> parsed = Router.GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
				for (Map.Entry<String, Object> e : parsed.entrySet()) {
					fields.put(e.getKey(), whole(e.getValue()));
				}
			} catch (JsonParseException e) {
				fields.clear();
			}
		}
		return fields;
	}

	/** Whole Doubles become Long (a weight sent as 60.0 is stored as 60); maps and lists are copied. */
	@SuppressWarnings("unchecked")
	private static Object whole(Object value) {
		if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
			return ((Double) value).longValue();
		}
		if (value instanceof Map) {
			Map<String, Object> copy = new LinkedHashMap<>();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
				copy.put(e.getKey(), whole(e.getValue()));
			}
			return copy;
		}
		if (value instanceof List) {
			List<Object> copy = new ArrayList<>();
			for (Object item : (List<Object>) value) {
				copy.add(whole(item));
			}
			return copy;
		}
		return value;
	}

	private static String cookie(String header, String name) {
		if (header == null) {
			return null;
		}
		for (String part : header.split(";")) {
			String[] pair = part.trim().split("=", 2);
			if (pair.length == 2 && pair[0].equals(name)) {
				return pair[1];
			}
		}
		return null;
	}
}
