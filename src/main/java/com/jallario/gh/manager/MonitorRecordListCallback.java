/*
 * Copies the monitor measurements in a successful reply's result.data into MonitorDataBean
 * records, marked as uploaded and stored under type 15 through the cache manager. It then always
 * runs the manager's query by its key with historyCallback. A JSON error stops at the failing
 * entry and leaves earlier records stored, and the follow-up query still runs.
 */
package com.jallario.gh.manager;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MonitorRecordListCallback implements ApiCallback{
	final CacheManager manager;
	MonitorRecordListCallback(CacheManager manager){
		this.manager = manager;
	}
	@Override
	public void onResponse(int resultCode, Object data) {
		String userId = UserPrefs.getInstance(CacheManager.context).getCurrentUserId();
        switch (resultCode) {
            case 1:
                try {
                    JSONObject jobj = new JSONObject(data.toString());
                    JSONObject result = jobj.getJSONObject("result");
                    JSONArray array = result.getJSONArray("data");
                    int len = array.length();
                    if (len > 0){
                        String dateString = array.getJSONObject(0).getString("createTime");
                        for (int i = 0;i < len;i++) {
                            MonitorDataBean bean = new MonitorDataBean();
                            JSONObject object = array.getJSONObject(i);
                            // Rows read from the server reply are flagged as already uploaded.
                            bean.setUploaded(true);
                            bean.setCreateDate(object.getString("createTime"));
                            bean.setMonitorLow(object.getInt("monitorLow"));
                            bean.setMonitorRate(object.getInt("monitorRate"));
                            bean.setMonitorOxygen(object.getInt("monitorOxygen"));
                            String start = object.getString("recordStartTime");
                            String end = object.getString("recordEndTime");
                            // Takes characters 11 to 15 of each timestamp, which is the HH:mm part
                            // when the value is laid out as yyyy-MM-dd HH:mm:ss. For example,
                            // times ending 08:30:00 and 09:15:00 give 08:30~09:15. A string
                            // shorter than 16 characters throws StringIndexOutOfBoundsException,
                            // which is not a JSONException.
                            bean.setMonitor(start.substring(11, 16) + "~" + end.substring(11, 16));
                            bean.setPi((float) object.getDouble("monitorPI"));
                            bean.setMonitorBreath(object.getInt("monitorBreath"));
                            bean.setMonitorHigh(object.getInt("monitorHigh"));
                            bean.setScore(object.getString("score"));
                            bean.setTipId(object.getString("tipId"));
                            bean.setFoodId(object.getString("foodId"));
                            bean.setReportId(object.getString("reportId"));
                            bean.setForbidId(object.getString("forbidId"));
                            // Type 15 is set on the bean and is also passed to addRecord.
                            bean.setDataBaseType(15);
                            this.manager.addRecord(userId, 15, bean);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(CacheManager.TAG,e.toString());
                }
                break;
        }
        // Uses the manager's key and historyCallback as they stand when the reply arrives, for
        // every result code.
        this.manager.queryRecordsByKey(userId, this.manager.key, this.manager.historyCallback);
	}

}
