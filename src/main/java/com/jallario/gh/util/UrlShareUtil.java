package com.jallario.gh.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.jallario.gh.GeneralHealthApplication;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;

/**
 * Shares links to Weibo, WeChat (friends/moments), QQ (friends/Qzone). When the client is not installed a prompt shows
 * (QQ's prompt offers to download QQ). context must be an Activity.
 */
public class UrlShareUtil {
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Side length of the thumbnail (px)
	 */
	private static final int THUMB_SIZE = 100;
	final Context context;

	public UrlShareUtil(Context context) {
		this.context = context;
	}

	/**
	 * Shares a web page to Weibo; thumbRes is the thumbnail resource
	 */
	public void shareToWeibo(String url, String title, String description, int thumbRes) {
		WebpageObject page = new WebpageObject();
		page.identify = String.valueOf(System.currentTimeMillis());
		page.title = title;
		page.description = description;
		page.actionUrl = url;
		page.defaultText = title;
		page.setThumbImage(thumb(thumbRes));
		WeiboMessage message = new WeiboMessage();
		message.mediaObject = page;
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = message;
		IWeiboShareAPI api = GeneralHealthApplication.getWeiboShareApi();
		if (api == null || !api.sendRequest((Activity) context, request)) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("您还未安装微博客户端")
					.setPositiveButton("确定", new UrlShareCloseListener(this)).show();
		}
	}

	/**
	 * Shares a web page to WeChat
	 * @param flag 0 friends, 1 moments
	 */
	public void shareToWeChat(int flag, String url, String title, String description, int thumbRes) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
		api.registerApp(WECHAT_APP_ID);
		if (!api.isWXAppInstalled()) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("您还未安装微信客户端")
					.setPositiveButton("确定", new UrlShareDismissListener(this)).show();
			return;
		}
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(page);
		msg.title = title;
		msg.description = description;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb(thumbRes).compress(Bitmap.CompressFormat.PNG, 100, out);
		msg.thumbData = out.toByteArray();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * Shares a link to a QQ friend; with qzone true the Qzone share opens as well
	 */
	public void shareToQq(IUiListener listener, String url, String title, String summary, String imageUrl,
			boolean qzone) {
		if (!isInstalled("com.tencent.mobileqq")) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("您还未安装QQ，是否下载？")
					.setPositiveButton("下载", new UrlShareDownloadListener(this))
					.setNegativeButton("取消", new UrlShareCancelListener(this)).show();
			return;
		}
		Bundle params = new Bundle();
		// 1 is a picture-and-text share
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", url);
		params.putString("imageUrl", imageUrl);
		params.putString("appName", "全民健康");
		// 1 opens the Qzone share by itself
		params.putInt("cflag", qzone ? 1 : 0);
		GeneralHealthApplication.getTencent().shareToQQ((Activity) context, params, listener);
	}

	private Bitmap thumb(int res) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
		if (bitmap == null) {
			return Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
		}
		return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
	}

	private boolean isInstalled(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
