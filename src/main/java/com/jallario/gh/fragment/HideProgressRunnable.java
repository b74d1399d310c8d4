/*
 * Runnable that hides the explanTvg view of the fragment reached through the wrapped
 * ControlTipCallback; GONE also gives up its layout space.
 */
package com.jallario.gh.fragment;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final ControlTipCallback listener;

    HideProgressRunnable(ControlTipCallback guardHeartRateResponseListener) {
        this.listener = guardHeartRateResponseListener;
    }

    @Override
    public void run() {
        this.listener.fragment.explanTvg.setVisibility(View.GONE);

    }
}
