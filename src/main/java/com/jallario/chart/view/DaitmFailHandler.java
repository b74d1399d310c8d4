/*
 * Whatever the message code, sets the owning pull-to-refresh layout to state 5 and only then calls
 * its scheduleScroll.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

class DaitmFailHandler extends Handler {
    final PullToRefreshLayoutDaitm owner;

    DaitmFailHandler(PullToRefreshLayoutDaitm layout) {
        super();
        owner = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.setState(5);
        owner.scheduleScroll();
    }
}
