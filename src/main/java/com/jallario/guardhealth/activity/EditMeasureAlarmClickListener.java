/*
 * Handles the measure alarm edit screen's back, confirm, repeat and remark rows. Confirm checks
 * that a custom repeat has days and writes the picked hour and minute into the alarm data. It then
 * adds a new record in edit mode 0 or updates the stored one in edit mode 1. After that it sets
 * RESULT_OK, reschedules reminders from every cached alarm, starts the alarm service when
 * vibration or sound is on, and closes the screen.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.MeasureAlarmService;
import com.jallario.gh.util.ReminderScheduler;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.AlarmTypePopup;

class EditMeasureAlarmClickListener implements View.OnClickListener {
    final EditMeasureAlarmActivity activity;

    EditMeasureAlarmClickListener(EditMeasureAlarmActivity editMeasureAlarmActivity) {
        this.activity = editMeasureAlarmActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                // Only edit mode 1 with changed alarm data asks for confirmation; every other case
                // leaves at once.
                if (activity.editMode == 1) {
                    if (activity.alarmData.isChanged()) {
                        activity.confirmDialog.show();
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                break;
            case R.id.editconfirm_rl:
                // Repeat type 4 takes its days from the weekday popup. Null and empty day text
                // both stop the save with the same toast before anything is written.
                if (activity.alarmData.getRepeatType() == 4) {
                    String days = activity.alarmData.getDays();
                    if (days == null) {
                        ToastUtil.showToast(activity, "自定义的提示时间不可为空");
                        return;
                    }
                    if (TextUtils.isEmpty(days)) {
                        ToastUtil.showToast(activity, "自定义的提示时间不可为空");
                        return;
                    }
                }
                switch (activity.editMode) {
                    case 0: {
                        int hour = activity.timePicker.getCurrentHour();
                        int minute = activity.timePicker.getCurrentMinute();
                        Log.i(EditMeasureAlarmActivity.TAG, "hour= " + hour + "   minute=  " + minute);

                        // Repeat type 0 is filled with all seven days before the record is added.
                        if (activity.alarmData.getRepeatType() == 0) {
                            activity.alarmData.setDays("周一,周二,周三,周四,周五,周六,周日");
                        }
                        activity.alarmData.setHour(hour);
                        activity.alarmData.setMinute(minute);
                        CacheManager manager = CacheManager.getInstance(activity.getApplicationContext());
                        UserPrefs instance = UserPrefs.getInstance(activity.getApplicationContext());
                        String userId = instance.getUserId();
                        // New alarms are stored under the user id, while edits in mode 1 are
                        // stored under the account.
                        manager.addRecord(userId, activity.alarmData.getType(), activity.alarmData);
                        break;
                    }
                    case 1: {
                        int hour = activity.timePicker.getCurrentHour();
                        int minute = activity.timePicker.getCurrentMinute();
                        activity.alarmData.setHour(hour);
                        activity.alarmData.setMinute(minute);
                        String account = UserPrefs.getInstance().getUserAccount();
                        if (TextUtils.isEmpty(account)) {
                            // When no account is stored, the token is used as the key instead.
                            account = UserPrefs.getInstance().getToken();
                        }
                        CacheManager manager = CacheManager.getInstance(activity.getApplicationContext());
                        manager.updateBean(account, activity.alarmData.getType(), activity.alarmData);
                        break;
                    }
                }
                activity.setResult(Activity.RESULT_OK);
                // Reminders are rebuilt from the full cached alarm list, so this must run after
                // the add or update above for the new values to count.
                ReminderScheduler.updateReminders(CacheManager.getInstance(activity).queryAlarmList());
                // The service reads hour, minute, vibration and sound from user prefs, not from
                // the alarm data just saved.
                if (activity.alarmData.isVibrateEnabled() || activity.alarmData.isSoundEnabled()) {
                    Intent intent = new Intent(activity, MeasureAlarmService.class);
                    intent.putExtra("alarmHour", UserPrefs.getInstance().getAlarmHour());
                    intent.putExtra("alarmMinute", UserPrefs.getInstance().getAlarmMinute());
                    intent.putExtra("isVib", UserPrefs.getInstance().isAlarmVib());
                    intent.putExtra("isSound", UserPrefs.getInstance().isAlarmSound());
                    activity.startService(intent);
                }
                activity.finish();
                break;
            case R.id.repeat_rl:
                // The popup reports the picked repeat mode through the activity's repeatCallback,
                // which is AlarmRepeatResponseListener's path.
                AlarmTypePopup popup = new AlarmTypePopup(activity, activity.repeatCallback);
                popup.showAtLocation(activity.repeatLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.editremark_rl:
                Intent intent = new Intent(activity, EditAlarmRemarksActivity.class);
                // Request code 30 marks the result as coming from the remark screen.
                activity.startActivityForResult(intent, 30);
                break;
        }
    }
}
