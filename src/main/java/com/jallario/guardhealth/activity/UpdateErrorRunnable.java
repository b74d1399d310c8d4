/*
 * Posted for any response type other than 1 or 2; it shows the update-failure toast on the
 * activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class UpdateErrorRunnable implements Runnable{
    final UpdateResultCallback callback;

    UpdateErrorRunnable(UpdateResultCallback callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		ToastUtil.showToast(callback.activity, "更新亲友信息失败！");
	}
}
