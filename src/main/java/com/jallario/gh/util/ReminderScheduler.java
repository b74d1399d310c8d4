package com.jallario.gh.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.guardhealth.activity.MeasureAlarmActivity;

import java.util.Calendar;
import java.util.List;

/**
 * Measuring alarms: AlarmManager opens MeasureAlarmActivity at the next ring time (with the data prompt text, sound, vib).
 * An alarm with both sound and vibration off counts as off and is only cancelled. Each alarm is told apart by its database id.
 * Repeat types: 0 every day, 1 Monday to Friday, 2 working days (as Monday to Friday), 3 once, 4 custom (days such as "周一,周三").
 */
public class ReminderScheduler {
	private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	public static void updateReminders(List<AlarmBean> alarms) {
		if (alarms == null) {
			return;
		}
		for (AlarmBean alarm : alarms) {
			startReminder(alarm);
		}
	}

	/**
	 * Schedules (or cancels) an alarm's next ring from its current settings
	 */
	public static void startReminder(AlarmBean alarm) {
		Context context = GeneralHealthApplication.getInstance();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, MeasureAlarmActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String mark = alarm.getMark();
		intent.putExtra("data", TextUtils.isEmpty(mark) ? "该测量了" : mark);
		intent.putExtra("sound", alarm.isSoundEnabled());
		intent.putExtra("vib", alarm.isVibrateEnabled());
		PendingIntent pending = PendingIntent.getActivity(context, alarm.getDataBaseId(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(pending);
		if (!alarm.isSoundEnabled() && !alarm.isVibrateEnabled()) {
			return;
		}
		long next = nextRingTime(alarm, Calendar.getInstance());
		if (next > 0) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, next, pending);
		}
	}

	/**
	 * The first hour:minute after now on an allowed weekday; -1 when no day is allowed
	 */
	static long nextRingTime(AlarmBean alarm, Calendar now) {
		Calendar cal = (Calendar) now.clone();
		cal.set(Calendar.HOUR_OF_DAY, alarm.getHour());
		cal.set(Calendar.MINUTE, alarm.getMinute());
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		if (!cal.after(now)) {
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		for (int i = 0; i < 7; i++) {
			if (ringsOn(alarm, cal.get(Calendar.DAY_OF_WEEK))) {
				return cal.getTimeInMillis();
			}
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return -1;
	}

	private static boolean ringsOn(AlarmBean alarm, int dayOfWeek) {
		switch (alarm.getRepeatType()) {
		case 1:
		case 2:
			return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY;
		case 4:
			String days = alarm.getDays();
			if (days == null) {
				return false;
			}
			for (String day : days.split(",")) {
				if (WEEK_DAYS[dayOfWeek - 1].equals(day.trim())) {
					return true;
				}
			}
			return false;
		default:
			return true;
		}
	}
}
