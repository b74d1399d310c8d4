/*
 * Resets the player and plays one tone at the manager's frequency. It then waits in one-second
 * steps while the state is VOLTAGE and no point has arrived. After more than timeoutMs
 * milliseconds it sets finished and reports null; the player is reset on exit.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.b.ToneCodec;

class VoltageThread extends Thread {
	
	private final int timeoutMs;

	final CommunicationManager owner;
	
	VoltageThread(CommunicationManager communicationManager,int timeout){
		super();
		owner = communicationManager;
		this.timeoutMs = timeout;
	}
	
	@Override
	public void run() {
		owner.player.reset();
		short[] samples = ToneCodec.generateTone(owner.frequency, owner.frequency);
		owner.player.play(samples, owner.frequency, 0, 600, 200,200);			
		int times = 0;
		while (owner.state == WorkMode.VOLTAGE && !owner.finished) {
			if (times * 1000 > timeoutMs) {
				owner.finished = true;
				if (null != owner.scanListener) {
					owner.scanListener.onGetVoltageFinished(null);
				}
				break;
			} else {
				times ++;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e(CommunicationManager.TAG, e.toString());
			}
		}
		owner.player.reset();
	}
}
