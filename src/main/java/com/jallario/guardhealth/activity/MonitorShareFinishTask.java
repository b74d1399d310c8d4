/*
 * Closes the share dialog first and then finishes the share screen.
 */
package com.jallario.guardhealth.activity;

class MonitorShareFinishTask implements Runnable {



	MonitorShareFinishTask(MonitorAnalyseShareActivity argOwner) {
		owner = argOwner;
	}




	private final MonitorAnalyseShareActivity owner;

	@Override
	public void run() {
		owner.shareDialog.dismiss();
		owner.finish();
	}

}
