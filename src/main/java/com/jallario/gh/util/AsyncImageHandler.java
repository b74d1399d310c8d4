/*
 * Handler that passes the drawable carried in a message's obj to an ImageLoadCallback, together
 * with the URL fixed at construction.
 */
package com.jallario.gh.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class AsyncImageHandler extends Handler {

	private final ImageLoadCallback callback;
	private final String url;
	final AsyncImageLoader loader;
	
	AsyncImageHandler(AsyncImageLoader loader, ImageLoadCallback callback, String url){
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
    @Override
    public void handleMessage(Message message) {
		// Runs on the looper this handler is bound to; obj must be a Drawable or null, or the cast
		// fails.
		callback.onImageLoaded((Drawable)message.obj, url);
    }

}
