package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友请求: the request in extra "obj" (a type 1 MessageBean whose content is
 * "name,remark,...,alias"). Accept or reject goes to updateFriendStatus.do (1 accept, 2 reject);
 * on success the requester is told by a push message and the screen closes.
 */
public class MessageFriendActivity extends GlobalActivity {

	MessageBean message;
	ImageView avatarView;
	Dialog progressDialog;
	int replyType = 0;
	boolean accepted = false;

	private boolean hasTopMargin = false;
	private View.OnClickListener clickListener = new MessageFriendClickListener(this);
	private Handler replyHandler = new MessageFriendHandler(this);
	private ApiCallback pushCallback = new MessageFriendCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.messagefriend);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		message = (MessageBean) getIntent().getSerializableExtra("obj");
		findViewById(R.id.back_rl).setOnClickListener(clickListener);
		findViewById(R.id.right_btn).setOnClickListener(clickListener);
		findViewById(R.id.msg_friend_accept).setOnClickListener(clickListener);
		findViewById(R.id.msg_friend_reject).setOnClickListener(clickListener);
		avatarView = (ImageView) findViewById(R.id.circle_head);
		String[] contents = message.getMsgContent().split(",");
		((TextView) findViewById(R.id.circle_name)).setText(contents[0]);
		((TextView) findViewById(R.id.message_tv)).setText(contents.length > 1 ? contents[1] : "");
		// a request already handled no longer shows agree/refuse
		if (message.getFriendStatus() != 1) {
			findViewById(R.id.msg_friend_accept).setVisibility(View.GONE);
			findViewById(R.id.msg_friend_reject).setVisibility(View.GONE);
		}
		new AsyncImageLoader().loadDrawableAsyncWithFlag(message.getFromUserId(), new MessageFriendAvatarLoadCallback(this), false);
	}

	/**
	 * @param type 1 accept, 2 reject
	 */
	final void replyFriendRequest(int type) {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		replyType = type;
		progressDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
		progressDialog.show();
		JSONObject request = new JSONObject();
		try {
			request.put("userId", message.getToUserId());
			request.put("friendId", message.getFromUserId());
			request.put("status", type);
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		HttpUtil.postJsonWithHandler(getApplicationContext(), request, "updateFriendStatus.do", replyHandler);
	}

	/**
	 * Tells the requester (alias = fifth field of the content) the answer by push.
	 */
	final void onReplied(int type) {
		setResult(RESULT_OK);
		String[] contents = message.getMsgContent().split(",");
		if (contents.length < 5) {
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("title", "亲友消息提醒");
			json.put("alias", contents[4]);
			if (type == 1) {
				json.put("msg", "push_type_mymsg,3," + UserPrefs.getInstance(this).getUsername() + ","
						+ "接受您的亲友请求," + UserPrefs.getInstance(this).getUserId());
			} else {
				json.put("msg", "push_type_mymsg,4," + UserPrefs.getInstance(this).getUsername() + ","
						+ "拒绝您的亲友请求," + UserPrefs.getInstance(this).getUserId());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserSession.getInstance().pushMessage(json, pushCallback);
	}
}
