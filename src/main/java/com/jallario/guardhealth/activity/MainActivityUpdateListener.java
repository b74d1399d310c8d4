/*
 * Adapts the Closeable callback so that closing it makes MainActivity run initDeviceManager; it
 * keeps no other state.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.Closeable;

class MainActivityUpdateListener implements Closeable {
    final MainActivity activity;

    MainActivityUpdateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // com.jallario.gh.Closeable
    public void close() {
        activity.initDeviceManager();
    }
}
