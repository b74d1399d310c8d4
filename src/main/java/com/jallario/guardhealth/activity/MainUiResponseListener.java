package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class MainUiResponseListener implements ApiCallback {
  final MainActivity activity;

  MainUiResponseListener(MainActivity paramMainActivity) {
    this.activity = paramMainActivity;
  }

  /**
   * The response object is ignored. Only the code reaches the UI thread.
   */
  @Override
  public void onResponse(int paramInt, Object paramObject) {
    // The activity's fields are read and written on the UI thread.
    this.activity.runOnUiThread(new UiResponseTask(this, paramInt));
  }
}
