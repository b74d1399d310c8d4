package com.jallario.gh.fragment;

import android.util.Log;

import com.jallario.gh.util.ToastUtil;

class StartTimeoutRunnable implements Runnable {
    final HomeGuardFragment fragment;

    StartTimeoutRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    @Override
    public void run() {
        // The preparing dialog is closed first, outside the try, in every case.
        this.fragment.preDialog.dismiss();
        try {
            // If not measuring yet, the user is prompted and FingerRetryRunnable checks again
            // after 10000 ms. If measuring, control is re-enabled and the report shown.
            if (!this.fragment.isStarted) {
                ToastUtil.showToast(this.fragment.getActivity(), "请将右手食指放入指夹");
                // Kept in the fragment's field, so onDestroyView drops the retry as well.
                this.fragment.startTimeoutRunnable = new FingerRetryRunnable(this);
                HomeGuardFragment.handler.postDelayed(this.fragment.startTimeoutRunnable, 10000L);
            } else {
                this.fragment.controlButton.setEnabled(true);
                this.fragment.showReport();
            }
        } catch (Exception e) {
            Log.e(HomeGuardFragment.TAG, e.toString());
        }

    }
}
