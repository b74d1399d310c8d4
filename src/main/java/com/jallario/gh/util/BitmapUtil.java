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
 * 图片工具：头像圆形裁切、Bitmap 与 Drawable 互转、保存 PNG、调用系统裁剪。
 * 各个生成图片的方法都返回新的 Bitmap，调用者可以回收原图。
 */
public class BitmapUtil {
	private static final String TAG = BitmapUtil.class.getSimpleName();
	/**
	 * 系统裁剪输出的边长（px）
	 */
	private static final int CROP_SIZE = 300;

	/**
	 * 头像：取中间的正方形，裁成圆形，圆外透明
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
	 * 缩放到裁剪边长后裁成圆形头像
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
	 * 把 Drawable 按其固有尺寸画到新的 Bitmap 上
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
	 * 圆形头像（Drawable 先转成 Bitmap）
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		return transformBitmap(drawableToBitmap(drawable));
	}

	/**
	 * 圆形头像的新 Bitmap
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
	 * 压缩到不超过 100KB 的新 Bitmap（同 ScreenShot.compressImage）
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		return ScreenShot.compressImage(bitmap);
	}

	public static Bitmap loadBitmap(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * 按 reqWidth×reqHeight 取 2 的幂次采样解码；解不出图片时抛 IllegalArgumentException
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
	 * 以 PNG 写入 path，目录不存在时先建立；失败只记日志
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
	 * 把系统裁剪返回的 "data" 图片存到 path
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
	 * 打开系统裁剪：1:1，输出 300×300，结果以 "data" 返回给 requestCode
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
