/*
 * Updates the repeat text from a reply. Code 0 stores the reply text as the alarm's days and shows
 * it. Code 1 restores the remark saved when the repeat mode was chosen. Other codes change
 * nothing.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;


class AlarmTextResponseListener implements ApiCallback {
    final EditMeasureAlarmActivity activity;

    AlarmTextResponseListener(EditMeasureAlarmActivity editMeasureAlarmActivity) {
        this.activity = editMeasureAlarmActivity;
    }

    @Override
    public void onResponse(int mode, Object result) {
        switch (mode) {
            case 0: {
                activity.alarmData.setDays(result.toString());
                String dates = result.toString();
                Log.i(EditMeasureAlarmActivity.TAG, "result == " + dates);
                activity.repeatText.setText(dates);
                break;
            }
            case 1:
                activity.repeatText.setText(activity.remark);
                break;
        }
    }
}
