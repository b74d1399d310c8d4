/*
 * Shows the user-info upload failed toast and finishes ModifyInforActivity. InfoSaveCallback posts
 * it when the save reply has code 2.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class InfoUploadFailRunnable implements Runnable {
    final InfoSaveCallback owner;

    InfoUploadFailRunnable(InfoSaveCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.activity, "用户信息上传失败！");
        this.owner.activity.finish();
    }
}
