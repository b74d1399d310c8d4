package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * Posted on a successful update; it confirms with a toast, marks the edit saved and then closes the activity.
 */
class UpdateSuccessRunnable implements Runnable{
    final UpdateResultCallback callback;

    UpdateSuccessRunnable(UpdateResultCallback callback) {
        this.callback = callback;
    }

    @Override
	public void run() {
		ToastUtil.showToast(callback.activity, "更新亲友信息成功！");
		callback.activity.saved = true;
		callback.activity.finish();
	}
}
