/*
 * Delivers a finished decode to its callback: BitmapLoadThread posts this runnable through the
 * cache's handler, and run passes the thread's bitmap, the target view and the url as the first
 * extra argument.
 */
package com.jallario.gh.friendcircle;

import android.widget.ImageView;

class BitmapCallbackRunnable implements Runnable {

    final BitmapLoadThread loader;
    private final ImageLoadCallback callback;
    private final ImageView view;
    private final String url;

    BitmapCallbackRunnable(final BitmapLoadThread loader, final ImageLoadCallback callback, final ImageView view, final String url) {
        this.loader = loader;
        this.callback = callback;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        callback.onBitmapLoaded(view, loader.bitmap,
                url);
    }
}
