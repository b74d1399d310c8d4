/*
 * Swaps in the parsed urine list as the adapter's records and then notifies the view, so the swap
 * comes before the redraw.
 */
package com.jallario.guardhealth.activity;

import java.util.List;

class SetUrineRecordsTask implements Runnable {
    final UrineRecordsCallback owner;
    private final List list;

    SetUrineRecordsTask(UrineRecordsCallback callback, List records) {
        owner = callback;
        list = records;
    }

    public void run() {
        owner.activity.adapter.records = list;
        owner.activity.adapter.refresh();
    }
}
