/*
 * Adapter data observer: a change and an invalidation both make the list refresh its pinned
 * shadow, so the pinned view follows the new data.
 */
package com.jallario.chart.view;

import android.database.DataSetObserver;

class PinnedDataObserver extends DataSetObserver {
    final PinnedSectionListView owner;

    PinnedDataObserver(PinnedSectionListView listView) {
        super();
        owner = listView;
    }

    @Override
    public void onChanged() {
        owner.refreshPinnedShadow();
    }

    @Override
    public void onInvalidated() {
        owner.refreshPinnedShadow();
    }
}
