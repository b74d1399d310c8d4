/*
 * Runs on uiHandler after a successful post: shows the success toast and sets hasResult on the
 * activity, ahead of the PublishFinishRunnable queued after it.
 */
package com.jallario.gh.friendcircle;

import com.jallario.gh.util.ToastUtil;

class PublishSuccessRunnable implements Runnable {

    final PublishResponseListener owner;

    PublishSuccessRunnable(final PublishResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity, "发布成功");
        owner.activity.hasResult = true;
    }
}
