/*
 * When run, sets the owning list view's canRefresh field to true, whatever it was.
 */
package com.jallario.chart.view;

class EnableRefreshRunnable implements Runnable {
    final RefreshableListView owner;

    EnableRefreshRunnable(RefreshableListView listView) {
        owner = listView;
    }

    @Override
    public void run() {
        owner.canRefresh = true;
    }
}
