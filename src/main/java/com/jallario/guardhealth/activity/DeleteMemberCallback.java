/*
 * Receives the result of deleting a family member for MemberActivity. The loading dialog is always
 * closed first. On success (1) it removes the member's cached avatar PNG and moves the current
 * profile back to the account owner if needed. It then drops the account from CacheManager and
 * clears deletedUserId. Failure (2) shows a toast. Every result ends by posting an account-list
 * reload.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.RuntimeFlags;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;

import java.io.File;

class DeleteMemberCallback implements ApiCallback{
	final MemberActivity activity;

	DeleteMemberCallback(MemberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(int result, Object object){
		activity.runOnUiThread(new DismissProgressTask(this));
		switch (result) {
		case 1:
			Log.i(MemberActivity.TAG, "deleter member success");
			// The avatar cache file is named "<userId>.png" inside AppConstants.cacheDir.
			File imageFile = new File(AppConstants.cacheDir + activity.deletedUserId + ".png");
			if (imageFile.exists()) {
				imageFile.delete();
			} else {
				Log.i(MemberActivity.TAG, "!imageFile.exists()");
			}


			// the deleted member was the current one: switch back to the account owner
			UserPrefs preference = UserPrefs.getInstance(activity);
			if (preference.getCurrentUserId().equals(activity.deletedUserId)) {
				preference.setCurrentUserId(preference.getUserId());
				preference.setCurrentUsername(preference.getUsername());
				preference.setCurrentWeight(preference.getWeight());
				preference.setCurrentHeight(preference.getHeight().intValue());
				preference.setCurrentWaist(Float.valueOf(preference.getWaist()));
				preference.setCurrentSex(preference.getSex().intValue());
			}
			// This must run before deletedUserId is cleared below, because it uses that id.
			CacheManager.getInstance(activity).deleteAccount(activity.deletedUserId);
			if (activity.deletedUserId != null) {
				activity.deletedUserId = null;
			}
			break;
		case 2:
			activity.runOnUiThread(new ShowDeleteFailTask(this));
			break;
		default:
			break;
		}

		// Posted after the success and failure branches, so the account list is reloaded whatever
		// the result.
		activity.runOnUiThread(new SyncAfterDeleteTask(this));
	}



}
