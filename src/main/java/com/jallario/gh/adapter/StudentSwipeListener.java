/*
 * Keeps at most one student row swiped open: starting or opening a swipe closes every tracked row,
 * opening then registers the new row, and closing removes it.
 */
package com.jallario.gh.adapter;

import com.jallario.gh.widget.SwipeItemLayout;
import com.jallario.gh.widget.SwipeItemListener;

class StudentSwipeListener implements SwipeItemListener {
    final ContactListAdapter adapter;

    StudentSwipeListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwipeOpened(SwipeItemLayout root) {
        // Closing before adding keeps the row being opened from being closed.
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
