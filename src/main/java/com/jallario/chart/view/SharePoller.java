/*
 * Once a second, reads the share's orientation into mode when it differs, then reposts itself, so
 * each run schedules the next.
 */
package com.jallario.chart.view;

class SharePoller implements Runnable {
    final AndroidShare owner;

    SharePoller(AndroidShare share) {
        owner = share;
    }

    @Override
    public void run() {
        int current = owner.getOrientation();
        if (current != owner.mode) {
            owner.mode = current;
        }
        owner.handler.postDelayed(this, 1000);
    }
}
