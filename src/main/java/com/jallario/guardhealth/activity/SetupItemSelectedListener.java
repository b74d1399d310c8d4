/*
 * Spinner selection listener for the settings screen. Neither callback changes any state;
 * onItemSelected only reads the parent's id.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

class SetupItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SetupActivity activity;

	SetupItemSelectedListener(SetupActivity source) {
		activity = source;
	}

	public void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		parent.getId();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
