/*
 * Handles RegisterActivity's register result. Message 1 toasts success and finishes the activity.
 * Message 2 toasts the server's msg text, or the timeout text when the reply has no msg.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler{
	final RegisterActivity activity;
	RegisterHandler(RegisterActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {

		switch(msg.what)
		{
		case 1:// 注册成功
			Toast.makeText(activity, activity.getString(R.string.network_register_success), Toast.LENGTH_SHORT).show();
			activity.finish();
			break;

		case 2:// 注册失败
			try {
				JSONObject jo = new JSONObject(msg.obj.toString());
				if(jo.has("msg"))
				{
					String errorMsg=jo.getString("msg");
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A reply that is not JSON shows no toast at all.
				e.printStackTrace();
			}
			break;
		}
		// Runs for every message, so the register dialog is closed after success, failure or a
		// parse error.
		if(activity.registerDialog.isShowing())
		{
			activity.registerDialog.dismiss();
		}
	}
}
