/*
 * Share choice callback. With WeChat installed it shows the loading dialog, shares a screenshot to
 * the target picked by requestCode and schedules the dialog's dismissal a second later. Without
 * WeChat it asks whether to go and download it.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.AlertDialog;
import android.util.Log;

import com.jallario.gh.util.ShareUtil;

/**
 * 分享回调，未安装微信时提示下载
 */
class ShareResponseListener implements ApiCallback {
    final HomeFragmentV2 fragment;

    ShareResponseListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onResponse(int requestCode, Object object) {
        if (this.fragment.hasWeChatInstalled(this.fragment.getContext())) {
            try {
                // Errors from showing the dialog are logged and swallowed so the share still goes
                // ahead.
                this.fragment.loadingDialog.show();
            } catch (Exception exception) {
                Log.e(HomeFragmentV2.logTag, exception.toString());
            }
            ShareUtil.shareScreenshotTo(this.fragment.getActivity(), requestCode);
            // The 1000 ms delay is fixed and does not depend on when the share finishes.
            this.fragment.uiHandler.postDelayed(new ShareDismissRunnable(this), 1000L);
            return;
        }
        new AlertDialog.Builder(this.fragment.getContext()).setTitle("提示").setMessage("您还没有安装微信，是否前往浏览器下载？").setPositiveButton("确定", new WeChatDownloadClickListener(this)).setNegativeButton("取消", new ShareCancelClickListener(this)).show();
    }
}
