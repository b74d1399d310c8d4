/*
 * Receives the repeat mode picked for a measure alarm. It stores the mode in user prefs and in the
 * alarm data, marks the alarm as repeating and fills the day list for modes 0 to 3. Mode 4 opens a
 * weekday picker instead. In every case the reply is then shown in the repeat text through the
 * activity's handler.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.util.TimeUtil;

class AlarmRepeatResponseListener implements ApiCallback {
    final EditMeasureAlarmActivity activity;

    AlarmRepeatResponseListener(EditMeasureAlarmActivity editMeasureAlarmActivity) {
        this.activity = editMeasureAlarmActivity;
    }

    @Override
    public void onResponse(final int mode, Object result) {
        activity.userPrefs.setMeasureAlarmType(mode);
        activity.alarmData.setRepeatType(mode);
        activity.alarmData.setRepeat(true);
        activity.initialMode = mode;
        // The current repeat text is kept as remark before it is replaced;
        // AlarmTextResponseListener puts it back on code 1.
        activity.remark = activity.repeatText.getText().toString();
        switch (mode) {
            case 0:
                activity.alarmData.setDays("周一,周二,周三,周四,周五,周六,周日");
                break;
            case 1:
                activity.alarmData.setDays("周一,周二,周三,周四,周五");
                break;
            case 2:
                activity.alarmData.setDays("周一,周二,周三,周四,周五");
                break;
            case 3:
                // Single-day mode stores only today's weekday name.
                activity.alarmData.setDays(TimeUtil.getCurrentWeekdayName());
                break;
            case 4: {

                // Mode 4 leaves the days unchanged here; the weekday popup later reports the
                // chosen days through the activity's saveCallback.
                activity.handler.post(new ShowWeekDayPopRunnable(this));
                break;
            }
            default:
                break;
        }
        activity.handler.post(new SetAlarmTextRunnable(this, result));
    }
}
