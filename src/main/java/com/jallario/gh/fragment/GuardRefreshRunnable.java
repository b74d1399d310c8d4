package com.jallario.gh.fragment;

class GuardRefreshRunnable implements Runnable {
    final HomeGuardFragment fragment;

    GuardRefreshRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Only calls stopMeasurement; wraps it for posting to a handler.
     */
    @Override
    public void run() {
        this.fragment.stopMeasurement();
    }
}
