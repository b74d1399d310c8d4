/*
 * Fills the report screen from a server reply on the UI thread. Message 1 carries JSON with the
 * constitution result and suggestions, and message 2 signals a network failure. Every message ends
 * by dismissing the loading dialog if it is showing.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class ReportHandler extends Handler{

	final HealthTestReport activity;

	ReportHandler(HealthTestReport activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				JSONObject result = json.getJSONObject("result");

				String qualityName = result.getString("qualityName");
				String describe = result.getString("qualityDescribe");
				// Suggestions arrive as one dash-separated string, so "a-b-c" becomes three list
				// rows.
				String str[] = result.getString("qualitySuggest").split("-");

				this.activity.resultText.setText("根据《中医体质分类与判定表》答题结果分析，您的体质属于"+qualityName+"，该体质特点"+describe);
				this.activity.suggestAdapter.setSuggestions(str);
				// Setting the adapter again makes the list read the new suggestion count.
				this.activity.suggestList.setAdapter(this.activity.suggestAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this.activity, "报告数据解析失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
	}
}
