package com.jallario.gh.fragment;

class DismissDialogRunnable implements Runnable {
    final HomeGuardFragment fragment;

    DismissDialogRunnable(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Closes preparingDialog without the finger check that FingerPromptRunnable adds.
     */
    @Override
    public void run() {
        this.fragment.preparingDialog.dismiss();
    }
}
