/*
 * Handles each completed password entry on the set screen, switching on the activity's step field.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.base.UserPrefs;
import com.jallario.chart.view.StringCallback;

class WalletPayPwdSetInputListener implements StringCallback {
	private final WalletPayPWDSetActivity activity;

	WalletPayPwdSetInputListener(WalletPayPWDSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(String value) {
		switch(activity.step){
			case 1:
			{
				activity.newPwd = value;
				//已设置过支付密码时需再次输入确认，否则直接提交
				if(UserPrefs.getInstance().isPayPwdVerify()){
					//显示按钮
					activity.nextButton.setVisibility(View.VISIBLE);
					activity.disableView(activity.nextButton);
					//提示
					activity.titleView.setText("请再次输入以确认");
					//清空
					activity.pwdEditText.setText("");
					activity.step = 2;
					
				}else
					activity.updatePwd();
				break;
			}
			case 2:
			{
				//与以前的密码比较
				if(!activity.newPwd.equals(value)){
					//重新设置
					activity.showMessageDialog("两次输入的支付密码不一致！请重新输入。");
				}else{
					//启动按钮
					 activity.enableView(activity.nextButton);
				}
				break;
			}
		}
	}
	
}
