/*
 * Handles the add-tag screen header: back closes the screen with no result, and add returns the
 * typed tag text to the caller.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class AddNewTagClickListener implements View.OnClickListener{
	final AddNewTagActivity activity;
	AddNewTagClickListener(AddNewTagActivity act) {activity=act;}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl:
			Intent it = new Intent();
			// The caller reads the tag from the "data" extra. An empty field still returns
			// RESULT_OK, with an empty string.
			it.putExtra("data", activity.tagEdit.getEditableText().toString());
			activity.setResult(Activity.RESULT_OK, it);
			activity.finish();
			break;

		default:
			break;
		}	
	}
}
