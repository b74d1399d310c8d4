package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TagFriendsItemClickListener implements AdapterView.OnItemClickListener {
    final TagFriendsListActivity activity;

    TagFriendsItemClickListener(TagFriendsListActivity activity) {
        this.activity = activity;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Recovers the tag name by cutting the label at the last space, so "Family (3)" gives
        // "Family". A label with no space is used whole.
        String name = activity.adapter.getGroup(position).getName();
        int cut = name.lastIndexOf(" ");
        activity.intent.putExtra("tag", cut < 0 ? name : name.substring(0, cut));
        activity.intent.putExtra("id", activity.adapter.getGroup(position).getCode());
        activity.intent.putExtra("friendId", activity.adapter.getGroup(position).getUnit());
        activity.intent.putExtra("existTag", (Serializable) activity.friends.toArray());
        // Reuses the activity's shared intent, so extras from earlier clicks stay unless they are
        // overwritten.
        activity.startActivityForResult(activity.intent, 1);
    }
}
