/*
 * Runnable that requests a new layout pass for a HistoryHorizontalList when run.
 */
package com.jallario.chart.view;

class HistoryLayoutRunnable implements Runnable{

    final HistoryHorizontalList list;

    HistoryLayoutRunnable(HistoryHorizontalList list) {
        super();
        this.list = list;
    }

    @Override
    public void run() {
        list.requestLayout();
    }
}
