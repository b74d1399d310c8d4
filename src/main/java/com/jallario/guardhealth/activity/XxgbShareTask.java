package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

/**
 * Run after a delay by XxgbClickListener, it shares the activity's scroll view to the shareTarget
 * in place at run time.
 */
class XxgbShareTask implements Runnable{

	final XxgbClickListener owner;

	XxgbShareTask(XxgbClickListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		ShareUtil.shareScrollView(owner.activity, owner.activity.scrollView, owner.activity.shareTarget);
	}

}
