package com.jallario.gh.fragment;

import android.widget.CompoundButton;

/**
 * 切换波形样式：选中时为心电式脉搏波形，否则为普通脉搏波形，标题随之改变。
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
