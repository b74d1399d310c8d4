package com.jallario.gh.adapter;

import android.widget.TextView;

/**
 * Holds a device row's address, rssi and name text views.
 */
class BleDeviceViewHolder {
    final BleAdapter adapter;
    TextView addressTv;
    TextView rssiTv;
    TextView nameTv;

    BleDeviceViewHolder(BleAdapter adapter) {
        this.adapter=adapter;
    }

}
