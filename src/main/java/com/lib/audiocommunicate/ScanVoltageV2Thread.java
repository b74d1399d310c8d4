/*
 * Plays the manager's frequency three times, then sweeps from 13000 to 17800 Hz in 300 Hz steps.
 * It then polls once a second until the player queue is empty. At that point it marks the scan
 * finished and reports owner.selectPoint's choice from the shared result list. Polling stops
 * without a report if the state leaves SCAN_VOLTAGE_V2 or the frame listener finished first.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.b.ToneCodec;
import java.util.ArrayList;

class ScanVoltageV2Thread extends Thread {
	
	private final ArrayList voltageResults;
	
	final CommunicationManager owner;
	
	ScanVoltageV2Thread(CommunicationManager communicationManager, ArrayList voltageList){
		super();
		owner = communicationManager;
		this.voltageResults = voltageList;
	}
	
	@Override
	public void run() {
		owner.player.reset();
		for (int i = 0; i < 3; i++) {
			short[] samples = ToneCodec.generateTone(owner.frequency, owner.frequency);
			owner.player.play(samples, owner.frequency, 0, 600, 200, 300);
		}
		
		for(int i = 13000; i < 18000; i += 300) { 		
			short[] samples = ToneCodec.generateTone(i, i);
			owner.player.play(samples, i, 0, 600, 200, 300);			
		}	
		while (owner.state == WorkMode.SCAN_VOLTAGE_V2 && !owner.finished) {
			if(owner.player.isEmpty()){
				owner.finished = true;				
				if (null != owner.scanListener) {
					ScanPoint result = owner.selectPoint(voltageResults);
					// A selected point with a left voltage above 2000 or below 1100 is reported as
					// null.
					if(result != null && (result.getLeftVoltage()> 2000 || result.getLeftVoltage()< 1100)){
						result = null;
					}
					owner.scanListener.onScanVoltageFinished(result);
				}
			    break;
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
