/*
 * Worker thread that fetches a drawable for a URL, caches it in the loader under that URL, and
 * posts it to a handler for delivery on the handler's thread.
 */
package com.jallario.gh.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class CacheLoadThread extends Thread {

	final AsyncImageLoader loader;
	private final String url;
	private final Handler handler;

	CacheLoadThread(AsyncImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable drawable = AsyncImageLoader.loadDrawableFromUrl(url);
		
		// Stored as a SoftReference, so the garbage collector may clear it; a null drawable is
		// cached too.
		loader.cache.put(url, new SoftReference<Drawable>(drawable));
		// what is 0, and the drawable travels in obj.
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
	
}
