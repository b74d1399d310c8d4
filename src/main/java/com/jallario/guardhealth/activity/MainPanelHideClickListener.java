/*
 * On any click, hides both the activity's volumeAlarmLayout and the layout given at construction,
 * using GONE so neither keeps its space on screen.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.LinearLayout;

class MainPanelHideClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final LinearLayout layout;

    MainPanelHideClickListener(MainActivity mainActivity, LinearLayout linearLayout) {
        activity = mainActivity;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.volumeAlarmLayout.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
    }
}
