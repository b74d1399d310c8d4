/*
 * Restarts pay-password setup from the first entry. The dialog closes, next is hidden and
 * disabled, the prompt is reset, the field is emptied, and step goes back to 1.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.view.View;

class WalletPayPwdSetRestartDialogListener implements DialogInterface.OnClickListener {
	private final WalletPayPWDSetActivity activity;

	WalletPayPwdSetRestartDialogListener(WalletPayPWDSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.nextButton.setVisibility(View.GONE);
		activity.disableView(activity.nextButton);
		activity.titleView.setText("请设置支付密码，用于支付验证");
		//清空支付输入框
		activity.pwdEditText.setText("");
		activity.step = 1;
	}
}
