/*
 * Shows the registration failure toast when a success reply has no userId. Unlike the code-2 and
 * other-code runnables, it leaves the page open.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class RegisterFailRunnable implements Runnable {
    final AddUserInforResponseListener responseListener;

    RegisterFailRunnable(AddUserInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.showToast(responseListener.activity.getString(R.string.network_register_fail));
    }
}
