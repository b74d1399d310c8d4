/*
 * Passes a student-row delete tap to the hosting FriendListActivity with the position captured at
 * bind time; the adapter's context must be that activity.
 */
package com.jallario.gh.adapter;

import android.view.View;

import com.jallario.guardhealth.activity.FriendListActivity;

class StudentDeleteClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    private final int pos;

    StudentDeleteClickListener(ContactListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        ((FriendListActivity) adapter.context).removeFriendAt(pos);
    }
}
