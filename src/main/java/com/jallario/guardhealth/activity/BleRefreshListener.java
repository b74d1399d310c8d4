/*
 * Swipe-to-refresh handler that starts a new scan, then clears the refreshing spinner straight
 * away rather than when results arrive.
 */
package com.jallario.guardhealth.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class BleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BLEListConnectActivity activity;

    BleRefreshListener(BLEListConnectActivity bLEListConnectActivity) {
        this.activity = bLEListConnectActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.startScan();
        if (this.activity.refreshLayout.isRefreshing()) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }
}
