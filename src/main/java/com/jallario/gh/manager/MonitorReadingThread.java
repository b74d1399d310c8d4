package com.jallario.gh.manager;

/**
 * 监测期间每秒让 DeviceManager 发一次读数。监测停止或换了新的线程后结束。
 */
class MonitorReadingThread extends Thread {
	final DeviceManager manager;

	MonitorReadingThread(DeviceManager manager) {
		super("MonitorReading");
		this.manager = manager;
	}

	@Override
	public void run() {
		while (manager.monitoring && manager.readingThread == this) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			if (manager.monitoring && manager.readingThread == this) {
				manager.keepSession();
				manager.publishReading();
			}
		}
	}
}
