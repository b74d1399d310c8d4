/*
 * Runnable that UploadResultCallback posts for result code 2; it shows a toast saying the
 * monitoring data upload failed.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class UploadFailToast implements Runnable {
    final UploadResultCallback callback;

    UploadFailToast(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.showToast(callback.fragment.getContext(), "监护数据上传失败");
    }
}
