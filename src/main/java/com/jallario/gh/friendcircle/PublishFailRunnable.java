/*
 * Posted to uiHandler when uploading fails: shows the failure toast and closes the loading dialog,
 * keeping the editor open.
 */
package com.jallario.gh.friendcircle;

import com.jallario.gh.util.ToastUtil;

class PublishFailRunnable implements Runnable {

    final PublishUploadThread owner;

    PublishFailRunnable(final PublishUploadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.owner.activity, "发布失败");
        owner.owner.activity.loadingDialog.dismiss();
    }
}
