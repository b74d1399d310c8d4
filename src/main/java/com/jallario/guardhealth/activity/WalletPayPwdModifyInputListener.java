/*
 * Receives each completed password entry on the modify screen and advances a two-level state
 * machine held on the activity. In step 1 it stores the old password and enables next. In step 2,
 * modifyStep 1 captures the new password and modifyStep 2 checks the confirmation against it. When
 * the network is up, the field is cleared after the first new-password entry, whether that entry
 * was accepted or rejected.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.StringCallback;

class WalletPayPwdModifyInputListener implements StringCallback {
	private final WalletPayPWDModifyActivity activity;
	
	WalletPayPwdModifyInputListener(WalletPayPWDModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onValue(String value) {
		switch(activity.step){
			case 1:
			{
				activity.oldPwd = value;
				activity.enableView(activity.nextButton);
				break;
			}
			case 2:
			{
				switch(activity.modifyStep){
					case 1:
					{
						activity.newPwd = value;
						//判断网络
						if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
							Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
						}else{
							//不能与原支付密码相同
							if(activity.newPwd.equals(activity.oldPwd)){
								activity.showMessageDialog("您输入的新密码与旧密码相同，请重新输入。");
							}else{
								//显示按钮
								activity.nextButton.setVisibility(View.VISIBLE);
								//再次输入新密码
								activity.titleView.setText("请再次输入新的支付密码");
								activity.nextButton.setText("完成");
								activity.modifyStep = 2;
								//禁用按钮
								activity.disableView(activity.nextButton);
							}
							activity.pwdEditText.setText("");
						}
						break;
					}
					case 2:
					{
						//判断输入是否一致
						if(activity.newPwd.equals(value)){
							//启用按钮
							activity.enableView(activity.nextButton);
						}else{
							//两次输入密码不一致
							activity.showMessageDialog("两次输入的支付密码不一致！请重新输入。");
						}
						break;
					}
				}
				break;
			}
		}
	}
	
}
