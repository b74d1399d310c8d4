package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * Confirm on the tip dialog calls startWorker with codes 2 and 6 before dismissing it.
 */
class TipDialogClickListener implements DialogInterface.OnClickListener {
    final HomeGuardFragment fragment;

    TipDialogClickListener(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startWorker(2, 6);
        fragment.tipDialog.dismiss();
    }
}
