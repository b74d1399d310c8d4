/*
 * Acts on the choice made in the share popup: it builds a registration-share link for the current
 * user and sends it through shareUtil. Direction 0 goes to Weibo, 1 and 2 to WeChat with scene
 * values 1 and 0, and 3 and 4 to QQ with the last flag false and true.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.net.URLEncoder;

class ShareCallback implements ApiCallback {
	private final FansActivity activity;

	ShareCallback(FansActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(int direction, Object target) {
		// Each value is wrapped in %27, an encoded apostrophe. The username is URL-encoded twice
		// with the platform default charset, so a space becomes "+" and then "%2B". The user id
		// and token are inserted without encoding.
		String urlString = "http://www.server.example:8001/heartrate//jsp/reg_share.jsp?userId=%27" + UserPrefs.getInstance(activity).getUserId() + "%27&name=%27" + URLEncoder.encode(URLEncoder.encode(UserPrefs.getInstance(activity).getUsername())) + "%27&token=%27" + UserPrefs.getInstance(activity).getToken() + "%27";
		switch (direction) {
		case 0:
			activity.shareUtil.shareToWeibo(urlString, "Healthme健康e家轻轻一夹守护全家", "", R.drawable.logo);
			break;
			
		case 1:
			activity.shareUtil.shareToWeChat(1, urlString, "Healthme健康e家轻轻一夹守护全家", "", R.drawable.logo);
			break;
			
		case 2:
			activity.shareUtil.shareToWeChat(0, urlString, "Healthme健康e家轻轻一夹守护全家", "", R.drawable.logo);
			break;
			
		case 3:
			// QQ gets a fixed logo image URL instead of a drawable, and its result goes to the
			// activity's qqShareListener.
			activity.shareUtil.shareToQq(activity.qqShareListener, urlString, "Healthme健康e家轻轻一夹守护全家", "", "http://203.0.113.10:8001/tmp/logo.png", false);
			break;
		
		case 4:
			activity.shareUtil.shareToQq(activity.qqShareListener, urlString, "Healthme健康e家轻轻一夹守护全家", "", "http://203.0.113.10:8001/tmp/logo.png", true);
			// Direction codes outside 0 to 4 share nothing.
			break;
		}
	}
}
