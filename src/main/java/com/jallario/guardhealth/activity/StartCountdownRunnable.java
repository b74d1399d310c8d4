/*
 * Locks the account field and greys out the code link with the seconds left, for example 60秒后再次获取
 * when countdownSeconds is 60. CountdownHandler then updates this text each second.
 */
package com.jallario.guardhealth.activity;

class StartCountdownRunnable implements Runnable {
	final CheckNumResponseCallback owner;

	StartCountdownRunnable(CheckNumResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.accountInput.setEnabled(false);

		owner.activity.checkNumText.setClickable(false);
		owner.activity.checkNumText.setTextColor(owner.activity.themeGreyColor);
		owner.activity.checkNumText.setText(new StringBuilder()
				.append(owner.activity.countdownSeconds)
				.append("秒后再次获取").toString());
	}
}
