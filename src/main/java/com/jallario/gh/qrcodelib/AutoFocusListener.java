/*
 * Keeps autofocus repeating: every finished focus attempt, successful or not, posts the activity's
 * autofocus runnable to run one second later.
 */
package com.jallario.gh.qrcodelib;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final CaptureActivity activity;

    AutoFocusListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        this.activity.autoFocusHandler.postDelayed(this.activity.autoFocusRunnable, 1000L);
    }
}
