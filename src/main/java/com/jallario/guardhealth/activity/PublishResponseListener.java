/*
 * Handles the server reply to a publish. Type 1 posts a success toast, and type 2 shows a failure
 * toast directly. Then, for any type, every file in the publish picture cache is deleted and
 * PublishFinishTask is posted to close the dialog and the activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.util.ToastUtil;

import java.io.File;

class PublishResponseListener implements ApiCallback
{
    final PublishDynamicActivity activity;

    PublishResponseListener(PublishDynamicActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(int type, Object data)
    {
        switch (type)
        {
            case 1:
                this.activity.uiHandler.post(new PublishSuccessToast(this));
                break;
            case 2:
                ToastUtil.showToast(this.activity, "发布失败");
        }

        // delete the cached pictures
        File f = new File(AppConstants.publishPicCacheDir);
        File[] picfiles = f.listFiles();

        for (int i = 0; i < picfiles.length; ++i)
            picfiles[i].delete();

        this.activity.uiHandler.post(new PublishFinishTask(this));
    }
}
