/*
 * Shows an image passed by file path and shares it. onCreate reads the path and a numeric target
 * code from the intent, builds a ShareTarget for that code, loads the image into the view and
 * registers the WX API, which also handles the launch intent. Tapping the add row hands the scroll
 * view and target to ShareUtil, shows a progress dialog and sets a ShareQrCodeCallback. onStop
 * then dismisses the dialog and finishes the activity, and results that come back through the WX
 * API are shown as toasts in onResp.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.BitmapUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.ShareUtil;
import com.jallario.chart.view.ShareTarget;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareContainsQrCodeActivity extends GlobalActivity
        implements View.OnClickListener, IWXAPIEventHandler {

    /** 分享目标 */
    private ShareTarget myName;

    /** 微信api */
    private IWXAPI wxApi;

    private ScrollView contentScrollView;

    private ImageView contentImage;

    private RelativeLayout backLayout, addLayout;

    /**
     * Bound to the main looper because the activity is constructed on the main thread.
     */
    Handler uiHandler = new Handler();

    /**
     * Builds a unique transaction id by appending the current time in milliseconds. For example,
     * "img" at time 123456 gives "img123456", and a null prefix gives the time alone.
     */
    private String appendTimestamp(String str) {
        return (str == null) ? String.valueOf(System.currentTimeMillis())
                : new StringBuilder(String.valueOf(str)).append(System
                .currentTimeMillis()).toString();
    }

    /**
     * 分享图片到微信
     */
    void shareImageToWx(int flag, String imgPath) {
        // The full image is sent as the message body, and a 100x100 scaled copy encoded as PNG is
        // sent as the thumbnail.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        msg.thumbData = bitmapToPngBytes(thumbBmp, true);
        // The original is recycled only after the thumbnail has been scaled from it; the thumbnail
        // itself is recycled inside bitmapToPngBytes.
        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = msg;
        // flag 0 targets a chat session; any other value targets the timeline.
        req.scene = ((flag == 0) ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline);
        wxApi.sendReq(req);
        finish();
    }

    /**
     * 将图片转换为PNG字节数组
     */
    public byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        // Compresses into memory. PNG is lossless, so the quality argument 100 has no effect. With
        // needRecycle true, the caller must not use the bitmap afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        // The bytes are copied out of the stream before it is closed.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 分享使用 */
    private Dialog shareDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.add_rl:
                // Hands the scroll view and target to ShareUtil, then shows the progress dialog,
                // which onStop dismisses.
                ShareUtil.shareScrollView(ShareContainsQrCodeActivity.this, contentScrollView,
                        myName);
                shareDialog.show();
                ShareUtil.setShareListener(new ShareQrCodeCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.sharecontainsqrcode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        // data defaults to 0 when the extra is missing, which selects the first target.
        String path = getIntent().getStringExtra("path");
        int data = getIntent().getIntExtra("data", 0);
        shareDialog = LoadingDialogHelper.createLoadingDialog(ShareContainsQrCodeActivity.this,
                "正在分享...");
        // The WX API is created and registered with the same app id before any intent is handled
        // or any request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        switch (data) {
            case 0:// 微博
                myName = new ShareTarget("微博", "com.sina.weibo.EditActivity",
                        "com.sina.weibo");
                break;
            case 1:// 微信
                myName = new ShareTarget("微信", "com.tencent.mm.ui.tools.ShareImgUI",
                        "com.tencent.mm");
                break;
            case 2:// 朋友圈
                myName = new ShareTarget("微信朋友圈",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                        "com.tencent.mm");
                break;
            case 3:// qq
                myName = new ShareTarget("qq",
                        "com.tencent.mobileqq.activity.JumpActivity",
                        "com.tencent.mobileqq");
                break;
            case 5:
                myName = new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity",
                        "com.jallario.share");
                break;

        }
        contentScrollView = (ScrollView) findViewById(R.id.content_sv);
        contentImage = (ImageView) findViewById(R.id.content_iv);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(this);
        addLayout = (RelativeLayout)findViewById(R.id.add_rl);
        addLayout.setOnClickListener(this);
        // A null or empty path fails fast with IllegalArgumentException before any bitmap is
        // loaded.
        if (path == null || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("illegal content pic path");
        }
        final Bitmap bitmap = BitmapUtil.loadBitmap(new File(path));
        contentImage.setImageBitmap(bitmap);
        Intent intent = getIntent();
        // Passes the launch intent to the WX API so that a result delivered with it reaches onReq
        // or onResp.
        wxApi.handleIntent(intent, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then lets the WX API handle it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case 3:
                Toast.makeText(this, "onReq(BaseReq req)   3   ", Toast.LENGTH_LONG).show();
                break;
            case 4:
                Toast.makeText(this, "onReq(BaseReq req)    4   ", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Maps the response code to a message resource; any code other than success, user cancel
        // or auth denied shows the unknown message.
        int result = 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shareDialog is created in onCreate, so once the screen is stopped, for example while
        // another app takes over for sharing, the dialog is closed and this activity finishes.
        if (shareDialog != null) {
            shareDialog.dismiss();
            finish();
        }
    }

}
