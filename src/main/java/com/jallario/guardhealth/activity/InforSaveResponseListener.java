/*
 * Turns an ApiCallback response code into UI-thread work. Code 1 dismisses the exit dialog and
 * uploads the profile, and code 0 dismisses it and finishes. Any other code does nothing, and
 * runOnUiThread keeps the dialog and activity calls on the main thread.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class InforSaveResponseListener implements ApiCallback {
    final ModifyInforActivity activity;

    InforSaveResponseListener(ModifyInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object data) {
        switch (code) {
            case 1:
                activity.runOnUiThread(new DismissAndContinueTask(this));
                break;
            case 0:
                activity.runOnUiThread(new DismissAndFinishTask(this));
                break;
        }
    }
}
