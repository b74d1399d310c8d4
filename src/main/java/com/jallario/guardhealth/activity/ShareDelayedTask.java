package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

class ShareDelayedTask implements Runnable {
    final ShareResponseListener listener;

    ShareDelayedTask(ShareResponseListener shareResponseListener) {
        this.listener = shareResponseListener;
    }

    @Override
    public void run() {
        // shareTarget is read when this runs, so a later choice made within 500 ms wins.
        ShareUtil.shareScrollView(this.listener.activity, this.listener.activity.scrollView, this.listener.activity.shareTarget);
    }
}
