/*
 * Queues a destroy packet on the shared player once a second while the manager stays in DESTROY
 * mode and is not finished. When the elapsed attempts pass the timeout it marks the manager
 * finished without notifying any listener.
 */
package com.lib.audiocommunicate;

import android.util.Log;

import com.lib.audiocommunicate.b.ToneCodec;

class DestroyThread extends Thread {
	final CommunicationManager manager;
	private final long timeout;

	DestroyThread(CommunicationManager manager, long pollTimeout) {
		super();
		this.manager = manager;
		this.timeout = pollTimeout;
	}

	@Override
	public void run() {
		int attempts = 0;
		// Drops packets left from earlier modes, so destroy packets play next.
		this.manager.player.clear();
		while (WorkMode.DESTROY == this.manager.state && !this.manager.finished) {
			// timeout is in milliseconds and is checked before each send. With timeout 3000,
			// packets go out at attempts 0 to 3, and at attempts 4 the check 4000 > 3000 ends the
			// loop, after four sends.
			if (attempts * 1000 > this.timeout) {
				this.manager.finished = true;
				break;
			}
			this.manager.player.enqueue(ToneCodec.encodeDestroy(),
					this.manager.frequency, this.manager.sendParam);
			Log.d("CCommunicationManager", "send destroy");
			++attempts;
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				Log.e(CommunicationManager.TAG, e.toString());
			}
		}
	}
}
