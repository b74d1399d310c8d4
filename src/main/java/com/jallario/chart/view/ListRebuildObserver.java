package com.jallario.chart.view;

import android.database.DataSetObserver;

/**
 * Rebuilds the items of a ScrollListNoRepeatView when its adapter's data changes.
 */
class ListRebuildObserver extends DataSetObserver {
	final ScrollListNoRepeatView view;

	ListRebuildObserver(ScrollListNoRepeatView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		view.refreshList();
	}

	@Override
	public void onInvalidated() {
		view.refreshList();
	}
}
