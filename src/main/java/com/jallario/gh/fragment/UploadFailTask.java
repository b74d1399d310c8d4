/*
 * Shows a toast saying the monitor data upload failed.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class UploadFailTask implements Runnable {
    final UploadResponseHandler holder;
        UploadFailTask(UploadResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            ToastUtil.showToast(holder.holder.getContext(), "监护数据上传失败");
        }
    }
