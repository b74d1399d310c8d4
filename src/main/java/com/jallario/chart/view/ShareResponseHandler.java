/*
 * Share callback that builds a link from the stored user id and name, then picks a target by type.
 * Type 0 goes to Weibo. Types 1 and 2 go to WeChat with first argument 1 and 0. Types 3 and 4 go
 * to QQ with the final flag false and true. Any other type does nothing. popView.urlShareUtil must
 * already be set.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.net.URLEncoder;

class ShareResponseHandler implements ApiCallback {
	final ChooseFriendDynamicPopView popView;

	ShareResponseHandler(ChooseFriendDynamicPopView popView) {
		this.popView = popView;
	}

	@Override
	public void onResponse(int type, Object data) {
		// The link carries the current user's id and name as single-quoted query values; the name is
		// URL-encoded twice, as the page's other share links send it.
		String url = "http://203.0.113.10:8001/heartrate//jsp/reg_share.jsp?userId='"
				+ UserPrefs.getInstance(popView.context).getUserId()
				+ "'&name='"
				+ URLEncoder.encode(URLEncoder.encode(UserPrefs.getInstance(popView.context).getUsername())) + "'";
		// All five cases use the same link, title and empty description; only the target and its
		// flag differ.
		switch (type) {
		case 0:

			popView.urlShareUtil.shareToWeibo(url,
					"Healthme健康e家轻轻一夹守护全家", "", R.drawable.logo);
			break;
		case 1:
			popView.urlShareUtil.shareToWeChat(1, url,
					"Healthme健康e家轻轻一夹守护全家", "", R.drawable.logo);
			break;
		case 2:
			popView.urlShareUtil.shareToWeChat(0, url,
					"Healthme健康e家轻轻一夹守护全家", "", R.drawable.logo);
			break;
		case 3:
			popView.urlShareUtil.shareToQq(popView.uiListener, url,
					"Healthme健康e家轻轻一夹守护全家", "",
					"http://203.0.113.10:8001/tmp/logo.png", false);			
			break;
		case 4:
			popView.urlShareUtil.shareToQq(popView.uiListener, url,
					"Healthme健康e家轻轻一夹守护全家", "",
					"http://203.0.113.10:8001/tmp/logo.png", true);			
			break;
		}

	}

}
