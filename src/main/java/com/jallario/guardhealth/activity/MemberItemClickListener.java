package com.jallario.guardhealth.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row position to MemberActivity.onItemClicked, then redraws the list so the
 * highlight, which getView reads from UserPrefs, follows the selection.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener{
	final MemberActivity activity;

	MemberItemClickListener(MemberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.i(MemberActivity.TAG, "OnItemClickListener position =  "
				+ position);
		activity.onItemClicked(position);
		activity.memberAdapter.notifyDataSetChanged();
	}
}
