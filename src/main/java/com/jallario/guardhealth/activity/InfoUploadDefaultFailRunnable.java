/*
 * Shows the user-info upload failed toast and finishes ModifyInforActivity. InfoSaveCallback posts
 * it for any save reply code other than 1 or 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class InfoUploadDefaultFailRunnable implements Runnable {
    final InfoSaveCallback owner;

    InfoUploadDefaultFailRunnable(InfoSaveCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.activity, "用户信息上传失败！");
        this.owner.activity.finish();
    }
}
