/*
 * Receives the message-list response for MessageMainActivity and always dismisses the progress
 * dialog first. Code 1 hands the list to MessageListUpdater on the UI thread, and code 2 posts
 * NoDataRunnable. Other codes only close the dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.bean.MessageBean;

import java.util.ArrayList;

class MessageListCallback implements ApiCallback {
    
    final MessageMainActivity activity;
    
    MessageListCallback(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int resultCode, Object obj) {
        activity.progressDialog.dismiss();
        switch (resultCode) {
            case 1: {
                Log.i("MessageMainActivity", "message main get message success " + obj);
                try {
                    ArrayList<MessageBean> list = (ArrayList<MessageBean>) obj;
                    // fails here for a missing list, handled below
                    list.size();
                    activity.runOnUiThread(new MessageListUpdater(this, list));
                } catch (Exception e) {
                    activity.onLoadFailed();
                    Log.e("MessageMainActivity", e.toString());
                }
                break;
            }
            case 2: {
                activity.runOnUiThread(new NoDataRunnable(this));
                break;
            }
        }
    }
    
}
