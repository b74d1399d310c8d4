/*
 * Closes ReasonReportActivity on any click of the view it is attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class ReasonReportFinishListener implements View.OnClickListener {
	final ReasonReportActivity activity;
	ReasonReportFinishListener(ReasonReportActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
