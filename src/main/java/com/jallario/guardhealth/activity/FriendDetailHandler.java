/*
 * Message handler for the friend detail screen. A message with what 1 asks the activity to send a
 * friend request, and a message with what 2 reads a JSON status from obj and shows either the
 * already-applied toast or the network message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class FriendDetailHandler extends Handler {
    final FriendDetailActivity activity;

    FriendDetailHandler(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.sendFriendRequest();
                break;
            case 2:
                try {
                    // The string form of obj must be a JSON object with an integer status; a parse
                    // failure only prints the stack trace, and control still reaches the dialog
                    // dismissal.
                    JSONObject response = new JSONObject(message.obj.toString());
                    int status = response.getInt("status");
                    if (status == 209) { // Already applied
                        Toast.makeText(activity, "好友已申请", Toast.LENGTH_SHORT).show();
                    } else { // Server timeout or other error
                        Toast.makeText(activity, 
                            activity.getString(R.string.network_server_socket_time), 
                            Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading dialog is closed whatever the status, but only when it exists and is
                // showing.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
        }
    }
}
