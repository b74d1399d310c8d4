/*
 * Switches the screen to the no-record state. It clears hasRecord so the add button no longer
 * opens the share popup, hides unmonitor_tv, shows unLoginLayout with a centred "no check-up yet,
 * please go back" message, and hides the register/login button.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.R;

class MonitorAnalyseNoDataRunnable implements Runnable {
    final MonitorAnalyseCallback owner;

    MonitorAnalyseNoDataRunnable(MonitorAnalyseCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.hasRecord = false;
        this.owner.activity.findViewById(R.id.unmonitor_tv).setVisibility(View.GONE);
        this.owner.activity.unLoginLayout.setVisibility(View.VISIBLE);
        TextView unLogInText = (TextView) this.owner.activity.findViewById(R.id.unlogintext_tv);
        unLogInText.setText("您还未进行过体检，请返回体检。");
        unLogInText.setGravity(Gravity.CENTER);
        this.owner.activity.regLogButton.setVisibility(View.GONE);
    }
}
