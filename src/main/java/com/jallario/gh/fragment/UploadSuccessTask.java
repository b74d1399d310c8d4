/*
 * Shows a toast for a successful upload, then starts the fragment's timed task with argument 1.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.util.ToastUtil;

class UploadSuccessTask implements Runnable {
    final UploadResponseHandler holder;
        UploadSuccessTask(UploadResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            ToastUtil.showToast(holder.holder.getContext(), "监护数据上传成功");
            holder.holder.startTimedTask(1);
        }
    }
