package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog. Nothing is deleted, and lastPosition keeps its value.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final MineCircleActivity activity;

    DeleteCancelListener(MineCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
