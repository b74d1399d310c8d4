/*
 * Decodes one bitmap off the UI thread, stores it in the shared BitmapCache under the key, and,
 * when a callback is set, posts a BitmapCallbackRunnable to the cache's handler so the result
 * reaches the callback there. With useFile set it decodes filePath first and falls back to
 * cache.decodeFile(url) when that yields null; otherwise it goes straight to the cache.
 */
package com.jallario.gh.friendcircle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class BitmapLoadThread extends Thread {

    Bitmap bitmap;
    private final String filePath;
    private final String url;
    private final String key;
    private final ImageLoadCallback callback;
    private final ImageView view;
    private final boolean useFile;
    final BitmapCache cache;

    BitmapLoadThread(final BitmapCache cache, final boolean useFile,
            final String filePath, final String url, final String key,
            final ImageLoadCallback callback, final ImageView view) {
        this.cache = cache;
        this.useFile = useFile;
        this.filePath = filePath;
        this.url = url;
        this.key = key;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (useFile == true) {
                bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    bitmap = cache.decodeFile(url);
                }
            } else {
                bitmap = cache.decodeFile(url);
            }
        } catch (final Exception e) {
            // falls back to the default bitmap below
        }
        // A null decode or a caught exception both end here, so putBitmap and the callback receive
        // TestPicActivity.addPicBitmap in place of the failed result.
        if (bitmap == null) {
            bitmap = TestPicActivity.addPicBitmap;
        }

        Log.e(cache.tag, "-------thumb------" + bitmap);
        cache.putBitmap(key, bitmap);

        if (callback != null) {
            cache.handler.post(new BitmapCallbackRunnable(this, callback, view,
                    url));
        }
    }
}
