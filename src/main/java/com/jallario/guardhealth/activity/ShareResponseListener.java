/*
 * Reacts to a choice in the share popup. The code picks a target activity and package, then a
 * loading dialog shows. The screen is shared 500 ms later, and the dialog closes at 2000 ms. Both
 * delayed tasks go through the activity's handler.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.ShareTarget;

class ShareResponseListener implements ApiCallback {
    final CashCouponItemActivity activity;

    ShareResponseListener(CashCouponItemActivity cashCouponItemActivity) {
        this.activity = cashCouponItemActivity;
    }

    @Override
    public void onResponse(int i, Object obj) {
        // Code 4 and any unlisted code leave shareTarget as it was.
        switch (i) {
            case 0:
                // Each ShareTarget gets an empty first argument plus a fixed activity class name
                // and its package.
                this.activity.shareTarget = new ShareTarget("", "com.sina.weibo.EditActivity", "com.sina.weibo");
                break;
            case 1:
                this.activity.shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
                break;
            case 2:
                this.activity.shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
                break;
            case 3:
                this.activity.shareTarget = new ShareTarget("", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq");
                break;
            case 5:
                this.activity.shareTarget = new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share");
                break;
        }
        // A new dialog is created for each choice. The dismiss task closes whichever dialog the
        // field holds at 2000 ms.
        this.activity.dialog = LoadingDialogHelper.createLoadingDialog(this.activity, "正在分享...");
        this.activity.dialog.show();
        this.activity.handler.postDelayed(new ShareDelayedTask(this), 500);
        this.activity.handler.postDelayed(new ShareDismissTask(this), 2000);
    }
}
