/*
 * Passes the stored extras Bundle to GeneralHealthApplication's Tencent object through its method
 * a, then reports code 1 to the share's callback or else to an ApiCallback context.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.os.Bundle;

import com.jallario.gh.GeneralHealthApplication;

class QqShareRunnable implements Runnable {
	final AndroidShare share;
	private final Bundle extras;

	QqShareRunnable(AndroidShare share, Bundle extras) {
		this.share = share;
		this.extras = extras;
	}

	@Override
	public void run() {
		// share.context must be an Activity; any other type throws ClassCastException here, before
		// any result is reported.
		GeneralHealthApplication.getTencent().a((Activity) this.share.context, this.extras,
				null);

		if (this.share.callback != null) {
			this.share.callback.onResponse(1, null);
		} else if (this.share.context instanceof ApiCallback) {
			((ApiCallback) this.share.context).onResponse(1, null);
		}
	}
}
