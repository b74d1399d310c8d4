/*
 * Same observer for PinnedSectionListViewV2: onChanged and onInvalidated each call
 * refreshPinnedShadow whenever the adapter reports new or dropped data.
 */
package com.jallario.chart.view;

import android.database.DataSetObserver;

/**
 * 数据发生变化后的监听
 */
class PinnedDataObserverV2 extends DataSetObserver {
    final PinnedSectionListViewV2 owner;

    PinnedDataObserverV2(PinnedSectionListViewV2 listView) {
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
