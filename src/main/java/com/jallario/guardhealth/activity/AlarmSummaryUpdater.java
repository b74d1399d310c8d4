/*
 * Runnable posted by AlarmTimeChangeListener that fills the activity's alarmTimeText: for repeat
 * types 4 and 1 it builds a countdown from the current time, otherwise it shows the text already
 * in the shared builder.
 */
package com.jallario.guardhealth.activity;

import java.util.Calendar;

import com.jallario.gh.util.TimeUtil;

class AlarmSummaryUpdater implements Runnable {
	final AlarmTimeChangeListener listener;
	private final StringBuilder b;
	AlarmSummaryUpdater(AlarmTimeChangeListener listener_, StringBuilder builder) {
		this.listener = listener_;
		this.b = builder;
	}
	@Override
	public void run() {
		int mediationType = listener.activity.alarmData.getRepeatType();
		String vi;
		if (mediationType == 4 || mediationType == 1) {
			vi = listener.activity.alarmData.getDays();
			Calendar mCalendar = Calendar.getInstance();
			int hour = mCalendar.get(Calendar.HOUR_OF_DAY);//时
			int minute = mCalendar.get(Calendar.MINUTE);//分
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives 0 for Sunday through
			// 6 for Saturday.
			int week = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			listener.activity.alarmTimeText.setText(TimeUtil.formatCountdown(week, hour, minute, listener.activity.alarmData.getHour(), listener.activity.alarmData.getMinute(), vi));
			return;
		}
		listener.activity.alarmTimeText.setText(b.toString());
	}
}
