/*
 * Closes the report screen when the back area is clicked. Clicks on any other view id do nothing.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class ReportBackListener implements View.OnClickListener{
	final HealthTestReport activity;

	ReportBackListener(HealthTestReport activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			this.activity.finish();
			break;
		default:
			break;
		}
	}
}
