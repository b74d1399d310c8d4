package com.lib.audiocommunicate;

/**
 * Drains the queue while the track plays and playing is true. On exit it stops the track and
 * clears playing, so start2 can launch a new thread.
 */
class PlaybackThread  extends Thread {
	final SignalPlayer player;

	@Override
	public void run() {
		short[] array = new short[512];
		while (this.player.track.getPlayState() == 3 && this.player.playing) {
			ToneConfig config;
			synchronized (this.player.packetQueue) {
				config = (ToneConfig) this.player.packetQueue.poll();
			}
			// When idle, keeps sounding the current frequency in 512-sample blocks so the output
			// never gaps.
			if (config == null) {
				this.player.generator.generate(array, 0, array.length,
						this.player.frequency, 44100);
				this.player.track.write(array, 0, array.length);
			} else {
				int k = config.getSilenceLength();
				int n = config.getTrailingGap();
				int n2 = config.getStart();
				// The start frequency also becomes the idle tone after this packet.
				this.player.frequency = n2;
				if (this.player.listener != null) {
					this.player.listener.onPacketStart(config);
				}
				if (k > 0) {
					// Sample count for k ms, cut to whole periods of the tone
					int n3 = (int) (k * 44.1);
					// k = 10 gives 441 samples. At 19000 Hz one period is 44100 / 19000 = 2
					// samples, so 440 are written.
					n3 -= n3 % (44100 / n2);
					short[] lead = new short[n3];
					this.player.generator.generate(lead, 0, n3, n2, 44100);
					this.player.track.write(lead, 0, lead.length);
				}
				if (this.player.listener != null) {
					this.player.listener.onPacketEnd(config);
				}
				// Packets with null samples only change the tone and send the lead and trail
				// tones.
				if (config.getSamples() != null) {
					short[] synthesize = this.player.synthesize(
							config.getToneLength(), config.getSamples(), n2,
							config.getEnd());
					if (synthesize != null) {
						this.player.track.write(synthesize, 0, synthesize.length);
					}
				}
				if (this.player.listener != null) {
					this.player.listener.onSignalReady(config);
				}
				if (n > 0) {
					// Same rounding to whole periods as the lead tone.
					int n4 = (int) (n * 44.1);
					n4 -= n4 % (44100 / n2);
					short[] trail = new short[n4];
					this.player.generator.generate(trail, 0, n4, n2, 44100);
					this.player.track.write(trail, 0, trail.length);
				}
			}
		}
		this.player.track.stop();
		this.player.playing = false;
	}

	PlaybackThread( SignalPlayer signalPlayer) {
		super();
		this.player = signalPlayer;
	}
}
