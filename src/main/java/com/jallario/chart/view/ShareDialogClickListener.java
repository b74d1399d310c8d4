package com.jallario.chart.view;

import android.content.DialogInterface;

import com.jallario.gh.callback.ResponseCallback;

/**
 * 对话框回调
 *
 */
class ShareDialogClickListener implements DialogInterface.OnClickListener {

    final AndroidShare share;

    ShareDialogClickListener(AndroidShare share) {
        this.share = share;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Dismisses first, then reports code 1 to the share callback, or else to the context if it
        // is a ResponseCallback; with neither, nothing is reported.
        dialog.dismiss();
        if (share.callback != null) {
            share.callback.onResponse(1, null);
        } else if (share.context instanceof ResponseCallback) {
            ((ResponseCallback) share.context).onResponse(1, null);
        }
    }

}
