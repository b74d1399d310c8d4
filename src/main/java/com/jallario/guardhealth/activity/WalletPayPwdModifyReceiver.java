/*
 * Broadcast receiver that empties the modify screen's password field on any broadcast it receives,
 * ignoring the intent's action and extras.
 */
package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WalletPayPwdModifyReceiver extends BroadcastReceiver{
	private final WalletPayPWDModifyActivity activity;
	
	WalletPayPwdModifyReceiver(WalletPayPWDModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//清除数据
		activity.pwdEditText.setText("");
	}
	
}
