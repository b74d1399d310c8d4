/*
 * During SCAN_VOLTAGE_V2, decodes voltage frames into ScanPoints and adds each one to a result
 * list shared with ScanVoltageV2Thread. It ends the scan early when a point falls in an accepted
 * window. Once the manager's finished flag is set, later buffers are ignored, and the sweep thread
 * then picks from whatever the list holds.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.b.ToneCodec;
import com.lib.audiocommunicate.c.SampleBuffer;
import java.util.ArrayList;

class ScanVoltageFrameListener implements BufferListener{
	
	private final ArrayList voltageResults;
	
	final CommunicationManager owner;
	
	ScanVoltageFrameListener(CommunicationManager communicationManager, ArrayList voltageList){
		owner = communicationManager;
		this.voltageResults = voltageList;
	}
	@Override
	public void onBuffer(SampleBuffer buffer) {
		if(owner.state != WorkMode.SCAN_VOLTAGE_V2 || owner.finished) return ; 
		for (int i = 0; i < buffer.size(); i++) {
			int[] dec = ToneCodec.decodeVoltages((short[]) buffer.get(i));
			// Frames that fail to decode, or give fewer than four values, are skipped.
			if(dec == null || dec.length < 4) continue;					
			ScanPoint point = new ScanPoint();
			point.setFrequency(dec[0]);
			point.setLeftVoltage(dec[1]);
			point.setRightVoltage(dec[2]);
			point.setWidth(dec[3]);
			voltageResults.add(point);					
			// At the manager's own frequency, the left voltage must lie strictly between 1350 and
			// 1500. At any other frequency the wider 1200 to 1850 window applies, so 1400 passes
			// either test while 1600 passes only the second.
			if((point.getFrequency() == owner.frequency) && (point.getLeftVoltage()> 1350 && point.getLeftVoltage()< 1500)){
				owner.finished = true;
				if(null != owner.scanListener){
					Log.d("CCommunicationManager", "communicationManager frequence:" + point.getFrequency() + "  left voltage:" + point.getLeftVoltage());
					owner.scanListener.onScanVoltageFinished(point);
				}
				break;
			} else if((point.getFrequency() != owner.frequency) && (point.getLeftVoltage()> 1200 && point.getLeftVoltage()< 1850)){
				owner.finished = true;
				if(null != owner.scanListener){
					Log.d("CCommunicationManager", "communicationManager frequence:" + point.getFrequency() + "  left voltage:" + point.getLeftVoltage());
					owner.scanListener.onScanVoltageFinished(point);
				}
				break;
			}
		}
	}
}
