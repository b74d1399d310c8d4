/*
 * A Runnable that calls the activity's simulateTouch each time it runs and holds no state of its
 * own.
 */
package com.jallario.guardhealth.activity;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        activity.simulateTouch();
    }
}
