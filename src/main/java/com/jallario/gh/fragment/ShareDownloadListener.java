package com.jallario.gh.fragment;

/**
 * The same WeChat download prompt answer, for HomeFragment's share.
 */
class ShareDownloadListener extends WeChatDownloadClickListener {

	ShareDownloadListener(ShareResponseHandler handler) {
		super(handler.holder);
	}
}
