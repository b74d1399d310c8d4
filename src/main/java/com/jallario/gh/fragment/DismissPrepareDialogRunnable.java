package com.jallario.gh.fragment;

class DismissPrepareDialogRunnable implements Runnable {
    final HomeGuardFragment fragment;

    DismissPrepareDialogRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Closes preparingDialog without the finger check that StartTimeoutRunnable adds.
     */
    @Override
    public void run() {
        this.fragment.preDialog.dismiss();
    }
}
