/*
 * Dialog button handler that leaves the edit screen. It finishes the activity, sets RESULT_OK with
 * needRefresh false for the caller, and then dismisses the dialog.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class MyInforEditConfirmListener implements DialogInterface.OnClickListener {
	
	
	
	MyInforEditConfirmListener(MyInforEditActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyInforEditActivity owner;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
		Intent i = new Intent();
		i.putExtra("needRefresh", false);
		owner.setResult(Activity.RESULT_OK, i);
		dialog.dismiss();
	}

}
