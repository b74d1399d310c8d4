/*
 * Sends the encoded write-ID packet once a second while the manager stays in WRITE_ID and is not
 * finished. On timeout it marks the manager finished and reports FAILURE with code 3.
 */
package com.lib.audiocommunicate;

import android.util.Log;

import com.lib.audiocommunicate.b.ToneCodec;

class WriteIdThread extends Thread {
	final CommunicationManager manager;
	private final long timeout;

	WriteIdThread(CommunicationManager communicationManager, long timeout) {
		super();
		this.manager = communicationManager;
		this.timeout = timeout;
	}

	@Override
	public void run() {
		int n = 0;
		// Encoded once, and the same array is queued on every pass.
		short[] writeData = ToneCodec.encodeWriteId(manager.idBytes);

		while (WorkMode.WRITE_ID == this.manager.state
				&& !this.manager.finished) {
			this.manager.player.enqueue(writeData, manager.frequency, 0);
			// Checked after queuing. With timeout 2000, packets go out at n = 0 to 3, and the
			// failure is reported right after the fourth one.
			if (n * 1000 > this.timeout) {
				this.manager.finished = true;
				if (this.manager.scanListener != null) {
					this.manager.scanListener.onWriteIDFinished(
							ResultCode.FAILURE, 3);
				}
				break;
			}
			n++;
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				Log.e(CommunicationManager.TAG, e.toString());
			}
		}
	}

}
