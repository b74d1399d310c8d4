/*
 * Streams 44.1 kHz audio to the player's track. When no packet is queued it writes 512 samples of
 * steady tone at the player's current frequency. Otherwise it plays one ToneConfig as a lead tone,
 * then the synthesized data, then a trailing tone, firing listener callbacks between the parts.
 */
package com.lib.audiocommunicate;

/**
 * Drains the queue while the track plays and playing is true. On exit it stops the track and
 * clears playing, so SignalPlayer.start can launch a new thread.
 */
class PlaybackThread  extends Thread {
	final SignalPlayer player;

	@Override
	public void run() {
		short[] array = new short[512];
		// A play state of 3 is AudioTrack.PLAYSTATE_PLAYING, so pausing or stopping the track also
		// ends the loop.
		while (this.player.track.getPlayState() == 3 && this.player.playing) {
			ToneConfig config;
			synchronized (this.player.packetQueue) {
				config = (ToneConfig) this.player.packetQueue.poll();
			}
			if (config == null) {
				this.player.generator.generate(array, 0, array.length,
						this.player.frequency, 44100);
				this.player.track.write(array, 0, array.length);
			} else {
				int k = config.getSilenceLength();
				int n = config.getTrailingGap();
				int startFrequency = config.getStart();
				// The packet's start frequency becomes the idle tone after this packet.
				this.player.frequency = startFrequency;
				if (this.player.listener != null) {
					this.player.listener.onPacketStart(config);
				}
				if (k > 0) {
					// Sample count for k ms, cut to whole periods of the tone
					int leadSamples = (int) (k * 44.1);
					// startFrequency must be between 1 and 44100 or the modulo divides by zero.
					// For example, k = 10 and 19000 Hz give 441 samples with a period of 2, cut to
					// 440.
					leadSamples -= leadSamples % (44100 / startFrequency);
					short[] lead = new short[leadSamples];
					this.player.generator.generate(lead, 0, leadSamples, startFrequency, 44100);
					this.player.track.write(lead, 0, lead.length);
				}
				// Fires after the lead tone but before the data samples are written.
				if (this.player.listener != null) {
					this.player.listener.onPacketEnd(config);
				}
				if (config.getSamples() != null) {
					// The packet's tone length is passed as synthesize's first argument, which
					// sets the samples per slot. Start frequency is the 1-bit tone and end
					// frequency the 0-bit tone.
					short[] synthesize = this.player.synthesize(
							config.getToneLength(), config.getSamples(), startFrequency,
							config.getEnd());
					if (synthesize != null) {
						this.player.track.write(synthesize, 0, synthesize.length);
					}
				}
				if (this.player.listener != null) {
					this.player.listener.onSignalReady(config);
				}
				if (n > 0) {
					int trailSamples = (int) (n * 44.1);
					trailSamples -= trailSamples % (44100 / startFrequency);
					short[] trail = new short[trailSamples];
					this.player.generator.generate(trail, 0, trailSamples, startFrequency, 44100);
					this.player.track.write(trail, 0, trail.length);
				}
			}
		}
		// Clearing playing lets a later SignalPlayer.start launch a new thread.
		this.player.track.stop();
		this.player.playing = false;
	}

	PlaybackThread( SignalPlayer signalPlayer) {
		super();
		this.player = signalPlayer;
	}
}
