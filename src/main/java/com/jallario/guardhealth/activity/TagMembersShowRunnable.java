package com.jallario.guardhealth.activity;

import com.jallario.gh.model.HealthRecord;

/**
 * Puts the tag members read into the member grid and closes the loading dialog.
 */
class TagMembersShowRunnable implements Runnable {
	final TagMembersLoadCallback callback;

	TagMembersShowRunnable(TagMembersLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		EditFriendsTagActivity activity = callback.activity;
		activity.adapter.clearItems();
		for (Object item : activity.tags) {
			activity.adapter.addItem((HealthRecord) item);
		}
		activity.adapter.refresh();
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
