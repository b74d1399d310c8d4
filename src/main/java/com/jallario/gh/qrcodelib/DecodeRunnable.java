/*
 * Worker-thread task that decodes the image at the activity's picturePath and reports through
 * resultHandler. It sends code 300 with the decoded text on success, otherwise code 303 with Scan
 * failed!, so each run sends exactly one message.
 */
package com.jallario.gh.qrcodelib;

import android.os.Message;

class DecodeRunnable implements Runnable {
    final CaptureActivity activity;

    DecodeRunnable(CaptureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        com.google.zxing.Result rawResult = activity.decodeQrcode(activity.picturePath);
        if (rawResult != null) {
            Message m = activity.resultHandler.obtainMessage();
            m.what = 300;
            m.obj = rawResult.getText();
            activity.resultHandler.sendMessage(m);
        }else{
            Message m = activity.resultHandler.obtainMessage();
            m.what = 303;
            m.obj = "Scan failed!";
            activity.resultHandler.sendMessage(m);
        }
    }
}
