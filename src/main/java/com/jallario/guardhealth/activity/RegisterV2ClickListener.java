/*
 * Routes clicks on RegisterActivity_v2 views by id. The page background hides the soft keyboard,
 * back closes the page, the code link starts requestAccountCheck, and the right button opens
 * LoginActivity.
 */
package com.jallario.guardhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jallario.gh.R;

/**
 * 注册页面返回、登录跳转、获取验证码及收起键盘的点击事件
 */
class RegisterV2ClickListener implements View.OnClickListener {
	final RegisterActivity_v2 activity;
	RegisterV2ClickListener(RegisterActivity_v2 activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.reg_main:
	        	InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    		mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	        	break;

			case R.id.back_rl://返回键
				activity.finish();
				break;
			case R.id.register_dyna_check_numtv: // 获取验证码
				activity.requestAccountCheck();
				break;

			case R.id.right_btn: // 跳转到登陆页面
				activity.startActivity(new Intent(activity, LoginActivity.class));
				// Finishing after the start takes the register page off the back stack, so
				// pressing back from the login page does not return here.
				activity.finish();
				break;
		}
	}
}
