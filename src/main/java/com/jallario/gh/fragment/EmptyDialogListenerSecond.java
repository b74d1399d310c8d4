/*
 * A second dialog click listener of the same shape: it stores the home fragment and its onClick
 * performs no work.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

class EmptyDialogListenerSecond implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    EmptyDialogListenerSecond(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
