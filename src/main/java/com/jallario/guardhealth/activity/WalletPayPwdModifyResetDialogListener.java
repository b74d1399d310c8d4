/*
 * Dialog handler that restarts new-password entry when the modify screen is on the confirmation
 * entry.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.view.View;

class WalletPayPwdModifyResetDialogListener implements DialogInterface.OnClickListener {
	private final WalletPayPWDModifyActivity activity;

	WalletPayPwdModifyResetDialogListener(WalletPayPWDModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//判断第几次输入
		switch(activity.modifyStep){
			case 2:
			{
				//重新来
				activity.newPwd = "";
				activity.step = 2;
				activity.modifyStep = 1;
				
				activity.nextButton.setVisibility(View.GONE);
				//第二步---输入新密码
				activity.titleView.setText("请输入新的支付密码");
				activity.pwdEditText.setText("");
				break;
			}
		}
		dialog.dismiss();
	}
}
