/*
 * Timer task bound to an UploadDataService whose run method does no work.
 */
package com.jallario.gh.util;

import java.util.TimerTask;

class UploadTimerTask extends TimerTask {

	final UploadDataService service;
	
	UploadTimerTask(UploadDataService service){
		this.service = service;
	}
	
	@Override
    public void run() {
	}
	
}
