/*
 * Ignores the result code and payload of any API reply and always continues with the activity's
 * checkNetworkLogin.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

class SplashCallback implements ApiCallback {
    final SplashActivity activity;

    SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i, Object obj) {
        activity.checkNetworkLogin();
    }
}
