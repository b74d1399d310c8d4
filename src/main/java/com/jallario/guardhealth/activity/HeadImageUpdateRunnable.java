/*
 * Runs on the UI thread to place a loaded head image in its row. The drawable is turned into a
 * bitmap by the adapter's toBitmap, passed through BitmapUtil.processBitmap, and wrapped back into
 * a drawable for the ImageView.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jallario.gh.util.BitmapUtil;

class HeadImageUpdateRunnable implements Runnable {
    final HeadImageCallback callback;
    private final Drawable drawable;
    private final ImageView imageView;

    HeadImageUpdateRunnable(HeadImageCallback headImageCallback, Drawable drawable, ImageView imageView) {
        callback = headImageCallback;
        this.drawable = drawable;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = callback.adapter.toBitmap(drawable);
        imageView.setImageDrawable(BitmapUtil.toDrawable(BitmapUtil.processBitmap(bitmap)));
    }
}
