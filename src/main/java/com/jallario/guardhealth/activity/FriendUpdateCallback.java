/*
 * Forwards a friend-update response to the activity's handler: type 1 posts RefreshRunnable, type
 * 2 posts FriendUpdateFailRunnable, and any other type posts FriendUpdateErrorRunnable.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class FriendUpdateCallback implements ApiCallback {
	final EditTagAndRemarksActivity activity;

    FriendUpdateCallback(EditTagAndRemarksActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(int type, Object obj) {
		switch(type){
		case 1:
			activity.handler.post(new RefreshRunnable(this));
			break;
		case 2:
			activity.handler.post(new FriendUpdateFailRunnable(this));
			break;
		default:
			activity.handler.post(new FriendUpdateErrorRunnable(this));
			break;
		}
	}
}
