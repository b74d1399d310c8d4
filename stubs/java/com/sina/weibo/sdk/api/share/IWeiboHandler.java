/*
 * Stand-in for the Weibo SDK's IWeiboHandler (com.sina.weibo.sdk.api.share): its Response receives
 * the Weibo client's answer. Called members only.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
