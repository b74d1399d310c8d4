package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * A click listener which closes the firmware update activity.
 */
class DfuCloseClickListener implements View.OnClickListener {
    final DfuActivity activity;

    DfuCloseClickListener(DfuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only finishes the activity. No deviceManager call is made first.
        activity.finish();
    }
}
