/*
 * Runs on the UI thread after registration succeeds, once any photo upload has started. It shows
 * the success toast, opens the login screen and closes the edit page, so the new user signs in
 * next.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.R;

class AddUserInforSuccessRunnable implements Runnable {
    final AddUserInforResponseListener responseListener;

    AddUserInforSuccessRunnable(AddUserInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.showToast(responseListener.activity.getString(R.string.network_register_success));
        responseListener.activity.startActivity(new Intent(responseListener.activity, LoginActivity.class));
        responseListener.activity.finish();
    }
}
