package com.jallario.gh.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallario.guardhealth.activity.MeasureAlarmActivity;

import java.util.Calendar;

/**
 * Checks the measuring reminder once a minute (TIME_TICK): at the set hour and minute, with vibration or sound on, it opens MeasureAlarmActivity.
 * An hour or minute of -1 means not set: no reminder.
 */
public class TimeTickReceiver extends BroadcastReceiver {
	private int hour = -1;
	private int minute = -1;
	private boolean vibrate;
	private boolean sound;

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			return;
		}
		if (hour < 0 || minute < 0 || (!vibrate && !sound)) {
			return;
		}
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.HOUR_OF_DAY) == hour && now.get(Calendar.MINUTE) == minute) {
			Intent alarm = new Intent(context, MeasureAlarmActivity.class);
			alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alarm.putExtra("data", "该测量了");
			alarm.putExtra("sound", sound);
			alarm.putExtra("vib", vibrate);
			context.startActivity(alarm);
		}
	}
}
