/*
 * Posted for response type 2; it shows the same update-failure toast as the error case.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class UpdateFailRunnable implements Runnable{
    final UpdateResultCallback callback;

    UpdateFailRunnable(UpdateResultCallback callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		ToastUtil.showToast(callback.activity, "更新亲友信息失败！");
	}
}
