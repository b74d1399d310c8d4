/*
 * Runs on the UI thread after the group lookup to store the friend's collected tags and show them
 * in the tags grid.
 */
package com.jallario.guardhealth.activity;

class FriendGroupDisplayRunnable implements Runnable {
    final FriendGroupResponseListener parent;

    FriendGroupDisplayRunnable(FriendGroupResponseListener responseListener) {
        parent = responseListener;
    }

    @Override
    public void run() {
        // Tags are joined with commas and no trailing comma, so a, b, c gives "a,b,c"; the joined
        // string is stored through setAvatar.
        StringBuffer tagList = new StringBuffer();
        int totalTags = parent.activity.tags.size();
        for (int i = 0; i < totalTags; i++) {
            tagList.append((String) parent.activity.tags.get(i));
            if (i < totalTags - 1) {
                tagList.append(",");
            }
        }
        if (parent.activity.friendInfo != null) {
            parent.activity.friendInfo.setAvatar(tagList.toString());
        }
        // setItems copies the list into the adapter, and the adapter is set on the grid again so
        // the grid rebinds.
        parent.activity.tagsAdapter.setItems(parent.activity.tags);
        parent.activity.marksGrid.setAdapter(parent.activity.tagsAdapter);
    }
}
