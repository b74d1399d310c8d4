/*
 * Shows the 修改成功 (modified successfully) toast and finishes ModifyInforActivity after
 * PhotoUploadCallback receives code 200.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class PhotoUploadSuccessRunnable implements Runnable {
    final PhotoUploadCallback owner;

    PhotoUploadSuccessRunnable(PhotoUploadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.activity, "修改成功");
        this.owner.activity.finish();
    }
}
