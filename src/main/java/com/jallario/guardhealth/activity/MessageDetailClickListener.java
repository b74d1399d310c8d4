/*
 * Handles MessageDetailActivity_v2's buttons: back closes the activity, and delete opens the
 * confirmation dialog. Other ids are ignored.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class MessageDetailClickListener implements View.OnClickListener{
	final MessageDetailActivity_v2 activity;

	MessageDetailClickListener(MessageDetailActivity_v2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;

		case R.id.detail_delete:
			activity.showDeleteDialog();
			break;
		}
	}
}
