/*
 * Runs on the UI thread after an alarm save reports code 0, closing the confirm dialog and then
 * finishing the edit activity.
 */
package com.jallario.guardhealth.activity;

class AlarmDismissRunnable implements Runnable {
    final AlarmSaveResponseListener owner;

    AlarmDismissRunnable(AlarmSaveResponseListener alarmSaveResponseListener) {
        owner = alarmSaveResponseListener;
    }

    @Override
    public void run() {
        owner.activity.confirmDialog.dismiss();
        owner.activity.finish();
    }
}
