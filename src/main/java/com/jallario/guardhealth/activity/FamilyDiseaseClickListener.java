/*
 * Handles the header buttons of EditFamilyDiseaseActivity. Back finishes without setting a result,
 * and add returns the chosen tags to the caller under the extra "data".
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;

class FamilyDiseaseClickListener implements View.OnClickListener {
	final EditFamilyDiseaseActivity activity;
	
	FamilyDiseaseClickListener(EditFamilyDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl:
			Intent data = new Intent();
			String input = "";
			// The free-text entry counts only while its field is shown; text left in a hidden
			// field is ignored.
			if (activity.otherInput.getVisibility() == View.VISIBLE) {
				input = activity.otherInput.getEditableText().toString();
			}
			if (!TextUtils.isEmpty(input)) {
				activity.selectedTags.add(input);
			}
			// Joins the tags with commas and no trailing comma. For example, tags A and B plus
			// typed C give "A,B,C", and no tags at all give an empty string.
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < activity.selectedTags.size(); i++) {
				builder.append((String) activity.selectedTags.get(i));
				if (i < activity.selectedTags.size() - 1) {
					builder.append(",");
				}
			}
			// A checked noneCheck overrides any tags and returns its own label text instead.
			if (activity.noneCheck.isChecked()) {
				data.putExtra("data", activity.noneCheck.getText().toString());
			} else {
				data.putExtra("data", builder.toString());
			}
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
