/*
 * Handles the validation reply that comes before the actual login, a JSON object carrying
 * errorCode. On 0, it builds parameters from the typed username and password with deviceType 0 and
 * passes them to UserSession.login together with activity.loginCallback. Any other code toasts the
 * server's errorMsg and closes the loading dialog. A reply that is not JSON, or that has no
 * errorCode, closes the dialog and toasts the unknown-failure message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginValidationCallback implements ApiCallback {
    final LoginActivity activity;
    LoginValidationCallback(LoginActivity a){
        this.activity=a;
    }

    @Override
    public void onResponse(int requestType, Object result) {
        try {
            JSONObject resultObj = new JSONObject(result.toString());
            int errorCode = resultObj.getInt("errorCode");
            if (errorCode == 0) {
                JSONObject params = new JSONObject();
                try {
                    params.put("userAccount", activity.usernameEdit.getText().toString());
                    params.put("password", activity.passwordEdit.getText().toString());
                    params.put("deviceType", 0);

                } catch (JSONException e) {
                    Log.e(LoginActivity.TAG, e.toString());
                    activity.loadingDialog.dismiss();
                    ToastUtil.showToast(activity, activity.getString(R.string.unknow_fail));
                }

                UserSession.getInstance().login(
                        params, activity.loginCallback);
            } else {
                // errorMsg is read before the dismiss; if it is missing, the outer catch still
                // dismisses the dialog.
                ToastUtil.showToast(activity, resultObj.getString("errorMsg"));
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loadingDialog.dismiss();
            ToastUtil.showToast(activity, activity.getString(R.string.unknow_fail));
        }
    }
}
