package com.jallario.guardhealth.activity;

import com.jallario.gh.Selectable;

/**
 * Re-runs the activity's device manager setup each time select() fires.
 */
class MainActivityListener implements Selectable {
    final MainActivity activity;

    MainActivityListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // com.jallario.gh.Selectable
    public void select() {
        activity.initDeviceManager();
    }
}
