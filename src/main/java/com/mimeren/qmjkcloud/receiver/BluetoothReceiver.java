/*
 * Turns Bluetooth system broadcasts into app events. Bond-state changes go to the listener as
 * numeric codes and keep BondStore's saved address list in step. A pairing request is answered by
 * setting an empty PIN through reflection. Discovery results go to the BleConnection singleton
 * with their signal strength. Adapter power changes go to the listener and set BleConnection's
 * enabled flag. The listener is optional: without it, bond and discovery handling still run, but
 * adapter state broadcasts are ignored.
 */
package com.mimeren.qmjkcloud.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimeren.qmjkcloud.db.BondStore;
import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.manager.BleConnection;
import com.mimeren.qmjkcloud.manager.BluetoothStateListener;
import com.mimeren.qmjkcloud.util.BluetoothReflectUtil;

public class BluetoothReceiver extends BroadcastReceiver {
    /**
     * Receives bond codes 4 (bonding), 5 (bonded) and 6 (none), and adapter codes 1 (turning on),
     * 2 (on), 3 (turning off) and 4 (off); it may stay null.
     */
    private BluetoothStateListener listener;
    public void setListener(BluetoothStateListener l){
        listener=l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Read once before the action checks, and used only in the bond, pairing and discovery
        // branches.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            AppLog.logError("BluetoothDevice.ACTION_BOND_STATE_CHANGED");
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_NONE://配对没有开始
                    AppLog.logError("BluetoothDevice.BOND_NONE");
                    if(listener!=null)listener.onBondStateChanged(6);
                    // An address stays in BondStore only while its device is bonded; losing the
                    // bond removes it.
                    BondStore.getInstance(context).removeAddress(device.getAddress());
                    break;
                case BluetoothDevice.BOND_BONDING://正在配对
                    AppLog.logError("BluetoothDevice.BOND_BONDING");
                    if(listener!=null)listener.onBondStateChanged(4);
                    break;
                case BluetoothDevice.BOND_BONDED:
                    AppLog.logError("BluetoothDevice.BOND_BONDED");
                    if(listener!=null)listener.onBondStateChanged(5);
                    // The containment check stops a repeated bonded broadcast from storing the
                    // same address twice.
                    if(!BondStore.getInstance(context).containsAddress(device.getAddress())){
                        BondStore.getInstance(context).addAddress(device.getAddress());
                    }
                    break;
            }
        }
        else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)){
            try {
                int pin=intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", BluetoothDevice.ERROR);

                // 用空PIN码配对，并取消系统的配对请求
                boolean ret =BluetoothReflectUtil.setPin(device.getClass(), device, "");

                // The broadcast is aborted and a cancel broadcast sent only when the reflective
                // setPin returns true. On false or an exception, the request goes on to later
                // receivers unchanged.
                if(ret){
                    abortBroadcast();
                    context.sendBroadcast(new Intent("android.bluetooth.device.action.PAIRING_CANCEL"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            try {
                Bundle b = intent.getExtras();
                // If the extras are missing, the exception path still reports the device, with 0
                // as its signal strength.
                short rssi = b.getShort(BluetoothDevice.EXTRA_RSSI);
                BleConnection.getInstance().onDeviceFound(device,rssi);
            }catch (Exception e){
                e.printStackTrace();
                BleConnection.getInstance().onDeviceFound(device,0);
            }
        }else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
            // With no listener the whole branch is skipped, including the BleConnection
            // enabled-flag update.
            if(listener==null)return;
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    AppLog.logError("onReceive---------STATE_TURNING_ON");
                    listener.onAdapterStateChanged(1);
                    break;
                case BluetoothAdapter.STATE_ON:
                    AppLog.logError("onReceive---------STATE_ON");
                    listener.onAdapterStateChanged(2);
                    // Only the settled ON and OFF states change BleConnection's enabled flag.
                    // Transitional states reach only the listener.
                    BleConnection.getInstance().setBluetoothEnabled(true);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    AppLog.logError("onReceive---------STATE_TURNING_OFF");
                    listener.onAdapterStateChanged(3);
                    break;
                case BluetoothAdapter.STATE_OFF:
                    AppLog.logError("onReceive---------STATE_OFF");
                    listener.onAdapterStateChanged(4);
                    BleConnection.getInstance().setBluetoothEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

}
