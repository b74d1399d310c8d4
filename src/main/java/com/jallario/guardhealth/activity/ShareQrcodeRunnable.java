/*
 * Runs after the title bar has been hidden. It passes a fixed text to ShareUtil.shareTextWithImage
 * with the activity, then makes the title bar visible again once the share call returns.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ShareUtil;

class ShareQrcodeRunnable implements Runnable {
    final MyQrcodeClickListener clickListener;

    ShareQrcodeRunnable(MyQrcodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        ShareUtil.shareTextWithImage(clickListener.activity, "#\u6211\u6b63\u5728\u4f7f\u7528\u3010\u5168\u6c11\u5065\u5eb7\u3011APP\uff0c\u6dfb\u52a0\u6211\u4e3a\u4eb2\u53cb\u53ef\u4ee5\u76f8\u4e92\u4e86\u89e3\u5065\u5eb7\u72b6\u6001~#");
        clickListener.activity.findViewById(R.id.title_rl).setVisibility(View.VISIBLE);
    }
}
