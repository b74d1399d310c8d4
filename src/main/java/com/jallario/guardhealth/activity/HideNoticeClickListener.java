/*
 * Clicking the attached view sets the activity's importAlarmLayout to GONE, which also removes it
 * from layout space.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

// MainActivityV2: hides the overlay layout on click
class HideNoticeClickListener implements View.OnClickListener {
    final MainActivityV2 activity;

    HideNoticeClickListener(MainActivityV2 parent) {
        activity = parent;
    }

    public void onClick(View view) {
        activity.importAlarmLayout.setVisibility(View.GONE);
    }
}
