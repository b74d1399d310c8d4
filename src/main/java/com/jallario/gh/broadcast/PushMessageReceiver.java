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
 * A pushed custom message (JPush MESSAGE_RECEIVED): its JSON extra is the message the server stored; it goes into the message cache (type 9),
 * a notification shows when notifications are on, then com.jallario.gh.receivenewmesg is broadcast so that each screen's message badge counts again.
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
