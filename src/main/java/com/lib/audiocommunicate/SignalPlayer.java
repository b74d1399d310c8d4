/*
 * Owns a 44.1 kHz streaming AudioTrack and a FIFO of ToneConfig packets. enqueue adds packets, and
 * PlaybackThread, launched by start, drains them and fills the gaps with a continuous tone at
 * frequency. synthesize turns packet data into frequency-shift-keyed samples. Each constructor
 * queues a first packet with no data, whose start frequency sets the idle tone. stop flushes and
 * pauses the track, which ends the thread's loop; the thread then stops the track and clears
 * playing.
 */
package com.lib.audiocommunicate;

import android.media.AudioTrack;

import java.util.LinkedList;
import java.util.Queue;

public class SignalPlayer {
	private static final int MIN_BUFFER_SIZE;
	AudioTrack track;

	/**
	 * Holds ToneConfig objects; enqueue and clear lock the player, while PlaybackThread locks the
	 * queue itself.
	 */
	Queue packetQueue;
	PacketListener listener;
	/**
	 * Set by start and cleared only when PlaybackThread exits, so start launches at most one
	 * thread at a time.
	 */
	boolean playing;
	int frequency;
	SineGenerator generator;

	public SignalPlayer() {
		this.packetQueue = new LinkedList();
		this.playing = false;
		this.frequency = 16000;
		this.generator = new SineGenerator();
		initTrack(0.0f, AudioTrack.getMaxVolume());
	}

	public SignalPlayer(float leftVolume, float rightVolume, int f) {
		this.packetQueue = new LinkedList();
		this.playing = false;
		// The idle tone stays at 16000 Hz until PlaybackThread takes the first packet and switches
		// to f.
		this.frequency = 16000;
		this.generator = new SineGenerator();
		this.initTrackAt(leftVolume, rightVolume, f);
	}

	private void initTrack(float leftVolume, float rightVolume) {
		// Arguments are music stream, 44.1 kHz, mono output, 16-bit PCM and streaming mode.
		this.track = new AudioTrack(3, 44100, 4, 2, MIN_BUFFER_SIZE, 1);
		this.track.setStereoVolume(leftVolume, rightVolume);
		this.enqueue(null, 19000, 0);
	}

	private void initTrackAt(float af, float theta, int i) {
		this.track = new AudioTrack(3, 44100, 4, 2, MIN_BUFFER_SIZE, 1);
		this.track.setStereoVolume(af, theta);
		this.enqueue(null, i, 0);
	}

	// Each value takes 11 slots: a start slot, eight data bits (LSB first) and two stop slots.
	final synchronized short[] synthesize(int frequency, short[] array,
			int carrier, int future) {
		// A null or empty array returns null and plays nothing.
		short[] data = null;
		if (array != null && array.length > 0) {
			// Samples per slot. For example, frequency 100 gives 441, so two values need 441 × 11
			// × 2 = 9702 samples. Values above 44100 give 0 slots' worth of samples, and 0 divides
			// by zero.
			int sampleCount = 44100 / frequency;
			data = new short[sampleCount * 11 * array.length];
			int index = 0;
			int i = 0;
			while (index < array.length) {
				// The start slot uses the 0-bit tone.
				this.generator
						.generate(data, i * sampleCount, sampleCount, future,
								44100);
				int j = i + 1;
				int k = 0;
				while (k < 8) {
					// A 1 bit plays carrier and a 0 bit plays future. For example, value 5 gives
					// carrier, future, carrier, then five future slots.
					if ((array[index] >> k & 0x1) == 0x1) {
						this.generator.generate(data, j * sampleCount,
								sampleCount, carrier, 44100);
						j++;
					} else {
						this.generator.generate(data, j * sampleCount,
								sampleCount, future, 44100);
						j++;
					}
					++k;
				}
				SineGenerator generator = this.generator;
				// Both stop slots play carrier.
				int l = j + 1;
				generator.generate(data, j * sampleCount, sampleCount, carrier,
						44100);
				this.generator.generate(data, l * sampleCount, sampleCount,
						carrier, 44100);
				++index;
				// Moves past the second stop slot, so each value advances 11 slots.
				i = l + 1;
			}
		}
		return data;
	}

	/**
	 * Packets play in order. startFrequency becomes the player's steady tone once the packet is taken.
	 */
	public synchronized ToneConfig enqueue(short[] array, int startFrequency, int endFrequency) {
		ToneConfig toneConfig = new ToneConfig();
		toneConfig.setStart(startFrequency);
		toneConfig.setEnd(endFrequency);
		toneConfig.setSamples(array);
		this.packetQueue.add(toneConfig);
		return toneConfig;
	}

	/**
	 * Same as the short form, but also sets the tone length, lead silence and trailing gap that
	 * PlaybackThread reads.
	 */
	public synchronized ToneConfig enqueue(short[] array, int startFrequency, int endFrequency, int tone, 
			int silence, int trailingGap) {
		ToneConfig toneConfig = new ToneConfig();
		toneConfig.setStart(startFrequency);
		toneConfig.setEnd(endFrequency);
		toneConfig.setSamples(array);
		toneConfig.setToneLength(tone);
		toneConfig.setSilenceLength(silence);
		toneConfig.setTrailingGap(trailingGap);
		this.packetQueue.add(toneConfig);
		return toneConfig;
	}

	public synchronized void clear() {
		this.packetQueue.clear();
	}

	public void reset() {
		clear();
	}

	public void play(short[] array, int startFrequency, int endFrequency, int tone, int silence, int trailingGap) {
		enqueue(array, startFrequency, endFrequency, tone, silence, trailingGap);
	}

	public void setListener(PacketListener packetListener) {
		this.listener = packetListener;
	}

	public synchronized boolean isEmpty() {
		return this.packetQueue.isEmpty();
	}

	public synchronized void start() {
		// Discards audio already written but not yet played before playback resumes.
		this.track.flush();
		if (this.track.getPlayState() != 3) {
			this.track.play();
		}
		if (!this.playing) {
			this.playing = true;
			new PlaybackThread(this).start();
		}
	}

	public synchronized void stop() {
		this.track.flush();
		this.track.pause();
	}

	static {
		// Sized for 44.1 kHz, channel mask 12 (stereo output) and 16-bit PCM.
		MIN_BUFFER_SIZE = AudioTrack.getMinBufferSize(44100, 12, 2);
	}
}
