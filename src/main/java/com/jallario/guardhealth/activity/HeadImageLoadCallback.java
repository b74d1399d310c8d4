/*
 * Puts a loaded avatar drawable into the activity's headImage, and falls back to the bundled
 * default head image whenever the loader delivers null.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class HeadImageLoadCallback implements ImageLoadCallback {
    final ModifyInforActivity activity;

    HeadImageLoadCallback(ModifyInforActivity modifyInforActivity) {
        this.activity = modifyInforActivity;
    }

    @Override
    public void onImageLoaded(Drawable icon, String imageUri) {
        // imageUri is not read, so only the drawable decides what is shown.
        if (icon != null) {
            this.activity.headImage.setImageDrawable(icon);
        } else {
            this.activity.headImage.setImageResource(R.drawable.defaultheadimg);
        }
    }
}
