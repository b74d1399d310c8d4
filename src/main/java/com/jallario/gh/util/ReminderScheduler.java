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
 * 测量闹钟：以 AlarmManager 在下一次响铃时间打开 MeasureAlarmActivity（附 data 提示文字、sound、vib）。
 * 声音与震动都关掉的闹钟视为关闭，只取消。每个闹钟以数据库 id 区分。
 * 重复类型：0 每天，1 周一到周五，2 法定工作日（按周一到周五），3 只响一次，4 自定义（days 为“周一,周三”等）。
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
	 * 按闹钟当前的设置重新安排（或取消）它的下一次响铃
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
	 * now 之后、落在允许的星期里的第一个 hour:minute；没有允许的日子时为 -1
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
