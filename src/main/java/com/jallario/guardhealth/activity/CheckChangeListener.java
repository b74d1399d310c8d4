/*
 * Keeps the activity's selectedIds collection in step with checkbox state, using each button's tag
 * as the key. The right-hand title button is shown only while at least one id is selected.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final MessageAdapter adapter;

	CheckChangeListener(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked)
			adapter.activity.selectedIds.add(buttonView.getTag());
		else if (adapter.activity.selectedIds.contains(buttonView.getTag()))
			adapter.activity.selectedIds.remove(buttonView.getTag());
		// Visibility is recomputed after every change, so unchecking the last item hides the
		// button again.
		if (adapter.activity.selectedIds.size() > 0)
			adapter.activity.rightBtn.setVisibility(View.VISIBLE);
		else
			adapter.activity.rightBtn.setVisibility(View.GONE);
	}
}
