package com.jallario.guardhealth.activity;

import java.util.List;

class RefreshBpRecordsTask implements Runnable {
    final ChartType owner;
    private final List list;

    RefreshBpRecordsTask(ChartType owner, List records) {
        this.owner = owner;
        list = records;
    }

    public void run() {
        owner.activity.listAdapter.clearItems();
        owner.activity.listAdapter.addItems(list);
    }
}
