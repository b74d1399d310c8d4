/*
 * Applies one download progress value to the DFU activity's progress dialog on the UI thread. The
 * value is passed in through DfuProgressCallback.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

/**
 * Helper class for DfuProgressCallback.
 */
class DfuProgressRunnable implements Runnable {

    private final int percent;

    final DfuProgressCallback owner;

    DfuProgressRunnable(DfuProgressCallback owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    public void run() {
        Log.e("", "下载进度：" + percent + "%");
        // The percent is passed unchanged to setProgress, so the dialog's maximum decides how it
        // is shown.
        owner.activity.progressDialog.setProgress(percent);
    }

}
