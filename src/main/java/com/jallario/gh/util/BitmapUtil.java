package com.jallario.gh.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture tools: round crop of the profile picture, Bitmap and Drawable conversion, saving PNG, calling the system crop.
 * Each method that makes a picture returns a new Bitmap; the caller may recycle the original.
 */
public class BitmapUtil {
	private static final String TAG = BitmapUtil.class.getSimpleName();
	/**
	 * Side length (px) of the system crop's output
	 */
	private static final int CROP_SIZE = 300;

	/**
	 * Profile picture: takes the middle square and cuts it round, transparent outside the circle
	 */
	public static Bitmap transformBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Rect src = new Rect(left, top, left + size, top + size);
		canvas.drawBitmap(bitmap, src, new Rect(0, 0, size, size), paint);
		return output;
	}

	public static Bitmap processBitmap(Bitmap bitmap) {
		return transformBitmap(bitmap);
	}

	public static Bitmap createHeadBitmap(Bitmap bitmap) {
		return transformBitmap(bitmap);
	}

	/**
	 * Scales to the crop side length, then cuts a round profile picture
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, CROP_SIZE, CROP_SIZE, true);
		Bitmap head = transformBitmap(scaled);
		if (scaled != bitmap) {
			scaled.recycle();
		}
		return head;
	}

	/**
	 * Draws the Drawable at its intrinsic size onto a new Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Round profile picture (the Drawable is turned into a Bitmap first)
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		return transformBitmap(drawableToBitmap(drawable));
	}

	/**
	 * A new Bitmap with the round profile picture
	 */
	public static Bitmap toBitmap(Bitmap bitmap) {
		return transformBitmap(bitmap);
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		return bitmapToDrawable(bitmap);
	}

	/**
	 * A new Bitmap compressed to at most 100 KB (as ScreenShot.compressImage)
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		return ScreenShot.compressImage(bitmap);
	}

	public static Bitmap loadBitmap(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * Decodes with a power-of-two sample size for reqWidth x reqHeight; throws IllegalArgumentException when it decodes no picture
	 */
	public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			throw new IllegalArgumentException("cannot decode " + file);
		}
		return bitmap;
	}

	/**
	 * Writes a PNG to path, making the folder first when missing; a failure is only logged
	 */
	public static void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}
	}

	public static void saveBitmapToFile(Bitmap bitmap, String path) {
		saveBitmap(bitmap, path);
	}

	public static void saveBitmapToDir(Bitmap bitmap, String dir, String name) {
		saveBitmap(bitmap, new File(dir, name).getPath());
	}

	/**
	 * Saves the "data" picture that the system crop returned to path
	 */
	public static void saveCropResult(Intent data, Activity activity, String path) {
		Bundle extras = data.getExtras();
		if (extras == null) {
			return;
		}
		Bitmap photo = extras.getParcelable("data");
		if (photo != null) {
			saveBitmap(photo, path);
		}
	}

	public static void saveCroppedImage(Intent data, Activity activity, String path) {
		saveCropResult(data, activity, path);
	}

	/**
	 * Opens the system crop: 1:1, output 300x300, the result returned as "data" to requestCode
	 */
	public static void startPhotoCrop(Activity activity, Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP_SIZE);
		intent.putExtra("outputY", CROP_SIZE);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startCrop(Activity activity, Uri uri, int requestCode) {
		startPhotoCrop(activity, uri, requestCode);
	}

	public static void cropImage(Activity activity, Uri uri, int requestCode) {
		startPhotoCrop(activity, uri, requestCode);
	}
}
