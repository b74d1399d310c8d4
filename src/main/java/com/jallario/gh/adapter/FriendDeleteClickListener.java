/*
 * Passes a delete tap to the hosting FriendListActivity along with the row position captured at
 * bind time. The adapter's context must be that activity, or the cast throws.
 */
package com.jallario.gh.adapter;

import android.view.View;

import com.jallario.guardhealth.activity.FriendListActivity;

class FriendDeleteClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    private final int pos;

    FriendDeleteClickListener(ContactListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        ((FriendListActivity) adapter.context).removeFriendAt(pos);
    }
}
