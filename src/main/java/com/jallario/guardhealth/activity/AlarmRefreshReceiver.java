package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.manager.CacheManager;

import java.util.Collections;
import java.util.List;

/**
 * Refreshes the reminder list: on "com.jallario.gh.refresh.alarm" (sent when a ringing reminder is closed) the
 * list is reloaded from the cache, sorted, in the same way as after the editor returns.
 */
class AlarmRefreshReceiver extends BroadcastReceiver {
	final MeasureAlarmMainActivity activity;

	AlarmRefreshReceiver(MeasureAlarmMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"com.jallario.gh.refresh.alarm".equals(intent.getAction())) {
			return;
		}
		activity.alarmListAdapter.clearAlarms();
		List<AlarmBean> alarmList = CacheManager.getInstance(activity.getApplicationContext()).queryAlarmList();
		if (alarmList != null) {
			Collections.sort(alarmList, activity.alarmStore);
			for (int i = 0; i < alarmList.size(); i++) {
				activity.alarmListAdapter.addAlarm(alarmList.get(i));
			}
		}
		activity.alarmListAdapter.refreshAdapter();
	}
}
