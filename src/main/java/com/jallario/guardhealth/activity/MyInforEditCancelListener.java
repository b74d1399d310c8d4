/*
 * Dialog button handler that only closes the dialog and leaves the edit screen open.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class MyInforEditCancelListener implements DialogInterface.OnClickListener {
	
	
	
	MyInforEditCancelListener(MyInforEditActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyInforEditActivity owner;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
