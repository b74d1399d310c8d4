package com.jallario.gh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * WeChat picture share: registers this app with WeChat the first time the instance is taken.
 */
public class WechatUtil {
	private static final String TAG = WechatUtil.class.getSimpleName();
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Side length of the thumbnail (px)
	 */
	private static final int THUMB_SIZE = 100;
	private static WechatUtil instance;
	private Context context;
	private IWXAPI wxApi;

	private WechatUtil(Context context) {
		this.context = context.getApplicationContext();
		wxApi = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
		wxApi.registerApp(APP_ID);
	}

	public static WechatUtil getInstance(Context context) {
		if (instance == null) {
			instance = new WechatUtil(context);
		}
		return instance;
	}

	/**
	 * Shares the picture at imagePath
	 * @param flag 0 WeChat friend, 1 moments
	 */
	public void wechatShare(int flag, String imagePath) {
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		if (bitmap == null) {
			Log.e(TAG, "cannot decode " + imagePath);
			return;
		}
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = new WXImageObject(bitmap);
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
				Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
		msg.thumbData = out.toByteArray();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}
}
