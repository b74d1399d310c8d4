package com.jallario.gh.fragment;

class MonitorFinishRunnable implements Runnable {
    final HomeGuardFragment fragment;

    MonitorFinishRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Only calls stopMeasurement; wraps it for posting to a handler.
     */
    @Override
    public void run() {
        this.fragment.stopMonitor();
    }
}
