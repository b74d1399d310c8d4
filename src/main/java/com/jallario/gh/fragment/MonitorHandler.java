package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.ToastUtil;

/**
 * Main-thread messages of the home monitor screen (second version): the one-second tick, device errors and hiding a value's explanation.
 */
class MonitorHandler extends Handler {
	/** One second of the session has passed (MonitorTimerTask). */
	static final int TICK = 0;
	/** The device reported an error; arg1 carries its code (CloudCallback). */
	static final int DEVICE_ERROR = 1;
	/** The explanation has been shown long enough (WaveCallback). */
	static final int HIDE_EXPLANATION = 2;

	final HomeMonitorFragmentV2 fragment;

	MonitorHandler(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages still queued when the fragment leaves its activity are dropped.
		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		case TICK:
			readValues();
			int secondsLeft = Integer.parseInt(fragment.animText.getText().toString()) - 1;
			if (secondsLeft > 0) {
				fragment.animText.setText(String.valueOf(secondsLeft));
				break;
			}
			// 60 seconds up: stop measuring and save the result (not saved when values are missing)
			fragment.stopMonitor();
			// A tick the Timer queued before it was cancelled must not count down a new session.
			removeMessages(TICK);
			if (!fragment.monitoring) {
				ToastUtil.showToast(fragment.getActivity(), "未检测到信号，请将右手食指放入指夹");
			}
			fragment.saveRecord();
			break;
		case DEVICE_ERROR:
			fragment.stopMonitor();
			removeMessages(TICK);
			ToastUtil.showToast(fragment.getActivity(), "测量中断(" + msg.arg1 + ")");
			break;
		case HIDE_EXPLANATION:
			fragment.explainText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Takes the device's current readings. A reading of 0 or less keeps the last value on screen.
	 */
	private void readValues() {
		QMJKCloudUtil cloud = fragment.cloudUtil;
		int rate = (int) Math.round(cloud.getReadingOne());
		int oxygen = (int) Math.round(cloud.getReadingTwo());
		int breath = (int) Math.round(cloud.getReadingSix());
		int low = (int) Math.round(cloud.getReadingFour());
		int high = (int) Math.round(cloud.getReadingFive());
		// PI keeps one decimal, e.g. 1.26 shows as 1.3.
		float pi = Math.round(cloud.getReadingThree() * 10) / 10.0f;
		if (rate > 0) {
			fragment.heartRate = rate;
			fragment.hrValue.setText(String.valueOf(rate));
		}
		if (oxygen > 0) {
			fragment.oxygenLevel = oxygen;
			fragment.oxygenValue.setText(String.valueOf(oxygen));
		}
		if (breath > 0) {
			fragment.breathRate = breath;
			fragment.brValue.setText(String.valueOf(breath));
		}
		if (low > 0 && high > 0) {
			fragment.lowPressure = low;
			fragment.highPressure = high;
			fragment.bpValue.setText(high + "/" + low);
		}
		if (pi > 0) {
			fragment.perfusionIndex = pi;
			String text = String.valueOf(pi);
			fragment.piValue.setText(text);
			fragment.bigPiValue.setText(text);
			// The largest font leaves no room for four characters such as "12.5" in the small
			// PI view, so the big one is shown instead.
			boolean big = fragment.valueTextSize >= 60 && text.length() >= 4;
			fragment.piValue.setVisibility(big ? View.GONE : View.VISIBLE);
			fragment.bigPiValue.setVisibility(big ? View.VISIBLE : View.GONE);
		}
		fragment.pwtt = cloud.getReadingSeven();
		fragment.augmentation = cloud.getReadingEight();
		fragment.waveWidth = cloud.getReadingNine();
	}
}
