/*
 * Disables the set screen's next button while the entered value is under six characters; it never
 * enables the button itself.
 */
package com.jallario.guardhealth.activity;

import com.jallario.chart.view.ShareCallback;

class WalletPayPwdSetLengthListener implements ShareCallback {
	private final WalletPayPWDSetActivity activity;
	WalletPayPwdSetLengthListener(WalletPayPWDSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValue(String value) {
			if(value.length() < 6)
			activity.disableView(activity.nextButton);
	}
}
