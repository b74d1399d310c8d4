/*
 * Opens the weekday picker at the bottom of the screen for the custom repeat mode. It then hands
 * the picker the activity's saveCallback, which receives the chosen days.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;

import com.jallario.chart.view.ChooseWeekDayPopView;

class ShowWeekDayPopRunnable implements Runnable {
    final AlarmRepeatResponseListener owner;

    ShowWeekDayPopRunnable(AlarmRepeatResponseListener alarmRepeatResponseListener) {
        owner = alarmRepeatResponseListener;
    }

    @Override
    public void run() {
        ChooseWeekDayPopView popView = new ChooseWeekDayPopView(owner.activity);
        popView.showAtLocation(owner.activity.repeatText, Gravity.BOTTOM, 0, 0);
        popView.setListener(owner.activity.saveCallback);
    }
}
