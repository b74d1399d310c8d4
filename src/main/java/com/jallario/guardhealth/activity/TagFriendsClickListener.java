/*
 * Handles the tag list's top bar: the back button finishes the activity, the add button opens
 * EditFriendsTagActivity with request code 1, and other views are ignored.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

import java.io.Serializable;

class TagFriendsClickListener implements View.OnClickListener {
    final TagFriendsListActivity activity;

    TagFriendsClickListener(TagFriendsListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                Intent intent = new Intent(activity, EditFriendsTagActivity.class);
                // The current tag names go as an Object array under "existTag", with "data" set to
                // 1.
                intent.putExtra("existTag", (Serializable) activity.friends.toArray());
                intent.putExtra("data", 1);
                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
