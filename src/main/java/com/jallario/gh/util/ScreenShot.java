package com.jallario.gh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import com.jallario.gh.base.AppConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Screenshots: captures views, joins them top to bottom, compresses and saves them for sharing.
 */
public class ScreenShot {
	/**
	 * The compressed picture's limit (KB)
	 */
	private static final int MAX_KB = 100;

	/**
	 * Draws the view's content at its current size
	 */
	public static Bitmap getBitmapByView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * The whole content of a ScrollView (not only the visible part)
	 */
	public static Bitmap getBitmapByScrollView(ScrollView scrollView) {
		return ShareUtil.drawScrollViewBitmap(scrollView);
	}

	/**
	 * JPEG quality from 100 down by 10 each time until at most 100 KB, then decoded to a new Bitmap
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(in, null, null);
	}

	/**
	 * Joins vertically: first on top, second below, as wide as the wider of the two, white where blank
	 */
	public static Bitmap addBitmapByPortrait(Bitmap first, Bitmap second) {
		int width = Math.max(first.getWidth(), second.getWidth());
		int height = first.getHeight() + second.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(first, 0, 0, null);
		canvas.drawBitmap(second, 0, first.getHeight(), null);
		return result;
	}

	/**
	 * Saves as PNG in the cache folder and returns the file's path
	 */
	public static String savePic(Bitmap bitmap, Context context) {
		String path = AppConstants.cacheDir + "screenshot" + System.currentTimeMillis() + ".png";
		BitmapUtil.saveBitmap(bitmap, path);
		return path;
	}
}
