/*
 * Runs on the UI thread for a status-2 reply to RequestCallback, toasting the
 * network_server_socket_time string while the activity stays open.
 */
package com.jallario.gh.qrcodelib;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class ShowServerErrorRunnable implements Runnable {
   final RequestCallback callback;

   ShowServerErrorRunnable(RequestCallback callback) {
      this.callback = callback;
   }

   public void run() {
      ToastUtil.showToast(this.callback.activity, this.callback.activity.getString(R.string.network_server_socket_time));
   }
}
