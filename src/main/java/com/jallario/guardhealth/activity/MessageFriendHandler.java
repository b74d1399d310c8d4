/*
 * Handles messages posted to the friend-message screen after a friend-request reply. A what of 1
 * means success: based on the activity's replyType it stores friend status 2 (accepted) or 3
 * (rejected), saves the bean through CacheManager, broadcasts receivenewmesg, calls onReplied and
 * finishes the activity. A what of 2 shows the network_server_socket_time toast and leaves the
 * screen open. Afterwards the progress dialog is closed if it is showing.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;

class MessageFriendHandler extends Handler {
    
    final MessageFriendActivity activity;
    
    MessageFriendHandler(MessageFriendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // A replyType other than 1 or 2 skips the update and the broadcast, but the
                // activity still finishes.
                switch (activity.replyType) {
                    case 1: {
                        activity.accepted = true;
                        activity.message.setFriendStatus(2);//2代表同意成为好友
                        // Saved under the current user account with the same fixed 9 that
                        // MessageItemClickListener uses when marking a message read.
                        CacheManager.getInstance(activity).updateBean(UserPrefs.getInstance(activity.getBaseContext())
                                .getUserAccount(), 9, activity.message);
                        // receivenewmesg广播
                        Intent x = new Intent("com.jallario.gh.receivenewmesg");
                        activity.sendBroadcast(x);
                        activity.onReplied(1);
                        break;
                    }
                    case 2: {
                        activity.accepted = false;
                        activity.message.setFriendStatus(3);// 3代表拒绝成为好友
                        CacheManager.getInstance(activity).updateBean(UserPrefs.getInstance(activity.getBaseContext())
                                .getUserAccount(), 9, activity.message);
                        Intent x = new Intent("com.jallario.gh.receivenewmesg");
                        activity.sendBroadcast(x);
                        activity.onReplied(2);
                        break;
                    }
                }
                activity.finish();
                break;
            }
            case 2: {
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // This runs after either branch and for any other what value, so the dialog does not stay
        // up once a reply result arrives.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
    
}
