/*
 * Image-load callback with the same behaviour as FriendDetailAvatarCallback: it sets the detail
 * screen's head image from the loaded drawable.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class FriendDetailAvatarLoader implements ImageLoadCallback {
    final FriendDetailActivity activity;

    FriendDetailAvatarLoader(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imagePath) {
        if (drawable != null) {
            activity.headIv.setImageDrawable(drawable);
        } else {
            activity.headIv.setImageResource(R.drawable.emptyheandphoto);
        }
    }
}
