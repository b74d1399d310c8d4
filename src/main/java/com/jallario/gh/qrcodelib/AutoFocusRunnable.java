/*
 * Starts the next camera autofocus pass only while decodeEnabled is set, so the focus loop ends
 * once a code has been decoded.
 */
package com.jallario.gh.qrcodelib;

class AutoFocusRunnable implements Runnable {
    final CaptureActivity activity;

    AutoFocusRunnable(CaptureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if(this.activity.decodeEnabled) {
            this.activity.camera.autoFocus(this.activity.autoFocusCallback);
        }

    }
}
