/*
 * Holds the single image view of one grid cell, stored as that cell's tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;

public class ImageViewHolder {
    ImageView imageView;
    final ImageGridAdapter adapter;

    public ImageViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
