/*
 * Runnable that closes the search dialog of BLEListConnectActivity. It reads the field when run,
 * not when built.
 */
package com.jallario.guardhealth.activity;

class BleDismissTask implements Runnable {
    final BLEListConnectActivity activity;

    BleDismissTask(BLEListConnectActivity bLEListConnectActivity) {
        this.activity = bLEListConnectActivity;
    }

    @Override
    public void run() {
        this.activity.searchDialog.dismiss();
    }
}
