/*
 * Runs on the UI thread when the report response has no "data" entry. It clears pendingFlag, shows
 * a toast saying there is no check record and closes the screen.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class NoCheckRecordRunnable implements Runnable {

    final ReportResponseHandler owner;

    NoCheckRecordRunnable(ReportResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pendingFlag = false;
        ToastUtil.showToast(owner.activity, "请还未进行过体检，目前没有体检记录哦");
        owner.activity.finish();
    }

}
