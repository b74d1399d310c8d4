/*
 * Handles clicks on the wallet account binding screen. Back finishes it. The binding row offers to
 * unbind when UserPrefs reports an existing openid; otherwise it checks that the app is installed
 * and the network is up before starting WalletVerifyActivity for a result.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;

class WalletBindingClickListener implements android.view.View.OnClickListener {
    final WalletAccountBindingActivity activity;

    WalletBindingClickListener(WalletAccountBindingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                activity.finish();
                return;
            case R.id.walletbinding_wxclickll:
                // The checks run in order, and each returns early. An existing binding shows the
                // unbind prompt, a missing app shows a message dialog, and no network shows a
                // toast.
                if (UserPrefs.getInstance().isOpenidWx())
                {
                    activity.showUnbindDialog("\u60A8\u8981\u89E3\u9664\u4E0E\u8BE5\u5FAE\u4FE1\u53F7\u7684\u7ED1\u5B9A\u5417");
                    return;
                }
                if (!activity.wxApi.isWXAppInstalled())
                {
                    activity.showMessageDialog("\u60A8\u8FD8\u672A\u5B89\u88C5\u5FAE\u4FE1,\u8BF7\u5148\u5B89\u88C5\u540E\u518D\u8BD5");
                    return;
                }
                if (!HttpUtil.isNetworkConnected(activity.getApplicationContext()))
                {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    return;
                } else
                {
                    // Uses request code 1 with no bindType extra; WalletBindingConfirmListener
                    // uses the same code with bindType 2.
                    activity.startActivityForResult(new Intent(activity, WalletVerifyActivity.class), 1);
                    return;
                }
            default:
                return;
        }
    }
}
