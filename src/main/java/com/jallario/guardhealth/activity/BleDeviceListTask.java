/*
 * Rebuilds the Bluetooth list adapter's rows from a scanned device list. Each scanned device
 * becomes a row with count 0. When a device is connected, it gets its own row with count 2,
 * inserted at position 0. The new list replaces the adapter's items and the list is redrawn.
 */
package com.jallario.guardhealth.activity;

import android.bluetooth.BluetoothDevice;

import com.jallario.gh.bean.PairBean;

import java.util.ArrayList;
import java.util.List;

class BleDeviceListTask implements Runnable {
    final BLEListConnectListener owner;
    private final Object devices;

    BleDeviceListTask(BLEListConnectListener bLEListConnectListener, Object obj) {
        this.owner = bLEListConnectListener;
        this.devices = obj;
    }

    @Override
    public void run() {
        List<PairBean> list = new ArrayList<>();
        // The constructor accepts any Object, but it must be a List of BluetoothDevice or this
        // cast fails.
        for (BluetoothDevice bluetoothDevice : (List<BluetoothDevice>) this.devices) {
            // The connected device has its own row at the top (below), not a scan row as well.
            if (this.owner.activity.cloudUtil.getInstance().isConnected() && bluetoothDevice.equals(this.owner.activity.cloudUtil.getInstance().getConnectedDevice())) {
                continue;
            }
            PairBean pairBean = new PairBean();
            pairBean.setName(bluetoothDevice.getName());
            pairBean.setValue(bluetoothDevice.getAddress());
            pairBean.setCount(0);
            list.add(pairBean);
        }
        if (this.owner.activity.cloudUtil.getInstance().isConnected()) {
            PairBean connectedBean = new PairBean();
            connectedBean.setName(this.owner.activity.cloudUtil.getInstance().getConnectedDevice().getName());
            connectedBean.setValue(this.owner.activity.cloudUtil.getInstance().getConnectedDevice().getAddress());
            connectedBean.setCount(2);
            // Keeping the connected row at index 0 is what lets the disconnect path of the result
            // handler reset position 0.
            list.add(0, connectedBean);
        }
        this.owner.activity.bleAdapter.setItems(list);
        this.owner.activity.bleAdapter.notifyDataSetChanged();
    }
}
