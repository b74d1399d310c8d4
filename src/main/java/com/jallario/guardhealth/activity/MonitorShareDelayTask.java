/*
 * Delayed step of sharing: captures the share screen's contentScrollView through ShareUtil and
 * sends it to that screen's shareTarget.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ShareUtil;

class MonitorShareDelayTask implements
Runnable {



	MonitorShareDelayTask(MonitorShareClickListener argOwner) {
		owner = argOwner;
	}




	private final MonitorShareClickListener owner;

	@Override
	public void run() {
		ShareUtil.shareScrollView(owner.owner, owner.owner.contentScrollView, owner.owner.shareTarget);
	}
	
}
