package com.jallario.chart.view;

import android.widget.ListAdapter;

/**
 * Your adapter should implement this interface.
 */
public interface PinnedSectionAdapterV2 extends ListAdapter {
    /**
     * Keyed by view type, not position. True means rows of that type can be pinned.
     */
    public boolean isItemPinned(int viewType);
}
