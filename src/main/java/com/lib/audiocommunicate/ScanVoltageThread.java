/*
 * Plays the manager's frequency three times, then sweeps from 13000 to 17500 Hz in 500 Hz steps.
 * It then waits in one-second steps while the state is SCAN_VOLTAGE and nothing has finished. If
 * the timeout passes, it sets finished and reports null to the scan listener. The player is reset
 * before playing and on exit.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.b.ToneCodec;

class ScanVoltageThread extends Thread {
	
	private final int timeoutMs;
	
	final CommunicationManager owner;
	
	ScanVoltageThread(CommunicationManager communicationManager, int timeoutSecond){
		super();
		owner = communicationManager;
		this.timeoutMs = timeoutSecond;
	}
	
	@Override
	public void run() {
		owner.player.reset();
		for (int i = 0; i < 3; i++) {
			short[] samples = ToneCodec.generateTone(owner.frequency, owner.frequency);
			owner.player.play(samples, owner.frequency, 0, 600, 200, 300);
		}
		for (int i = 13000; i<18000;i=i+500)   { 		
			short[] samples = ToneCodec.generateTone(i, i);
			owner.player.play(samples, i, 0, 600, 200, 300);
		}	
		int times = 0;
		while (owner.state == WorkMode.SCAN_VOLTAGE && !owner.finished) {
			// timeoutMs is compared in milliseconds: with 5000, the check fires on its seventh
			// pass, after six seconds asleep.
			if (times * 1000 > timeoutMs) {
				owner.finished = true;
				if (null != owner.scanListener) {
					owner.scanListener.onScanVoltageFinished(null);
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
