/*
 * Handler bound to a WXPayUtil; its message handling defers entirely to the base Handler.
 */
package com.jallario.gh.util;

import android.os.Handler;
import android.os.Message;

class WXPayHandler extends Handler {

	final WXPayUtil util;
	
	WXPayHandler(WXPayUtil util){
		this.util = util;
	}
	
	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
	}
	
}
