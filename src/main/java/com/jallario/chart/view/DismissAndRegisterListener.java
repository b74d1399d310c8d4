/*
 * On click, closes the login hint popup, asks the application to finish all its activities, and
 * then starts the registration screen from the popup's stored context.
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.guardhealth.activity.RegisterActivity_v2;

class DismissAndRegisterListener implements View.OnClickListener {
    final LoginHintPopup owner;

    DismissAndRegisterListener(LoginHintPopup popup) {
        owner = popup;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        GeneralHealthApplication.getInstance().finishAllActivities();
        owner.context.startActivity(new Intent(owner.context, RegisterActivity_v2.class));
    }
}
