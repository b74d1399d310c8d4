/*
 * Opens the friend detail screen for the row position captured at construction. It passes the
 * record, a back-label text and type 1, and waits for a result under request code 38.
 */
package com.jallario.gh.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.FriendDetailActivity;
import com.jallario.gh.model.HealthRecord;

class ContactDetailClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;

    private final int position;

    /**
     * bindContact builds a new listener on every bind, so the captured position matches the row's
     * current index.
     */
    ContactDetailClickListener(ContactListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        HealthRecord contact = adapter.getContact(position);
        Intent intent = new Intent(adapter.context, FriendDetailActivity.class);
        intent.putExtra("backtv", "亲友列表");
        intent.putExtra("data", contact);
        intent.putExtra("type", 1);
        ((Activity) adapter.context).startActivityForResult(intent, 38);
    }
}
