/*
 * Opens a fixed download page through an ACTION_VIEW intent started from the share's context, then
 * dismisses the dialog. It then reports code 1 with null data to the share's callback, or, only
 * when no callback is set, to a context that implements ApiCallback.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


class QqDownloadClickListener implements DialogInterface.OnClickListener {
	final AndroidShare share;

	QqDownloadClickListener(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// jump to download page
		Uri uri = Uri
				.parse("https://qd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.share.getContext().startActivity(intent);

		dialog.dismiss();
		// The callback takes precedence over a context that implements ApiCallback.
		if (this.share.callback != null) {
			this.share.callback.onResponse(1, null);
		} else if (this.share.context instanceof ApiCallback) {
			((ApiCallback) this.share.context).onResponse(1, null);
		}
	}
}
