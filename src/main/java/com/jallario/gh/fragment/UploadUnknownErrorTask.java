/*
 * Shows a toast for an upload that ended in an unknown state.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class UploadUnknownErrorTask implements Runnable {
    final UploadResponseHandler holder;
        UploadUnknownErrorTask(UploadResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            ToastUtil.showToast(holder.holder.getContext(), "监护数据上传发生未知错误");
        }
    }
