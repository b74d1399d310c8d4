/*
 * Starts the resend countdown after a code was sent: greys out and disables the code button, locks
 * the phone field, schedules the first tick on timerHandler, and records phone, type and code in
 * the shared SmsCountdown singleton, which UpdateCodeViewRunnable later reads back.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.SmsCountdown;

class CodeSentRunnable implements Runnable {
	final CodeResponseHandler handler;
	CodeSentRunnable(final CodeResponseHandler handler){
		this.handler = handler;
	}
	@Override
	public void run() {
		handler.activity.counting = true;
		handler.activity.checkNumTv.setTextColor(handler.activity.greyColor);
		handler.activity.checkNumTv.setText(handler.activity.countdown + "秒后再次获取");
		// ErrorResponseRunnable stops this ticking by removing pending message 0.
		handler.activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
		handler.activity.checkNumTv.setClickable(false);
		
		handler.activity.phoneEt.setEnabled(false);

		SmsCountdown.getInstance().setPhone(handler.activity.phoneEt.getText().toString());
		SmsCountdown.getInstance().setType(2);
		SmsCountdown.getInstance().setCode(handler.activity.checkCode);
		SmsCountdown.getInstance().start();
	}

}
