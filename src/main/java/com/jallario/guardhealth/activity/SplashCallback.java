package com.jallario.guardhealth.activity;

/**
 * Whatever the BLE result code or payload, it always goes on to the network login check.
 */
class SplashCallback implements BLECallback {
    final SplashActivity activity;

    SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, Object obj) {
        activity.checkNetworkLogin();
    }
}
