package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

/**
 * Capture the report view and save it as an image.
 */
class ReportShareRunnable implements Runnable {

    final ReportSavedRunnable owner;

    ReportShareRunnable(ReportSavedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This captures contentScrollView as it stands 2000 ms after showReport and hands it, with
        // imagePath, to saveBitmap.
        owner.owner.activity.saveBitmap(ShareUtil.captureScrollView(owner.owner.activity, owner.owner.activity.contentScrollView),
                owner.owner.activity.imagePath);
    }
}
