/*
 * Drives the resend countdown of RegisterActivity_v2. Each message 0 takes one second off
 * countdownSeconds, shows the time left and schedules the next tick until the count reaches zero.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Android Handler，用于处理倒数计时
 */
class CountdownHandler extends Handler {
	final RegisterActivity_v2 activity;

	CountdownHandler(RegisterActivity_v2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: // 发送验证码后的60秒倒数计时
				if (activity.isCountingDown) {
					activity.countdownSeconds--;
					activity.checkNumText.setText(new StringBuilder().append(activity.countdownSeconds)
							.append("秒后再次获取").toString());

					// Example: starting from 60, the sixtieth tick reaches 0, so the count is
					// reset to 60, the link turns orange and becomes clickable again.
					if (activity.countdownSeconds <= 0) {
						activity.countdownSeconds = 60;
						activity.checkNumText.setText("再次获取");
						activity.checkNumText.setTextColor(activity.orangeColor);

						activity.isCountingDown = false;
						activity.checkNumText.setClickable(true);
					} else {
						activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
					}
				} else {
					// A stopped countdown also cancels any tick still queued.
					activity.countdownHandler.removeMessages(0);
				}

				break;
		}
	}
}
