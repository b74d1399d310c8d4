package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

/**
 * Puts a loaded avatar into the given view. A null image falls back to the grey default head
 * image. imageUrl is not used.
 */
class MyQrcodeAvatarLoadCallback implements ImageLoadCallback {
    final MyQrcodeActivity activity;
    private final ImageView imageView;

    MyQrcodeAvatarLoadCallback(MyQrcodeActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable image, String imageUrl) {
        if (image != null) {
            this.imageView.setImageDrawable(image);
        } else {
            this.imageView.setImageResource(R.drawable.greydefaultheadimg);
        }
    }
}
