/*
 * Reacts to the outcome of a save request: message 1 stores the data through saveToSession and
 * shows a success toast, and message 2 shows the network_server_socket_time toast.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class UserInfoDetailHandler extends Handler {

    final UserInfoDetailActivity activity;

    UserInfoDetailHandler(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.saveToSession();
                Toast.makeText(activity, activity.getString(R.string.network_save_data_success), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }
        // Runs for every message code, so the loading dialog closes after success, failure or an
        // unknown code.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
