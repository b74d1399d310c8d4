/*
 * Tencent UI listener for share results that only logs, through TraceLog with caller details, a
 * separate fixed message for cancel, completion and error. It leaves all activity state unchanged.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.base.TraceLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class FansMainShareUiListener implements IUiListener{
    final FansMainActivity activity;
    
    FansMainShareUiListener(FansMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
        TraceLog.logWithCaller("分享取消");
    }

    @Override
    public void onComplete(Object response) {
        TraceLog.logWithCaller("分享成功");
    }

    @Override
    public void onError(UiError error) {
        TraceLog.logWithCaller("分享出错");
    }
}
