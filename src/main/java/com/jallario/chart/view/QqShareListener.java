/*
 * Result listener for QQ shares. A cancel, a success or an error each only writes a fixed trace
 * message meaning share cancelled, succeeded or failed. The response and the error details are not
 * read.
 */
package com.jallario.chart.view;

import com.jallario.gh.base.TraceLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
	final ChooseFriendDynamicPopView popView;
	QqShareListener(ChooseFriendDynamicPopView popView)
	{
		this.popView = popView;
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
