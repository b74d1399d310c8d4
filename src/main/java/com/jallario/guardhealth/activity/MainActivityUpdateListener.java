package com.jallario.guardhealth.activity;

import com.jallario.gh.OnCloseListener;

/**
 * Re-runs the activity's device manager setup each time the close callback fires.
 */
class MainActivityUpdateListener implements OnCloseListener {
    final MainActivity activity;

    MainActivityUpdateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // com.jallario.gh.OnCloseListener
    public void close() {
        activity.initDeviceManager();
    }
}
