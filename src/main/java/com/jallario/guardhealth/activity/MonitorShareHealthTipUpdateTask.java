package com.jallario.guardhealth.activity;

/**
 * Posted to uiHandler so the refresh runs after all tips are added.
 */
class MonitorShareHealthTipUpdateTask implements Runnable {



	MonitorShareHealthTipUpdateTask(MonitorShareHealthTipCallback argOwner) {
		owner = argOwner;
	}




	private final MonitorShareHealthTipCallback owner;

	@Override
	public void run() {
		owner.owner.healthTipAdapter.refresh();
	}

}
