package com.jallario.gh.fragment;

import android.widget.CompoundButton;

/**
 * Switches the waveform style: checked, the ECG-style pulse waveform, else the plain pulse waveform; the title changes with it.
 */
class WaveStyleListener implements CompoundButton.OnCheckedChangeListener {
	final HomeMonitorFragmentV2 fragment;

	WaveStyleListener(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.waveView.setHeartMode(isChecked);
		fragment.waveTypeText.setText(isChecked ? "心电式脉搏波形图" : "脉搏波形图");
	}
}
