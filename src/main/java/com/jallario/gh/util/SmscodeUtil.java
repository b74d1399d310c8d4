/*
 * Holds process-wide SMS verification state in one lazily created instance: phone, request type,
 * check code and a resend countdown. startCountdown drives the count down once per second on a
 * Timer, and stopCoundown resets it.
 */
package com.jallario.gh.util;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class SmscodeUtil {
	public static final int SMS_NULL = 0;
	public static final int SMS_REGISTER = 1;
	public static final int SMS_FORGETPWD = 2;
	public static final int SMS_WALLET = 3;
	public static final int SMS_COUNTDOWNSUM=300;  
	
	
	private String globlePhone;
	private int globleType = SMS_NULL;
	public Timer globalTimer;
	public int globalCountdown = SMS_COUNTDOWNSUM;
	public boolean globalCounting = false;
	public String globalCheckCode = "";
	private static SmscodeUtil instance;

	
	
	public String getGloblePhone() {
		return globlePhone;
	}

	public void setGloblePhone(String globlePhone) {
		this.globlePhone = globlePhone;
	}

	public int getGlobleType() {
		return globleType;
	}

	public void setGlobleType(int globleType) {
		this.globleType = globleType;
	}

	public Timer getGlobalTimer() {
		return globalTimer;
	}

	public void setGlobalTimer(Timer globalTimer) {
		this.globalTimer = globalTimer;
	}

	public int getGlobalCountdown() {
		return globalCountdown;
	}

	public void setGlobalCountdown(int globalCountdown) {
		this.globalCountdown = globalCountdown;
	}

	public boolean isGlobalCounting() {
		return globalCounting;
	}

	public void setGlobalCounting(boolean globalCounting) {
		this.globalCounting = globalCounting;
	}

	public String getGlobalCheckCode() {
		return globalCheckCode;
	}

	public void setGlobalCheckCode(String globalCheckCode) {
		this.globalCheckCode = globalCheckCode;
	}

	public static SmscodeUtil getInstance() {
		if (instance == null) {
			instance = new SmscodeUtil();
		}
		return instance;
	}

	public synchronized void startCountdown() {
		// The count is not reset here, so a restart continues from the current globalCountdown
		// value.
		globalCounting = true;
		if (globalTimer != null) {
			globalTimer.cancel();
			globalTimer = null;
		}
		final Timer timer = new Timer();
		globalTimer = timer;
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				synchronized (SmscodeUtil.this) {
					// Each task captures its own timer; if globalTimer has since been replaced or
					// cleared, the stale task returns without touching the count.
					if (globalTimer != timer) {
						return;
					}
					globalCountdown--;
					Log.e("", "devuser--sms left--" + globalCountdown);
					// The first tick runs at once (delay 0), so from 300 the count reaches 0 after
					// about 299 more seconds; the count is then set to 120 and the timer is
					// cancelled.
					if (globalCountdown == 0) {
						stopCoundown();
						timer.cancel();
						globalTimer = null;
					}
				}
			}
		};
		globalTimer.schedule(tt, 0, 1000);

	}

	public void stopCoundown() {
		// When called directly, this does not cancel a running timer, which keeps decrementing
		// from 120.
		globalCountdown = 120;
		globalCounting = false;
		globalCheckCode = "";
	}
}
