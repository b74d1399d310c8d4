/*
 * Dialog button listener with an empty onClick, so a press runs no action of its own from this
 * class.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * 对话框按钮回调，不做处理
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final HomeFragmentV2 fragment;

    DialogDismissClickListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
