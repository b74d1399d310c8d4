/*
 * Handles taps on the fans screen by view id: closing it, opening the share popup, switching tabs,
 * and expanding or collapsing the five level lists. It reads and changes the activity's fields
 * directly, so it depends on initViews having assigned every view before any tap arrives.
 */
package com.jallario.guardhealth.activity;

import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.chart.view.ShareChoosePopup;

class FansClickListener implements View.OnClickListener {
	private final FansActivity activity;

	FansClickListener(FansActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		
		case R.id.add_ll:
			// The popup reports the user's choice to ShareCallback as a direction code;
			// hideGhFriend is called before it is shown, and it opens at the bottom of the screen,
			// anchored to the add row.
			ShareChoosePopup popup = new ShareChoosePopup(activity, activity.shareCallback);
			popup.hideGhFriend();
			popup.showAtLocation(activity.addLayout, Gravity.BOTTOM, 0, 0);
			break;
			
		case R.id.fans_direct:
			// Tab switching goes through selectTab, which also starts the load for that tab.
			activity.selectTab(1);
			break;
			
		case R.id.fans_indirect:
			activity.selectTab(2);
			break;
			
		case R.id.member_level1_btn:
			// Any state other than GONE counts as open, so a tap on a visible list hides it and
			// sets the down arrow; a tap on a hidden list shows it with the up arrow. The other
			// four levels follow the same rule.
			if (activity.level1List.getVisibility() == View.GONE) {
				activity.level1List.setVisibility(View.VISIBLE);
				activity.level1Arrow.setImageResource(R.drawable.arrow_up_1);
			}
			else {
				activity.level1List.setVisibility(View.GONE);
				activity.level1Arrow.setImageResource(R.drawable.arrow_down_1);
			}
			break;
		case R.id.member_level2_btn:
			if (activity.level2List.getVisibility() == View.GONE) {
				activity.level2List.setVisibility(View.VISIBLE);
				activity.level2Arrow.setImageResource(R.drawable.arrow_up_1);
			}
			else {
				activity.level2List.setVisibility(View.GONE);
				activity.level2Arrow.setImageResource(R.drawable.arrow_down_1);
			}
			break;
		case R.id.member_level3_btn:
			if (activity.level3List.getVisibility() == View.GONE) {
				activity.level3List.setVisibility(View.VISIBLE);
				activity.level3Arrow.setImageResource(R.drawable.arrow_up_1);
			}
			else {
				activity.level3List.setVisibility(View.GONE);
				activity.level3Arrow.setImageResource(R.drawable.arrow_down_1);
			}
			break;
		case R.id.member_level4_btn:
			if (activity.level4List.getVisibility() == View.GONE) {
				activity.level4List.setVisibility(View.VISIBLE);
				activity.level4Arrow.setImageResource(R.drawable.arrow_up_1);
			}
			else {
				activity.level4List.setVisibility(View.GONE);
				activity.level4Arrow.setImageResource(R.drawable.arrow_down_1);
			}
			break;
		case R.id.member_level5_btn:
			if (activity.level5List.getVisibility() == View.GONE) {
				activity.level5List.setVisibility(View.VISIBLE);
				activity.level5Arrow.setImageResource(R.drawable.arrow_up_1);
			}
			else {
				activity.level5List.setVisibility(View.GONE);
				activity.level5Arrow.setImageResource(R.drawable.arrow_down_1);
			}
			break;
		}
	}
}
