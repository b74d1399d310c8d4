/*
 * Reacts to a choice from the share popup. It first switches the screen into selection mode,
 * showing the check boxes and cancel text and hiding the back and share buttons, then records
 * where the share goes. Indexes 0 to 3 name an external activity by class and package, 5 names a
 * publish-dynamic activity, and any other index, 4 included, keeps the previous shareTarget.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.view.View;

import com.jallario.chart.view.ShareTarget;

 class QualityShareResponseCallback implements ApiCallback {

    final HealthTestQualityReport activity;
    
     QualityShareResponseCallback( HealthTestQualityReport activity )
    {
        super();
        this.activity = activity;
    }

    public void onResponse(int i, Object obj)
    {
        activity.rightText.setVisibility(View.VISIBLE);
        activity.rightButton.setVisibility(View.GONE);
        activity.backLayout.setVisibility(View.GONE);
        activity.shareCancelText.setVisibility(View.VISIBLE);
        activity.infoCheckLayout.setVisibility(View.VISIBLE);
        activity.summaryCheckLayout.setVisibility(View.VISIBLE);
        activity.suggestCheckLayout.setVisibility(View.VISIBLE);
        switch(i)
        {
        case 0:
            activity.shareTarget = new ShareTarget("", "com.sina.weibo.EditActivity", "com.sina.weibo");
            break;

        case 1:
            activity.shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
            break;

        case 2:
            activity.shareTarget = new ShareTarget("", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
            break;

        case 3:
            activity.shareTarget = new ShareTarget("", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq");
            break;

        case 5:
            activity.shareTarget = new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share");
            break;
        }
        
    }

}
