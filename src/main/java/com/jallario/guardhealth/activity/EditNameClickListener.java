/*
 * Handles the name editor's controls: back finishes without a result, add checks the typed name
 * and returns it under userName with RESULT_OK, and the clear control empties the field.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class EditNameClickListener implements View.OnClickListener {
	final EditNameActivity activity;
	EditNameClickListener(EditNameActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_rl:
				activity.finish();
				break;
			case R.id.add_rl:
				String nameString = activity.nameEdit.getEditableText().toString();
				// An empty name shows a toast and keeps the screen open; a non-empty name that
				// fails isValidName reveals warningText instead of finishing, and a valid one
				// hides the warning again before returning.
				if (nameString != null && !TextUtils.isEmpty(nameString)) {
					if (!activity.isValidName(nameString)) {
						activity.warningText.setVisibility(View.VISIBLE);
						return;
					}
					activity.warningText.setVisibility(View.GONE);
					Intent data = new Intent();
					data.putExtra("userName", nameString);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
					return;
				}
				ToastUtil.showToast(activity, "用户昵称不可为空！");
				return;
			case R.id.clear_ll:
				activity.nameEdit.getEditableText().clear();
				break;
		}
	}
}
