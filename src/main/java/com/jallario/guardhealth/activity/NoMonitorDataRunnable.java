package com.jallario.guardhealth.activity;

/**
 * 没有监护记录：提示"您还未进行过监护"，再关掉加载框。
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
		owner.guardAnalyseActivity.handler12.post(new DismissDialogRunnable4(this));
	}
}
