package com.jallario.gh.friendcircle;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

/**
 * Applies a loaded thumbnail to its ImageView only when the first extra argument equals the view's
 * tag, and logs otherwise; a null view or bitmap is logged and skipped.
 */
class ImageBucketCallback implements ImageLoadCallback {

    final ImageBucketAdapter owner;

    ImageBucketCallback(final ImageBucketAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(final ImageView view, final Bitmap b, final Object... objects) {
        if (view == null || b == null) {
            Log.e(owner.tag, "callback, bmp null");
            return;
        }
        // Expects at least one extra argument, a String; BitmapCallbackRunnable passes the url
        // there.
        final String url = (String)objects[0];
        if (url != null && url.equals((String) view.getTag())) {
            view.setImageBitmap(b);
        } else {
            Log.e(owner.tag, "callback, bmp not match");
        }
    }
}
