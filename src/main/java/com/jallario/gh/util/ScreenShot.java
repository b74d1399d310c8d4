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
 * 截图：截取控件、上下拼接、压缩并保存，供分享使用。
 */
public class ScreenShot {
	/**
	 * 压缩后图片的上限（KB）
	 */
	private static final int MAX_KB = 100;

	/**
	 * 按控件当前大小画出它的内容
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
	 * ScrollView 的全部内容（不只是可见部分）
	 */
	public static Bitmap getBitmapByScrollView(ScrollView scrollView) {
		return ShareUtil.drawScrollViewBitmap(scrollView);
	}

	/**
	 * JPEG 质量从 100 起每次降 10，直到不超过 100KB，再解码成新的 Bitmap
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
	 * 竖向拼接：first 在上，second 在下，宽取两者较大者，空白处为白色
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
	 * 以 PNG 存到缓存目录，返回文件路径
	 */
	public static String savePic(Bitmap bitmap, Context context) {
		String path = AppConstants.cacheDir + "screenshot" + System.currentTimeMillis() + ".png";
		BitmapUtil.saveBitmap(bitmap, path);
		return path;
	}
}
