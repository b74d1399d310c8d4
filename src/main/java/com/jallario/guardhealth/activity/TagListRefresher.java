package com.jallario.guardhealth.activity;

import com.jallario.gh.adapter.helper.FriendItemTouchHelper;

/**
 * Invalidates the item helper when notified by the list.
 */
class TagListRefresher extends android.support.v7.widget.RecyclerView.AdapterDataObserver {

    final ChooseTagFriendActivity activity;
    private final FriendItemTouchHelper touchHelper;

    TagListRefresher(ChooseTagFriendActivity activity, FriendItemTouchHelper touchHelper) {
        this.activity = activity;
        this.touchHelper = touchHelper;
    }

    /**
     * Every call to onChanged() invalidates the FriendItemTouchHelper given at construction. The stored
     * activity is not read here.
     */
    @Override
    public void onChanged() {
        touchHelper.invalidate();
    }

}
