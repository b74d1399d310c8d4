/*
 * Turns a friend-lookup response into a list screen. On type 1 the JSON "result" array is mapped
 * into HealthRecord objects and passed as the "data" extra to AddFriendListActivity, while an
 * empty array posts ShowNoFriendToastTask to the activity's uiHandler. Type 2 posts
 * NoFriendToastRunnable there, and other types are ignored.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import com.jallario.gh.model.HealthRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddFriendCallback implements ApiCallback {
	final AddFriendActivity activity;

    AddFriendCallback(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onResponse(int type, Object obj) {
		switch(type){
		case 1:
			String _result = obj.toString();
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(_result);
				JSONArray array = jsonObj.getJSONArray("result");
				int length = array.length();
				if(length > 0){
					List<HealthRecord> records = new ArrayList<HealthRecord>();
					JSONObject childObj;
					HealthRecord record;
					for(int k = 0; k < length; k++){
						// Each element needs userName, sex, token and userId, or a JSONException
						// ends the loop; the catch below then drops the whole list, so no screen
						// opens and no toast is posted.
						childObj = array.getJSONObject(k);
						record = new HealthRecord();
						record.setPhone(childObj.getString("userName"));
						record.setPulse(childObj.getInt("sex"));
						record.setToken(childObj.getString("token"));
						record.setId(childObj.getString("userId"));
						records.add(record);
					}
					Intent intent = new Intent(activity, AddFriendListActivity.class);
					// The cast is needed because putExtra has no List overload; the ArrayList is
					// Serializable, and every HealthRecord in it must be too for the intent to
					// carry it.
					intent.putExtra("data", (Serializable)records);
					activity.startActivity(intent);
				} else
					activity.uiHandler.post(new ShowNoFriendToastTask(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			activity.uiHandler.post(new NoFriendToastRunnable(this));
			break;
		default:
			break;
		}
	}
}
