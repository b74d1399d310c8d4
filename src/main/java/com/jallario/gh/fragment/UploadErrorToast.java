/*
 * Runnable that UploadResultCallback posts for any result code other than 1 or 2; it toasts an
 * unknown upload error.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class UploadErrorToast implements Runnable {
    final UploadResultCallback callback;

    UploadErrorToast(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(callback.fragment.getContext(), "监护数据上传发生未知错误");
    }
}
