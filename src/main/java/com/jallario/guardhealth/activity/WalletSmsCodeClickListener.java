/*
 * Handles the wallet SMS code screen: back closes it, the countdown view requests a new code, the
 * no-SMS link shows troubleshooting tips, and next checks the typed code. The code is compared
 * with the one held in the shared SmsCountdown singleton. On a match it opens the pay-password set
 * screen, passing on the forget flag and the left label's text, and resets that singleton.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.SmsCountdown;

class WalletSmsCodeClickListener implements View.OnClickListener {
	private final WalletSMSCodeActivity activity;

	WalletSmsCodeClickListener(WalletSMSCodeActivity activity) {
		this.activity = activity;
	}

	@Override
public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.walletsms_countdown:
                activity.requestSmsCode();
                break;
            case R.id.walletsms_nosms:
                activity.showAlert("短信验证码已经发送至注册手机号。\n如未收到：\n1.请确认当前使用的账号是否为您注册的手机号；\n2.请检查短信是否被安全软件拦截。");
                break;
            case R.id.walletsms_next:
                if (!HttpUtil.isNetworkConnected(activity.getApplicationContext())) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                } else {
                    //判断验证码
                    if (activity.codeEdit.getText().toString().equals(SmsCountdown.getInstance().getCode())) {
                        Intent intent;
                        intent = new Intent(activity, WalletPayPWDSetActivity.class);
                        // A missing actionForget extra is passed on as false.
                        intent.putExtra("actionForget", activity.getIntent().getBooleanExtra("actionForget", false));
                        intent.putExtra("leftTv", activity.leftText.getText().toString());
                        activity.startActivity(intent);
                        activity.finish();
                        //停止定时器、
                        if (SmsCountdown.getInstance().getTimer() !=null){
                        	SmsCountdown.getInstance().getTimer().cancel();
                        } 
                        // Setting the code to empty, the seconds to 300 and running to false
                        // returns the shared countdown to its starting values, so a later request
                        // begins from 300 seconds.
                        SmsCountdown.getInstance().setCode("");
                        SmsCountdown.getInstance().setLeftSeconds(300);
                        SmsCountdown.getInstance().setRunning(false);
                    }else{
                        Toast.makeText(activity,"短信验证码错误，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
