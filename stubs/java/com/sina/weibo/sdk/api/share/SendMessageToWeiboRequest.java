/*
 * Stand-in for the Weibo SDK's SendMessageToWeiboRequest (com.sina.weibo.sdk.api.share): the share
 * request. Called members only.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {

	public String transaction;

	public WeiboMessage message;
}
