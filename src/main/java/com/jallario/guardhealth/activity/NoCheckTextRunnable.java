/*
 * Runs on the UI thread for a report response that has neither status 1 nor a handled case. It
 * sets the message in unlogintext_tv to tell the user to go back for a check, centres it, and
 * finishes the activity.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;
import android.widget.TextView;

import com.jallario.gh.R;

class NoCheckTextRunnable implements Runnable {

    final ReportResponseHandler owner;

    NoCheckTextRunnable(ReportResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TextView unlogintext = (TextView) owner.activity.findViewById(R.id.unlogintext_tv);
        unlogintext.setText("您还未进行过体检，请返回体检。");
        unlogintext.setGravity(Gravity.CENTER);
        // Because the activity finishes at once, the message may be seen only briefly.
        owner.activity.finish();
    }

}
