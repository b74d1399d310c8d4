/*
 * Disables the modify screen's next button whenever the typed value is under six characters;
 * reaching six does not re-enable it here.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.ShareCallback;

class WalletPayPwdModifyLengthListener implements ShareCallback {
	private final WalletPayPWDModifyActivity activity;
	
	WalletPayPwdModifyLengthListener(WalletPayPWDModifyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onValue(String value) {
		if(value.length() < 6)
			activity.disableView(activity.nextButton);
	}
	
}
