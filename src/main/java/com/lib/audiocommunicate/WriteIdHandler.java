/*
 * In WRITE_ID mode, compares the first short array of each captured buffer with the encoded
 * expected ID using ToneCodec.compareId. Any result other than -1 ends the mode and is reported
 * with the raw result, as SUCCESS for 0 and DESTROIED otherwise.
 */
package com.lib.audiocommunicate;

import com.lib.audiocommunicate.b.ToneCodec;
import com.lib.audiocommunicate.c.SampleBuffer;

class WriteIdHandler implements BufferListener {
	final CommunicationManager manager;

	@Override
	public void onBuffer(SampleBuffer sampleBuffer) {
		// Empty buffers are skipped, so get(0) below always has an element.
		if (WorkMode.WRITE_ID != this.manager.state
				|| this.manager.finished
				|| (0 >= sampleBuffer.size())) {
			return;
		}
			// Only the first array of the buffer is examined.
			int result = ToneCodec.compareId((short[]) sampleBuffer.get(0), ToneCodec.encodeId(this.manager.idBytes));
			if (result != -1) {
				this.manager.finished = true;
				if (this.manager.scanListener != null) {
					this.manager.scanListener.onWriteIDFinished(result != 0 ? ResultCode.DESTROIED : ResultCode.SUCCESS, result);
				}
			}
		

	}

WriteIdHandler(CommunicationManager communicationManager) {
	super();
	this.manager = communicationManager;
}

	}
