/*
 * Posted through the activity's handler after a repeat mode is chosen, to show the reply's text in
 * the repeat field.
 */
package com.jallario.guardhealth.activity;

class SetAlarmTextRunnable implements Runnable {
    final AlarmRepeatResponseListener owner;
    private final Object value;

    SetAlarmTextRunnable(AlarmRepeatResponseListener alarmRepeatResponseListener, Object result) {
        owner = alarmRepeatResponseListener;
        this.value = result;
    }

    @Override
    public void run() {
        owner.activity.repeatText.setText(this.value.toString());
    }
}
