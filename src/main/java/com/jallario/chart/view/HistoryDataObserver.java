/*
 * Adapter observer for HistoryHorizontalList. onChanged sets dataChanged while holding the list's
 * monitor, the same lock the gesture listener takes for scrollOffset, then asks for redraw and
 * relayout. onInvalidated resets the list first.
 */
package com.jallario.chart.view;

import android.database.DataSetObserver;

class HistoryDataObserver extends DataSetObserver{
    final HistoryHorizontalList list;

    HistoryDataObserver(HistoryHorizontalList list1) {
        list= list1;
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
