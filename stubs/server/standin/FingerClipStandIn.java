/*
 * Stand-in for the finger-clip pulse oximeter on the headphone jack, the device that
 * com.lib.audiocommunicate drives. It plugs into the phone through Robolectric: the headset state
 * (AudioManager wired headset on, and the sticky ACTION_HEADSET_PLUG broadcast the app listens to),
 * the audio input (ShadowAudioRecord's source: what the clip sends comes in at the microphone) and
 * the audio output (ShadowAudioTrack's OnAudioDataWrittenListener, fed by FingerClipTrackShadow:
 * what the app plays goes to the clip).
 *
 * Like the clip, it is powered by the tone the app plays: BOOT_MS after the tone starts it sends
 * its id a few times, then a frame of light readings every FRAME samples (44100 / 350 = 126 frames
 * a second) for as long as the tone lasts. It measures a finger with the heart rate, SpO2, perfusion
 * index and breath rate set on it: infrared and red light through the finger, dipping with each
 * beat (a systolic wave and a smaller diastolic one), the red dips deeper or shallower so that
 * R = (ACred / DCred) / (ACir / DCir) = (110 - SpO2) / 25, and the baseline of both swinging with
 * each breath. With no finger in it the light is full (about 62000), with no tone it is silent.
 *
 * A frame is sent as the app's WaveDecoder reads it: a square wave of +-LEVEL at 44.1 kHz. Between
 * frames the line rests at one level (at least IDLE samples, then swings of 12 samples or more
 * where a frame takes longer than FRAME); a frame opens with a PULSE-sample dip to the other level
 * and then carries its values, eight bits each, least significant first,
 * one bit per CELL samples: the level flips at the start of every cell, and once more halfway
 * through a cell that holds a 1. Frames:
 *   readings  infrared low byte, infrared high byte, red low byte, red high byte;
 *   id        'I', the 16 id bytes, checksum (low byte of the sum of the values before it).
 *
 * Use (under Robolectric, with FingerClipTrackShadow registered):
 *   FingerClipStandIn clip = FingerClipStandIn.install();   // audio input and output
 *   clip.setReadings(72, 98, 2.5, 16);                       // heart rate, SpO2, PI, breaths/min
 *   clip.plugIn(context);                                    // then idle the main looper
 *   ...
 *   clip.unplug(context);
 *   clip.uninstall();
 */
package standin;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

public class FingerClipStandIn implements ShadowAudioRecord.AudioRecordSource, ShadowAudioTrack.OnAudioDataWrittenListener {

	static final int SAMPLE_RATE = 44100;
	static final int FRAME = 350;
	static final double FRAME_RATE = (double) SAMPLE_RATE / FRAME;
	static final int CELL = 10;
	static final int PULSE = 4;
	static final int IDLE = 26;
	static final short LEVEL = 12000;
	/** Samples handed out per read, 50 ms. */
	static final int CHUNK = 2205;
	/** The clip stays powered this long after the last tone it heard. */
	static final long POWER_HOLD_MS = 300;
	/** It starts sending this long after the tone starts (its supply charging, then booting). */
	static final long BOOT_MS = 150;
	static final int ID_FRAMES_AT_POWER_ON = 3;

	private volatile int heartRate = 72;
	private volatile int spo2 = 98;
	private volatile double perfusionIndex = 2.5;
	private volatile int breathRate = 16;
	private volatile boolean fingerIn = true;
	private volatile String id = "484d00010a1b2c3d4e5f60718293a4b5";
	private volatile double speed = 1.0;

	private volatile long toneSince = 0;
	private volatile long lastToneAt = 0;
	private long readingSince = 0;

	// what goes out on the line (reader thread only)
	private boolean powered = false;
	private short[] pending = new short[0];
	private int pendingAt = 0;
	private int level = LEVEL;
	private int idFramesLeft = 0;
	private long frameCount = 0;
	private double beatPhase = 0;
	private long streamStart = 0;
	private long streamSamples = 0;

