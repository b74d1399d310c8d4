/*
 * Stores up to the first 30 entries of a successful reply's data array as WeightBean records under
 * the manager's monitorId. It then always queries the user's beans with userCallback.
 */
package com.jallario.gh.manager;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.WeightBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeightListCallback implements ApiCallback {
	final CacheManager manager;
	WeightListCallback(CacheManager manager){
		this.manager = manager;
	}
	@Override
	public void onResponse(int resultCode, Object data) {
		String userId = UserPrefs.getInstance(CacheManager.context).getCurrentUserId();

        switch (resultCode) {
            case 1:
                try {
                    JSONObject jobj = new JSONObject(data.toString());
                    JSONArray array = jobj.getJSONArray("data");
                    int len = array.length();
                    // Caps the count at 30: a 45-entry array stores entries 0 to 29, and a
                    // 12-entry array stores all 12.
                    len = len < 30 ? len : 30;
                    for (int i = 0; i < len; i++) {
                        JSONObject object = array.getJSONObject(i);
                        WeightBean weightCache = new WeightBean();
                        weightCache.setCreateTime(object.getString("createTime"));
                        weightCache.setDataBaseId(object.getInt("id"));
                        weightCache.setWeight((float) object.getDouble("weight"));
                        weightCache.setUserId(object.getString("userId"));
                        this.manager.addRecord(userId, this.manager.monitorId, weightCache);
                    }
                } catch (JSONException e) {
                    // A JSON error keeps the beans stored so far and still runs the same query,
                    // and the return stops it from running twice.
                    this.manager.queryBeans(userId, this.manager.userCallback);
                    return;
                }
                break;
        }
        this.manager.queryBeans(userId, this.manager.userCallback);
	}
	
}
