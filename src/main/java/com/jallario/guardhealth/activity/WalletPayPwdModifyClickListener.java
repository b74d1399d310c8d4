/*
 * Handles clicks on the pay-password modify screen: add_ll closes it, next dispatches on the
 * activity's step field, and et_flip3 opens the keyboard helper for that view.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class WalletPayPwdModifyClickListener implements View.OnClickListener {
	private final WalletPayPWDModifyActivity activity;
	
	WalletPayPwdModifyClickListener(WalletPayPWDModifyActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.add_ll:
				activity.finish();
				break;
			case R.id.walletpwdmodify_next:
			{
				//第一步
				if(activity.step == 1){
					activity.checkOldPwd();
				}else if(activity.step == 2){
					activity.updatePwd();
				}
				break;
			}
			case R.id.et_flip3:
				activity.keyboardHelper.showKeyboard(v);
				break;
		}
	}
	
}
