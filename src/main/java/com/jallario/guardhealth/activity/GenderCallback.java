/*
 * Acts only on code 1, posting the response to GenderRunnable on the UI thread. Case 1 falls into
 * an empty default, so other codes do nothing.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class GenderCallback implements ApiCallback {
    final ModifyInforClickListener owner;

    GenderCallback(ModifyInforClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 1:
                this.owner.activity.runOnUiThread(new GenderRunnable(this, response));
            default:
        }
    }
}
