/*
 * Handles taps on the saved-account list. Outside managing mode, tapping another account opens
 * LoginActivity with that account's name. Tapping the account already in use only shows a toast.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.util.ToastUtil;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountActivity activity;

    AccountItemClickListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In managing mode, taps are ignored here.
        if (!this.activity.managing) {
            UserBean user = (UserBean) this.activity.adapter.getItem(position);
            // Compares the row with the user id saved in UserPrefs. A match shows the "already
            // selected" toast and stops before any login screen opens.
            if (user.getUserId().equals(UserPrefs.getInstance(this.activity).getUserId())) {
                ToastUtil.showToast(this.activity, "当前账号已经选中");
                return;
            }
            Intent intent = new Intent(this.activity, LoginActivity.class);
            // The account string travels under the extra key "data".
            intent.putExtra("data", user.getUserAccount());
            this.activity.startActivity(intent);
        }
    }
}
