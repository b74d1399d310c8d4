/*
 * Handles the "不保存" dialog button: it empties the activity's allTags list and closes the activity
 * without submitting anything.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener{
    final EditTagClickListener parent;

    DiscardClickListener(EditTagClickListener parent) {
        this.parent = parent;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.allTags.clear();
		parent.activity.finish();
	}
}
