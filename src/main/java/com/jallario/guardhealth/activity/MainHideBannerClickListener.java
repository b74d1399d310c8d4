/*
 * A click listener that hides the activity's importAlarmLayout with GONE, so it no longer takes
 * space; the clicked view is ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class MainHideBannerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHideBannerClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.importAlarmLayout.setVisibility(View.GONE);
    }
}
