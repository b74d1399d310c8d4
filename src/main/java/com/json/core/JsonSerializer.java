package com.json.core;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes a list of samples (each item a Map, such as {ir, red}) as JSON array text.
 */
public class JsonSerializer {

	public static String serialize(List list) {
		JSONArray array = new JSONArray();
		for (Object item : list) {
			array.put(item instanceof Map ? new JSONObject((Map) item) : item);
		}
		return array.toString();
	}
}
