/*
 * Handles the share screen's top bar. Back finishes the screen. The add button works when at least
 * one of the three content checkboxes is checked: it shows the share dialog, hides the selection
 * controls and every unchecked section of contentScrollView, and then schedules the
 * capture-and-share task 500 ms later. With nothing checked, the tap does nothing.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.jallario.gh.R;

class MonitorShareClickListener implements View.OnClickListener {
	
	
	
	MonitorShareClickListener(MonitorAnalyseShareActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MonitorAnalyseShareActivity owner;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			owner.finish();
			break;
		case R.id.add_rl:
			if (owner.perInfoCheckBox.isChecked()
					|| owner.moniResultCheckBox.isChecked()
					|| owner.healthTipCheckBox.isChecked()) {
				owner.shareDialog.show();
				owner.leftTitleTv.setVisibility(View.GONE);
				owner.healthTipCheckBox.setVisibility(View.GONE);
				owner.moniResultCheckBox.setVisibility(View.GONE);
				owner.rightTitleTv.setVisibility(View.GONE);
				// Hidden whatever the checkbox states are, like the titles and checkboxes above
				// it.
				owner.findViewById(R.id.shareperinfo_ll).setVisibility(
						View.GONE);
				// Each unchecked section is removed from the scroll view, so only the chosen
				// sections end up in the shared image.
				if (!owner.perInfoCheckBox.isChecked()) {
					LinearLayout ll = (LinearLayout) owner.contentScrollView
							.findViewById(R.id.personinfo_ll);
					ll.setVisibility(View.GONE);
				}
				if (!owner.moniResultCheckBox.isChecked()) {
					LinearLayout ll = (LinearLayout) owner.contentScrollView
							.findViewById(R.id.monitorresult_ll);
					ll.setVisibility(View.GONE);
				}
				if (!owner.healthTipCheckBox.isChecked()) {
					LinearLayout ll = (LinearLayout) owner.contentScrollView
							.findViewById(R.id.healthtip_ll);
					ll.setVisibility(View.GONE);
				}
				// The capture waits 500 ms after the views are hidden, so the layout can reflect
				// the hidden views before the scroll view is drawn.
				owner.uiHandler.postDelayed(new MonitorShareDelayTask(this), 500);
			}
			break;
		default:
			break;
		}
	}
}
