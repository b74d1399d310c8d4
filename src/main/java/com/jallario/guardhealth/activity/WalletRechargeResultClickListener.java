/*
 * Click handler for the recharge result screen that finishes the activity whenever any view it is
 * attached to is clicked.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class WalletRechargeResultClickListener implements View.OnClickListener {

	private final WalletRechargResultActivity activity;

	WalletRechargeResultClickListener(WalletRechargResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
