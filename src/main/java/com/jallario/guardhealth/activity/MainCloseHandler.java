package com.jallario.guardhealth.activity;

import com.jallario.gh.Closeable;

// Callback forwarding to MainActivityV2.registerSyncListener()
class MainCloseHandler implements Closeable {
    final MainActivityV2 activity;

    MainCloseHandler(MainActivityV2 parent) {
        activity = parent;
    }

    /**
     * close() does not release anything here; it re-registers the activity's sync listener.
     */
    @Override
    public void close() {
        activity.registerSyncListener();
    }
}
