package com.jallario.gh.fragment;

import android.util.Log;

/**
 * Dismisses the identify dialog only if it exists and is showing. Any exception from dismissing is
 * logged, not rethrown.
 */
class ReadIdFinishedRunnable implements Runnable {
    final HomeGuardFragment fragment;

    ReadIdFinishedRunnable(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.identifyDialog != null && fragment.identifyDialog.isShowing()) {
                fragment.identifyDialog.dismiss();
            }
        } catch (Exception exception) {
            Log.e(HomeGuardFragment.TAG, exception.toString());
        }
    }
}
