package com.jallario.gh.fragment;

import android.view.View;

class MonitorTimeUpRunnable implements Runnable {
    final HomeGuardFragment fragment;

    MonitorTimeUpRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Only shows stopAnyButton; nothing here hides it again.
     */
    @Override
    public void run() {
        this.fragment.stopAnyBtn.setVisibility(View.VISIBLE);

    }
}
