/*
 * Dialog click listener that keeps a reference to the home fragment but takes no action when a
 * button is pressed.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    EmptyDialogListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
