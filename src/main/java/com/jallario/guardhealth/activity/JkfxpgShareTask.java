/*
 * Posted with a delay by JkfxpgClickListener, it shares the activity's scroll view to the
 * shareTarget that is current when it runs.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

class JkfxpgShareTask implements Runnable{

	final JkfxpgClickListener owner;

	JkfxpgShareTask(JkfxpgClickListener owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		ShareUtil.shareScrollView(owner.activity, owner.activity.scrollView, this.owner.activity.shareTarget);
	}

}
