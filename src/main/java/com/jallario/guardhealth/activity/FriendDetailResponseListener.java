/*
 * Receives the friend-request API result, shows a toast on the UI thread through runOnUiThread,
 * and then closes the loading dialog.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class FriendDetailResponseListener implements ApiCallback {
    final FriendDetailActivity activity;

    FriendDetailResponseListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onResponse(int statusCode, Object data) {
        switch (statusCode) {
            case 1: // Friend request sent
                activity.runOnUiThread(new ToastSentRunnable(this));
                break;
            case 2: // Server timeout
                activity.runOnUiThread(new ToastTimeoutRunnable(this));
                break;
        }
        // This runs for every code, including codes that show no toast; the dismiss itself runs on
        // the callback's thread, not through runOnUiThread.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
