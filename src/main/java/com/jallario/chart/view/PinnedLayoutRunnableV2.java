/*
 * Same as the first version, for PinnedSectionListViewV2: each run calls its refreshPinnedShadow.
 */
package com.jallario.chart.view;

class PinnedLayoutRunnableV2 implements Runnable {
    final PinnedSectionListViewV2 owner;

    PinnedLayoutRunnableV2(PinnedSectionListViewV2 listView) {
        owner = listView;
    }

    @Override
    public void run() {
        owner.refreshPinnedShadow();
    }
}
