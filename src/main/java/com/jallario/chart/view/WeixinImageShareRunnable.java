/*
 * Shares an image file to WeChat. It registers an IWXAPI, decodes the file, shrinks it with the
 * share's compressToLimit and sends it as a WXImageObject with a 100x100 PNG thumbnail. Scene 0
 * goes to a chat session and any other value to the timeline. After sendReq, the share's callback,
 * or else a context implementing ApiCallback, gets code 1. A file that cannot be decoded returns
 * early with only a log line and no callback.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WeixinImageShareRunnable implements Runnable {
	final AndroidShare share;
	private final Context context;
	private final String imagePath;
	private final int scene;

	WeixinImageShareRunnable(AndroidShare share, Context context, String imagePath, int scene) {
		this.share = share;
		this.context = context;
		this.imagePath = imagePath;
		this.scene = scene;
	}

	@Override
	public void run() {
		IWXAPI api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

		// decodeFile returns null for a missing or undecodable file, in which case nothing is sent.
		Bitmap orignal = BitmapFactory.decodeFile(this.imagePath);
		if (orignal == null) {
			Log.d("AndroidShare", "cannot decode pic : " + this.imagePath);
			return;
		}

		Log.d("AndroidShare", "original pic size : " + orignal.getByteCount());
		orignal = this.share.compressToLimit(orignal);
		Log.d("AndroidShare", "new pic size : " + orignal.getByteCount());

		WXMediaMessage msg = null;
		WXImageObject media = null;

		media = new WXImageObject(orignal);

		msg = new WXMediaMessage();
		msg.mediaObject = media;

		// use thumb image
		Bitmap thumb = Bitmap.createScaledBitmap(orignal, 100, 100, true);

		msg.thumbData = this.share.bitmapToPng(thumb, true);
		// The full-size bitmap is recycled only after the thumbnail has been scaled from it and
		// encoded, since createScaledBitmap reads its pixels.
		orignal.recycle();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = this.share.appendTimestamp("img");
		req.message = msg;
		req.scene = (0 == this.scene) ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);

		// return result
		if (this.share.callback != null) {
			this.share.callback.onResponse(1, null);
		} else if (this.share.context instanceof ApiCallback) {
			((ApiCallback) this.share.context).onResponse(1, null);
		}
	}
}
