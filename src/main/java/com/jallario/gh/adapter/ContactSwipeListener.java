/*
 * Keeps at most one row swiped open in a ContactListAdapter. Starting or opening a swipe first
 * closes every tracked row; opening then registers the new row, and closing removes it.
 */
package com.jallario.gh.adapter;

import com.jallario.gh.widget.SwipeItemLayout;
import com.jallario.gh.widget.SwipeItemListener;

class ContactSwipeListener implements SwipeItemListener {
    final ContactListAdapter adapter;

    ContactSwipeListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwipeOpened(SwipeItemLayout root) {
        // Closing comes before adding, so the row being opened is not closed by closeOpenSwipes.
        adapter.closeOpenSwipes();
        adapter.openSwipes.add(root);

    }

    @Override
    public void onSwipeClosed(SwipeItemLayout root) {
        adapter.openSwipes.remove(root);
    }

    @Override
    public void onSwipeStarted(SwipeItemLayout root) {
        adapter.closeOpenSwipes();
    }
}
