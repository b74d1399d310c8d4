/*
 * Click listener that closes the scan screen by calling CaptureActivity.finish, which also frees
 * the camera.
 */
package com.jallario.gh.qrcodelib;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    BackClickListener(CaptureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
