/*
 * ApiCallback that caches weight records from a code-1 response under the current user and
 * owner.monitorId, then asks the owner to query its beans with owner.statusCallback. Each code,
 * and any parse failure, leads to exactly one queryBeans call.
 */
package com.jallario.gh.manager;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.WeightBean;

class WeightRecordResponseHandler implements ApiCallback {

    final CacheManager owner;

    WeightRecordResponseHandler(CacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int statusCode, Object response) {
        UserPrefs userPrefs = UserPrefs.getInstance(CacheManager.context);
        // This id is read before parsing and is the one later passed to queryBeans.
        String userId = userPrefs.getCurrentUserId();
        switch (statusCode) {
            case 1: {
                try {
                    JSONObject resp = new JSONObject(response.toString());
                    JSONArray dataList = resp.getJSONArray("data");
                    int length = dataList.length();
                    // An empty data array adds nothing but still reaches the query below.
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            WeightBean wb = new WeightBean();
                            JSONObject item = dataList.getJSONObject(i);
                            wb.setDataBaseId(item.getInt("id"));
                            wb.setCreateTime(item.getString("createTime"));
                            // weight is read as a double and narrowed to float.
                            wb.setWeight((float) item.getDouble("weight"));
                            UserPrefs instance = UserPrefs.getInstance(CacheManager.context);
                            owner.addRecord(instance.getCurrentUserId(), owner.monitorId, wb);
                        }
                    }
                } catch (Exception e) {
                    owner.queryBeans(userId, owner.statusCallback);
                    // Returning here avoids a second queryBeans call below; records added before
                    // the bad item remain cached.
                    return;
                }
                break;
            }
            default:
                break;
        }
        owner.queryBeans(userId, owner.statusCallback);
    }
}
