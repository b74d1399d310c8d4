/*
 * Handles the switch-account window's confirm button. With no listener, a logged-in user goes
 * through logoutAndRestart. With a listener, code 2 is reported first, then the clear-visitor flag
 * is set in UserPrefs.
 */
package com.jallario.chart.view;

import android.view.View;

import com.jallario.gh.base.UserPrefs;

/**
 * 监听切换账号窗口的按钮事件
 *
 */
class SwitchAccountConfirmListener implements View.OnClickListener {

    final SwitchAccountPopWindow window;

    SwitchAccountConfirmListener(SwitchAccountPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (null == window.listener) {
            if (UserPrefs.getInstance().isLogin()) {
                window.logoutAndRestart();
            }
        } else {
            window.listener.onResponse(2, null);
            UserPrefs.getInstance().setClearVisitor(true);
        }
    }

}
