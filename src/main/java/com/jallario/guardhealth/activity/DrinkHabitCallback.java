/*
 * Handles the drink-habit choice for ModifyInforClickListener by posting the response to
 * DrinkHabitRunnable on the UI thread, but only for code 1.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class DrinkHabitCallback implements ApiCallback {
    final ModifyInforClickListener owner;

    DrinkHabitCallback(ModifyInforClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            // Case 1 falls into the default return, so every other code is ignored.
            case 1:
                this.owner.activity.runOnUiThread(new DrinkHabitRunnable(this, response));
            default:
                return;
        }
    }
}
