/*
 * Handles clicks on the pay-password set screen: next submits through updatePwd, et_flip3 opens
 * the keyboard helper, and back depends on the step.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class WalletPayPwdSetClickListener implements View.OnClickListener {
	private final WalletPayPWDSetActivity activity;
	
	WalletPayPwdSetClickListener(WalletPayPWDSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.walletpwdset_next:
				activity.updatePwd();
				break;
			case R.id.back_rl:
			{
				// In step 1 back simply closes; in step 2 a confirmation dialog asks whether to
				// abandon resetting the pay password.
				switch(activity.step){
					case 1:
						activity.finish();
						break;
					case 2:
						activity.showConfirmDialog("是否放弃重置支付密码。");
						break;
				}
				break;
			}
			case R.id.et_flip3:
				activity.keyboardHelper.showKeyboard(v);
				break;
		}
	}
	
}
