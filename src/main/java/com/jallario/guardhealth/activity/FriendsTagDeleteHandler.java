/*
 * Reports the outcome of a tag delete to EditFriendsTagActivity. Message 1 shows the
 * delete-success toast, dismisses activity.dialog and finishes the activity. Message 2 shows the
 * network_server_socket_time toast and leaves the activity open.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class FriendsTagDeleteHandler extends Handler {
    final EditFriendsTagActivity activity;

    FriendsTagDeleteHandler(EditFriendsTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Toast.makeText(activity,
                    activity.getString(R.string.common_delete_success),
                    Toast.LENGTH_SHORT).show();
            activity.dialog.dismiss();
            activity.finish();
            break;
        case 2:
            Toast.makeText(activity,
                    activity.getString(R.string.network_server_socket_time),
                    Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
        // Runs for every message code; the null and isShowing checks let it run even when no
        // loading dialog is up.
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
