package com.jallario.gh.fragment;

/**
 * Code 0 only closes the failure dialog and navigates nowhere.
 */
class DismissDialogTask2 implements Runnable {
    final ServerResponseListener owner;

    DismissDialogTask2(ServerResponseListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.failDialog.dismiss();
    }
}
