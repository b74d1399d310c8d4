/*
 * Click listener for the Bluetooth device list screen that closes BLEListConnectActivity for any
 * view it is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class BleBackClickListener implements View.OnClickListener {
    final BLEListConnectActivity activity;

    BleBackClickListener(BLEListConnectActivity bLEListConnectActivity) {
        this.activity = bLEListConnectActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
