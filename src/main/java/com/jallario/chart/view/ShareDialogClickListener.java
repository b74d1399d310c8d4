package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.DialogInterface;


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
        // is a ApiCallback; with neither, nothing is reported.
        dialog.dismiss();
        if (share.callback != null) {
            share.callback.onResponse(1, null);
        } else if (share.context instanceof ApiCallback) {
            ((ApiCallback) share.context).onResponse(1, null);
        }
    }

}
