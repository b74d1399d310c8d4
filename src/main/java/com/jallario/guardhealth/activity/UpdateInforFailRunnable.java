/*
 * Runs on a code-2 reply to the user's own profile update. It shows the failure toast, reports
 * false through reportUpdateResult and closes the edit page.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class UpdateInforFailRunnable implements Runnable {
    final UpdateInforResponseListener responseListener;

    UpdateInforFailRunnable(UpdateInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.showToast(responseListener.activity.getString(R.string.modify_mine_fail));
        responseListener.activity.reportUpdateResult(false);
        responseListener.activity.finish();
    }
}
