package com.jallario.gh.util;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 录音权限检测：能否真正开始录音（录音权限被禁时 AudioRecord 无法初始化或开始）。
 */
public class MicrophoneChecker {
	private static final String TAG = MicrophoneChecker.class.getSimpleName();
	private static final int SAMPLE_RATE = 44100;

	/**
	 * 试着开始录音并读一次数据。
	 * @param release 检测后是否停止并释放录音器
	 * @return 能录音为 true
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
