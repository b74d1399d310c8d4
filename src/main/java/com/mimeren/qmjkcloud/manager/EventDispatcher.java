/*
 * Relays Bluetooth bond and adapter state changes to every registered event listener and reacts to
 * two codes itself. Bond status 5 lets the BLE manager proceed. Adapter status 4 ends measuring
 * and marks audio data as not ready.
 */
package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.EventListener;

class EventDispatcher implements BluetoothStateListener {
    final QmjkDeviceManager manager;
    EventDispatcher(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void onBondStateChanged(int status) {
        for (EventListener i: manager.dataListeners) {
            // The bond status reaches listeners through the battery-level callback, before the
            // manager acts on code 5.
            i.onBatteryLevel(status);
        }
        switch (status) {
            case 5:
                manager.bleManager.proceed();
                break;
            default:
                break;
        }
    }
    @Override
    public void onAdapterStateChanged(int status) {
        switch (status) {
            case 4:
                manager.measuring = false;

                if (manager.audioEngine != null) {
                    manager.audioEngine.setDataReady(false);
                }
                break;
            default:
                break;
        }
        // Listeners hear the adapter status only after status 4 has cleared the measuring flag.
        for (EventListener i: manager.dataListeners) {
            i.onProgress(status);
        }
    }
}
