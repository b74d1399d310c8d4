package com.jallario.gh.manager;

/**
 * Waits for the id read's result: ends once it is read; when the audio session stopped (an id-only session stops after the first data) or the time ran out with no id,
 * it reports that the id read failed.
 */
class ReadIdWatcher extends Thread {
	final DeviceManager manager;
	private final long timeoutMs;

	ReadIdWatcher(DeviceManager manager, long timeoutMs) {
		super("ReadIdWatcher");
		this.manager = manager;
		this.timeoutMs = timeoutMs;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		while (manager.readingId) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > timeoutMs || (elapsed > 200 && !manager.engine.isRunning())) {
				if (manager.endReadingId()) {
					manager.finishReadId(1, 0);
				}
				return;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
