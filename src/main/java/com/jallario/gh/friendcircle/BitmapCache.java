/*
 * Loads images into ImageViews through a map of soft references, keyed by URL or, when the URL is
 * empty, by file path. On a hit, loadImage calls the callback first and then sets the bitmap. On a
 * miss or a cleared reference, it blanks the view and starts a BitmapLoadThread that is given this
 * cache. putBitmap stores entries, and decodeFile reads a file downsampled so each side is at most
 * 256 pixels.
 */
package com.jallario.gh.friendcircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
	
	public Handler handler = new Handler();
	
	public final String tag = getClass().getSimpleName();
	// 使用SoftReference
	private HashMap cache = new HashMap();
	
	public Bitmap decodeFile(String path) throws IOException {
		// The first pass reads only the dimensions, and the file is opened again for the real
		// decode.
		BufferedInputStream stream = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		int j = 0;
		// Finds the smallest power of two that brings both sides to 256 or less. For 1000x600, j=0
		// and j=1 still exceed 256, and j=2 gives 250x150, so inSampleSize is 4.
		while ((options.outWidth >> j > 256) || (options.outHeight >> j > 256))
			++j;
		BufferedInputStream imageStream = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0, j);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
		imageStream.close();
		return bitmap;
	}
	
	public void loadImage(ImageView view, String url, String filepath, ImageLoadCallback callback) {
		
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(filepath)) {
			Log.e(tag, "no paths pass in");
		} else {
			
			String imageKey = null;
			boolean fromUrl = false;

            // A URL takes precedence as the key, and fromUrl records which source the thread
            // should load from.
            if (!TextUtils.isEmpty(url)) {
                imageKey = url;
                fromUrl = true;
            } else if (!TextUtils.isEmpty(filepath)) {
                imageKey = filepath;
                fromUrl = false;
            }

            if (TextUtils.isEmpty(imageKey)) {
                return;
            }

            // A key whose bitmap has already been reclaimed falls through to a reload, exactly
            // like a miss.
            if (cache.containsKey(imageKey)) {
				SoftReference softReference = (SoftReference) cache.get(imageKey);
				Bitmap bitmap = (Bitmap) softReference.get();
				if (bitmap != null) {
					if (callback != null) {
						callback.onBitmapLoaded(view, bitmap, filepath);
					}

					view.setImageBitmap(bitmap);
					Log.d(tag, "hit cache");
					return;
				}
			}
			
			// Blanking the view first means a reused ImageView shows nothing, rather than its
			// earlier image, while the thread loads.
			view.setImageBitmap(null);
			new BitmapLoadThread(this, fromUrl, url, filepath, imageKey, callback, view).start();

		}
	}
	
	/**
	 * Empty keys and null bitmaps are ignored, and a repeated key replaces the old reference.
	 */
	public void putBitmap(String key, Bitmap bitmap) {
		if (!TextUtils.isEmpty(key) && bitmap != null) {
			cache.put(key, new SoftReference(bitmap));
		}
	}
}
