/*
 * On the UI thread, replaces the new-friend adapter's contents with the messages whose type is 1,
 * skipping every other type, and then refreshes the list.
 */
package com.jallario.guardhealth.activity;

import java.util.ArrayList;

import com.jallario.gh.bean.MessageBean;

class NewFriendListUpdateRunnable implements Runnable {
    final NewFriendListResponseListener responseListener;
    private final ArrayList<MessageBean> list;

    NewFriendListUpdateRunnable(NewFriendListResponseListener responseListener, ArrayList<MessageBean> list) {
        this.responseListener = responseListener;
        this.list = list;
    }

    @Override
    public void run() {
        // Cleared first, so an empty or fully filtered response leaves an empty list instead of
        // stale rows.
        responseListener.activity.friendAdapter.clear();
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).getMsgType() == 1) {
                responseListener.activity.friendAdapter.addItem(this.list.get(i));
            }
        }
        responseListener.activity.friendAdapter.refresh();
    }
}
