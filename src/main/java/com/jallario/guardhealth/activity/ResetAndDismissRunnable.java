package com.jallario.guardhealth.activity;

import android.util.Log;

/**
 * Posted task that clears pendingDismiss, then closes the loading dialog.
 */
class ResetAndDismissRunnable implements Runnable {
  final MainActivity activity;

  ResetAndDismissRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      // The flag is reset first, so it is cleared even if dismiss throws.
      this.activity.pendingDismiss = false;
      this.activity.loadingDialog.dismiss();
    } catch (Exception e) {
      Log.e(MainActivity.TAG, e.toString());
    }
  }
}
