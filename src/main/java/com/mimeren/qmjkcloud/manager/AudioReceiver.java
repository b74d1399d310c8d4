package com.mimeren.qmjkcloud.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.common.AppLog;

/**
 * Audio jack broadcasts: a headset plug is the clip's plug; when the volume changes, checks whether it is at its maximum.
 */
class AudioReceiver extends BroadcastReceiver {
	final QmjkDeviceManager owner;

	AudioReceiver(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
			if (intent.getIntExtra("state", 0) == 1) {
				AppLog.logError("音频设备已插入");
				owner.deviceConnected = true;
				owner.volumeOn = isVolumeMax();
				for (EventListener listener : owner.dataListeners) {
					listener.onDevicePlugIn();
				}
				owner.checkPhoneModel();
			} else if (owner.deviceConnected) {
				unplugged();
			}
		} else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
			if (owner.deviceConnected) {
				unplugged();
			}
		} else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
			owner.volumeOn = isVolumeMax();
		}
	}

	private boolean isVolumeMax() {
		return owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) >= owner.maxVolume;
	}

	private void unplugged() {
		AppLog.logError("音频设备已拔出");
		if (owner.measuring) {
			owner.stopSession();
		}
		owner.deviceConnected = false;
		owner.stopped = false;
		owner.paused = false;
		// reported as status 15 only: the app's DeviceManager, which runs the clip, tells its own
		// listeners of the plug-out, and a listener of both would end its session twice
		owner.uiHandler.sendEmptyMessage(15);
	}
}
