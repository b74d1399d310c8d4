/*
 * Swaps the history adapter's records for the newly parsed list and redraws it, both on the UI
 * thread.
 */
package com.jallario.guardhealth.activity;

import java.util.List;

class UserInfoHistoryListTask implements Runnable {
    private final List<MeasureRecord> records;
    final UserInfoHistoryCallback parent;

    UserInfoHistoryListTask(UserInfoHistoryCallback activity, List<MeasureRecord> list) {
        parent = activity;
        records = list;
    }

    @Override
    public void run() {
        parent.activity.adapter.records = records;
        parent.activity.adapter.refresh();
    }
}
