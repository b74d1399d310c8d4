/*
 * Negative button of the prompt shown when the share target app is missing. It just closes the
 * dialog, and no download is started.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on click.
 */
class ShareDialogDismissListener implements DialogInterface.OnClickListener {
        final ShareResponseHandler holder;
        ShareDialogDismissListener(ShareResponseHandler holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
