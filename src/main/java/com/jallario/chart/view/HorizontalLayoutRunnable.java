/*
 * Runnable that requests a new layout pass for a HorizontalList when run.
 */
package com.jallario.chart.view;

class HorizontalLayoutRunnable implements Runnable{

    final HorizontalList list;

    HorizontalLayoutRunnable(HorizontalList list) {
        super();
        this.list = list;
    }

    @Override
    public void run() {
        list.requestLayout();
    }
}
