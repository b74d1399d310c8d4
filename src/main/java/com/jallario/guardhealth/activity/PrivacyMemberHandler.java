/*
 * Turns the member-list reply into HealthRecord rows. Code 1 parses the JSON "result" array and
 * installs a fresh PrivacyMemberAdapter on memberList. Code 2 shows a network-timeout toast. The
 * loading dialog is dismissed after every message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrivacyMemberHandler extends Handler{
	final PrivacyMemberActivity activity;
	PrivacyMemberHandler(PrivacyMemberActivity act) {activity=act;}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			try {
				List<HealthRecord> records = new ArrayList<HealthRecord>();
				JSONObject rjsObject = new JSONObject(msg.obj.toString());
				JSONArray jsonArray = rjsObject.getJSONArray("result");
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					HealthRecord m = new HealthRecord();
					// JSON fields are stored in unrelated HealthRecord fields: name goes to phone,
					// alias to birthday, black to age and sex to pulse. PrivacyMemberAdapter
					// depends on this mapping.
					m.setPhone(object.getString("name"));
					m.setBirthday(object.getString("alias"));
					m.setAge(object.getInt("black"));
					// The id is set only when friendId is present and non-empty. The adapter
					// builds the head image URL from it.
					if (object.has("friendId") && !TextUtils.isEmpty(object.getString("friendId"))) {
						m.setId(object.getString("friendId"));
					}
					m.setPulse(object.getInt("sex"));
					records.add(m);				
				}
				// A new adapter replaces the old one on every reply. The item click listener is
				// attached only once data has arrived.
				activity.memberAdapter = new PrivacyMemberAdapter(activity);
				activity.memberAdapter.setMembers(records);
				activity.memberList.setAdapter(activity.memberAdapter);
				activity.memberList.setOnItemClickListener(activity.itemClickListener);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
