/*
 * Runs on the UI thread when the registration request returns code 2. It shows the registration
 * failure toast and closes the edit page.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class AddUserInforFailRunnable implements Runnable {
    final AddUserInforResponseListener responseListener;

    AddUserInforFailRunnable(AddUserInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.showToast(responseListener.activity.getString(R.string.network_register_fail));
        responseListener.activity.finish();
    }
}
