package com.jallario.gh.adapter;

import android.widget.TextView;

/**
 * Holds a device row's address, connect button and name text views.
 */
class BleDeviceViewHolder {
    final BleAdapter adapter;
    TextView addressText;
    TextView connectButton;
    TextView nameText;

    BleDeviceViewHolder(BleAdapter adapter) {
        this.adapter=adapter;
    }

}
