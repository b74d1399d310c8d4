/*
 * Handles an API reply for the capture screen. Status 1 toasts and closes the screen, and status 2
 * shows the server-error toast, each through runOnUiThread. After any status the progress dialog
 * is dismissed if it is showing.
 */
package com.jallario.gh.qrcodelib;
import com.jallario.gh.manager.ApiCallback;


class RequestCallback implements ApiCallback {
   final CaptureActivity activity;

   RequestCallback(CaptureActivity activity) {
      this.activity = activity;
   }

   public void onResponse(int status, Object response) {
      switch(status) {
      case 1:
         this.activity.runOnUiThread(new ShowSentToastRunnable(this));
         break;
      case 2:
         this.activity.runOnUiThread(new ShowServerErrorRunnable(this));
      }

      if(this.activity.dialog != null && this.activity.dialog.isShowing()) {
         this.activity.dialog.dismiss();
      }

   }
}
