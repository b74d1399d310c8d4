/*
 * Dismisses the history list's loading dialog, if one exists, when message what 100 arrives.
 * UpdateHistoryListRunnable sends that code 500 ms after it fills the list; other codes are
 * ignored.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;

class DismissHistoryHandler extends Handler{
	
    final HistoryMonitorListFragment fragment;
    
    DismissHistoryHandler(HistoryMonitorListFragment fragment){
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
