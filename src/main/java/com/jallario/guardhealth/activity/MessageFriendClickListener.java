/*
 * One click handler for the friend-message screen, choosing its action by view id. Back closes the
 * screen, and the right button deletes the message from the cache, broadcasts the
 * "com.jallario.gh.receivenewmesg" action and closes. Reject and accept call replyFriendRequest
 * with 2 and 1.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.CacheManager;

class MessageFriendClickListener implements View.OnClickListener {
    final MessageFriendActivity activity;
    
    MessageFriendClickListener(MessageFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl: {
                activity.finish();
                break;
            }
            case R.id.right_btn: {
                // The record is removed by its message id turned into a string, the same form
                // MessageAdapter.deleteMessage uses.
                CacheManager.getInstance(activity).deleteRecordsByIds("" + activity.message.getMessageId());
                Intent x = new Intent("com.jallario.gh.receivenewmesg");
                activity.sendBroadcast(x);
                activity.finish();
                break;
            }
            case R.id.msg_friend_reject: {
                // 2 and 1 are the same numbers that MessageFriendHandler checks in replyType,
                // where 1 marks acceptance and 2 rejection.
                activity.replyFriendRequest(2);
                break;
            }
            case R.id.msg_friend_accept: {
                activity.replyFriendRequest(1);
                break;
            }
        }
    }
    
}
