/*
 * Checks whether the microphone can be opened by briefly starting and stopping an AudioRecord with
 * the shared static settings. The recorder and the counters are static, so every call shares them.
 */
package com.mimeren.qmjkcloud.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioProbe {

	private static AudioRecord recorder;
	public static int audioSource = MediaRecorder.AudioSource.MIC;
	// 录制的采样频率
	public static int sampleRate = 44100;
	// 录制的声道数，单声道，立体声
	public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
	// 量化的精度
	public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	// 缓存的大小
	public static int bufferSize = 0;
	public static int retryCount = 0;
	private static int errorCount = 0;


	/**
	 * Returns false if recording still fails after one retry, or once more than three
	 * IllegalStateExceptions have piled up. Pass reset as true to start a fresh check with both
	 * counters cleared.
	 */
	public static boolean isMicAvailable(Context activity, boolean reset) {
		if (reset) {
			retryCount = 0;
			errorCount=0;
		}

		boolean available = true;
		bufferSize = 0;
		bufferSize= AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
		try {
			recorder.startRecording();
		} catch (IllegalStateException e) {
			errorCount++;
		}
		// 3 is AudioRecord.RECORDSTATE_RECORDING; any other state counts as a failed start.
		if (recorder != null && recorder.getRecordingState() != 3) {

			if (retryCount>0) {
				return false;
			}
			try {
				if (recorder != null) {
					recorder.stop();
					recorder.release();
					recorder = null;
				}
			} catch (IllegalStateException e) {
				errorCount++;
				recorder.release();
				recorder = null;
			}
			// The recursive call is the only retry: inside it retryCount is 1, so a second failed
			// start returns false at once.
			retryCount++;
			available = isMicAvailable(activity, false);

		}

		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (IllegalStateException e) {
			errorCount++;
			recorder.release();
			recorder = null;
		}

		if (errorCount >3) {
			return false;
		}

		return available;

	}
}
