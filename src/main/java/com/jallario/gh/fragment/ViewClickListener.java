package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.TextUtil;
import com.jallario.guardhealth.activity.MonitorAnalyseActivity;
import com.jallario.chart.view.VisitorInforEditPopView;

/**
 * The home monitor screen's (second version) click listener: the start button, the analysis button, each value's label and the waveform explanation icon.
 */
class ViewClickListener implements View.OnClickListener {
	final HomeMonitorFragmentV2 fragment;

	ViewClickListener(HomeMonitorFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ClickThrottle.getInstance().isClickWithin500Ms()) {
			return;
		}
		switch (v.getId()) {
		case R.id.controlmonitor_btn:
			// A visitor with a network first fills in the profile; ParamsResponseListener
			// (dataCallback) hands it to the device and starts. Everyone else starts at once.
			if (!UserPrefs.getInstance().isLogin() && HttpUtil.isNetworkConnected(fragment.getActivity())) {
				VisitorInforEditPopView popView = new VisitorInforEditPopView(fragment.getActivity());
				popView.showAtLocation(fragment.controlButton, Gravity.BOTTOM, 0, 0);
				popView.setListener(fragment.dataCallback);
			} else {
				fragment.startMonitor();
			}
			break;
		case R.id.monitoranalyse_btn:
			Intent intent = new Intent(fragment.getActivity(), MonitorAnalyseActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("userSelection", false);
			fragment.startActivity(intent);
			break;
		case R.id.oxygentext_tv:
			showTip(R.string.para_oxygen_tip);
			break;
		case R.id.hrtext_tv:
			showTip(R.string.para_rate_tip);
			break;
		case R.id.brtext_tv:
			showTip(R.string.para_breath_tip);
			break;
		case R.id.pitext_tv:
			showTip(R.string.para_pi_tip);
			break;
		case R.id.bptext_tv:
			showTip(R.string.para_bp_tip);
			break;
		case R.id.explainwavestyle_iv:
			showTip(fragment.waveStyleToggle.isChecked() ? R.string.wave_style1_explain : R.string.wave_style0_explain);
			break;
		default:
			break;
		}
	}

	private void showTip(int textId) {
		fragment.showExplanation(TextUtil.formatText(fragment.getString(textId)));
	}
}
