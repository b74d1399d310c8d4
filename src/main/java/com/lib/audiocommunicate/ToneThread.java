/*
 * Writes a sine tone at the owning ToneOutput's current frequency to a 48 kHz mono track until the
 * track stops playing, then releases the track. The constructor sets left volume from ToneOutput
 * and right volume 0. start begins playback before starting the thread, because run leaves at once
 * if the track is not playing.
 */
package com.lib.audiocommunicate;

import android.media.AudioTrack;
import android.util.Log;

public class ToneThread extends Thread {
	final ToneOutput tone;

	private AudioTrack track;
	private SineGenerator generator;

	/**
	 * Pausing takes the track out of the playing state, so run leaves its loop and releases the
	 * track.
	 */
	public void stopTrack() {
		this.track.flush();
		try {
			this.track.pause();
		} catch (Exception ex) {
			Log.e(ToneOutput.TAG, ex.toString());
		}
	}public final void run() {android.os.Process.setThreadPriority(-19);
		// One block of 512 samples per write; frequency is reread for each block.
		short[] data = new short[512];
		// A play state of 3 is AudioTrack.PLAYSTATE_PLAYING.
		while (this.track.getPlayState() == 3) {
			this.generator.generate(data, 0, data.length, this.tone.frequency,
					48000);
			this.track.write(data, 0, data.length);
		}
		this.track.release();
	}



	public ToneThread(final ToneOutput tone) {
			super();
			this.track = new AudioTrack(3, 48000, 4, 2,
					ToneOutput.bufferSize, 1);
			this.tone = tone;
			this.track.setStereoVolume(this.tone.volume, 0.0f);
			this.generator = new SineGenerator();
	}

	public synchronized void start() {
		if (this.track.getPlayState() != 3) {
			try {
				this.track.play();
			} catch (Exception ex) {
				Log.e(ToneOutput.TAG, ex.toString());
			}
		}
		super.start();
	}

}
