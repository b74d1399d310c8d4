/*
 * Starts UpdateLocalDataService from the edit activity. The profile-update listener posts it after
 * every reply, whatever the code, right after the result runnable.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.service.UpdateLocalDataService;

class StartUpdateServiceRunnable implements Runnable {
    final UpdateInforResponseListener responseListener;

    StartUpdateServiceRunnable(UpdateInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.startService(new Intent(responseListener.activity, UpdateLocalDataService.class));
    }
}
