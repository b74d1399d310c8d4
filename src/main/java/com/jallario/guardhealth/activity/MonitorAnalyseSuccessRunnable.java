/*
 * Marks the activity as having a record, which lets the add button open the share popup, then
 * renders monitorRecord with the UserPrefs instance through showAnalysis.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.base.UserPrefs;

class MonitorAnalyseSuccessRunnable implements Runnable {
    final MonitorAnalyseCallback owner;

    MonitorAnalyseSuccessRunnable(MonitorAnalyseCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.hasRecord = true;
        this.owner.activity.showAnalysis(UserPrefs.getInstance(), this.owner.activity.monitorRecord);
    }
}
