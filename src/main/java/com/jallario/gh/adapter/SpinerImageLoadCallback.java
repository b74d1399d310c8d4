/*
 * Receives a drawable loaded asynchronously and sets it on the holder's icon, but only if the icon
 * still carries the requested tag.
 */
package com.jallario.gh.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class SpinerImageLoadCallback implements com.jallario.gh.util.ImageLoadCallback{

    final AbstractSpinerAdapter adapter;
    private final ImageViewHolder holder;

    SpinerImageLoadCallback(AbstractSpinerAdapter adapter,ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String tag) {
        ImageView image = holder.findImageByTag(tag);
        // A null drawable or a tag that no longer matches leaves the icon unchanged.
        if (image != null && drawable != null) {
            image.setImageDrawable(drawable);
        }
    }
}
