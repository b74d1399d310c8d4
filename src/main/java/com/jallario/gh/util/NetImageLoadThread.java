/*
 * Worker thread that downloads an image from a URL and hands it straight to the callback on this
 * worker thread, with no handler and no cache.
 */
package com.jallario.gh.util;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class NetImageLoadThread extends Thread {

	private final String url;
	private final ImageLoadCallback callback;

	NetImageLoadThread(String url, ImageLoadCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		super.run();
		InputStream inStream = null;
		try {
			// Failures here are only logged and leave the stream null.
			inStream = (InputStream) new URL(url).getContent();
		} catch (MalformedURLException e) {
			Log.e("AsyncImageLoader", e.toString());
		} catch (IOException e) {
			Log.e("AsyncImageLoader", e.toString());
		}
		Drawable drawable = Drawable.createFromStream(inStream, "src");
		if (inStream != null) {
			try {
				inStream.close();
			} catch (IOException e) {
				Log.e("AsyncImageLoader", e.toString());
			}
		}
		// The callback gets null when no drawable was decoded, and otherwise a drawable rebuilt
		// through BitmapUtil.
		if (drawable == null) {
			callback.onImageLoaded(null, url);
		}else{
			callback.onImageLoaded(BitmapUtil.toDrawable(BitmapUtil.toBitmap(drawable)), url);
		}
	}

}
