/*
 * Closes the history screen's loading dialog, logging under the tag GlobalActivity rather than
 * propagating any exception the dismiss throws.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class UserInfoHistoryDismissTask implements Runnable {
    final UserInfoHistoryCallback parent;

    UserInfoHistoryDismissTask(UserInfoHistoryCallback activity) {
        parent = activity;
    }

    @Override
    public void run() {
        try {
            parent.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}
