/*
 * Used when registration returns a code other than 1 or 2. It shows the registration failure toast
 * and closes the edit page, the same as the code-2 case.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;

class RegisterDefaultFailRunnable implements Runnable {
    final AddUserInforResponseListener responseListener;

    RegisterDefaultFailRunnable(AddUserInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.showToast(responseListener.activity.getString(R.string.network_register_fail));
        responseListener.activity.finish();
    }
}
