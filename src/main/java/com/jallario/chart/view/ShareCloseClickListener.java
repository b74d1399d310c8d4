package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.DialogInterface;


class ShareCloseClickListener implements DialogInterface.OnClickListener {
	final AndroidShare share;

	ShareCloseClickListener(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reports code 1 to the callback, or else to a context that implements ApiCallback.
		dialog.dismiss();
		if (this.share.callback != null) {
			this.share.callback.onResponse(1, null);
		} else if (this.share.context instanceof ApiCallback) {
			((ApiCallback) this.share.context).onResponse(1, null);
		}
	}
}
