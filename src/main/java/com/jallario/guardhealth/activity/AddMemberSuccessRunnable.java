/*
 * Finishes a successful member add on the UI thread. It shows the success toast, records the new
 * member in CacheManager under the logged-in user's id, raises the member-refresh flag and closes
 * the edit page.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.base.RuntimeFlags;
import com.jallario.gh.manager.CacheManager;

class AddMemberSuccessRunnable implements Runnable {
    final AddMemberResponseListener responseListener;
    private final String userId;

    AddMemberSuccessRunnable(AddMemberResponseListener responseListener, String userId) {
        this.responseListener = responseListener;
        this.userId = userId;
    }

    @Override
    public void run() {
        this.responseListener.activity.showToast(this.responseListener.activity.getString(R.string.add_member_success));
        Log.i("MyInforEditActivity", "add member userid= " + this.userId);
        CacheManager.getInstance(this.responseListener.activity).addRecord(this.userId, 0, this.responseListener.activity.newMember);
        // Raised so that code checking this flag sees that the member list has changed.
        RuntimeFlags.isMemberModifyRefresh = true;
        this.responseListener.activity.finish();
    }
}
