/*
 * Positive button of the leave-editing dialog in PublishClickListener: finishes the publishing
 * activity without posting anything.
 */
package com.jallario.gh.friendcircle;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ExitDialogListener implements OnClickListener {

    final PublishClickListener owner;

    ExitDialogListener(final PublishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.activity.finish();
    }
}
