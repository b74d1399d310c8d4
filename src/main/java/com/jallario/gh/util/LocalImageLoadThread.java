/*
 * Worker thread that loads a user's head image from a cache file or the network, stores it in the
 * loader's cache under the user id, and posts it to a handler.
 */
package com.jallario.gh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.lang.ref.SoftReference;

class LocalImageLoadThread extends Thread {

	final AsyncImageLoader loader;
	private final String userId;
	private final boolean fromNetwork;
	private final Handler handler;

	LocalImageLoadThread(AsyncImageLoader loader, String userId, boolean fromNetwork, Handler handler) {
		this.loader = loader;
		this.userId = userId;
		this.fromNetwork = fromNetwork;
		this.handler = handler;
	}

	@Override
	public void run() {
		String imgUrl = AppConstants.cacheDir + userId + ".png";
		// The file is named after the user id; an empty id falls back to a fixed "nouserId" file
		// name.
		if(TextUtils.isEmpty(userId)){
			imgUrl = AppConstants.cacheDir + "nouserId" + ".png";
		}
		
		Drawable drawable = null;
		// fromNetwork forces a download; otherwise the network is used only when the file is
		// missing.
		if(fromNetwork){
			drawable = AsyncImageLoader.loadHeadImage(userId);
		}else{
			File file = new File(imgUrl);
			if(file.exists()){
				Bitmap bmp = BitmapFactory.decodeFile(imgUrl);
				// A file that exists but fails to decode yields null with no network fallback; the
				// decoded bitmap is recycled once it has been converted.
				if(bmp != null){
					drawable = BitmapUtil.toDrawable(BitmapUtil.toBitmap(bmp));
					bmp.recycle();
				}
			}else{
				drawable = AsyncImageLoader.loadHeadImage(userId);
			}
		}
		
		// Keyed by userId, not by path; a null result is cached and posted as well.
		loader.cache.put(userId, new SoftReference<Drawable>(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
	
}