	public static FingerClipStandIn install() {
		FingerClipStandIn clip = new FingerClipStandIn();
		ShadowAudioRecord.setSource(clip);
		ShadowAudioTrack.addAudioDataListener(clip);
		return clip;
	}

	public void uninstall() {
		ShadowAudioTrack.removeAudioDataListener(this);
		ShadowAudioRecord.clearSource();
	}

	/** Heart rate (beats/min), SpO2 (%), perfusion index (%), breath rate (breaths/min). */
	public void setReadings(int heartRate, int spo2, double perfusionIndex, int breathRate) {
		this.heartRate = heartRate;
		this.spo2 = spo2;
		this.perfusionIndex = perfusionIndex;
		this.breathRate = breathRate;
	}

	public void setFingerIn(boolean fingerIn) {
		this.fingerIn = fingerIn;
	}

	/** 32 hex digits; the app takes ids beginning 484d0001 or 484d0002. */
	public void setId(String id) {
		this.id = id;
	}

	/** Runs the clip's clock this many times faster than the wall clock (1 by default). */
	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public void plugIn(Context context) {
		setPlugged(context, true);
	}

	public void unplug(Context context) {
		setPlugged(context, false);
	}

	@SuppressWarnings("deprecation")
	private void setPlugged(Context context, boolean plugged) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setWiredHeadsetOn(plugged);
		Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
		intent.putExtra("state", plugged ? 1 : 0);
		intent.putExtra("name", "FingerClip");
		intent.putExtra("microphone", 1);
		context.sendStickyBroadcast(intent);
	}

	/** The app's output reaching the jack: any tone powers the clip. */
	@Override
	public void onAudioDataWritten(AudioTrack audioTrack, byte[] audioData, AudioFormat format) {
		long sum = 0;
		int n = audioData.length / 2;
		for (int i = 0; i < n; i++) {
			int s = (short) ((audioData[2 * i] & 0xff) | (audioData[2 * i + 1] << 8));
			sum += (long) s * s;
		}
		if (n > 0 && Math.sqrt((double) sum / n) > 1000) {
			long now = System.currentTimeMillis();
			if (now - lastToneAt >= POWER_HOLD_MS) {
				toneSince = now;
			}
			lastToneAt = now;
		}
	}

	/**
	 * Powered once a tone has lasted BOOT_MS, until POWER_HOLD_MS after it stops. Without
	 * FingerClipTrackShadow nothing the app plays can be heard: the clip then counts the app's
	 * recording as its tone.
	 */
	private boolean hasPower() {
		long now = System.currentTimeMillis();
		if (!FingerClipTrackShadow.active) {
			return now - readingSince >= BOOT_MS;
		}
		return now - lastToneAt < POWER_HOLD_MS && now - toneSince >= BOOT_MS;
	}

	/** The microphone: what the clip sends, at the real rate (times speed). */
	@Override
	public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
		int n = Math.min(sizeInShorts, CHUNK);
		pace(n);
		for (int i = 0; i < n; i++) {
			audioData[offsetInShorts + i] = next();
		}
		return n;
	}

	private void pace(int n) {
		long now = System.nanoTime();
		if (streamSamples == 0 || now - (streamStart + nanosFor(streamSamples)) > 200000000L) {
			// first read, or the app stopped reading for a while: start the clock again
			streamStart = now;
			streamSamples = 0;
			readingSince = System.currentTimeMillis();
		}
		streamSamples += n;
		long wait = streamStart + nanosFor(streamSamples) - now;
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private long nanosFor(long samples) {
		return (long) (samples * 1e9 / SAMPLE_RATE / speed);
	}

	private short next() {
		boolean power = hasPower();
		if (power != powered) {
			powered = power;
			pending = new short[0];
			pendingAt = 0;
			if (powered) {
				// power on: rest at the line level, then send the id before the readings
				level = LEVEL;
				idFramesLeft = ID_FRAMES_AT_POWER_ON;
				pending = new short[IDLE + 4];
				java.util.Arrays.fill(pending, (short) level);
			}
		}
		if (!powered) {
			return 0;
		}
		if (pendingAt >= pending.length) {
			pending = nextFrame();
			pendingAt = 0;
		}
		return pending[pendingAt++];
	}

	private short[] nextFrame() {
		if (idFramesLeft > 0) {
			idFramesLeft--;
			int[] values = new int[18];
			values[0] = 'I';
			int sum = values[0];
			for (int i = 0; i < 16; i++) {
				values[i + 1] = Integer.parseInt(id.substring(2 * i, 2 * i + 2), 16);
				sum += values[i + 1];
			}
			values[17] = sum & 0xff;
			short[] frame = encode(values);
			// the readings it could not send meanwhile are lost
			int slots = (frame.length + FRAME - 1) / FRAME;
			for (int i = 0; i < slots; i++) {
				measure();
			}
			return pad(frame, slots * FRAME);
		}
		int[] light = measure();
		int ir = light[0], red = light[1];
		return pad(encode(new int[] { ir & 0xff, ir >> 8, red & 0xff, red >> 8 }), FRAME);
	}

	/** Infrared and red light at the next frame's time. */
	private int[] measure() {
		double t = frameCount++ / FRAME_RATE;
		beatPhase += heartRate / 60.0 / FRAME_RATE;
		beatPhase -= Math.floor(beatPhase);
		if (!fingerIn) {
			return new int[] { 62000, 62000 };
		}
		double dcIr = 30000, dcRed = 24000;
		double acIr = dcIr * perfusionIndex / 100;
		double r = (110.0 - spo2) / 25.0;
		double acRed = dcRed * r * acIr / dcIr;
		double breath = 1 + 0.01 * Math.sin(2 * Math.PI * breathRate / 60.0 * t);
		double p = pulse(beatPhase);
		return new int[] { clamp(dcIr * breath - acIr * p), clamp(dcRed * breath - acRed * p) };
	}

	/** Blood volume over one beat (phase 0 to 1): a systolic wave and a smaller diastolic one. */
	private static double pulse(double phase) {
		double s = (phase - 0.2) / 0.075, d = (phase - 0.45) / 0.1;
		return Math.exp(-s * s / 2) + 0.4 * Math.exp(-d * d / 2);
	}

	private static int clamp(double v) {
		return (int) Math.max(0, Math.min(65535, Math.round(v)));
	}

	private short[] encode(int[] values) {
		short[] out = new short[PULSE + values.length * 8 * CELL];
		int k = 0;
		for (int i = 0; i < PULSE; i++) {
			out[k++] = (short) -level;
		}
		int l = level;
		for (int value : values) {
			for (int bit = 0; bit < 8; bit++) {
				boolean one = (value >> bit & 1) == 1;
				for (int i = 0; i < CELL; i++) {
					out[k++] = (short) (one && i >= CELL / 2 ? -l : l);
				}
				l = one ? l : -l;
			}
		}
		level = l;
		return out;
	}

	/**
	 * Rests the line after the frame: IDLE samples at its level, which end the frame, then, up to
	 * length, swings of 12 samples or more that open no frame, ending at the level again.
	 */
	private short[] pad(short[] frame, int length) {
		short[] out = java.util.Arrays.copyOf(frame, Math.max(length, frame.length + IDLE));
		int rest = out.length - frame.length - IDLE;
		int k = frame.length + IDLE + (rest < 24 ? rest : 0);
		java.util.Arrays.fill(out, frame.length, k, (short) level);
		while (k < out.length) {
			int left = out.length - k;
			int away = left >= 48 ? 12 : left / 2;
			java.util.Arrays.fill(out, k, k + away, (short) -level);
			java.util.Arrays.fill(out, k + away, k + (left >= 48 ? 24 : left), (short) level);
			k += left >= 48 ? 24 : left;
		}
		return out;
	}
}
