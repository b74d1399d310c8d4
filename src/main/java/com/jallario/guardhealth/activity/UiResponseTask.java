/*
 * Runnable carrying a response code for MainActivity. When guideEnabled is false, it logs the code
 * and sets needRefreshGuide for any code other than 2.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class UiResponseTask implements Runnable {
  final MainUiResponseListener listener;
  private final int responseCode;

  UiResponseTask(MainUiResponseListener listener, int responseCode) {
    this.listener = listener;
    this.responseCode = responseCode;
  }

  @Override
  public void run() {
    if (!this.listener.activity.guideEnabled) {
      Log.i(MainActivity.TAG, "code=  " + this.responseCode);
      // Code 2 leaves needRefreshGuide as it was, and nothing here sets it back to false.
      if (this.responseCode != 2)
        this.listener.activity.needRefreshGuide = true;
    }
  }
}
