/*
 * Handles a tap on a row of the account-switching list. Tapping the account whose user id is
 * already stored in UserPrefs only shows a toast. Otherwise, with no listener on the window,
 * LoginActivity is started with the account and type "switchaccount". With a listener, the shared
 * SMS countdown is stopped and reset, and the listener then gets code 1 and the account.
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.util.SmsCountdown;

/**
 * 监听账号列表item事件
 *
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {

    final SwitchAccountPopWindow window;

    AccountItemClickListener(SwitchAccountPopWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserBean user = (UserBean) window.adapter.getItem(position);
        if (user.getUserId().equals(UserPrefs.getInstance(window.context).getUserId())) {
            Toast.makeText(window.context, "当前账号已经选中...", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null == window.listener) {

            // 跳转至登陆界面
            Intent intent = new Intent(window.context, LoginActivity.class);
            intent.putExtra("data", user.getUserAccount());
            intent.putExtra("type", "switchaccount");
            window.context.startActivity(intent);

        } else {
            if (SmsCountdown.getInstance().getTimer() != null) {
                SmsCountdown.getInstance().getTimer().cancel();
            }

            // The shared countdown is left at 300 seconds (5 * 60), not running, with an empty
            // code, before the listener is told.
            SmsCountdown.getInstance().setCode("");
            SmsCountdown.getInstance().setLeftSeconds(5 * 60);
            SmsCountdown.getInstance().setRunning(false);
            window.listener.onResponse(1, user.getUserAccount());
        }
    }

}
