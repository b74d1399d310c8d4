/*
 * Handles the add-account button. With no listener on the window it opens LoginActivity with type
 * "addaccount" and data "none"; otherwise it only reports code 0 with a null value to the
 * listener.
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.LoginActivity;

/**
 * 监听添加账号按钮事件
 *
 */
class AddAccountClickListener implements View.OnClickListener {

    final SwitchAccountPopWindow window;

    AddAccountClickListener(SwitchAccountPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (null == window.listener) {
            Intent intent = new Intent(window.context, LoginActivity.class);
            intent.putExtra("data", "none");
            intent.putExtra("type", "addaccount");
            window.context.startActivity(intent);
        } else {
            window.listener.onResponse(0, null);
        }
    }

}
