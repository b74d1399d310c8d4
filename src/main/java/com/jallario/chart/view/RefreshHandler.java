package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its code, makes the controller's refresh target load more (stop()).
 */
class RefreshHandler extends Handler {
    final RefreshController owner;

    RefreshHandler(RefreshController controller) {
        super();
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.refreshTarget.stop();
    }
}
