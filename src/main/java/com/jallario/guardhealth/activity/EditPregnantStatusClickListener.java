/*
 * Same pattern with one extra field: the have/none radio handlers toggle preTimeLayout, and add
 * returns the checked radio's label under data and the typed value under age.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class EditPregnantStatusClickListener implements View.OnClickListener {
	final EditPreganantStatusActivity activity;
	EditPregnantStatusClickListener(EditPreganantStatusActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_rl:
				activity.finish();
				break;
			case R.id.add_rl:
				Intent checkIntent = new Intent();
				// age is -1 when none is picked or the field is blank; with have checked, blank
				// input gives "-1" while "12" is sent as "12". state stays null if neither radio
				// is checked.
				String age;
				String state = null;
				if (activity.haveRadio.isChecked()) {
					age = activity.preEdit.getEditableText().toString();
					age = age.isEmpty() ? "-1" : age;
					state = activity.haveRadio.getText().toString();
				} else {
					age = "-1";
				}
				// Tested after haveRadio, so none's label would override if both were checked.
				if (activity.noneRadio.isChecked())
					state = activity.noneRadio.getText().toString();
				checkIntent.putExtra("age", age);
				checkIntent.putExtra("data", state);
				activity.setResult(Activity.RESULT_OK, checkIntent);
				activity.finish();
				break;
			case R.id.none_rb:
				activity.haveRadio.setChecked(false);
				activity.noneRadio.setChecked(true);
				activity.preTimeLayout.setVisibility(View.GONE);
				break;
			case R.id.have_rb:
				activity.haveRadio.setChecked(true);
				activity.noneRadio.setChecked(false);
				activity.preTimeLayout.setVisibility(View.VISIBLE);
				break;
		}
	}
}
