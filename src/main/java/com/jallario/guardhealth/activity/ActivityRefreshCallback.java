package com.jallario.guardhealth.activity;

import com.jallario.gh.Closeable;

// Callback forwarding to MainActivityV2.registerSyncListener()
class ActivityRefreshCallback implements Closeable {
    final MainActivityV2 activity;

    ActivityRefreshCallback(MainActivityV2 parent) {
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
