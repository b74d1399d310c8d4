package com.jallario.gh.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * The app-wide vibrator. Set up with getInstance(Context) when the Application starts, then used through getInstance().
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
	 * Vibrates for milliseconds ms
	 */
	public void vibrate(long milliseconds) {
		vibrator.vibrate(milliseconds);
	}

	/**
	 * Vibrates by pattern (pause and vibrate times in ms, in turn); with repeat true it loops from the start until cancel()
	 */
	public void vibrate(long[] pattern, boolean repeat) {
		vibrator.vibrate(pattern, repeat ? 0 : -1);
	}

	public void cancel() {
		vibrator.cancel();
	}
}
