/*
 * Passes the exercise-habit choice to PracticeHabitRunnable on the UI thread, but only for code 1.
 * Case 1 falls into the default return, so other codes are ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class PracticeHabitCallback implements ApiCallback {
    final ModifyInforClickListener owner;

    PracticeHabitCallback(ModifyInforClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 1:
                this.owner.activity.runOnUiThread(new PracticeHabitRunnable(this, response));
            default:
                return;
        }
    }
}
