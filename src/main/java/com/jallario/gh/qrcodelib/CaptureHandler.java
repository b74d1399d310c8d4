/*
 * Runs on the thread that created it and turns decode outcomes into UI actions. Code 300 passes
 * the decoded text and scanBitmap to handleResult, code 303 shows the text as a toast, and other
 * codes are ignored.
 */
package com.jallario.gh.qrcodelib;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.util.ToastUtil;

class CaptureHandler extends Handler {
    final CaptureActivity activity;

    CaptureHandler(CaptureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 300:
                activity.handleResult((String) msg.obj, activity.scanBitmap);
                break;
            case 303:
                ToastUtil.showToast(activity, (String) msg.obj);
                break;
        }
    }
}
