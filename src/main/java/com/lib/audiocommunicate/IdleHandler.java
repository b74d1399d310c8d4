/*
 * Buffer listener that ignores every buffer. It is installed for DESTROY mode, so captured audio
 * is dropped while destroy packets are sent.
 */
package com.lib.audiocommunicate;

import com.lib.audiocommunicate.c.SampleBuffer;

class IdleHandler implements BufferListener {
	final CommunicationManager manager;

	@Override
	public void onBuffer(SampleBuffer sampleBuffer) {
	}


	IdleHandler(CommunicationManager manager) {
		super();
		this.manager = manager;
	}
}
