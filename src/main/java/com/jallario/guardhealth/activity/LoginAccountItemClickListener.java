/*
 * Fills the login screen's username field from a tapped saved-account item, reading the
 * AccountBean that the clicked view carries as its tag.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.view.View;

import com.jallario.gh.adapter.OnItemClickListener;
import com.jallario.gh.bean.AccountBean;

 class LoginAccountItemClickListener implements OnItemClickListener {
    final LoginActivity activity;
    LoginAccountItemClickListener(LoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Log.i(LoginActivity.TAG, "account item selected " + " position = " + position + "view tag = "
                + v.getTag());

        AccountBean account = (AccountBean) v.getTag();
        // A view without a tag is ignored, so the username field keeps whatever text it already
        // had.
        if (account != null) {

            activity.usernameEdit.setText(account.getAccount());
        }
    }
}
