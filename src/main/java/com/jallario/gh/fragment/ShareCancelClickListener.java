/*
 * Negative-button handler for the prompt shown when WeChat is not installed; it only dismisses the
 * dialog, so no download page opens.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * 微信未安装，取消跳转回调
 */
class ShareCancelClickListener implements DialogInterface.OnClickListener {
    final ShareResponseListener listener;

    ShareCancelClickListener(ShareResponseListener shareResponseListener) {
        this.listener = shareResponseListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
