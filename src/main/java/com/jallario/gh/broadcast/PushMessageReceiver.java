package com.jallario.gh.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MessageBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.NotificationUtil;

/**
 * 推送来的自定义消息（JPush MESSAGE_RECEIVED）：附加的 JSON 是服务器存下的这条消息，存进消息缓存（type 9），
 * 开着通知时弹出通知，再广播 com.jallario.gh.receivenewmesg，让各页的消息红点重新数。
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
		if (TextUtils.isEmpty(extras)) {
			return;
		}
		MessageBean bean = new MessageBean();
		bean.loadFromJson(extras);
		UserPrefs prefs = UserPrefs.getInstance(context);
		CacheManager.getInstance(context).addRecord(prefs.getUserAccount(), bean.getType(), bean);
		if (prefs.isOpenNotify()) {
			String content = bean.getMsgContent() == null ? "" : bean.getMsgContent().split(",")[0];
			NotificationUtil.getInstance(context).showMessageNotification(
					intent.getStringExtra(JPushInterface.EXTRA_TITLE), content);
		}
		context.sendBroadcast(new Intent("com.jallario.gh.receivenewmesg"));
	}
}
