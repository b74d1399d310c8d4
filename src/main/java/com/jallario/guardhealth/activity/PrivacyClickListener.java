/*
 * Handles clicks on the privacy screen. Back saves the settings, and each of the three list
 * entries opens PrivacyMemberActivity with a type of 1, 2 or 3.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

class PrivacyClickListener implements View.OnClickListener{
	final PrivacyActivity activity;
	PrivacyClickListener(PrivacyActivity act) {activity=act;}
	@Override
	public void onClick(View v) {
		// A throttled tap does nothing at all, back included.
		if (!ClickThrottle.getInstance().isClickWithin500Ms()) {
			Intent intent = new Intent(activity, PrivacyMemberActivity.class);
			switch (v.getId()) {
			case R.id.back_rl:
				// This listener does not finish the screen; PrivacyHandler finishes it on code 1.
				activity.savePrivacy();
				break;
			case R.id.forbid_other:
				intent.putExtra("type", 1);
				activity.startActivity(intent);
				break;
			case R.id.forbid_self:
				intent.putExtra("type", 2);
				activity.startActivity(intent);
				break;
			case R.id.black_list:
				// PrivacyMemberItemClickListener checks for type 3 to mark detail screens as
				// opened from the black list.
				intent.putExtra("type", 3);
				activity.startActivity(intent);
				break;

			default:
				break;
			}	
		}	
	}
}
