/*
 * Drives the smoking-habit detail screen. The type and quantity buttons are kept mutually
 * exclusive by hand, and the chosen indexes are stored on the activity. "Add" returns them to the
 * caller as a RESULT_OK "data" extra.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class SmokeHabbitClickListener implements View.OnClickListener {
	final SmokeHabbitDetailActivity activity;

	SmokeHabbitClickListener(SmokeHabbitDetailActivity source) {
		activity = source;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.smoketype_rb01:
			// Type options map to index 1 or 2, and each tap unchecks the other button explicitly.
			activity.smokeTypeOne.setChecked(true);
			activity.smokeTypeTwo.setChecked(false);
			activity.smokeTypeIndex = 1;
			break;
		case R.id.smoketype_rb02:
			activity.smokeTypeOne.setChecked(false);
			activity.smokeTypeTwo.setChecked(true);
			activity.smokeTypeIndex = 2;
			break;
		case R.id.smokequantity_rb01:
			// Quantity options map to indexes 1 through 4. Exactly one of the four buttons is left
			// checked.
			activity.quantityIndex = 1;
			activity.quantityOne.setChecked(true);
			activity.quantityTwo.setChecked(false);
			activity.quantityThree.setChecked(false);
			activity.quantityFour.setChecked(false);
			break;
		case R.id.smokequantity_rb02:
			activity.quantityIndex = 2;
			activity.quantityOne.setChecked(false);
			activity.quantityTwo.setChecked(true);
			activity.quantityThree.setChecked(false);
			activity.quantityFour.setChecked(false);
			break;
		case R.id.smokequantity_rb03:
			activity.quantityIndex = 3;
			activity.quantityOne.setChecked(false);
			activity.quantityTwo.setChecked(false);
			activity.quantityThree.setChecked(true);
			activity.quantityFour.setChecked(false);
			break;
		case R.id.smokequantity_rb04:
			activity.quantityIndex = 4;
			activity.quantityOne.setChecked(false);
			activity.quantityTwo.setChecked(false);
			activity.quantityThree.setChecked(false);
			activity.quantityFour.setChecked(true);
			break;
		case R.id.add_rl:
			Intent intent = new Intent();
			// The result has the form "type,quantity". For example, type 2 with quantity 3 sends
			// "2,3"; an option never tapped sends whatever value the activity started with.
			intent.putExtra("data", activity.smokeTypeIndex + ","
					+ activity.quantityIndex);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
