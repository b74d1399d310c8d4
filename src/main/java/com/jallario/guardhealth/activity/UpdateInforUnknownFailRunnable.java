/*
 * Used for reply codes other than 1 or 2 on the user's own profile update. It shows a generic
 * failure toast and reports false, but leaves the page open.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class UpdateInforUnknownFailRunnable implements Runnable {
    final UpdateInforResponseListener responseListener;

    UpdateInforUnknownFailRunnable(UpdateInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.showToast(responseListener.activity.getString(R.string.unknow_fail));
        responseListener.activity.reportUpdateResult(false);
    }
}
