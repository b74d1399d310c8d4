package com.jallario.gh.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.MeasureAlarmActivity;

/**
 * The daily measuring reminder (sent by AlarmManager): opens the ringing screen MeasureAlarmActivity,
 * with sound and vibration as the reminder settings (UserPrefs) say. With both off it does not disturb.
 */
public class MyMeasureAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		UserPrefs prefs = UserPrefs.getInstance(context);
		boolean sound = prefs.isAlarmSound();
		boolean vibrate = prefs.isAlarmVib();
		if (!sound && !vibrate) {
			return;
		}
		Intent alarm = new Intent(context, MeasureAlarmActivity.class);
		alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		alarm.putExtra("data", "该测量了");
		alarm.putExtra("sound", sound);
		alarm.putExtra("vib", vibrate);
		context.startActivity(alarm);
	}
}
