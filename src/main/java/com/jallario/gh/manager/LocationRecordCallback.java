/*
 * Turns a sport-record reply into SportDataBean entries stored through the cache manager under
 * type 10. It then reads every stored type-10 bean back from BeanDatabase and reports the list to
 * the manager's listCallback. Each record in result.data is paired by index with result.goal and
 * given the reply's result.location. The read-back runs for every result code and after parse
 * errors, so the listener gets local data even when the reply is unusable.
 */
package com.jallario.gh.manager;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.ProfileBean;
import com.jallario.gh.bean.SportDataBean;
import com.jallario.gh.db.BeanDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LocationRecordCallback implements ApiCallback {
	final CacheManager manager;
	LocationRecordCallback(CacheManager manager){
		this.manager = manager;
	}
	@Override
	public void onResponse(int resultCode, Object data) {
		String userId = UserPrefs.getInstance(CacheManager.context).getCurrentUserId();
        switch (resultCode) {
            case 1:
                try {
                    // A missing key or a wrong type anywhere in result, location, data or a data
                    // entry throws. That ends the loop, and beans already added stay stored.
                    JSONObject jobj = new JSONObject(data.toString());
                    JSONObject result = jobj.getJSONObject("result");
                    JSONObject resultLocation = result.getJSONObject("location");
                    JSONArray dataArray = result.getJSONArray("data");
                    JSONArray goalArray = result.getJSONArray("goal");
                    int len = dataArray.length();
                    goalArray.length();
                    if (len > 0) {
                        for (int i = 0;i < len;i++) {
                            JSONObject sportData = dataArray.getJSONObject(i);
                            // optJSONObject gives null when goal is shorter than data or the entry
                            // is not an object, so a record can be stored without targets. For
                            // example, three data entries with one goal give targets only to the
                            // first record.
                            JSONObject sportGoal = goalArray.optJSONObject(i);
                            SportDataBean latestBean = new SportDataBean();
                            latestBean.setDataBaseId(sportData.getInt("id"));
                            latestBean.setDataCreateTime(sportData.getString("dataCreateTime"));
                            latestBean.setMonitorHigh(sportData.getInt("monitorHigh"));
                            latestBean.setMonitorLow(sportData.getInt("monitorLow"));
                            latestBean.setMonitorOxygen(sportData.getInt("monitorOxygen"));
                            latestBean.setMonitorType(sportData.getInt("monitorType"));
                            latestBean.setMonitorRate(sportData.getInt("monitorRate"));
                            latestBean.setRecordEndTime(sportData.getString("recordEndTime"));
                            latestBean.setRecordStartTime(sportData.getString("recordStartTime"));
                            latestBean.setSportCalorie(sportData.getInt("sportCalorie"));
                            latestBean.setSportDistance(sportData.getDouble("sportDistance"));
                            latestBean.setSportSpeed(sportData.getDouble("sportSpeed"));
                            latestBean.setSportStep(sportData.getInt("sportStep"));
                            latestBean.setSportTime(sportData.getLong("sportTime"));
                            if (sportGoal != null) {
                                // Goal fields are caught on their own, so a bad goal entry leaves
                                // only the failing target field and those after it unset instead
                                // of dropping the record.
                                try {
                                    latestBean.setTargetCalorie(sportGoal.getInt("targetCalorie"));
                                    latestBean.setTargetDistance(sportGoal.getInt("targetDistance"));
                                    latestBean.setTargetStep(sportGoal.getInt("targetStep"));
                                    latestBean.setTargetCreateTime(sportGoal.getString("targetCreateTime"));
                                } catch (Exception e) {
                                    Log.e(CacheManager.TAG,e.toString());
                                }
                            }
                            if (resultLocation != null) {
                                latestBean.setLocation(resultLocation);
                            }
                            manager.addRecord(userId, 10, latestBean);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(CacheManager.TAG,e.toString());
                } catch (Exception e){
                    Log.e(CacheManager.TAG,e.toString());
                }
                break;
        }
		queryLocalRecords(userId);
    }
	/**
	 * Loads the user's type-10 beans, passing null as the third argument, and rebuilds each
	 * SportDataBean from the JSON in its signature. A non-empty list goes to listCallback with
	 * code 1, and an empty one with code 2 and a message string. Nothing is sent when listCallback
	 * is null.
	 */
	private void queryLocalRecords(String userId) {
        List list = BeanDatabase.getInstance(CacheManager.context).queryBeans(userId, 10, null);
        int len = list.size();
        if (len > 0) {
            List records = new ArrayList();
            for (int i = 0;i < len;i++) {
                SportDataBean latestBean = new SportDataBean();
                latestBean.fromJson(((ProfileBean)list.get(i)).getSignature());
                records.add(latestBean);
            }
            if (manager.listCallback != null) {
            	manager.listCallback.onResponse(1, records);
            }
        } else if (manager.listCallback != null) {
        	manager.listCallback.onResponse(2, "have no data");
        }
		
	}
}
