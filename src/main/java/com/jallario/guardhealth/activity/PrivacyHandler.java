/*
 * Handles the result of a privacy save. Code 1 stores the four toggle flags in UserPrefs and
 * closes the screen. Code 2 shows a network-timeout toast and leaves the screen open.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

class PrivacyHandler extends Handler{
	final PrivacyActivity activity;
	PrivacyHandler(PrivacyActivity act) {activity=act;}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The flags are written only on code 1, so after a failure the stored settings keep
			// their old values.
			UserPrefs.getInstance(activity).setPrivacyRecommand(activity.enableContract);
			UserPrefs.getInstance(activity).setPrivacyPublish(activity.enableAutoPublish);
			UserPrefs.getInstance(activity).setPrivacySearchAcc(activity.enableSearchByName);
			UserPrefs.getInstance(activity).setPrivacySearchPhone(activity.enableSearchByPhone);
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
