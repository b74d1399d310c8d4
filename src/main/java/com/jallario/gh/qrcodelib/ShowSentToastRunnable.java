/*
 * Runs on the UI thread for a status-1 reply to RequestCallback: shows a fixed toast, then
 * finishes the capture activity.
 */
package com.jallario.gh.qrcodelib;

import com.jallario.gh.util.ToastUtil;

class ShowSentToastRunnable implements Runnable {
   final RequestCallback callback;

   ShowSentToastRunnable(RequestCallback callback) {
      this.callback = callback;
   }

   public void run() {
      ToastUtil.showToast(this.callback.activity, "好友申请已发送");
      this.callback.activity.finish();
   }
}
