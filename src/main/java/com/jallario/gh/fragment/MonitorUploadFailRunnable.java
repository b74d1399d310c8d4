/*
 * Runnable posted to the UI handler for upload result code 2; shows a toast saying the guard data
 * upload failed.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class MonitorUploadFailRunnable implements Runnable {
    final MonitorUploadResponseListener listener;

    MonitorUploadFailRunnable(MonitorUploadResponseListener uploadResponseListener) {
        this.listener = uploadResponseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.listener.fragment.getContext(), "监护数据上传失败");

    }
}
