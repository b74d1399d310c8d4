/*
 * Shows a toast, using the share's context, saying the share was not started from an activity.
 */
package com.jallario.chart.view;

import com.jallario.gh.util.ToastUtil;

class ShareNotActivityToast implements Runnable {
	final AndroidShare share;

	ShareNotActivityToast(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void run() {
		ToastUtil.showToast(this.share.getContext(), "share not from an activity");
	}
}
