/*
 * Maps a save result code to UI-thread work. Code 0 closes the dialog and the screen, code 1
 * schedules the daily alarm and stores it, and any other code does nothing.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class AlarmSaveResponseListener implements ApiCallback {

    final EditMeasureAlarmActivity activity;

    AlarmSaveResponseListener(EditMeasureAlarmActivity editMeasureAlarmActivity) {
        this.activity = editMeasureAlarmActivity;
    }

    @Override
    public void onResponse(int code, Object result) {
        switch (code) {
            case 0:
                activity.runOnUiThread(new AlarmDismissRunnable(this));
                break;
            case 1:
                activity.runOnUiThread(new AlarmScheduleRunnable(this));
                break;
        }
    }
}
