/*
 * Applies the fans-info query result on the handler's thread. Message 1 parses the JSON, sets the
 * level title, intro text and indicator from result.mine.status, and shows the fans count, while
 * message 2 shows a network-error toast. After either, and for any other what value, a showing
 * progressDialog is dismissed.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class FansMainHandler extends Handler {
    final FansMainActivity activity;

    FansMainHandler(FansMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 查询粉丝信息成功
			String _result = msg.obj.toString();
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(_result);
				JSONObject obj = jsonObj.getJSONObject("result");
				int fansCount = obj.getInt("fansCount");
				// Without a "mine" object the level views keep their current content, and only the
				// count is updated.
				if(obj.has("mine")){
					JSONObject mine = obj.getJSONObject("mine");
					int level = mine.getInt("status"); // 用户自身等级
					// Status 1–5 maps to indicator levels 0–4. Status 5 is the top level, so it
					// gets no next-level intro text, and a status outside 1–5 changes none of the
					// level views.
					switch (level) {
					case 1:// 健康会员
						activity.levelTitleText.setText("等级：健康会员");
						activity.levelIntroText.setText("距离成为【银卡会员】\n"
								+ activity.getString(R.string.fans_level_intro_2));
						activity.levelIndicator.setLevel(0);
						break;
					case 2:// 银卡会员
						activity.levelTitleText.setText("等级：银卡会员");
						activity.levelIntroText.setText("距离成为【金卡会员】\n"
								+ activity.getString(R.string.fans_level_intro_3));
						activity.levelIndicator.setLevel(1);
						break;
					case 3:// 金卡会员
						activity.levelTitleText.setText("等级：金卡会员");
						activity.levelIntroText.setText("距离成为【白金会员】\n"
								+ activity.getString(R.string.fans_level_intro_4));
						activity.levelIndicator.setLevel(2);
						break;
					case 4:// 白金会员
						activity.levelTitleText.setText("等级：白金会员");
						activity.levelIntroText.setText("距离成为【钻石会员】\n"
								+ activity.getString(R.string.fans_level_intro_5));
						activity.levelIndicator.setLevel(3);
						break;
					case 5:// 钻石会员
						activity.levelTitleText.setText("等级：钻石会员");
						activity.levelIndicator.setLevel(4);
						break;
					}
				}
				// Example: a fansCount of 12 shows "共12人 >". A JSONException anywhere above skips
				// this line as well.
				activity.fansCountText.setText("共" + fansCount + "人 >");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:// 查询粉丝信息失败
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time),
					Toast.LENGTH_SHORT).show();
			break;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
	}
}
