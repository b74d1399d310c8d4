/*
 * Closes ServiceTipActivity on any click of the view it is attached to, whatever its id.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

/**
 * 退出本页面
 */
class ServiceTipFinishListener implements View.OnClickListener{
	final ServiceTipActivity activity;
	ServiceTipFinishListener(ServiceTipActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
