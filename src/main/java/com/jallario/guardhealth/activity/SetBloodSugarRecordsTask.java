/*
 * Points the adapter's records at the parsed blood sugar list, then refreshes. The adapter holds
 * this same list object from then on.
 */
package com.jallario.guardhealth.activity;

import java.util.List;

class SetBloodSugarRecordsTask implements Runnable {
    final BloodSugarRecordsCallback owner;
    private final List list;

    SetBloodSugarRecordsTask(BloodSugarRecordsCallback callback, List records) {
        owner = callback;
        list = records;
    }

    public void run() {
        owner.activity.adapter.records = list;
        owner.activity.adapter.refresh();
    }
}
