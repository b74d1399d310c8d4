/*
 * Explains a failed reset-check reply: JSON carrying a "msg" key asks for a correct phone number,
 * and other JSON shows the timeout message.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class ResetErrorRunnable implements Runnable {
	final ResetResponseHandler handler;
	private final Object response;
	ResetErrorRunnable(final ResetResponseHandler handler, Object response){
		this.handler = handler;
		this.response = response;
	}
	@Override
	public void run() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(response.toString());
			if(jsonObj.has("msg")){
				Toast.makeText(handler.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(handler.activity, handler.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that is not JSON is only logged, so the user sees no toast in that case.
			Log.e("GlobalActivity", e.toString());
		}
	}

}
