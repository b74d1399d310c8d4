/*
 * Keeps the picture cell's ImageView so PublishedImageAdapter reuses it on recycled views.
 */
package com.jallario.gh.friendcircle;

import android.widget.ImageView;

public class ImageViewHolder {

    public ImageView imageView;
    final PublishedImageAdapter owner;

    public ImageViewHolder(final PublishedImageAdapter owner) {
        this.owner = owner;
    }
}
