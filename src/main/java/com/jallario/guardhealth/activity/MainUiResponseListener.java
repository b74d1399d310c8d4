package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class MainUiResponseListener implements ApiCallback {
  final MainActivity activity;

  MainUiResponseListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The response object is ignored. Only the code reaches the UI thread.
   */
  @Override
  public void onResponse(int statusCode, Object response) {
    // The activity's fields are read and written on the UI thread.
    this.activity.runOnUiThread(new UiResponseTask(this, statusCode));
  }
}
