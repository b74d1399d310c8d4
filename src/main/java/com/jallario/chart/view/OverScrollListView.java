/*
 * Pinned-section list that reports every over-scroll to the pull-to-refresh view that owns it. The
 * platform's overScrollBy runs first and its result is returned unchanged, and the deltas, scroll
 * positions and touch flag also go to OverScrollHelper.
 */
package com.jallario.chart.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.jallario.gh.view.pulltorefreshview.OverScrollHelper;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class OverScrollListView extends PinnedSectionListViewV2 {
    final PullToRefreshPinnedSectionListView owner;

    public OverScrollListView(PullToRefreshPinnedSectionListView listView, Context context, AttributeSet attrs) {
        super(context, attrs);
        owner = listView;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int
            scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean overScrolled =
                super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                        maxOverScrollY, isTouchEvent);
        // The helper takes the x delta, x scroll, y delta and y scroll in that order, unlike the
        // overridden method.
        OverScrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
        return overScrolled;
    }
}
