/*
 * In SCAN_VOLTAGE mode, decodes each short array of a captured buffer into readings. It ends the
 * scan on the first acceptable point by setting finished and passing the point to the scan
 * listener.
 */
package com.lib.audiocommunicate;

import android.util.Log;

import com.lib.audiocommunicate.b.ToneCodec;
import com.lib.audiocommunicate.c.SampleBuffer;

class ScanVoltageHandler implements BufferListener{
	final CommunicationManager manager;

	@Override
	public void onBuffer(SampleBuffer sampleBuffer) {
		// Once finished is set, later buffers are ignored, so at most one point is reported per
		// scan.
		if (WorkMode.SCAN_VOLTAGE != this.manager.state || this.manager.finished) {
			return;
		}
		for (int i = 0; i < sampleBuffer.size(); i++) {
			int[] voltages = ToneCodec
					.decodeVoltages((short[]) sampleBuffer.get(i));
			// Needs frequency, left voltage, right voltage and width in that order; null or
			// shorter results are skipped.
			if (voltages != null && voltages.length >= 4) {
				ScanPoint point = new ScanPoint();
				point.setFrequency(voltages[0]);
				point.setLeftVoltage(voltages[1]);
				point.setRightVoltage(voltages[2]);
				point.setWidth(voltages[3]);
				// At the manager's own frequency the left voltage must lie strictly between 1350
				// and 1500; at any other frequency, between 1200 and 1850. For example, a left
				// voltage of 1600 passes only at another frequency.
				if ((point.getFrequency() == this.manager.frequency
						&& point.getLeftVoltage()> 1350 && point
						.getLeftVoltage()< 1500)
						|| (point.getFrequency() != this.manager.frequency
								&& point.getLeftVoltage()> 1200 && point
								.getLeftVoltage()< 1850)) {
					// Set even when no listener is registered, which still ends this mode's
					// handling.
					this.manager.finished = true;
					if (manager.scanListener != null) {
						Log.d(CommunicationManager.TAG,
								"communicationManager frequence:"
										+ point.getFrequency()
										+ "  left voltage:"
										+ point.getLeftVoltage());

						this.manager.scanListener.onScanVoltageFinished(point);
					}
					// The remaining arrays in this buffer are not examined.
					return;
				}
			}
		}
	}

	ScanVoltageHandler(CommunicationManager manager) {
		super();
		this.manager = manager;
	}
}
