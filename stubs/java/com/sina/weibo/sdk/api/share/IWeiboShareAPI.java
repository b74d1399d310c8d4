/*
 * Stand-in for the Weibo SDK's IWeiboShareAPI (com.sina.weibo.sdk.api.share): the app's handle on
 * the Weibo client. Called members only.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

	boolean registerApp();

	/** Hands the share request to the Weibo client; false when it was not sent. */
	boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);
}
