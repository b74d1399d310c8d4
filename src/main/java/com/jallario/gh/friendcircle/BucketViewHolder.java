/*
 * Keeps the four child views of one album row so ImageBucketAdapter.getView skips findViewById
 * when a row is recycled.
 */
package com.jallario.gh.friendcircle;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {

    final ImageBucketAdapter owner;
    ImageView imageView;
    ImageView selectedView;
    TextView nameView;
    TextView countView;

    BucketViewHolder(final ImageBucketAdapter owner) {
        this.owner = owner;
    }
}
