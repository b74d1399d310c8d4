package com.jallario.guardhealth.activity;

/**
 * Runs on the UI thread to notify the adapter after its data has changed.
 */
class TagFriendsRefreshTask implements Runnable {
    final TagFriendsCallback parent;

    TagFriendsRefreshTask(TagFriendsCallback tagFriendsCallback) {
        this.parent = tagFriendsCallback;
    }

    public void run() {
        parent.activity.adapter.refresh();
    }
}
