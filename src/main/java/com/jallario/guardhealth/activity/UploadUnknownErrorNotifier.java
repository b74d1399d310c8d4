package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

// Toast for an unknown error during monitoring data upload
class UploadUnknownErrorNotifier implements Runnable {
    final MainPostResponseListener owner;

    /**
     * Runnable so the toast can be posted to the UI thread; owner.activity supplies the toast
     * context.
     */
    UploadUnknownErrorNotifier(MainPostResponseListener listener) {
        owner = listener;
    }

    public void run() {
        ToastUtil.showToast(owner.activity, "监护数据上传发生未知错误");
    }
}
