/*
 * Passes the smoking-habit choice to SmokeHabitRunnable on the UI thread, but only for code 1. The
 * fall-through into default returns, so other codes are ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class SmokeHabitCallback implements ApiCallback {
    final ModifyInforClickListener owner;

    SmokeHabitCallback(ModifyInforClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 1:
                this.owner.activity.runOnUiThread(new SmokeHabitRunnable(this, response));
            default:
                return;
        }
    }
}
