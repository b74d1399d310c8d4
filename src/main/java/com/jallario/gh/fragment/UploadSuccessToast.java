package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

/**
 * Runnable for result code 1: it toasts upload success and then calls startWorker(1, 0), so the
 * worker starts only after a successful upload.
 */
class UploadSuccessToast implements Runnable {
    final UploadResultCallback callback;

    UploadSuccessToast(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(callback.fragment.getContext(), "监护数据上传成功");
        callback.fragment.startWorker(1, 0);
    }
}
