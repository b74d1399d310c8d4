/*
 * Turns the "data" array of a JSON response into InfoBean objects, one per element. Each known key
 * is copied into a bean field: the name goes to the label, calorie to start, type to end, intro to
 * value and id to step.
 */
package com.jallario.gh.parser;

import android.util.Log;

import com.jallario.gh.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodJsonParser {
	private static final String TAG = FoodJsonParser.class.getSimpleName();

	public List parseFoods(JSONObject json) {
		List foodlist = new ArrayList();
		try {
			JSONArray foodarr = json.getJSONArray("data");
			int length = foodarr.length();
			JSONObject obj = null;
			for (int i = 0; i < length; i++) {
				obj = foodarr.getJSONObject(i);
				InfoBean ib = new InfoBean();
				// If an element has both keys, "name" wins because it is set second.
				if (obj.has("foodName")) {
					ib.setLabel(obj.getString("foodName"));
				}
				if (obj.has("name")) {
					ib.setLabel(obj.getString("name"));
				}
				if (obj.has("calorie")) {
					ib.setStart(obj.getInt("calorie"));
				}
				if (obj.has("type")) {
					ib.setEnd(obj.getInt("type"));
				}
				if (obj.has("intro")) {
					ib.setValue(obj.getString("intro"));
				}
				if (obj.has("id")) {
					ib.setStep(obj.getInt("id"));
				}
				foodlist.add(ib);
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
		return foodlist;
	}

}
