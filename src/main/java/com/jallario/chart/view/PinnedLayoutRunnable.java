/*
 * Runnable that makes the owning pinned-section list refresh its pinned shadow each time it runs.
 */
package com.jallario.chart.view;

class PinnedLayoutRunnable implements Runnable {
    final PinnedSectionListView owner;

    PinnedLayoutRunnable(PinnedSectionListView listView) {
        owner = listView;
    }

    @Override
    public void run() {
        owner.refreshPinnedShadow();
    }
}
