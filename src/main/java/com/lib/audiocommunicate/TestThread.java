/*
 * Resets the player, then waits in one-second steps while the state is TEST. It sets finished once
 * more than timeoutMs milliseconds have been counted; nothing is played or reported.
 */
package com.lib.audiocommunicate;

import android.util.Log;

class TestThread extends Thread {
	
	private final long timeoutMs;
	
	final CommunicationManager owner;
	
	TestThread(CommunicationManager communicationManager,long timeout){
		super();
		owner = communicationManager;
		this.timeoutMs = timeout;
	}
	
	@Override
	public void run() {
		owner.player.reset();
		int times = 0;
		while (owner.state == WorkMode.TEST && !owner.finished) {
			if (times * 1000 > timeoutMs) {
				owner.finished = true;	
				break;
			} else {
				times ++;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e(CommunicationManager.TAG, e.toString());
			}
		}
	}
}
