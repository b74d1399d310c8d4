/*
 * Shows the 修改成功 (modified successfully) toast and finishes ModifyInforActivity. InfoSaveCallback
 * posts it when no avatar upload follows.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class InfoSaveSuccessRunnable implements Runnable {
    final InfoSaveCallback owner;

    InfoSaveSuccessRunnable(InfoSaveCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.owner.activity, "修改成功");
        this.owner.activity.finish();
    }
}
