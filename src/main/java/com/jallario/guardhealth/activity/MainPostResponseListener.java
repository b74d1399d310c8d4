package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class MainPostResponseListener implements ApiCallback {
  final MainActivity activity;

  MainPostResponseListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Code 1 posts success, code 2 falls out of the switch and posts failure, and any other code
   * posts the unknown error notifier.
   */
  @Override
  public void onResponse(int statusCode, Object response) {
    switch (statusCode) {
    default:
      // All notifiers run on mainHandler, not on the thread that calls back.
      this.activity.mainHandler.post(new UploadUnknownErrorNotifier(this));
      return;
    case 1:
      this.activity.mainHandler.post(new UploadSuccessNotifier(this));
      return;
    case 2:
    }
    this.activity.mainHandler.post(new UploadFailureNotifier(this));
  }
}
