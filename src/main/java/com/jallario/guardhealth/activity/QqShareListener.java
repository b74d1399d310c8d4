/*
 * Receives the result of a QQ share started by ShareCallback and writes cancel, complete or error
 * to the trace log; the user sees no message.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.base.TraceLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
	private final FansActivity activity;

	QqShareListener(FansActivity activity) {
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
		// The UiError details are not logged, only that an error occurred.
		TraceLog.logWithCaller("分享出错");
	}
}
