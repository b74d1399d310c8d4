package com.jallario.guardhealth.activity;

/**
 * Posted to uiHandler so the refresh runs after all tips are added.
 */
class MonitorHealthTipUpdateTask implements Runnable {
	
	
	
	MonitorHealthTipUpdateTask(MonitorHealthTipCallback argOwner) {
		owner = argOwner;
	}
	
	

	final MonitorHealthTipCallback owner;
	
	@Override
	public void run() {
		owner.owner.healthTipAdapter.refresh();
	}

}
