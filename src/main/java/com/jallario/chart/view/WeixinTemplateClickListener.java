package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


/**
 * Opens the WeChat download page with ACTION_VIEW, then dismisses the dialog and reports code 1.
 */
class WeixinTemplateClickListener implements DialogInterface.OnClickListener {
	final AndroidShare share;

	WeixinTemplateClickListener(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// jump to download page
		Uri uri = Uri
				.parse("http://weixin.qq.com/cgi-bin/readtemplate?uin=&stype=&promote=&fr=&lang=zh_CN&ADTAG=&check=false&t=weixin_download_method&sys=android&loc=weixin,android,web,0");

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.share.getContext().startActivity(intent);

		dialog.dismiss();
		// The explicit callback wins. The context is notified only when no callback is set and it
		// implements ApiCallback.
		if (this.share.callback != null) {
			this.share.callback.onResponse(1, null);
		} else if (this.share.context instanceof ApiCallback) {
			((ApiCallback) this.share.context).onResponse(1, null);
		}
	}
}
