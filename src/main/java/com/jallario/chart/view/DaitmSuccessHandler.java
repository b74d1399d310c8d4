/*
 * Same body as the fail handler: any message sets the layout to state 5, then calls
 * scheduleScroll, in that order.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

class DaitmSuccessHandler extends Handler {
    final PullToRefreshLayoutDaitm owner;

    DaitmSuccessHandler(PullToRefreshLayoutDaitm layout) {
        super();
        owner = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.setState(5);
        owner.scheduleScroll();
    }
}
