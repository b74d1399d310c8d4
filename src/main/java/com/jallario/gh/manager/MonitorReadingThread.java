package com.jallario.gh.manager;

/**
 * Has DeviceManager send a reading every second while monitoring. Ends when monitoring stops or a new thread took over.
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
