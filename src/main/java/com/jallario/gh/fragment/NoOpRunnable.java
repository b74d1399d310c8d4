/*
 * Runnable holding a fragment reference whose run method does nothing.
 */
package com.jallario.gh.fragment;

class NoOpRunnable implements Runnable {
    final HomeGuardFragment fragment;

    NoOpRunnable(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
