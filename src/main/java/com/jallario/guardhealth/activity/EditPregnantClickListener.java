/*
 * Drives a have/none form: the radio handlers keep the pair exclusive and show the birth-time and
 * child-count layouts only for have, and add returns the checked radio's label along with both
 * text fields.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class EditPregnantClickListener implements View.OnClickListener {
	final EditPreganantActivity activity;
	EditPregnantClickListener(EditPreganantActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_rl:
				activity.finish();
				break;
			case R.id.add_rl:
				Intent checkIntent = new Intent();
				// state stays null when neither radio is checked, and that null is still put under
				// data.
				String state = null;
				if (activity.haveRadio.isChecked()) {
					state = activity.haveRadio.getText().toString();

				}
				// Tested after haveRadio, so the none label would win if both were checked.
				if (activity.noneRadio.isChecked())
					state = activity.noneRadio.getText().toString();
				checkIntent.putExtra("data", state);
				// Both fields are returned as typed, even when none is chosen and their layouts
				// are hidden.
				checkIntent.putExtra("bornage", activity.ageEdit.getEditableText().toString());
				checkIntent.putExtra("bornChildeNumber", activity.cnEdit.getEditableText().toString());
				activity.setResult(Activity.RESULT_OK, checkIntent);
				activity.finish();
				break;
			case R.id.none_rb:
				activity.haveRadio.setChecked(false);
				activity.noneRadio.setChecked(true);
				activity.bcTimeLayout.setVisibility(View.GONE);
				activity.cnLayout.setVisibility(View.GONE);
				break;
			case R.id.have_rb:
				activity.haveRadio.setChecked(true);
				activity.noneRadio.setChecked(false);
				activity.bcTimeLayout.setVisibility(View.VISIBLE);
				activity.cnLayout.setVisibility(View.VISIBLE);
				break;
		}
	}
}
