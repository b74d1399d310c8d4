/*
 * Receives a loaded head image for one row. A non-null drawable is posted to the activity's
 * content view so the update runs on the UI thread; a null drawable leaves the image unchanged.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jallario.gh.util.ImageLoadCallback;

class HeadImageCallback implements ImageLoadCallback {

    private final ImageView imageView;
    final FriendTagsAdapter adapter;

    HeadImageCallback(FriendTagsAdapter friendTagsAdapter, ImageView imageView) {
        adapter = friendTagsAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            adapter.activity.contentView.post(new HeadImageUpdateRunnable(this, drawable, imageView));
        }
    }
}
