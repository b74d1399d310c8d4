/*
 * Dialog button listener whose onClick body is empty, so a press runs no action of its own from
 * this class.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

/**
 * 首页对话框按钮回调，不做处理
 */
class HomeFragmentV2EmptyClickListener implements DialogInterface.OnClickListener {
    final HomeFragmentV2 fragment;

    HomeFragmentV2EmptyClickListener(HomeFragmentV2 homeFragmentV2) {
        this.fragment = homeFragmentV2;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
