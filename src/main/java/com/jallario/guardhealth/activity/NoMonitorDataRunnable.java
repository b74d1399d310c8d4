package com.jallario.guardhealth.activity;

/**
 * No guard records: shows "您还未进行过监护", then closes the loading dialog.
 */
class NoMonitorDataRunnable implements Runnable {
	final MonitorDataCallback owner;

	NoMonitorDataRunnable(MonitorDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.guardAnalyseActivity.dataReady = false;
		owner.guardAnalyseActivity.showNoMonitorTip();
		owner.guardAnalyseActivity.uiHandler.post(new GuardAnalyseDismissDialogRunnable(this));
	}
}
