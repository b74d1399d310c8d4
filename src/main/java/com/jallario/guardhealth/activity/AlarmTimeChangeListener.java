/*
 * On each TimePicker change, rebuilds the countdown text in a builder shared with
 * AlarmSummaryUpdater, saves the picked time into alarmData and posts the display update to the
 * activity's handler.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.widget.TimePicker;

class AlarmTimeChangeListener implements TimePicker.OnTimeChangedListener {
	final EditMeasureAlarmActivity activity;
	private final StringBuilder b;
	AlarmTimeChangeListener(EditMeasureAlarmActivity outer, StringBuilder builder) {
		this.activity = outer;
		this.b = builder;
	}
	@Override
	public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
		b.delete(0, b.length());
		Log.i(EditMeasureAlarmActivity.TAG, "hourofday = " + hour + "   minute=  " + minute);
		// Negative totals wrap by 1440: going from 22:30 to 07:15 gives -915, then 525, shown as 8
		// h 45 min; equal times show 24 h 0 min.
		int total = hour * 60 + minute - ((activity.hour * 60) + activity.minute);
		if (total < 0) {
			total += 1440;
			b.append(total / 60).append("小时").append(total % 60).append("分钟后响铃");
		} else if (total == 0) {
			b.append(24).append("小时").append(0).append("分钟后响铃");
		} else {
			b.append(total / 60).append("小时").append(total % 60).append("分钟后响铃");
		}
		activity.alarmData.setHour(hour);
		activity.alarmData.setMinute(minute);
		activity.handler.post(new AlarmSummaryUpdater(this, b));
	}
}
