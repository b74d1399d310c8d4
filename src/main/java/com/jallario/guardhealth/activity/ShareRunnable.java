package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.util.ShareUtil;

/**
 * 分享
 * 
 */
class ShareRunnable implements Runnable {
	final ShareOptionClickListener holder;

	ShareRunnable(ShareOptionClickListener v) {
		holder = v;
	}

	@Override
	public void run() {
		ShareUtil.shareScrollView(holder.activity,
				holder.activity.scrollView, holder.activity.shareTarget);
		// The listener is set after the capture call; the activity must implement ApiCallback
		// or this cast throws.
		ShareUtil.setShareListener((ApiCallback) holder.activity);
	}
}
