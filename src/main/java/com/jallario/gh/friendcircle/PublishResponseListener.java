/*
 * Receives the server reply to the post: status 1 queues the success step and status 2 toasts a
 * failure, then in every case the cache is cleared and PublishFinishRunnable is queued, so the
 * screen closes whatever the outcome.
 */
package com.jallario.gh.friendcircle;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.util.ToastUtil;

class PublishResponseListener implements ApiCallback {

    final PublishedActivity activity;

    PublishResponseListener(final PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final int statusCode, final Object data) {
        switch (statusCode) {
            case 1:
                activity.uiHandler.post(new PublishSuccessRunnable(this));
                break;
            case 2:
                ToastUtil.showToast(activity, "发布失败");
                break;
            default:
                break;
        }
        FileUtils.clearCache();
        activity.uiHandler.post(new PublishFinishRunnable(this));
    }
}
