/*
 * Fills the avatar image of one friend-list row once an image load finishes, using the loaded
 * drawable or a bundled empty-head placeholder when none arrived.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

 class AddFriendListAvatarLoadCallback implements ImageLoadCallback {

    private final ImageHolder holder;
    final AddFriendListAdapter owner;
    
     AddFriendListAvatarLoadCallback( AddFriendListAdapter adapter, ImageHolder imageHolder )
    {
        super();
        owner = adapter;
        holder = imageHolder;
    }

    public void onImageLoaded(Drawable drawable, String imageUrl)
    {
        if (drawable != null) {
            holder.imageView.setImageDrawable(drawable);
        } else {
            // A null drawable falls back to the placeholder, so the image view is set in both
            // cases.
            holder.imageView.setImageResource(R.drawable.emptyheandphoto);
        }
    }

}
