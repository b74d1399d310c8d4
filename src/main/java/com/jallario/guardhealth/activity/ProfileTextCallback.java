/*
 * For code 1, posts ProfileTextRunnable with the response to the UI thread. The fall-through into
 * default just returns, so every other code is dropped.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ProfileTextCallback implements ApiCallback {
    final ModifyInforClickListener owner;

    ProfileTextCallback(ModifyInforClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onResponse(int code, Object response) {
        switch (code) {
            case 1:
                this.owner.activity.runOnUiThread(new ProfileTextRunnable(this, response));
            default:
                return;
        }
    }
}
