/*
 * Dialog button listener holding a UrlShareUtil; a click just dismisses the dialog.
 */
package com.jallario.gh.util;

import android.content.DialogInterface;

class UrlShareCancelListener implements DialogInterface.OnClickListener {

	final UrlShareUtil util;
	
	UrlShareCancelListener(UrlShareUtil util){
		this.util = util;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
