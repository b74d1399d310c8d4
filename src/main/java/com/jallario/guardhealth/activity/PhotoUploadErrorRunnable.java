/*
 * Shows the avatar-change-failed toast and finishes ModifyInforActivity. PhotoUploadCallback posts
 * it when the upload reply has code 1000.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class PhotoUploadErrorRunnable implements Runnable {
    final PhotoUploadCallback owner;

    PhotoUploadErrorRunnable(PhotoUploadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.activity, "头像修改失败");
        this.owner.activity.finish();
    }
}
