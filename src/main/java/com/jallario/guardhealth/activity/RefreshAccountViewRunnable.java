/*
 * Restores the account field and the code link of RegisterActivity_v2 from the phone stored in the
 * shared SmsCountdown and from the current countdownSeconds.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.SmsCountdown;

class RefreshAccountViewRunnable implements Runnable {
	final RegisterActivity_v2 activity;

	RefreshAccountViewRunnable(RegisterActivity_v2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.accountInput.setText(SmsCountdown.getInstance().getPhone());
		// Zero means no countdown is running, so the link is enabled in mainblue with the resend
		// text.
		if (activity.countdownSeconds == 0) {
			// the number stays locked while its code is valid, as it does after the countdown ends
			activity.accountInput.setEnabled(false);

			activity.checkNumText.setClickable(true);
			activity.checkNumText.setTextColor(activity.getResources().getColor(R.color.mainblue));
			activity.checkNumText.setText("再次获取");
		}
		else {
			// Otherwise the link stays disabled and grey and shows the seconds left; for example,
			// 42 shows 42秒后再次获取.
			activity.accountInput.setEnabled(false);

			activity.checkNumText.setClickable(false);
			activity.checkNumText.setTextColor(activity.getResources().getColor(R.color.maingrey));
			activity.checkNumText.setText(new StringBuilder()
					.append(activity.countdownSeconds)
					.append("秒后再次获取").toString());
		}
	}
}
