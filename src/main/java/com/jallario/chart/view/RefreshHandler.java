package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its code, makes the controller's refresh target schedule its scroll.
 */
class RefreshHandler extends Handler {
    final RefreshController owner;

    RefreshHandler(RefreshController controller) {
        super();
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.refreshTarget.scheduleScroll();
    }
}
