/*
 * Runnable posted by ServerResponseListener that dismisses the fragment's failure dialog when the
 * fragment's handler runs it.
 */
package com.jallario.gh.fragment;

class DismissFailDialogTask implements Runnable {
    final ServerResponseListener owner;

    DismissFailDialogTask(ServerResponseListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.failDialog.dismiss();
    }
}
