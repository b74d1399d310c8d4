/*
 * Negative button of the leave-editing dialog built in PublishClickListener; it does nothing,
 * leaving the publishing activity and its draft untouched.
 */
package com.jallario.gh.friendcircle;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDialogListener implements OnClickListener {

    final PublishClickListener owner;

    CancelDialogListener(final PublishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Stay on the editing screen.
    }
}
