/*
 * Same pinned-header logic for PinnedSectionListViewV2: the user's listener hears each event
 * first, then each scroll picks the header to pin or clears the shadow.
 */
package com.jallario.chart.view;

import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * 滚动监听
 */
class PinnedScrollListenerV2 implements AbsListView.OnScrollListener {
    final PinnedSectionListViewV2 owner;

    PinnedScrollListenerV2(PinnedSectionListViewV2 listView) {
        owner = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = owner.getAdapter();
        // A visibleItemCount of 0 means there is no child 0 to measure, so nothing changes.
        if ((adapter != null) && (visibleItemCount != 0)) {
            if (PinnedSectionListViewV2.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem))) {
                // A top equal to the padding means the pinned item is flush in place and needs no
                // overlay; otherwise the item overlays itself.
                if (owner.getChildAt(0).getTop() != owner.getPaddingTop()) {
                    owner.showPinnedShadow(firstVisibleItem, firstVisibleItem, visibleItemCount);
                } else {
                    owner.clearPinnedShadow();
                }
            } else {
                // A result above -1 is taken as the section position to pin, for example 3 while
                // item 5 is first visible; -1 clears the shadow.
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
