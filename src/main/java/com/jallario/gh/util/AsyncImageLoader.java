/*
 * Loads images as Drawables from URLs or local files and keeps loaded ones in a per-instance map
 * of soft references, so the garbage collector can reclaim them under memory pressure. The static
 * methods fetch a URL synchronously, pass the image through BitmapUtil.transformBitmap and return
 * a new Drawable. loadHeadImage also writes that result under AppConstants.cacheDir, and falls
 * back to the saved copy when the fetch yields nothing. The instance methods check the map first.
 * On a miss they either read the file directly or start a loader thread that reports through a
 * handler wrapping the caller's callback.
 */
package com.jallario.gh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步图片加载类
 */
public class AsyncImageLoader {
	// 软引用
	HashMap cache = new HashMap();

	/**
	 * 从网络加载图片
	 */
	public static Drawable loadDrawableFromUrl(String urlStr) {
		Drawable drawable = null;
		InputStream in = null;

		try {
			URL url = new URL(urlStr);

			in = (InputStream) url.getContent();
		} catch (MalformedURLException e) {
			Log.e("AsyncImageLoader", e.toString());
		} catch (IOException e) {
			Log.e("AsyncImageLoader", e.toString());
		}

		// 从输入流创建Drawable,不保存图片数据
		drawable = Drawable.createFromStream(in, "src");
		closeStream(in);

		// Only a successful decode is converted: the Drawable becomes a Bitmap, goes through
		// transformBitmap and is wrapped again, so the caller never gets the raw network image.
		if (drawable != null) {
			Bitmap bitmap = BitmapUtil.transformBitmap(BitmapUtil
					.drawableToBitmap(drawable));
			drawable = BitmapUtil.bitmapToDrawable(bitmap);
		}

		return drawable;
	}

	/**
	 * 从网络加载图片
	 */
	public static void loadDrawableFromUrlAsync(String url,
			ImageLoadCallback callback) {
		// Hands the URL and callback to a new NetImageLoadThread and returns without waiting.
		new NetImageLoadThread(url, callback).start();
	}

	public static Drawable loadHeadImage(String userId) {

		Drawable drawable = null;
		InputStream in = null;


		// The URL is a fixed server path plus userId and .png, and the same userId.png name is
		// used under cacheDir below, so each user maps to one cached file.
		String urlStr = "http://203.0.113.10:8001/tmp/headImg/" + userId + ".png";
		try {
			URL url = new URL(urlStr);
			in = (InputStream) url.getContent();
		} catch (MalformedURLException e) {
			Log.e("AsyncImageLoader", "MalformedURLException e1");
			Log.e("AsyncImageLoader", e.toString());
		} catch (IOException e) {
			Log.e("AsyncImageLoader", "IOException e");
			Log.e("AsyncImageLoader", e.toString());
		}

		// 从输入流创建Drawable,不保存图片数据
		drawable = Drawable.createFromStream(in, "src");
		closeStream(in);

		// Network miss: fall back to the copy saved by an earlier successful call; with no file,
		// or a file that fails to decode, null is returned.
		if (drawable == null) {
			String path = AppConstants.cacheDir + userId + ".png";
			if (new File(path).exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				if (bitmap == null) {
					return drawable;
				}

				drawable = BitmapUtil.bitmapToDrawable(BitmapUtil.transformBitmap(bitmap));
				bitmap.recycle();
			}
		} else {
			// Network hit: the transformed bitmap is saved under cacheDir before it is wrapped, so
			// a later call without network finds it.
			Bitmap bitmap = BitmapUtil.transformBitmap(BitmapUtil
					.drawableToBitmap(drawable));
			BitmapUtil.saveBitmap(bitmap, AppConstants.cacheDir + userId + ".png");
			drawable = BitmapUtil.bitmapToDrawable(bitmap);
		}

		return drawable;
	}

	/**
	 * Synchronous lookup where id is also the file path: a live cache entry wins, otherwise the
	 * file is decoded and cached under that path. It returns null when the file is missing or
	 * cannot be decoded. Unlike the network loaders, this path does not apply transformBitmap.
	 */
	public Drawable loadDrawable(String id) {
		Drawable drawable = null;

		Bitmap bitmap;
		// 从软引用中获取图片数据
		if (cache.containsKey(id)) {
			// 获取软引用中的数据
			SoftReference softReference = (SoftReference) cache.get(id);
			// drawable不为空,说明软引用数据还没有被回收
			drawable = (Drawable) softReference.get();
			if (drawable != null) {
				Log.i("AsyncImageLoader",
						"Drawable drawable = softReference.get()!=null");
				return drawable;
			}
			// A key whose reference was cleared falls through and the file is read again.
		}
		// 目标路径中缓存的图片
		String path = id;
		if (new File(path).exists()) {
			bitmap = BitmapFactory.decodeFile(path);

			if (bitmap != null) {
				drawable = BitmapUtil.bitmapToDrawable(bitmap);
				cache.put(path, new SoftReference(drawable)); // 软引用
				return drawable;
			}
		}
		return drawable;
	}

	public Drawable loadDrawableAsync(String id, ImageLoadCallback callback) {
		Drawable drawable = null;

		// 从软引用中获取图片数据
		if (cache.containsKey(id)) {
			// 获取软引用中的数据
			SoftReference softReference = (SoftReference) cache.get(id);
			// As in loadDrawable, a cleared reference falls through to a reload.
			drawable = (Drawable) softReference.get();
			if (drawable != null) {
				// drawable不为空,说明软引用数据还没有被回收
				return drawable;
			}
		}

		// The thread gets this loader, the id and a handler built around the callback, so the
		// result arrives through the handler and not through this method's return value.
		final AsyncImageHandler handler = new AsyncImageHandler(this, callback, id);

		// 如果软引用中没有保存图片数据或软引用数据已经被回收，就开启IO线程重新加载图片数据
		// 把图片加载--转换--保存过程放到线程做
		new CacheLoadThread(this, id, handler).start();

		return null;
	}

	/**
	 * isNetworkImage is not read here; it is only handed to LocalImageLoadThread along with the id
	 * and handler.
	 */
	public Drawable loadDrawableAsyncWithFlag(String id,
			ImageLoadCallback callback, boolean isNetworkImage) {
		Drawable drawable = null;

		// 从软引用中获取图片数据
		if (cache.containsKey(id)) {
			// 获取软引用中的数据
			SoftReference softReference = (SoftReference) cache.get(id);
			drawable = (Drawable) softReference.get();
			if (drawable != null) {
				// drawable不为空,说明软引用数据还没有被回收
				Log.i("AsyncImageLoader",
						"Drawable drawable = softReference.get()!=null");
				return drawable;
			}
		}

		final ImageCallbackHandler handler = new ImageCallbackHandler(this, callback, id);
		// 如果软引用中没有保存图片数据或软引用数据已经被回收，就开启IO线程重新加载图片数据
		// 把图片加载--转换--保存过程放到线程做

        LocalImageLoadThread localLoadThread=new LocalImageLoadThread(this,
										id, isNetworkImage, handler);
        localLoadThread.start();

		return null;
	}

	/**
	 * Accepts the null stream left by a failed open; a close error is only logged.
	 */
	private static void closeStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				Log.e("AsyncImageLoader", e.toString());
			}
		}
	}

	public void clearCache() {
		if (cache != null) {
			cache.clear();
			Log.i("AsyncImageLoader", "image cash clear cashe size: " + cache.size());
			
		}
	}
}
