/*
 * Shows the centred "no check-up yet" message and hides the register/login button. Unlike
 * MonitorAnalyseNoDataRunnable, it leaves hasRecord, unmonitor_tv and unLoginLayout untouched.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.R;

class NoMonitorHintRunnable implements Runnable {
    final MonitorAnalyseCallback owner;

    NoMonitorHintRunnable(MonitorAnalyseCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        TextView unLogInText = (TextView) this.owner.activity.findViewById(R.id.unlogintext_tv);
        unLogInText.setText("您还未进行过体检，请返回体检。");
        unLogInText.setGravity(Gravity.CENTER);
        this.owner.activity.regLogButton.setVisibility(View.GONE);
    }
}
