/*
 * Restarts scanning after a friend code was read. Only when scanned is set does it clear the flag,
 * reattach the preview callback, restart preview, re-enable decoding and start the autofocus loop
 * again.
 */
package com.jallario.gh.qrcodelib;

import android.view.View;

class RescanClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    RescanClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(this.activity.scanned) {
            this.activity.scanned = false;
            this.activity.scanResult.setText("Scanning...");
            this.activity.camera.setPreviewCallback(this.activity.previewCallback);
            this.activity.camera.startPreview();
            this.activity.decodeEnabled = true;
            this.activity.camera.autoFocus(this.activity.autoFocusCallback);
        }

    }
}
