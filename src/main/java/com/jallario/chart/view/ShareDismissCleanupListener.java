/*
 * Whenever the share dialog is dismissed, by any route, removes pending posts of the share's
 * delayedShow runnable from its handler so it can no longer run.
 */
package com.jallario.chart.view;

import android.content.DialogInterface;

class ShareDismissCleanupListener implements DialogInterface.OnDismissListener {
	final AndroidShare share;

	ShareDismissCleanupListener(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// stop the delayed task
		this.share.handler.removeCallbacks(this.share.delayedShow);
	}
}
