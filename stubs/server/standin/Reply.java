/*
 * Stand-in for the app's server: one JSON reply. "status" 200 means success to the app; any other
 * status is a refusal, which the app's callers tell apart by the code and the "msg" text.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

	final Map<String, Object> body = new LinkedHashMap<>();
	/** A new JSESSIONID to set as a cookie, or null. */
	String session;
	/** A plain HTML page to answer instead of the JSON body, or null. */
	String html;

	static Reply ok() {
		return new Reply().put("status", 200);
	}

	static Reply refuse(int status, String msg) {
		return new Reply().put("status", status).put("msg", msg);
	}

	static Reply page(String html) {
		Reply reply = new Reply();
		reply.html = html;
		return reply;
	}

	Reply put(String key, Object value) {
		body.put(key, value);
		return this;
	}
}
