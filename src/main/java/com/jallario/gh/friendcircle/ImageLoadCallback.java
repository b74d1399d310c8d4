/*
 * Callback for an asynchronous bitmap load: receives the target view, the bitmap and optional
 * extra values.
 */
package com.jallario.gh.friendcircle;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

    public abstract void onBitmapLoaded(ImageView view, Bitmap bitmap, Object... params);
}
