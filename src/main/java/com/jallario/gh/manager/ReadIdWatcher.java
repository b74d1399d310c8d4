package com.jallario.gh.manager;

/**
 * 等读ID的结果：读到了就结束；声音会话停了（只读ID的会话在第一批数据后就停）或超时还没读到，
 * 就报读ID失败。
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
