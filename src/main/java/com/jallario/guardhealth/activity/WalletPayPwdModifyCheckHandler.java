package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

    class WalletPayPwdModifyCheckHandler extends Handler {
        private final WalletPayPWDModifyActivity activity;

        WalletPayPwdModifyCheckHandler(WalletPayPWDModifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        if (object.getBoolean("result")) {
                            //第二步---输入新密码
                            activity.step = 2;
                            activity.nextButton.setVisibility(View.GONE);
                            activity.titleView.setText("请输入新的支付密码");
                            activity.pwdEditText.setText("");
                        } else {
                            activity.showForgotDialog("支付密码错误，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 2:
                    Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
            //去掉Dialog
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
