/*
 * Closes the analysis screen when its back view is tapped. Any tap for which
 * ClickThrottle.isClickWithin500Ms returns true is ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

class PiAnalysBackListener implements View.OnClickListener{
	final PiAnalysActivity activity;
	PiAnalysBackListener(PiAnalysActivity act) {activity=act;}
	@Override
	public void onClick(View v) {
		if (!ClickThrottle.getInstance().isClickWithin500Ms()) {
			switch (v.getId()) {
			case R.id.backpi_rl:
				activity.finish();
				break;
			default:
				break;
			}	
		}	
	}
}
