/*
 * Runnable that MonitorClickListener posts to show the same preparing dialog through the handler.
 */
package com.jallario.gh.fragment;

class ShowProgressTask implements Runnable {
    final MonitorClickListener owner;

    ShowProgressTask(MonitorClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.preparingDialog.show();
    }
}
