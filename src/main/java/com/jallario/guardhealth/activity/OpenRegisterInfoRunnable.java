/*
 * Opens the profile-completion screen after a login whose infoComplete is not 1. It calls
 * finishAllActivities on the application and marks the app as no longer first-started. It then
 * starts EditRegisterInforActivity with the typed account and password as extras, and finally
 * closes the loading dialog if it is showing.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.base.UserPrefs;

class OpenRegisterInfoRunnable implements  Runnable{
    final LoginResponseHandler owner;
    OpenRegisterInfoRunnable(LoginResponseHandler response){
        this.owner=response;
    }

    @Override
    public void run() {

        GeneralHealthApplication.getInstance().finishAllActivities();
        UserPrefs.getInstance().setFirstStart(false);
        Intent intent = new Intent(owner.activity,
                EditRegisterInforActivity.class);
        intent.putExtra("userAccount", owner.activity.usernameEdit.getText().toString());
        intent.putExtra("password", owner.activity.passwordEdit.getText().toString());
        owner.activity.startActivity(intent);
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
