/*
 * Handles the confirm button of the delete dialog for one post. It calls deleteCircle with the
 * bean's own index field, not its list position, and then closes the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.bean.ReportDataBean;

class MineCircleDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ReportDataBean comment;
    final MineCircleActivity activity;

    MineCircleDeleteConfirmListener(MineCircleActivity activity, ReportDataBean comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteCircle(comment.index);
        dialog.dismiss();
    }
}
