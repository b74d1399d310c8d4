/*
 * Starts the firmware update again on the activity's deviceManager when the retry button is
 * clicked.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * Starts the update on the device manager.
 */
class DfuRetryClickListener implements View.OnClickListener {
    final DfuActivity activity;

    DfuRetryClickListener(DfuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deviceManager.startUpdate();
    }
}
