/*
 * Click handler that dismisses the LoginHintPopup, finishes the application's activities through
 * GeneralHealthApplication, and then starts LoginActivity from the popup's context. The popup is
 * dismissed before its activities are finished.
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.guardhealth.activity.LoginActivity;

class LogoutClickListener implements View.OnClickListener {

    final LoginHintPopup dialog;
    LogoutClickListener(LoginHintPopup dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
        GeneralHealthApplication.getInstance().finishAllActivities();
        Intent intent = new Intent(dialog.context, LoginActivity.class);
        dialog.context.startActivity(intent);
    }
}
