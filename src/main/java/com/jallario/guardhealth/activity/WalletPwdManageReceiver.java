/*
 * Broadcast receiver that refreshes the management screen from UserPrefs. Exactly one of the
 * no-password and password layouts is made visible, chosen by whether a pay password is verified.
 * The intent's contents are ignored, so any broadcast the receiver gets triggers this refresh.
 */
package com.jallario.guardhealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.base.UserPrefs;

class WalletPwdManageReceiver extends BroadcastReceiver{
	private final WalletPWDManageActivity activity;

	WalletPwdManageReceiver(WalletPWDManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//是否设置支付密码
		if(UserPrefs.getInstance().isPayPwdVerify()){
			activity.noPwdLayout.setVisibility(View.GONE);
			activity.pwdLayout.setVisibility(View.VISIBLE);
		}else{
			activity.noPwdLayout.setVisibility(View.VISIBLE);
			activity.pwdLayout.setVisibility(View.GONE);
		}
	}
	
}
