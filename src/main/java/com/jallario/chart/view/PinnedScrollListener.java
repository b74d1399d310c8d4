/*
 * The user's listener hears each scroll event first. Then, on each scroll, this listener picks the
 * section header to show pinned at the top, or clears the pinned shadow.
 */
package com.jallario.chart.view;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView owner;

    PinnedScrollListener(PinnedSectionListView listView) {
        owner = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = owner.getAdapter();
        // With no visible items there is no child 0 to measure, so the shadow is left as it is.
        if ((adapter != null) && (visibleItemCount != 0)) {
            if (PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem))) {
                // A pinned item whose top sits exactly at the top padding is already in place, so
                // the shadow is cleared; any offset means it has started to scroll.
                if (owner.getChildAt(0).getTop() != owner.getPaddingTop()) {
                    owner.showPinnedShadow(firstVisibleItem, firstVisibleItem, visibleItemCount);
                } else {
                    owner.clearPinnedShadow();
                }
            } else {
                // A result above -1 is pinned, for example header 3 while item 5 is first visible;
                // -1 clears the shadow.
                int sectionPosition = owner.findSectionPosition(firstVisibleItem);
                if (sectionPosition > -1) {
                    owner.showPinnedShadow(sectionPosition, firstVisibleItem, visibleItemCount);
                } else {
                    owner.clearPinnedShadow();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
