/*
 * Stand-in for the app's server: the router. Every request (a proxy request carries the absolute
 * URI, e.g. http://203.0.113.10:8001/heartrate/login.do) goes to the endpoint named by the last
 * segment of its path; the base stays in the Request. Each request is noted in the table "requests".
 * An unknown endpoint gets HTTP 404, a failing one HTTP 500, as a web server would answer.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Router implements HttpHandler {

	static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	interface Endpoint {
		Reply handle(Request request);
	}

	private final Map<String, Endpoint> routes = new HashMap<>();
	private final Store store;

	Router(Store store) {
		this.store = store;
	}

	void add(String name, Endpoint endpoint) {
		routes.put(name, endpoint);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Request request = new Request(exchange.getRequestMethod(), path == null ? "/" : path,
					exchange.getRequestHeaders(), body);
			Endpoint endpoint = routes.get(request.name);
			Reply reply = null;
			int code = 404;
			synchronized (store) {
				note(request);
				if (endpoint != null) {
					try {
						reply = endpoint.handle(request);
						code = 200;
					} catch (RuntimeException e) {
						e.printStackTrace();
						reply = Reply.refuse(500, e.toString());
						code = 500;
					}
				}
			}
			if (reply == null) {
				System.err.println("server stand-in: no endpoint for " + exchange.getRequestURI());
				reply = Reply.refuse(404, "no endpoint " + request.name);
			}
			if (reply.session != null) {
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + reply.session + "; Path=/");
			}
			byte[] bytes = (reply.html != null ? reply.html : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", (reply.html != null ? "text/html" : "application/json") + ";charset=UTF-8");
			exchange.sendResponseHeaders(code, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} finally {
			exchange.close();
		}
	}

	private void note(Request request) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("method", request.method);
		row.put("base", request.base);
		row.put("name", request.name);
		row.put("params", request.params);
		row.put("sessionId", request.sessionId);
		row.put("time", Store.now());
		store.insert("requests", row);
	}
}
