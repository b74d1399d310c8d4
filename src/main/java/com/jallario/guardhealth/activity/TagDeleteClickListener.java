/*
 * Removes the friend at the tapped position from the activity's tag list, then copies that list
 * back into the adapter and refreshes it. The position comes from the delete icon's tag.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.model.HealthRecord;

import java.util.List;

class TagDeleteClickListener implements View.OnClickListener {
    final FriendTagsAdapter adapter;

    TagDeleteClickListener(FriendTagsAdapter friendTagsAdapter) {
        adapter = friendTagsAdapter;
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt(v.getTag().toString());
        adapter.activity.tags.remove(index);
        // The activity's list is the source, and the adapter's list is rebuilt from it so both
        // keep the same order.
        adapter.activity.adapter.clearItems();
        for (HealthRecord item : (List<HealthRecord>) adapter.activity.tags) {
            adapter.activity.adapter.addItem(item);
        }
        adapter.activity.adapter.refresh();
    }
}
