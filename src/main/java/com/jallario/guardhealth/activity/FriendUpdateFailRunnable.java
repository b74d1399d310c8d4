/*
 * Posted for response type 2; it shows the same failure toast text as the error case.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class FriendUpdateFailRunnable implements Runnable {
    final FriendUpdateCallback callback;

    FriendUpdateFailRunnable(FriendUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		ToastUtil.showToast(callback.activity, "更新亲友信息失败！");
	}
}
