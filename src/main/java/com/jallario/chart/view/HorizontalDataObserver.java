/*
 * Adapter observer for HorizontalList. onChanged sets dataChanged while holding the list's
 * monitor, then requests redraw and relayout. onInvalidated resets the list before doing the same.
 */
package com.jallario.chart.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver{

    final HorizontalList list;

    HorizontalDataObserver(HorizontalList list) {
        super();
        this.list = list;
    }

    @Override
    public void onChanged() {
        synchronized (list) {
            list.dataChanged = true;
        }
        list.invalidate();
        list.requestLayout();
    }

    @Override
    public void onInvalidated() {
        list.reset();
        list.invalidate();
        list.requestLayout();
    }
}
