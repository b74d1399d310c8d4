/*
 * When its button becomes checked, refreshes the pop view's bp sign layout first, then sets bpType
 * to 4 and saves it through UserPrefs as the info bp situation; unchecking is ignored.
 */
package com.jallario.chart.view;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

class BpSituationFourListener implements CompoundButton.OnCheckedChangeListener {
	final VisitorInforEditPopView popView;

	BpSituationFourListener(VisitorInforEditPopView p) {
		this.popView = p;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			VisitorInforEditPopView.updateBpSignLayout(this.popView, buttonView);

			this.popView.bpType = 4;
			UserPrefs.getInstance().setInfoBpSituation(this.popView.bpType);
		}
	}
}
