/*
 * Runnable that holds a reference to the MonitorHandler that starts it.
 */
package com.jallario.chart.view;

class MonitorRunnable implements Runnable {
    final MonitorHandler owner;

    MonitorRunnable(MonitorHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
    }
}
