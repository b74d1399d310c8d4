/*
 * Handles taps on a row's delete label. The tag set in FriendCircleAdapter.getView holds the row
 * position; it is saved in loadedCount so DeleteResultHandler can drop that row after a successful
 * delete, and confirmDelete gets that row's entry.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class DeleteClickListener implements android.view.View.OnClickListener {
	final FriendCircleAdapter adapter;
	DeleteClickListener(final FriendCircleAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.circle_delete:
			adapter.activity.loadedCount = Integer.parseInt(view.getTag()
					.toString());
			adapter.activity.confirmDelete(adapter.getEntry(Integer.parseInt(view.getTag()
					.toString())));
			break;
		}
	}

}
