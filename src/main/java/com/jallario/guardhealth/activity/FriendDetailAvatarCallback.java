/*
 * Image-load callback that puts the loaded avatar into the friend detail screen's head image view.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class FriendDetailAvatarCallback implements ImageLoadCallback {
    final FriendDetailActivity activity;

    FriendDetailAvatarCallback(FriendDetailActivity friendDetailActivity) {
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
