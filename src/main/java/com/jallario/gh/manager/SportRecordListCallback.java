/*
 * Converts each sport record in a successful reply's result.data into a DaySportBean and stores it
 * through the cache manager under the manager's monitorId. It then always requests records by key
 * with deviceCallback. Every bean gets the date part of the first record's createTime, not its
 * own. A JSON error stops at the failing entry and still reaches the follow-up request.
 */
package com.jallario.gh.manager;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.DaySportBean;
import com.jallario.gh.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SportRecordListCallback implements ApiCallback {
	/**
	 * The cache manager this callback stores into and queries.
	 */
	final CacheManager fileName;
	SportRecordListCallback(CacheManager manager){
		fileName = manager;
	}
	@Override
	public void onResponse(int resultCode, Object data) {
		 String userId = UserPrefs.getInstance(CacheManager.context).getCurrentUserId();
         switch (resultCode){
         case 1:
             try {
                 JSONObject jobj = new JSONObject(data.toString());
                 JSONObject result = jobj.getJSONObject("result");
                 JSONArray array = result.getJSONArray("data");
                 int len = array.length();
                 if (len > 0){
                     // Splitting on spaces and keeping element 0 drops the time part, so "D
                     // 08:30:00" becomes "D". This one value is reused for every bean.
                     String dateString = array.getJSONObject(0).getString("createTime").split(" ")[0];
                     for (int i = 0;i < len; i++){
                         JSONObject object = array.getJSONObject(i);
                         DaySportBean bean = new DaySportBean();
                         // Numbers are stored as strings by concatenation, and sportDistance keeps
                         // Java's double formatting, so 3 becomes "3.0".
                         bean.setSportCalorie("" + (object.getInt("sportCalorie")));
                         bean.setSportDistance("" + object.getDouble("sportDistance"));
                         bean.setSportStep("" + object.getInt("sportStep"));
                         String start = object.getString("recordStartTime");
                         String end = object.getString("recordEndTime");
                         bean.setRecordStartTime(start);
                         bean.setRecordEndTime(end);
                         bean.setDurationLong(TimeUtil.formatDuration(start, end));
                         // Characters 11 to 15 of start and end, joined by ~, give a range such as
                         // 08:30~09:15.
                         bean.setDurationTimeGap(start.substring(11,16) + "~" + end.substring(11, 16));
                         bean.setAverageVelocity(object.getString("sportSpeed"));
                         bean.setCreateTime(dateString);
                         bean.setDataBaseId(object.getInt("id"));
                         this.fileName.addRecord(userId, this.fileName.monitorId, bean);
                     }
                  }
             } catch (JSONException e) {
            	 Log.e(CacheManager.TAG,e.toString());
             }
         break;
         }
         this.fileName.requestRecordsFrom(userId, this.fileName.key, this.fileName.deviceCallback);
	}

}
