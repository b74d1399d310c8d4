/*
 * One click handler for the login screen's views, choosing the action by view id. Back closes the
 * activity and a tap on the outer layout hides the soft keyboard. The history icon opens the
 * account popup under the username field, and the eye icon switches password visibility. The
 * forgot-password view opens ForgetPWDActivity, and the login button calls LoginActivity.login().
 */
package com.jallario.guardhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jallario.gh.R;

 class LoginClickListener implements View.OnClickListener {
     final LoginActivity activity;
    LoginClickListener(LoginActivity a){
        this.activity=a;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.login_whole_ll:
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Flag 0 hides the keyboard however it was shown, using the tapped view's window
                // token.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.history_account_iv:
                activity.accountDialog.showAsDropDown(activity.usernameEdit);
                break;
            case R.id.seepwd_iv:
                // toggle between hidden and visible password
                if (activity.autoLoginChecked) {
                    activity.autoLoginChecked = false;
                    activity.seePwdIcon.setImageResource(R.drawable.cantseepwdicon);
                    activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    activity.autoLoginChecked = true;
                    activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.seePwdIcon.setImageResource(R.drawable.seepwdicon);
                }
                break;
            case R.id.forgetKey:
                Intent intent = new Intent(activity, ForgetPWDActivity.class);
                activity. startActivity(intent);
                break;
            case R.id.loginButton:
                activity.login();
                break;
            default:
                break;

        }
    }
}
