/*
 * Ends EditFriendAuthorityActivity whenever a message arrives, first showing the
 * network_server_socket_time toast when the code is 2.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class FriendAuthorityHandler extends Handler {
    final EditFriendAuthorityActivity activity;

    FriendAuthorityHandler(EditFriendAuthorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            Toast.makeText(activity,
                    activity.getString(R.string.network_server_socket_time),
                    Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }

        // Runs after the switch for every message code, so any reply closes the screen.
        activity.finish();
    }
}
