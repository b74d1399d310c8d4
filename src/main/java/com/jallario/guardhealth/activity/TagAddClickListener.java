/*
 * Opens the friend picker from the add cell with request code 28. It passes the activity's tag
 * records as an "ids" extra, built from each record's getSex value. Commas go only between
 * entries, so three records give "x,y,z" with no trailing comma.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.model.HealthRecord;

class TagAddClickListener implements View.OnClickListener {
    final FriendTagsAdapter owner;

    TagAddClickListener(FriendTagsAdapter friendTagsAdapter) {
        owner = friendTagsAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, ChooseTagFriendActivity.class);
        StringBuffer sb = new StringBuffer();
        int size = owner.activity.tags.size();
        for (int i = 0; i < size; i++) {
            HealthRecord item = (HealthRecord) owner.activity.tags.get(i);
            sb.append(item.getSex());
            if (i < size - 1) {
                sb.append(",");
            }
        }
        intent.putExtra("ids", sb.toString());
        owner.activity.startActivityForResult(intent, 28);
    }
}
