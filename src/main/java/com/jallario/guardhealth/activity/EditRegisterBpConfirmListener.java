/*
 * Dialog button listener that, when clicked, sets RESULT_OK with the Intent given at construction
 * on the parent's activity and then finishes it, so the caller receives that prebuilt result.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class EditRegisterBpConfirmListener implements DialogInterface.OnClickListener {
	final EditRegisterBpClickListener parent;
	private final Intent resultIntent;
	EditRegisterBpConfirmListener(EditRegisterBpClickListener parent, Intent data) {
		this.parent = parent;
		this.resultIntent = data;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.setResult(Activity.RESULT_OK, resultIntent);
		parent.activity.finish();
	}
}
