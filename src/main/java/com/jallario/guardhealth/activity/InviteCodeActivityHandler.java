/*
 * Applies the outcome of an invite-code submission on the UI thread. Message 1 means the code was
 * accepted, and message 2 carries a server reply whose status picks the error toast. After any
 * message, including unknown ones, the loading dialog is dismissed if it is showing.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class InviteCodeActivityHandler extends Handler{

	final InviteCodeActivity activity;

	InviteCodeActivityHandler(InviteCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// During registration, the typed code is handed back to the calling screen instead of
			// being saved. Otherwise the field is locked, the confirm button is hidden and the
			// code is stored in user preferences.
			if (this.activity.fromRegister) {
				Intent intent = new Intent();
				intent.putExtra("inviteCode", this.activity.inviteCodeEdit.getText().toString());
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			} else {
				this.activity.inviteCodeEdit.setEnabled(false);
				this.activity.tipText.setText("已填写过推荐人邀请码");
				this.activity.confirmButton.setVisibility(View.GONE);
				UserPrefs.getInstance(activity).setRecommandInviteCode(activity.inviteCodeEdit.getText().toString());
				Toast.makeText(this.activity, this.activity.getString(R.string.network_save_data_success), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			try {
				// msg.obj must be non-null, because its string form is parsed as JSON. A parse
				// failure only logs the error and shows no toast.
				JSONObject json = new JSONObject(msg.obj.toString());
				int status = json.getInt("status");
				// 208: the server rejected the invite code
				if (status == 208) {
					Toast.makeText(this.activity, "邀请码不正确，请重新输入~", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
		if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) this.activity.loadingDialog.dismiss();
	}
}
