package com.json.core;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把采样列表（每项一个 Map，如 {ir, red}）写成 JSON 数组文本。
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
