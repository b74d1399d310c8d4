package com.jallario.gh.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 全局震动器。Application 启动时以 getInstance(Context) 建立，其后用 getInstance()。
 */
public class VibratorUtil {
	private static VibratorUtil instance;
	private Vibrator vibrator;

	private VibratorUtil(Context context) {
		vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static VibratorUtil getInstance(Context context) {
		if (instance == null) {
			instance = new VibratorUtil(context);
		}
		return instance;
	}

	public static VibratorUtil getInstance() {
		if (instance == null) {
			throw new IllegalStateException("VibratorUtil is not initialized");
		}
		return instance;
	}

	/**
	 * 震动 milliseconds 毫秒
	 */
	public void vibrate(long milliseconds) {
		vibrator.vibrate(milliseconds);
	}

	/**
	 * 按 pattern（停、震交替的毫秒数）震动；repeat 为 true 时从头循环，直到 cancel()
	 */
	public void vibrate(long[] pattern, boolean repeat) {
		vibrator.vibrate(pattern, repeat ? 0 : -1);
	}

	public void cancel() {
		vibrator.cancel();
	}
}
