/*
 * Caches a friend cell's delete icon, head image and name views, so a recycled cell skips the
 * findViewById lookups.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

class TagViewHolder {
    ImageView deleteIv;
    ImageView headIv;
    TextView nameTv;
    final FriendTagsAdapter adapter;

    TagViewHolder(FriendTagsAdapter friendTagsAdapter) {
        adapter = friendTagsAdapter;
    }
}
