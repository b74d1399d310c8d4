/*
 * Dismisses the trend screen's loading dialog, skipping a null one, when it receives message what
 * 100; every other message code is ignored.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;

class DismissTrendHandler extends Handler{

	final HistoryMonitorTrendFragment fragment;
	
	DismissTrendHandler(HistoryMonitorTrendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 100:
			if(fragment.loadingDialog!=null){
				fragment.loadingDialog.dismiss();
			}
			break;
		}
	}
};
