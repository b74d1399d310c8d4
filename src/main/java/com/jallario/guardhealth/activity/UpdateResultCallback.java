/*
 * Forwards an update response to the activity's handler: type 1 posts UpdateSuccessRunnable, type
 * 2 UpdateFailRunnable, and any other type UpdateErrorRunnable. The toasts and the finish call
 * therefore run on the handler's thread.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class UpdateResultCallback implements ApiCallback {
	final EditTagAndRemarksActivity activity;

    UpdateResultCallback(EditTagAndRemarksActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onResponse(int type, Object obj) {
		switch(type){
		case 1: // update success
			activity.handler.post(new UpdateSuccessRunnable(this));
			break;
		case 2: // update fail
			activity.handler.post(new UpdateFailRunnable(this));
			break;
		default:
			activity.handler.post(new UpdateErrorRunnable(this));
			break;
		}
	}
}
