package com.jallario.guardhealth.activity;

import com.mimeren.qmjkcloud.callback.DfuCallback;

/**
 * Receives download progress and displays it to the user.
 */
class DfuProgressCallback implements DfuCallback {
    final DfuActivity activity;

    DfuProgressCallback(DfuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadProgress(int percent) {
        // Progress is handed to the main thread because progressDialog is a view.
        activity.runOnUiThread(new DfuProgressRunnable(this, percent));
    }

}
