/*
 * When its button becomes checked, sets bpType to 1 and saves it through UserPrefs as the info bp
 * situation before refreshing the pop view's bp sign layout; unchecking is ignored.
 */
package com.jallario.chart.view;

import android.widget.CompoundButton;

import com.jallario.gh.base.UserPrefs;

class BpSituationOneListener implements CompoundButton.OnCheckedChangeListener {
	final VisitorInforEditPopView popView;

	BpSituationOneListener(VisitorInforEditPopView p) {
		this.popView = p;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.popView.bpType = 1;
			UserPrefs.getInstance().setInfoBpSituation(this.popView.bpType);
			VisitorInforEditPopView.updateBpSignLayout(this.popView, buttonView);
		}
	}
}
