/*
 * Acts on ApiCallback results for EditFriendsTagActivity: code 0 dismisses activity.dialog, code 1
 * calls activity.close(), and other codes and the payload are ignored.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class FriendsTagResponseListener implements ApiCallback {
    final EditFriendsTagActivity activity;
    FriendsTagResponseListener(EditFriendsTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int what, Object obj) {
        switch (what) {
        case 0:
            activity.dialog.dismiss();
            break;
        case 1:
            activity.close();
            break;
        default:
            break;
        }
    }
}
