/*
 * Sets the friend activity's avatar view from an image-load result. When the load produced no
 * drawable it falls back to the R.drawable.emptyheandphoto resource, and the url argument is not
 * used.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class MessageFriendAvatarLoadCallback implements ImageLoadCallback {
    
    final MessageFriendActivity activity;
    
    MessageFriendAvatarLoadCallback(MessageFriendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            activity.avatarView.setImageDrawable(drawable);
        } else {
            activity.avatarView.setImageResource(R.drawable.emptyheandphoto);
        }
    }
    
}
