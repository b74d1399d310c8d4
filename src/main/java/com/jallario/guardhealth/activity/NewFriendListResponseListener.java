/*
 * Receives the message list for the new-friend page. On code 1 the response is cast to a list of
 * MessageBean and handed to a UI-thread runnable that rebuilds the adapter. On code 2 a no-data
 * toast is posted, and other codes are ignored.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import java.util.ArrayList;

import com.jallario.gh.bean.MessageBean;

class NewFriendListResponseListener implements ApiCallback {
    final NewFriendActivity activity;

    NewFriendListResponseListener(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object response) {
        Exception e;
        switch (code) {
            case 1:
                Log.i("GlobalActivity", "message main get message success " + response.toString());
                try {
                    // A response that is not such a list throws here and is only logged, so the
                    // list already on screen stays as it is.
                    ArrayList<MessageBean> messageBeanList = (ArrayList) response;
                    messageBeanList.toArray(new MessageBean[messageBeanList.size()]);
                    activity.runOnUiThread(new NewFriendListUpdateRunnable(this, messageBeanList));
                    return;
                } catch (Exception e2) {
                    e = e2;
                    Log.e("GlobalActivity", e.toString());
                    return;
                }
            case 2:
                activity.runOnUiThread(new NewFriendNoDataRunnable(this));
                return;
            default:
                return;
        }
    }
}
