/*
 * During VOLTAGE, takes the first frame in a buffer that decodes to at least four values and turns
 * it into a ScanPoint. It then marks the manager finished and reports the point through
 * onGetVoltageFinished. Later buffers are ignored once finished is set, so at most one point is
 * reported.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.b.ToneCodec;
import com.lib.audiocommunicate.c.SampleBuffer;

class VoltageFrameListener implements BufferListener {
	
	final CommunicationManager owner;
	
	VoltageFrameListener(CommunicationManager communicationManager){
		owner = communicationManager;
	}
	
	@Override
	public void onBuffer(SampleBuffer buffer) {
		if(owner.state != WorkMode.VOLTAGE || owner.finished) return ;
		for (int i = 0; i < buffer.size(); i++) {
			int[] dec = ToneCodec.decodeVoltages((short[]) buffer.get(i));
			if(dec == null || dec.length < 4) continue;	
			ScanPoint point = new ScanPoint();
			point.setFrequency(dec[0]);
			point.setLeftVoltage(dec[1]);
			point.setRightVoltage(dec[2]);
			point.setWidth(dec[3]);
			Log.d("CCommunicationManager", "communicationManager Voltage:" + point.getFrequency());
			owner.finished = true;
			if(null != owner.scanListener){
				owner.scanListener.onGetVoltageFinished(point);
			}
			break;
			
		}
	}
}
