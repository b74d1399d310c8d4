/*
 * Handles a share request. If hasWeChatInstalled reports the app missing, it asks whether to open
 * a browser download, handled by ShareDownloadListener, or to cancel. Otherwise it shows the share
 * dialog, sends a screenshot through ShareUtil with state as the share target, and posts
 * ShareDismissTask after one second.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.AlertDialog;
import android.util.Log;

import com.jallario.gh.util.ShareUtil;

/**
 * Share-related callbacks.
 */
class ShareResponseHandler implements ApiCallback {
        final HomeFragment holder;
        ShareResponseHandler(HomeFragment holder){
            this.holder = holder;
        }
        @Override
        public void onResponse(int state, Object data) {

            if (!holder.hasWeChatInstalled(holder.getContext())) {
                new AlertDialog.Builder(holder.getContext())
                        .setTitle("提示")
                        .setMessage("您还没有安装微信，是否前往浏览器下载？")
                        .setPositiveButton("确定", new ShareDownloadListener(this))
                        .setNegativeButton("取消", new ShareDialogDismissListener(this))
                        .show();
            } else {
                try {
                    // A failure to show the dialog is logged, and the screenshot is still shared.
                    holder.shareDialog.show();
                } catch (Exception e) {
                    Log.e(HomeFragment.logTag, e.toString());
                }
                ShareUtil.shareScreenshotTo(holder.getActivity(), state);
                // One second gives the share call time to start before the dialog is closed.
                holder.uiHandler.postDelayed(new ShareDismissTask(this), 1000L);
            }
        }
    }
