/*
 * Runs the once-per-second resend countdown on the forget-password screen's check-number label.
 * Each what-0 message lowers the shared countdown and posts the next tick until it reaches zero.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;

class ForgetPasswordCountdownHandler extends Handler {
	final ForgetPWDActivity activity;
	ForgetPasswordCountdownHandler(final ForgetPWDActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			// Ticks that arrive after counting is cleared are dropped, which ends the chain of
			// delayed messages.
			if(activity.counting){
				activity.countdown--;
				activity.checkNumTv.setText(activity.countdown + "秒后再次获取");
				if(activity.countdown <= 0){
					activity.checkNumTv.setTextColor(activity.highlightColor);
					activity.checkNumTv.setText("再次获取");
					// From 1, a tick gives 0, so the label and click are restored and the count is
					// reset for the next send.
					activity.countdown = 60;
					activity.counting = false;
					activity.checkNumTv.setClickable(true); // I can send check num again
				}else{
					activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
				}
			}
			break;
		}
	}
	
	
}
