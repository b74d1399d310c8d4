/*
 * Handles a login request that the server rejected. It shows a toast chosen from the reply's
 * status code, then opens LoginActivity tagged as coming from "StartActivity" and finishes the
 * splash screen.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class ServerErrorRunnable implements Runnable {
	final LoginResponseCallback parent;
	private final Object response;

	ServerErrorRunnable(LoginResponseCallback source, Object result) {
		super();
		parent = source;
		response = result;
	}

	@Override
	public void run() {
		try {
			JSONObject jobJo = new JSONObject(response.toString());
			final int status = jobJo.getInt("status");
			// Status 210 selects the username-error message. Any other status shows the network or
			// server timeout message.
			if(status == 210){
				parent.activity.showToast(parent.activity.getString(R.string.error_username));
			} else{
				parent.activity.showToast(parent.activity.getString(R.string.network_server_socket_time));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(parent.activity,
				LoginActivity.class);
		intent.putExtra("from", "StartActivity");
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}
