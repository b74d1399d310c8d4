/*
 * Posted after a type 1 response; it calls the activity's refresh() on the handler's thread.
 */
package com.jallario.guardhealth.activity;

class RefreshRunnable implements Runnable {
    final FriendUpdateCallback callback;

    RefreshRunnable(FriendUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		callback.activity.refresh();
	}
}
