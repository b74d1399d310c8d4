package com.jallario.chart.view;

import android.widget.ListAdapter;

/**
 * Your adapter should implement this interface.
 */
public interface PinnedSectionAdapter extends ListAdapter {
	/**
	 * Takes a view type, not a position. Returning true marks rows of that type as pinnable.
	 */
	public boolean isItemPinned(int viewType);
}
