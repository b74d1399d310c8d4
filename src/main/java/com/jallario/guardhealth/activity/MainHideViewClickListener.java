/*
 * On any click, whatever view was clicked, hides importAlarmLayout with GONE, the same as
 * MainHideBannerClickListener does.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class MainHideViewClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHideViewClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.importAlarmLayout.setVisibility(View.GONE);
    }
}
