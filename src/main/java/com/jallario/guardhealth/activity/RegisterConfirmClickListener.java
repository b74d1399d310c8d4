/*
 * Handles the register button of RegisterActivity_v2. After validation and the terms check, it
 * passes the account and password to registerHelper and to EditRegisterInforActivity, then resets
 * the verification-code countdown state.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.SmsCountdown;
import com.jallario.gh.util.ToastUtil;

/**
 * 注册确认按钮点击事件
 */
class RegisterConfirmClickListener implements View.OnClickListener {
	final RegisterActivity_v2 activity;
	RegisterConfirmClickListener(RegisterActivity_v2 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_confirm: // 注册确认

			if (activity.validateInput())
			{
				// 校验是否同意了用户服务协议
				if (!activity.agreeCheckBox.isChecked()) {
					ToastUtil.showToast(activity, "请确认是否同意服务条款");
					return;
				}

				activity.registerHelper.setAccount(activity.accountInput.getText().toString());
				activity.registerHelper.setPassword(activity.passwordInput.getText().toString());

					Intent intent_new = new Intent(activity, EditRegisterInforActivity.class);
					intent_new.putExtra("userAccount", activity.accountInput.getText().toString());
					intent_new.putExtra("password", activity.passwordInput.getText().toString());
					activity.startActivity(intent_new);

					//如果有SMSCountdown存在 则取消
					activity.countdownSeconds = 0;
					// countdownSeconds was set to 0 just above, which RefreshAccountViewRunnable
					// reads as no countdown running. The account field is unlocked again here.
					activity.accountInput.setEnabled(true);
					if(SmsCountdown.getInstance().getTimer() !=null)
					{
					SmsCountdown.getInstance().getTimer().cancel();
					}
					// Clears the stored code and puts the singleton back to 300 seconds left and
					// not running.
					SmsCountdown.getInstance().setCode("");
					SmsCountdown.getInstance().setLeftSeconds(300);
					SmsCountdown.getInstance().setRunning(false);
			}

			break;
		}
	}
}
