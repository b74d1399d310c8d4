/*
 * Stores each message in a successful reply's result array as a MessageBean through the cache
 * manager, keyed by the bean's own type. It then always moves on to the manager's step-record
 * query. A malformed entry stops the loop, and the messages already stored are kept.
 */
package com.jallario.gh.manager;

import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback implements ApiCallback {
	final CacheManager manager;
	MessageListCallback(CacheManager manager){
		this.manager = manager;
	}
	@Override
	public void onResponse(int resultCode, Object data) {
		String userId = UserPrefs.getInstance(CacheManager.context).getCurrentUserId();
        switch (resultCode) {
            case 1:
                try {
                    JSONObject jobj = new JSONObject(data.toString());
                    JSONArray result = jobj.getJSONArray("result");
                    int len = result.length();
                    if (len > 0){
                        for (int i = 0;i < len;i++){
                            JSONObject object = result.getJSONObject(i);
                            MessageBean bean = new MessageBean();
                            bean.setCreateTime(object.getString("createTime"));
                            bean.setMsgType(object.getInt("msgType"));
                            bean.setToUserId(object.getString("toUserId"));
                            bean.setMessageId(object.getInt("id"));
                            bean.setReadStatus(object.getInt("readStatus"));
                            // The record type comes from MessageBean.getType, not from a fixed
                            // number as in the other callbacks.
                            manager.addRecord(userId, bean.getType(), bean);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(CacheManager.TAG,e.toString());
                }
                break;
        }
        // Runs for every result code and after a logged JSONException, so the step query never
        // waits on this reply being valid.
        manager.queryStepRecords(userId);
	}

}
