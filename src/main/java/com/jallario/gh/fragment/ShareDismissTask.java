/*
 * Closes the fragment's share progress dialog once sharing has started. Any exception from dismiss
 * is logged instead of thrown.
 */
package com.jallario.gh.fragment;

import android.util.Log;

/**
 * Dismisses the share dialog.
 */
class ShareDismissTask implements Runnable {
        final ShareResponseHandler holder;
        ShareDismissTask(ShareResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            try {
                holder.holder.shareDialog.dismiss();
            } catch (Exception e) {
                // Dismiss can fail if the window is gone by the time this runs, and such errors
                // are only logged.
                Log.e(HomeFragment.logTag, e.toString());
            }
        }
    }
