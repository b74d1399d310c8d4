/*
 * Handles clicks on the login-password check screen before the wallet SMS step. Back finishes the
 * activity. Next compares the typed text with the password held in UserPrefs. On a match with a
 * network connection it opens WalletSMSCodeActivity and finishes; otherwise it shows a toast.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;

class LoginVerifyClickListener implements android.view.View.OnClickListener {
    final WalletLoginVerifyActivity activity;

    LoginVerifyClickListener(WalletLoginVerifyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                activity.finish();
                return;
            case R.id.loginveri_next:
                // The comparison is an exact string match on the field's text, with no trimming.
                if (activity.verifyEdit.getText().toString().equals(UserPrefs.getInstance().getPassword()))
                {
                    if (!HttpUtil.isNetworkConnected(activity.getApplicationContext()))
                    {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        return;
                    } else
                    {
                        Intent intent = new Intent(activity, WalletSMSCodeActivity.class);
                        // actionForget is copied from this screen's own intent, defaulting to
                        // false, and the current title text is passed on as leftTv.
                        intent.putExtra("actionForget", activity.getIntent().getBooleanExtra("actionForget", false));
                        intent.putExtra("leftTv", activity.titleView.getText().toString());
                        activity.startActivity(intent);
                        // Finishing here removes this screen, so pressing back from the SMS screen
                        // skips it.
                        activity.finish();
                        return;
                    }
                } else
                {
                    Toast.makeText(activity, "\u767B\u5F55\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }
}
