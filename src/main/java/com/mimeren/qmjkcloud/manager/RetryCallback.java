/*
 * Action that restarts a firmware update. It prepares the BLE manager with the stored OTA version,
 * blocks the calling thread for 500 ms, then starts DFU on the connected device's address.
 */
package com.mimeren.qmjkcloud.manager;

class RetryCallback implements Action {
    final QmjkDeviceManager manager;
    RetryCallback(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void perform() {
        manager.bleManager.prepareDfu(manager.otaVersion);

        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.startDfu(manager.bleManager.getDevice().getAddress());
    }
}
