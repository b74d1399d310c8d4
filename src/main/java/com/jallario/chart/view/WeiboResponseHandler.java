/*
 * Receives the Weibo SDK share response and logs, under the AndroidShare tag, whether its errCode
 * is OK, cancel or fail. A null response or any other code is ignored, and nothing is reported to
 * the share's callback.
 */
package com.jallario.chart.view;

import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

class WeiboResponseHandler implements IWeiboHandler.Response {
	final AndroidShare share;

	WeiboResponseHandler(AndroidShare share) {
		this.share = share;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				Log.i("AndroidShare", "WBConstants.ErrorCode.ERR_OK= 0");
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				Log.i("AndroidShare", "WBConstants.ErrorCode.ERR_CANCEL= 1");
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				Log.i("AndroidShare", "WBConstants.ErrorCode.ERR_FAIL=  2");
				break;
			}
		}
	}
}
