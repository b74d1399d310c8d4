package com.jallario.chart.view;

import android.content.DialogInterface;

import com.jallario.gh.callback.ResponseCallback;

class ShareDismissClickListener implements DialogInterface.OnClickListener {
	final AndroidShare share;

	ShareDismissClickListener(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reports code 1 to the callback, or else to a context that implements ResponseCallback.
		dialog.dismiss();
		if (this.share.callback != null) {
			this.share.callback.onResponse(1, null);
		} else if (this.share.context instanceof ResponseCallback) {
			((ResponseCallback) this.share.context).onResponse(1, null);
		}
	}
}
