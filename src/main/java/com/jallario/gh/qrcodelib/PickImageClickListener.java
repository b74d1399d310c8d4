/*
 * Opens a system chooser for any image through GET_CONTENT, using request code 100 so the
 * activity's result handling can tell this pick apart; needRestart is cleared first.
 */
package com.jallario.gh.qrcodelib;

import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    PickImageClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.needRestart = false;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent = Intent.createChooser(intent, "选择二维码图片");
        this.activity.startActivityForResult(intent, 100);
    }
}
