/*
 * Dialog click listener that keeps the GuardClickListener passed to it, but its click handler does
 * nothing with it or the dialog.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final GuardClickListener clickListener;

    CancelClickListener(GuardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
