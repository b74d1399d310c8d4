/*
 * Shares one image to Weibo or QQ and then closes at once. The imgPath extra names an image file,
 * and the type extra picks the target. Type 0 decodes and shrinks the file and sends it as a Weibo
 * image message, type 1 passes the path to QQ sharing with shareListener, and any other value only
 * finishes.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import com.jallario.gh.GeneralHealthApplication;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class WeiboSharActivit extends Activity {

	IUiListener shareListener = new WeiboShareListener(this);

	private Bitmap compressBitmap(Bitmap bitmap) {
		// 图片大小的压缩处理
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The bitmap is encoded at JPEG quality 100 only to measure it. Integer division gives
		// whole kilobytes, so 1,638,400 bytes gives 1600.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int length = baos.toByteArray().length;
		double size = length / 1024;
		if (size > 400) {
			// Each side is divided by the square root of size/400, so the pixel count falls by
			// that ratio: 1600 KB gives 4, and a 1000x800 image becomes 500x400.
			double quality = size / 400;
			bitmap = scaleBitmap(bitmap, bitmap.getWidth() / (Math.sqrt(quality)),
					bitmap.getHeight() / (Math.sqrt(quality)));
		}
		return bitmap;
	}

	public static Bitmap scaleBitmap(Bitmap origin, double ratioWidth, double ratioHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		// ratioWidth and ratioHeight hold target sizes in pixels; dividing them by the current
		// size turns them into scale factors.
		matrix.postScale((float) ratioWidth / width, (float) ratioHeight / height);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
	}

	private ImageObject buildImageObject(String path) {
		ImageObject object = new ImageObject();
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		object.setImageObject(compressBitmap(bitmap));
		return object;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("imgPath");
		int type = getIntent().getIntExtra("type", 0);
		
		switch (type) {
			case 0: {
				WeiboMessage weiboMessage = new WeiboMessage();
				weiboMessage.mediaObject = buildImageObject(path);
				SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
				// The current time in milliseconds serves as the request's transaction id.
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.message = weiboMessage;
				GeneralHealthApplication.getWeiboShareApi().sendRequest(this, request);
				break;
			}
			case 1: {
				Bundle params = new Bundle();
				params.putInt("req_type", 5);
				ArrayList<String> imageUrls = new ArrayList<String>();
				imageUrls.add(path);
				params.putStringArrayList("imageUrl", imageUrls);
				GeneralHealthApplication.getInstance();
				GeneralHealthApplication.getTencent().shareToQQ(this, params, shareListener);
				break;
			}
		}
		finish();
	}
}
