/*
 * Runnable that MeasureResponseListener posts to show the fragment's preparing dialog when the
 * handler runs it.
 */
package com.jallario.gh.fragment;

class ShowMeasureDialogTask implements Runnable {
    final MeasureResponseListener owner;

    ShowMeasureDialogTask(MeasureResponseListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.preparingDialog.show();
    }
}
