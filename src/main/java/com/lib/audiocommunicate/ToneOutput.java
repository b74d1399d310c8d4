/*
 * Plays a continuous tone through a ToneThread on its own 48 kHz track. The thread reads frequency
 * for every block, so setFrequency takes effect while playing. Volume is read only when a thread
 * is created.
 */
package com.lib.audiocommunicate;

import android.media.AudioTrack;

public class ToneOutput {
	static final String TAG;
	private ToneThread thread;
	static final int bufferSize;
	int frequency;
	float volume;

	public ToneOutput() {
		this.volume = 1.0f;
	}

	public void start() {
		if (this.thread == null) {
			this.thread = new ToneThread(this);
		}
		// Avoids starting the same thread twice, which Thread forbids.
		if (!this.thread.isAlive()) {
			this.thread.start();
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public synchronized void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void stop() {
		if (this.thread != null) {
			this.thread.stopTrack();
		}
		// A stopped thread cannot be restarted, so the next start builds a new one.
		this.thread = null;
	}

	static {
		TAG = ToneOutput.class.getSimpleName();
		// Twice the minimum buffer for 48 kHz, mono output and 16-bit PCM.
		bufferSize = 2 * AudioTrack.getMinBufferSize(48000, 4, 2);
	}
}
