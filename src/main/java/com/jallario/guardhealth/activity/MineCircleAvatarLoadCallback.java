/*
 * Puts a loaded avatar into the activity's header image view. When loading yields no drawable, the
 * grey default head image is shown instead, and the image URL argument is not used.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class MineCircleAvatarLoadCallback implements ImageLoadCallback {
    final MineCircleActivity activity;

    MineCircleAvatarLoadCallback(MineCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        if(drawable != null) {
            activity.headIv.setImageDrawable(drawable);
        } else {
            activity.headIv.setImageResource(R.drawable.greydefaultheadimg);
        }
    }
}
