/*
 * Dialog button listener tied to a WXPayUtil; its only action is dismissing the dialog.
 */
package com.jallario.gh.util;

import android.content.DialogInterface;

class WXPayDismissListener implements DialogInterface.OnClickListener {

	final WXPayUtil util;
	
	WXPayDismissListener(WXPayUtil util){
		this.util = util;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
