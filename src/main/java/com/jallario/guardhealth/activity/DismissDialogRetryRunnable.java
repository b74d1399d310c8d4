/*
 * Runnable that closes MainActivity's loading dialog only while it is showing, and logs any
 * exception under MainActivity.TAG instead of letting it escape.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class DismissDialogRetryRunnable implements Runnable {
  final MainActivity activity;

  DismissDialogRetryRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (this.activity.loadingDialog.isShowing())
        this.activity.loadingDialog.dismiss();
    } catch (Exception e) {
      Log.e(MainActivity.TAG, e.toString());
    }
  }
}
