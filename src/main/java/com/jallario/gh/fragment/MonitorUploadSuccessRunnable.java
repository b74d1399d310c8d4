/*
 * Runnable posted to the UI handler for upload result code 1; shows a toast saying the guard data
 * upload succeeded.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class MonitorUploadSuccessRunnable implements Runnable {
    final MonitorUploadResponseListener listener;

    MonitorUploadSuccessRunnable(MonitorUploadResponseListener uploadResponseListener) {
        this.listener = uploadResponseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.listener.fragment.getContext(), "监护数据上传成功");

    }
}
