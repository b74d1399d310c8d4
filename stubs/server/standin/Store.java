/*
 * Stand-in for the app's server: its in-memory tables, named rows of fields. Handlers run holding
 * this store's lock (Router), so a request sees and leaves the tables whole.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	private long nextId = 100001;

	/** The live rows of a table, created empty on first use. */
	synchronized List<Map<String, Object>> rows(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<>());
	}

	synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
		rows(table).add(row);
		return row;
	}

	/** The first row whose field equals value, compared as text (so 100001 matches "100001"). */
	synchronized Map<String, Object> find(String table, String field, Object value) {
		if (value == null) {
			return null;
		}
		for (Map<String, Object> row : rows(table)) {
			if (value.toString().equals(Request.text(row.get(field)))) {
				return row;
			}
		}
		return null;
	}

	synchronized String nextId() {
		return String.valueOf(nextId++);
	}

	synchronized List<Map<String, Object>> snapshot(String table) {
		List<Map<String, Object>> copy = new ArrayList<>();
		for (Map<String, Object> row : rows(table)) {
			copy.add(new LinkedHashMap<>(row));
		}
		return copy;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
