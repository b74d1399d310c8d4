/*
 * Wraps a pinned-section list in the pull-to-refresh base class and, when the header/footer option
 * is on, adds its own loading header and footer inside the list. createRefreshableView builds the
 * list through createListView and createPinnedListView, keeping it in pinnedListView, and
 * handleStyledAttributes creates both in-list loading layouts and passes the footer holder to that
 * list. During a refresh, onRefreshing shows the in-list layout for the current direction in place
 * of the base one, and onReset hides it again and restores the base layout.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jallario.gh.view.pulltorefreshview.AnimationStyle;
import com.jallario.gh.view.pulltorefreshview.LoadingLayoutProxy;
import com.jallario.gh.view.pulltorefreshview.Orientation;
import com.jallario.gh.view.pulltorefreshview.PullMode;
import com.jallario.gh.view.pulltorefreshview.PullToRefreshAdapterViewBase;
import com.jallario.gh.view.pulltorefreshview.State;
import com.jallario.gh.view.pulltorefreshview.internal.LoadingLayout;

public class PullToRefreshPinnedSectionListView extends PullToRefreshAdapterViewBase {
    private LoadingLayout headerLoadingLayout;
    private LoadingLayout footerLoadingLayout;
    private FrameLayout footerContainer;
    private boolean headerFooterEnabled;
    private PinnedSectionListViewV2 pinnedListView;

    public PullToRefreshPinnedSectionListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshPinnedSectionListView(Context context, PullMode mode) {
        super(context, mode);
    }

    public PullToRefreshPinnedSectionListView(Context context, PullMode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * From Gingerbread on, the list is an OverScrollListView given this wrapper; older releases
     * get a plain PinnedSectionListViewV2. Either is kept in pinnedListView so
     * handleStyledAttributes can attach the footer.
     */
    protected PinnedSectionListViewV2 createPinnedListView(Context context, AttributeSet attrs) {
        PinnedSectionListViewV2 pinnedSectionListView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            pinnedSectionListView = new OverScrollListView(this, context, attrs);
            pinnedListView = pinnedSectionListView;
        } else {
            pinnedSectionListView = new PinnedSectionListViewV2(context, attrs);
            pinnedListView = pinnedSectionListView;
        }
        return pinnedSectionListView;
    }

    @Override
    protected LoadingLayoutProxy createLoadingLayoutProxy(boolean headerProxy, boolean pullToRefresh) {
        // Adds the in-list layouts to the proxy built by super only when they were created: the
        // header for header proxies, the footer when pullToRefresh is true and the mode shows a
        // footer.
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(headerProxy, pullToRefresh);

        if (headerFooterEnabled) {
            PullMode mode = getMode();

            if (headerProxy && mode.showHeaderLoadingLayout()) {
                proxy.addLayout(headerLoadingLayout);
            }

            if (pullToRefresh && mode.showFooterLoadingLayout()) {
                proxy.addLayout(footerLoadingLayout);
            }
        }

        return proxy;
    }

    @Override
    public final Orientation getScrollOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    protected void handleStyledAttributes(TypedArray attrs) {
        super.handleStyledAttributes(attrs);

        // Attribute index 14 enables the in-list layouts, defaulting to true; when false none of
        // the fields below are set and onRefreshing and onReset defer to super.
        headerFooterEnabled = attrs.getBoolean(14, true);
        if (headerFooterEnabled) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            // Create Header Holder Layout
            FrameLayout headerHolder = new FrameLayout(getContext());
            // Both in-list layouts start GONE and only become visible in onRefreshing; the header
            // holder is added as a non-selectable list header.
            headerLoadingLayout = createLoadingLayout(getContext(), PullMode.PULL_FROM_START, attrs);
            headerLoadingLayout.setVisibility(View.GONE);
            headerHolder.addView(headerLoadingLayout, lp);
            ((ListView) refreshableView).addHeaderView(headerHolder, null, false);

            // Create Footer Holder Layout and hand it to the pinned list view
            footerContainer = new FrameLayout(getContext());
            footerLoadingLayout = createLoadingLayout(getContext(), PullMode.PULL_FROM_END, attrs);
            footerLoadingLayout.setVisibility(View.GONE);
            footerContainer.addView(footerLoadingLayout, lp);

            // The footer holder is handed over only if pinnedListView is already set when this
            // runs.
            if (pinnedListView != null) {
                pinnedListView.setLoadingFooter(footerContainer);
            }

            // Scrolling while refreshing is turned on unless attribute index 13 was given
            // explicitly.
            if (!attrs.hasValue(13)) {
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    /**
     * Shows the list's own Header/Footer while refreshing and, if requested,
     * scrolls the List so that it is visible
     */
    @Override
    protected void onRefreshing(boolean doScroll) {
        ListAdapter adapter = ((ListView) refreshableView).getAdapter();

        // Falls back to the base behaviour when the in-list layouts are off, the view is not to be
        // shown while refreshing, or the list has no or an empty adapter, since setSelection would
        // then have no rows.
        if (!headerFooterEnabled || !isShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // super is told not to scroll, because scrolling is done below once the in-list layout is
        // visible.
        super.onRefreshing(false);

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout, oppositeListViewLoadingLayout;
        final int selection, scrollToY;

        // Example: pulling from the start with getScrollY() -150 and a header size of 100 gives
        // scrollToY -50 and selection 0; from the end with 20 rows, selection is 19 and the footer
        // size is subtracted instead.
        switch (getCurrentMode()) {
            case PULL_FROM_END:
            case MANUAL_REFRESH_ONLY:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLoadingLayout;
                oppositeListViewLoadingLayout = headerLoadingLayout;
                selection = ((ListView) refreshableView).getCount() - 1;
                scrollToY = getScrollY() - getFooterSize();
                break;

            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLoadingLayout;
                oppositeListViewLoadingLayout = footerLoadingLayout;
                selection = 0;
                scrollToY = getScrollY() + getHeaderSize();
                break;
        }

        // Reset and hide our Original View, and hide the opposite HFListView Header/Footer
        originalLoadingLayout.reset();
        originalLoadingLayout.hideAllViews();
        oppositeListViewLoadingLayout.setVisibility(View.GONE);
        // Finally set the HFListView Header/Footer Visible and Start Animations
        listViewLoadingLayout.setVisibility(View.VISIBLE);
        listViewLoadingLayout.refreshing();

        if (doScroll) {
            // Make sure the ListView is scrolled to show the loading
            // header/footer
            disableLoadingLayoutVisibilityChanges();
            // Order matters here: visibility changes are disabled first, the scroll offset is
            // shifted by the layout size, the list jumps to the edge row, and only then does
            // smoothScrollTo(0) animate the rest.
            setHeaderScroll(scrollToY);
            ((ListView) refreshableView).setSelection(selection);

            // Smooth scroll as normal
            smoothScrollTo(0);
        }
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv = createPinnedListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected void onReset() {
        if (!headerFooterEnabled) {
            // return early on super
            super.onReset();
            return;
        }

        final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        final int scrollToHeight, selection;
        final boolean scrollLvToEdge;

        // Same direction choice as onRefreshing, but the scroll target is the layout size itself,
        // positive for the footer and negative for the header.
        switch (getCurrentMode()) {
            case PULL_FROM_END:
            case MANUAL_REFRESH_ONLY:
                originalLoadingLayout = getFooterLayout();
                listViewLoadingLayout = footerLoadingLayout;
                selection = ((ListView) refreshableView).getCount() - 1;
                scrollToHeight = getFooterSize();
                // True when the last visible row is within one of the final row, e.g. 20 rows with
                // row 18 last visible gives |18 - 19| = 1.
                scrollLvToEdge = Math.abs(((ListView) refreshableView).getLastVisiblePosition() - selection) <= 1;
                break;

            case PULL_FROM_START:
            default:
                originalLoadingLayout = getHeaderLayout();
                listViewLoadingLayout = headerLoadingLayout;
                scrollToHeight = -getHeaderSize();
                selection = 0;
                scrollLvToEdge = Math.abs(((ListView) refreshableView).getFirstVisiblePosition() - selection) <= 1;
                break;
        }

        // Only acts when onRefreshing made the in-list layout visible: the base layout's hidden
        // views come back and the in-list one is hidden.
        if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
            originalLoadingLayout.showInvisibleViews();

            listViewLoadingLayout.setVisibility(View.GONE);

            // The list is only snapped to its edge and the offset reset when it was already near
            // that edge, and never during a manual refresh.
            if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
                ((ListView) refreshableView).setSelection(selection);
                setHeaderScroll(scrollToHeight);
            }
        }

        // Finally, call up to super
        super.onReset();
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }
}
