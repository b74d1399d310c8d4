/*
 * Handler that calls start on the controller's refreshTarget for any message, reading the target
 * when the message is delivered rather than when the handler is created.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

class RefreshDoneHandler extends Handler{
    final RefreshController controller;

    RefreshDoneHandler(RefreshController controller) {
        this.controller = controller;
    }

    public void handleMessage(Message msg) {
        controller.refreshTarget.start();
    }
}
