package com.jallario.gh.fragment;

/**
 * Posted for each waveform sample while the device reports monitor state 1. A signal is there, so
 * the no-signal tip dialog is closed if it is showing.
 */
class HideTipRunnable implements Runnable {
	final HomeGuardFragment fragment;

	HideTipRunnable(HomeGuardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.tipDialog != null && fragment.tipDialog.isShowing()) {
			fragment.tipDialog.dismiss();
		}
	}
}
