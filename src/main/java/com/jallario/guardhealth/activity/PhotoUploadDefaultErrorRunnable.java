/*
 * Shows the 头像修改失败 (avatar change failed) toast and finishes the activity. It is posted for any
 * upload reply code other than 200 or 1000.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class PhotoUploadDefaultErrorRunnable implements Runnable {
    final PhotoUploadCallback owner;

    PhotoUploadDefaultErrorRunnable(PhotoUploadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.activity, "头像修改失败");
        this.owner.activity.finish();
    }
}
