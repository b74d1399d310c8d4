/*
 * Runnable posted to the UI handler for an upload result code other than 1 or 2; shows a toast
 * reporting an unknown error during guard data upload.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class MonitorUploadErrorRunnable implements Runnable {
    final MonitorUploadResponseListener listener;

    MonitorUploadErrorRunnable(MonitorUploadResponseListener uploadResponseListener) {
        this.listener = uploadResponseListener;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.listener.fragment.getContext(), "监护数据上传发生未知错误");
    }
}
