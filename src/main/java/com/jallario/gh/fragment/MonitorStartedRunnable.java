package com.jallario.gh.fragment;

class MonitorStartedRunnable implements Runnable {
    final HomeGuardFragment fragment;

    MonitorStartedRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Wraps showReport so it can be posted to a handler.
     */
    @Override
    public void run() {
        this.fragment.showReport();
    }
}
