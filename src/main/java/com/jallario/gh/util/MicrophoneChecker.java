package com.jallario.gh.util;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Recording permission check: whether recording can really start (with the permission denied, AudioRecord can't initialise or start).
 */
public class MicrophoneChecker {
	private static final String TAG = MicrophoneChecker.class.getSimpleName();
	private static final int SAMPLE_RATE = 44100;

	/**
	 * Tries to start recording and reads once.
	 * @param release whether to stop and release the recorder after the check
	 * @return true when recording works
	 */
	public static boolean tryStartRecording(Activity activity, boolean release) {
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		if (bufferSize <= 0) {
			return false;
		}
		AudioRecord record = null;
		boolean ok = false;
		try {
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			if (record.getState() == AudioRecord.STATE_INITIALIZED) {
				record.startRecording();
				if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					short[] buffer = new short[bufferSize / 2];
					ok = record.read(buffer, 0, buffer.length) >= 0;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			ok = false;
		} finally {
			if (record != null && (release || !ok)) {
				try {
					if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
						record.stop();
					}
				} catch (IllegalStateException e) {
					Log.e(TAG, e.toString());
				}
				record.release();
			}
		}
		return ok;
	}
}
