/*
 * Performs the post-login steps for the activity held by a LoginResponseHandler: it shows a
 * success toast, marks the user as logged in, opens MainActivityV2 and starts
 * UpdateLocalDataService.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.UpdateLocalDataService;
import com.jallario.gh.util.ToastUtil;

class LoginActivitySuccessRunnable implements Runnable {
    final LoginResponseHandler owner;
    LoginActivitySuccessRunnable(LoginResponseHandler handler){
        this.owner=handler;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity, "登录成功");
        Intent mainIntent = new Intent(owner.activity, MainActivityV2.class);
        UserPrefs.getInstance(owner.activity).setLogin(true);
        owner.activity.startActivity(mainIntent);
        Intent serviceIntent = new Intent(owner.activity, UpdateLocalDataService.class);
        owner.activity.startService(serviceIntent);
        // This comes after startActivity, so the main screen's launch is already requested before
        // the tracked activities are closed.
        GeneralHealthApplication.getInstance().finishAllActivities();
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }

        // Records the login moment in epoch milliseconds.
        GeneralHealthApplication.timestamp = System.currentTimeMillis();
    }
}
