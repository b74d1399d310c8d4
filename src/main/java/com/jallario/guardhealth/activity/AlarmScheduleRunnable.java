/*
 * Schedules a daily wake-up broadcast to the measure alarm receiver at the time on the activity's
 * time picker. It then saves the alarm data for the current account and finishes the activity with
 * RESULT_OK. It runs on the UI thread once an alarm save reports code 1.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.jallario.gh.broadcast.MyMeasureAlarmReceiver;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;

import java.util.Calendar;

class AlarmScheduleRunnable implements Runnable {
    final AlarmSaveResponseListener owner;

    AlarmScheduleRunnable(AlarmSaveResponseListener alarmSaveResponseListener) {
        owner = alarmSaveResponseListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), MyMeasureAlarmReceiver.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same
        // receiver intent, so a new schedule does not stack on the old one.
        PendingIntent sender = PendingIntent.getBroadcast(owner.activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        owner.activity.confirmDialog.dismiss();
        int hour = owner.activity.timePicker.getCurrentHour();
        int minute = owner.activity.timePicker.getCurrentMinute();
        // The calendar starts from now and only the time fields change. A trigger time already
        // past moves to the same time on the next day.
        owner.activity.calendar.setTimeInMillis(System.currentTimeMillis());
        owner.activity.calendar.set(Calendar.HOUR_OF_DAY, hour);
        owner.activity.calendar.set(Calendar.MINUTE, minute);
        // Seconds are fixed at 10, so a picked 07:30 fires at 07:30:10; if that instant has
        // already passed today, the check below moves it to tomorrow.
        owner.activity.calendar.set(Calendar.SECOND, 10);
        owner.activity.calendar.set(Calendar.MILLISECOND, 0);
        if (owner.activity.calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            owner.activity.calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // setRepeating with INTERVAL_DAY fires first at the computed time and then once a day
        // after it.
        owner.activity.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, owner.activity.calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
        CacheManager manager = CacheManager.getInstance(owner.activity.getApplicationContext());
        String account = UserPrefs.getInstance(owner.activity.getApplicationContext()).getUserAccount();
        // The stored alarm is updated under the user account and the alarm's type.
        manager.updateBean(account, owner.activity.alarmData.getType(), owner.activity.alarmData);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
