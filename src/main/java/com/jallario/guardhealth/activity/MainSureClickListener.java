package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Hides the important-alarm layout, whichever view was clicked.
 */
class MainSureClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSureClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.importAlarmLayout.setVisibility(View.GONE);
    }
}
