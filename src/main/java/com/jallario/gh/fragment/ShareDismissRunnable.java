/*
 * Runnable posted one second after a share starts. It dismisses the fragment's loading dialog and
 * logs, rather than throws, any exception the dismissal raises.
 */
package com.jallario.gh.fragment;

import android.util.Log;

/**
 * 分享后关闭加载框
 */
class ShareDismissRunnable implements Runnable {
    final ShareResponseListener listener;

    ShareDismissRunnable(ShareResponseListener shareResponseListener) {
        this.listener = shareResponseListener;
    }

    @Override
    public void run() {
        try {
            this.listener.fragment.loadingDialog.dismiss();
        } catch (Exception exception) {
            Log.e(HomeFragmentV2.logTag, exception.toString());
        }

    }
}
