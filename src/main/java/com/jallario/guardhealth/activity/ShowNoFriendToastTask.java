/*
 * Runnable that shows a fixed toast, using the activity held by the given AddFriendCallback as its
 * context.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class ShowNoFriendToastTask implements Runnable {
    final AddFriendCallback activity;
    
    ShowNoFriendToastTask(AddFriendCallback activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        ToastUtil.showToast(this.activity.activity, "此账号无对应亲友");
    }
}
