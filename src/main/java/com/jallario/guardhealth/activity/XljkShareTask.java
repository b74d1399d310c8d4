package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

/**
 * Posted by XljkClickListener, it shares the activity's scroll view using the shareTarget current
 * when it runs.
 */
class XljkShareTask implements Runnable{
	final XljkClickListener owner;
	XljkShareTask(XljkClickListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		ShareUtil.shareScrollView(owner.activity, owner.activity.scrollView, owner.activity.shareTarget);
	}
}
