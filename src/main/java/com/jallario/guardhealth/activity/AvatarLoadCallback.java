/*
 * Puts the loaded drawable into the fans screen's avatarView, or a grey default head image when
 * the load gives no drawable, such as after a failed download.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class AvatarLoadCallback implements ImageLoadCallback {
    final FansMainActivity activity;
    
    AvatarLoadCallback(FansMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        if (drawable != null) {
            this.activity.avatarView.setImageDrawable(drawable);
        } else {
            this.activity.avatarView.setImageResource(R.drawable.greydefaultheadimg);
        }
    }
}
