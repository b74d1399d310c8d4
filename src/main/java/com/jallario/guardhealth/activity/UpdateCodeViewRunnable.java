/*
 * Restores the code section from shared state. The phone text comes back from SmsCountdown, and
 * countdown decides the button: at 0 it is active and blue with the resend label, otherwise grey
 * and disabled with the seconds left.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.R;
import com.jallario.gh.util.SmsCountdown;

class UpdateCodeViewRunnable implements Runnable {
	final ForgetPWDActivity activity;
	UpdateCodeViewRunnable(final ForgetPWDActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.phoneEt.setText(SmsCountdown.getInstance().getPhone());
		if (activity.countdown == 0) {
			// the number stays locked while its code is valid, as it does after the countdown ends
			activity.phoneEt.setEnabled(false);
			activity.checkNumTv.setClickable(true);
			activity.checkNumTv.setTextColor(activity.getResources()
					.getColor(R.color.mainblue));
			activity.checkNumTv.setText("再次获取");
		} else {
			activity.phoneEt.setEnabled(false);
			activity.checkNumTv.setClickable(false);
			activity.checkNumTv
					.setTextColor(activity.getResources().getColor(
							R.color.maingrey));
			// With 45 seconds left the label reads "45秒后再次获取".
			activity.checkNumTv.setText(activity.countdown + "秒后再次获取");
		}
	}

}
