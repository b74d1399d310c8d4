/*
 * Runnable that shows a toast reporting a failed monitoring-data upload, using the activity held
 * by its MainPostResponseListener.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

// Toast for a failed monitoring data upload
class UploadFailureNotifier implements Runnable {
    final MainPostResponseListener owner;

    UploadFailureNotifier(MainPostResponseListener listener) {
        owner = listener;
    }

    public void run() {
        ToastUtil.showToast(owner.activity, "监护数据上传失败");
    }
}
