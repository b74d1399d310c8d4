package com.jallario.gh.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * "确定" in the "WeChat is not installed" prompt: opens WeChat's download page in the browser.
 */
class WeChatDownloadClickListener implements DialogInterface.OnClickListener {
	private final Fragment fragment;

	WeChatDownloadClickListener(ShareResponseListener listener) {
		this(listener.fragment);
	}

	WeChatDownloadClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("http://weixin.qq.com/cgi-bin/readtemplate?uin=&stype=&promote=&fr=&lang=zh_CN&ADTAG=&check=false&t=weixin_download_method&sys=android&loc=weixin,android,web,0");
		if (fragment.getActivity() != null) {
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		dialog.dismiss();
	}
}
